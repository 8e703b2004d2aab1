/*
 * Has the same fields as AchievementItemBean; only the type name differs.
 */
package net.belsalio.xrcanteen.bean.center;

public class AchievementItemsBean extends AchievementItemBean {
}
