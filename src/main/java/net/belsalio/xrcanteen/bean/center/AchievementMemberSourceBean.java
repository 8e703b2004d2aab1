/*
 * Declares six private String fields and no methods, so the class itself neither sets nor exposes
 * them.
 */
package net.belsalio.xrcanteen.bean.center;

public class AchievementMemberSourceBean {

    private String amount;
    private String barber_face;
    private String barber_name;
    private String count;
    private String ponit_member_rate;
    private String royalty;
}
