/*
 * Describes one order row: an id, a real price and a count as Strings, a finish time as a Date,
 * the related UserInfoBean, and a previous date as a String. It neither extends a base bean nor
 * implements Serializable.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.util.Date;

import net.belsalio.xrcanteen.bean.UserInfoBean;

public class BarberOrderItemBean {

    private String id;
    private String real_price;
    /**
     * finish_time is a Date while prev_date is a String, so comparing or formatting the two needs
     * a parse or format step first.
     */
    private Date finish_time;
    private UserInfoBean user;
    private String counts;
    private String prev_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReal_price() {
        return real_price;
    }

    public void setReal_price(String real_price) {
        this.real_price = real_price;
    }

    public Date getFinish_time() {
        return finish_time;
    }

    /**
     * Stores the caller's Date object itself; since Date is mutable, later changes to it show
     * through getFinish_time.
     */
    public void setFinish_time(Date finish_time) {
        this.finish_time = finish_time;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public String getPrev_date() {
        return prev_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }

}
