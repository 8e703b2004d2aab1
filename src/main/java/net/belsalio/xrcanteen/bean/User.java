/*
 * Describes the logged-in account, its current store and a set of int flags, plus a local UI
 * selection state. Most fields have setters, so the object can be edited in code and saved again.
 * id, store_name and token have only getters, so they keep whatever value the object was built or
 * deserialized with.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

/**
 * 登录用户：登录接口返回的用户信息，本地还保存会话Cookie
 */
public class User implements Serializable {
    /**
     * This is separate from user_id: id is an int with no setter, while user_id is a long that can
     * be reassigned through setUser_id.
     */
    private int id;
    private long user_id;
    private String nick;
    private String portrait;
    private int role;
    private long store_id;
    private String store_name;
    /**
     * The is_ fields are ints rather than booleans, so an unset flag reads as 0, not false.
     */
    private int is_boss;
    private int is_barber;
    private int is_default_store;
    private int is_show_activity;
    private int is_show_seven_minute_look;
    private String token;
    /**
     * Unlike token, the cookie has a setter, so it can be attached to the object after the rest of
     * the login data is in place.
     */
    private String cookie;
    /**
     * This defaults to false and is toggled through setSelected, independently of every other
     * field.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getStore_id() {
        return store_id;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public int getIs_boss() {
        return is_boss;
    }

    public void setIs_boss(int is_boss) {
        this.is_boss = is_boss;
    }

    public int getIs_barber() {
        return is_barber;
    }

    public void setIs_barber(int is_barber) {
        this.is_barber = is_barber;
    }

    public int getIs_default_store() {
        return is_default_store;
    }

    public void setIs_default_store(int is_default_store) {
        this.is_default_store = is_default_store;
    }

    public int getIs_show_activity() {
        return is_show_activity;
    }

    public void setIs_show_activity(int is_show_activity) {
        this.is_show_activity = is_show_activity;
    }

    public int getIs_show_seven_minute_look() {
        return is_show_seven_minute_look;
    }

    public void setIs_show_seven_minute_look(int is_show_seven_minute_look) {
        this.is_show_seven_minute_look = is_show_seven_minute_look;
    }

    public String getToken() {
        return token;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
