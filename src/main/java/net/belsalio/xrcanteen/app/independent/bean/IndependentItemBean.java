/*
 * Holds one service line of an order: the service, its price, how many, a sex flag, a flag for a
 * named barber, and the barber and assistant chosen. Callers fill it through setters. service_id,
 * barber_id, barber_face and assistant_id have setters but no getters here, so code can write them
 * but not read them back.
 */
package net.belsalio.xrcanteen.app.independent.bean;

import java.io.Serializable;

/**
 * 开单的一项服务，整列以 JSON 提交。
 */
public class IndependentItemBean implements Serializable {
    private String service_id;
    private String service_name;
    /**
     * The price is kept as text exactly as set, with no parsing or range check.
     */
    private String price;
    private int count;
    private int sex;
    /**
     * The reader for this flag is is_appoint(), without a get prefix.
     */
    private int is_appoint;
    /**
     * Ids are longs and stay 0 when their setter is never called.
     */
    private long barber_id;
    private String barber_name;
    private String barber_face;
    private long assistant_id;
    private String assistant_name;

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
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

    public int is_appoint() {
        return is_appoint;
    }

    public void setIs_appoint(int is_appoint) {
        this.is_appoint = is_appoint;
    }

    public void setBarber_id(long barber_id) {
        this.barber_id = barber_id;
    }

    public String getBarber_name() {
        return barber_name;
    }

    public void setBarber_name(String barber_name) {
        this.barber_name = barber_name;
    }

    public void setBarber_face(String barber_face) {
        this.barber_face = barber_face;
    }

    public void setAssistant_id(long assistant_id) {
        this.assistant_id = assistant_id;
    }

    public String getAssistant_name() {
        return assistant_name;
    }

    public void setAssistant_name(String assistant_name) {
        this.assistant_name = assistant_name;
    }
}
