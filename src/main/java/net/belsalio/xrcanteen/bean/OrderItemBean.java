/*
 * Describes one order line: service name, price and real_price as strings, an int count and the
 * linked ServiceBean; callers parse the prices before multiplying by count.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class OrderItemBean implements Serializable {
    private String service_name;
    private String price;
    private String real_price;
    private int count;
    private ServiceBean service;

    public String getService_name() {
        return service_name;
    }

    public String getPrice() {
        return price;
    }

    public String getReal_price() {
        return real_price;
    }

    public int getCount() {
        return count;
    }

    public ServiceBean getService() {
        return service;
    }
}
