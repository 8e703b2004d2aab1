/*
 * Write-only pair of a service id and a discount string, filled through setters and having no
 * getters.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class ServiceDiscount implements Serializable {
    private String service_id;
    private String discount;

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
