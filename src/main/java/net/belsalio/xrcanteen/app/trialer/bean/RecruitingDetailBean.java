package net.belsalio.xrcanteen.app.trialer.bean;

/**
 * 招募详情
 */
public class RecruitingDetailBean extends TrialerBean {
}
