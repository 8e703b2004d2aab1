package net.belsalio.xrcanteen.app.trialer.bean;

/**
 * 体验官的体验报告列表的一项
 */
public class ExperiencetwoBean extends ExperienceReportBean {
}
