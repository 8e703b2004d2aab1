/*
 * Serializable line of a bill. It holds a name, a service name, a price as a String, a count, sex
 * and appointment flags, two recommending users, and barber and assistant info. service_name,
 * barber_info and assistant_info have only getters. The other fields can also be set, so an item
 * can be built or edited in code.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class BillItem implements Serializable {
    private String id;
    private String name;
    private String service_name;
    /**
     * The price is a String, so callers parse it before combining it with count.
     */
    private String price;
    private int count;
    private int sex;
    private int is_appoint;
    /**
     * The two recommending users are of type User, while barber_info and assistant_info are
     * UserInfoBean, a different type.
     */
    private User main_recommend;
    private User assist_recommend;
    private UserInfoBean barber_info;
    private UserInfoBean assistant_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getService_name() {
        return service_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getIs_appoint() {
        return is_appoint;
    }

    public void setIs_appoint(int is_appoint) {
        this.is_appoint = is_appoint;
    }

    public User getMain_recommend() {
        return main_recommend;
    }

    public void setMain_recommend(User main_recommend) {
        this.main_recommend = main_recommend;
    }

    public User getAssist_recommend() {
        return assist_recommend;
    }

    public void setAssist_recommend(User assist_recommend) {
        this.assist_recommend = assist_recommend;
    }

    public UserInfoBean getBarber_info() {
        return barber_info;
    }

    public UserInfoBean getAssistant_info() {
        return assistant_info;
    }
}
