/*
 * Describes a user profile with a long id, a nick, a portrait string and a PictureBean picture,
 * plus mobile, wechat, real_name and alipay_no. Only getters are defined, so every value,
 * including the default id of 0, comes from how the object was populated.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    private long id;
    private String nick;
    private String portrait;
    private PictureBean picture;
    private String mobile;
    private String wechat;
    private String real_name;
    private String alipay_no;

    public long getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getPortrait() {
        return portrait;
    }

    public PictureBean getPicture() {
        return picture;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getAlipay_no() {
        return alipay_no;
    }
}
