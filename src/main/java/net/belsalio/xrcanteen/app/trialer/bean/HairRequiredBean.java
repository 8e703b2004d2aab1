package net.belsalio.xrcanteen.app.trialer.bean;

/**
 * 发长要求的选项，与年龄要求同形
 */
public class HairRequiredBean extends AgeRequiredBean {
}
