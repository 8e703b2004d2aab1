package net.belsalio.xrcanteen.app.trialer.bean;

/**
 * 体验官列表的一项
 */
public class OffcerBean extends ExperienceDetailsrBean {
}
