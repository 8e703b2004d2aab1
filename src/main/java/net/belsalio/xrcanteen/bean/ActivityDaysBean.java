/*
 * Same shape as KeyValBean, built from a count, a name and a selected flag.
 */
package net.belsalio.xrcanteen.bean;

public class ActivityDaysBean extends KeyValBean {
    public ActivityDaysBean(int count, String name, boolean select) {
        super(count, name, select);
    }
}
