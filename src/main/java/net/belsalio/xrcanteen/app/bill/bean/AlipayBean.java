/*
 * Holds an Alipay cash account number and the account holder's real name, tied to a store id, as
 * plain serializable fields with getters and setters; the settlement fragment treats a null
 * instance as meaning no account is set.
 */
package net.belsalio.xrcanteen.app.bill.bean;

import java.io.Serializable;

public class AlipayBean implements Serializable {
    private int store_id;
    private String cash_account;
    private String real_name;
    public int getStore_id() {
        return store_id;
    }
    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }
    public String getCash_account() {
        return cash_account;
    }
    public void setCash_account(String cash_account) {
        this.cash_account = cash_account;
    }
    public String getReal_name() {
        return real_name;
    }
    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

}
