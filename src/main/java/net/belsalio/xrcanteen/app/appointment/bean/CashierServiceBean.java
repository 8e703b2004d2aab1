/*
 * Mutable, Serializable bean for one service line at the cashier: price, count, customer sex, the
 * appointment it comes from, and the barber and assistant chosen with their display names. Screens
 * fill it through the setters, and the list of these beans is submitted as JSON. The id, barber
 * and assistant ids have setters but no getters, so they are only written here and read when the
 * object is serialized.
 */
package net.belsalio.xrcanteen.app.appointment.bean;

import java.io.Serializable;

/**
 * 收银时的一项服务，整列以 JSON 提交给 add_order_for_services。
 */
public class CashierServiceBean implements Serializable {
    private String id;
    private String serviceName;
    /**
     * Stored as float, so prices with many decimals may not hold exact cent values.
     */
    private float price;
    private int count;
    private int sex;
    private int is_appoint;
    /**
     * Kept alongside is_appoint, a separate int flag, and set independently of it.
     */
    private long appointId;
    private long barber_id;
    /**
     * Kept next to barber_id only for display; the two are set separately and nothing here keeps
     * them in step.
     */
    private String barberName;
    private long assistant_id;
    private String assistantName;

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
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

    public long getAppointId() {
        return appointId;
    }

    public void setAppointId(long appointId) {
        this.appointId = appointId;
    }

    public void setBarber_id(long barber_id) {
        this.barber_id = barber_id;
    }

    public String getBarberName() {
        return barberName;
    }

    public void setBarberName(String barberName) {
        this.barberName = barberName;
    }

    public void setAssistant_id(long assistant_id) {
        this.assistant_id = assistant_id;
    }

    public String getAssistantName() {
        return assistantName;
    }

    public void setAssistantName(String assistantName) {
        this.assistantName = assistantName;
    }
}
