/*
 * Describes a store: a long id, name, logo, phone, wechat contact, address, owner mobile, opening
 * hours and days, a photo count, int flags, three expenditure strings, payment code addresses and
 * location fields. Most fields are read-only, but province, city and district have only setters,
 * and address, adcode, longitude and latitude have both, so the location is the part that code
 * writes after filling.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class StoreBean implements Serializable {
    /**
     * store_id is a long, unlike the string ids that most other beans here use.
     */
    private long store_id;
    private String store_name;
    private String store_logo;
    private String store_phone;
    private String store_wechat;
    private String store_address;
    private String boss_mobile;
    private String open_time;
    private String close_time;
    private String open_days;
    private int photo_count;
    /**
     * The is_ fields are int flags, so callers compare them with numeric codes rather than use
     * them as booleans.
     */
    private int is_intr_perfect;
    private int is_payment_code;
    private int is_show_activity;
    private int is_show_seven_minute_look;
    /**
     * The expenditure amounts are strings; callers parse them before arithmetic.
     */
    private String room_expenditure;
    private String water_expenditure;
    private String internal_expenditure;
    // addresses of the store's payment code images.
    private String wxpay;
    private String alipay;
    private String province;
    private String city;
    private String district;
    private String adcode;
    /**
     * longitude and latitude are strings written through setters; callers parse them before any
     * numeric use.
     */
    private String longitude;
    private String latitude;

    public long getStore_id() {
        return store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public String getStore_phone() {
        return store_phone;
    }

    public String getStore_wechat() {
        return store_wechat;
    }

    public String getStore_address() {
        return store_address;
    }

    public void setStore_address(String store_address) {
        this.store_address = store_address;
    }

    public String getBoss_mobile() {
        return boss_mobile;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getOpen_days() {
        return open_days;
    }

    public int getPhoto_count() {
        return photo_count;
    }

    public int getIs_intr_perfect() {
        return is_intr_perfect;
    }

    public int getIs_payment_code() {
        return is_payment_code;
    }

    public int getIs_show_activity() {
        return is_show_activity;
    }

    public int getIs_show_seven_minute_look() {
        return is_show_seven_minute_look;
    }

    public String getRoom_expenditure() {
        return room_expenditure;
    }

    public String getWater_expenditure() {
        return water_expenditure;
    }

    public String getInternal_expenditure() {
        return internal_expenditure;
    }

    public String getWxpay() {
        return wxpay;
    }

    public String getAlipay() {
        return alipay;
    }

    /**
     * province has a setter but no getter, as do city and district, so code can write these values
     * but nothing in this class reads them back.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }
}
