/*
 * Pairs a ServiceBean with an integer discount for one card type; both are read-only once filled.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

/**
 * in tenths, 85 is 8.5折.
 */
public class CardTypeServiceBean implements Serializable {
    private int discount;
    private ServiceBean service;

    public int getDiscount() {
        return discount;
    }

    public ServiceBean getService() {
        return service;
    }
}
