/*
 * Carries a set of payment parameters as read-only strings; timestamp is also text, not a number.
 */
package net.belsalio.xrcanteen.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WxPayBean implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword and cannot name a field, so Gson maps the JSON key "package" onto
     * package1 through this annotation; changing the annotation value breaks that mapping.
     */
    @SerializedName("package")
    private String package1;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackage1() {
        return package1;
    }

    public String getSign() {
        return sign;
    }
}
