/*
 * Full user profile that extends User with a single store record, a store list, a role list, the
 * current role, module permissions, two open flags, statistics and conditions. The last five
 * fields mirror UserControlBean field for field.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.List;

public class UserDetail extends User {

    /**
     * Accessor for ios_is_show_coin, which is declared after its accessors and left out of
     * toString.
     */
    public boolean isIos_is_show_coin() {
        return ios_is_show_coin;
    }

    public void setIos_is_show_coin(boolean ios_is_show_coin) {
        this.ios_is_show_coin = ios_is_show_coin;
    }

    private boolean ios_is_show_coin;

    public StoreBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreBean store_info) {
        this.store_info = store_info;
    }

    public List<StoreBean> getStores() {
        return stores;
    }

    public void setStores(List<StoreBean> stores) {
        this.stores = stores;
    }

    /**
     * A single store record, kept separately from the stores list below.
     */
    private StoreBean store_info;
    // 角色 1:店长, 2:发型师, 3:助理
    private int current_role;
    private List<StoreBean> stores;
    /**
     * Roles available to the user; current_role holds the role in effect as a code from 1 to 3.
     */
    private List<RoleBean> role_list;
    //    dashboard 仪表盘
//    customer 顾客管理
//    appointment 预约
//    statistics 统计
//    management 经营管理
    private List<ModuleBean> modules;
    // 当前老板是否开启预约开关
    private int is_open;
    /**
     * Int flag kept alongside is_open; it is 0 when never set.
     */
    private int is_barber_open;
    private Statistics statistics;
    private List<ConditionBean> conditions;

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getIs_barber_open() {
        return is_barber_open;
    }

    public void setIs_barber_open(int is_barber_open) {
        this.is_barber_open = is_barber_open;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    public List<ConditionBean> getConditions() {
        return conditions;
    }

    public void setConditions(List<ConditionBean> conditions) {
        this.conditions = conditions;
    }

    public List<RoleBean> getRole_list() {
        return role_list;
    }

    public void setRole_list(List<RoleBean> role_list) {
        this.role_list = role_list;
    }

    public List<ModuleBean> getModules() {
        return modules;
    }

    public void setModules(List<ModuleBean> modules) {
        this.modules = modules;
    }

    public int getCurrent_role() {
        return current_role;
    }

    public void setCurrent_role(int current_role) {
        this.current_role = current_role;
    }

    //    wait_time 等待时长
//    turnover 营业额
//    appointment 完成预约数量
    public static class Statistics implements Serializable {
        /**
         * Public fields with no accessors. All three are display strings, such as a wait time with
         * its unit attached, so turnover must be parsed before any sums.
         */
        public String wait_time;
        public String turnover;
        public String appointment;
    }

    @Override
    public String toString() {
        // Leaves out ios_is_show_coin and all User fields, and prints statistics with Object's
        // default toString, because Statistics defines none.
        return "UserDetail{" +
                "store_info=" + store_info +
                ", current_role=" + current_role +
                ", stores=" + stores +
                ", role_list=" + role_list +
                ", modules=" + modules +
                ", is_open=" + is_open +
                ", is_barber_open=" + is_barber_open +
                ", statistics=" + statistics +
                ", conditions=" + conditions +
                '}';
    }
}
