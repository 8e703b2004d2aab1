package net.belsalio.xrcanteen.app.trialer.bean;

/**
 * 招募的申请者
 */
public class RecruitMemberBean extends ExperienceDetailsrBean {
}
