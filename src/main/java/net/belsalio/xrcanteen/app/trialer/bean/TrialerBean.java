package net.belsalio.xrcanteen.app.trialer.bean;

/**
 * 招募列表的一项
 */
public class TrialerBean extends RecruitingDetail2Bean.RecruitBean {
}
