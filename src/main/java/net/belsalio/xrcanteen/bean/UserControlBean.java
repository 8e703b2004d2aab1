/*
 * Serializable permission snapshot for a user: the visible app modules with per-module action
 * flags, two open flags, headline statistics and a list of conditions. It repeats the five fields
 * that UserDetail declares and reuses UserDetail.Statistics, so both types carry statistics in one
 * shape.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 权限管理
 */
public class UserControlBean implements Serializable {
    /**
     modules : [{"model_id":"dashboard","display":true},{"model_id":"customer","display":true,"virtual_phone_call":true},{"model_id":"appointment","display":true},{"model_id":"statistics","display":true},{"model_id":"management","display":true,"edit_cardtype":true,"open_cardtype":true,"open_service":true,"edit_service":true,"open_barber":true,"edit_barber":true,"descript":"员工管理"},{"model_id":"mywallet","display":true,"award":true,"withdraw":true,"accountbook":true,"details":true,"bind_weixin":true,"code_scan":true}]
     is_open : 0
     is_barber_open : 0
     statistics : {"wait_time":"2分","turnover":"2900","appointment":"4"}
     conditions : [{"name":"渠道备注","descript":"无","type":1,"value":""},{"name":"渠道备注","descript":"无","type":3,"value":""},{"name":"顾客来源","descript":"多条件选择1","type":2,"value":["微信","支付宝"]},{"name":"顾客视频","descript":"多条件选择2","type":2,"value":["微信","支付宝","什么卡"]},{"name":"建立理发卡","descript":"多条件选择3","type":2,"value":["微信","支付宝","2号卡","1号卡"]}]

     */
//    dashboard 仪表盘
//    customer 顾客管理
//    appointment 预约
//    statistics 统计
//    management 经营管理
    private List<ModuleBean> modules;
    // 当前老板是否开启预约开关
    private int is_open;
    /**
     * Int flag, 0 in the sample, and 0 when never set.
     */
    private int is_barber_open;
    /**
     * Uses the nested type from UserDetail, so wait time, turnover and appointment count arrive as
     * strings such as "2分" and "2900".
     */
    private UserDetail.Statistics statistics;
    /**
     * In the sample, each condition has a name, a description, a type and a value; the value is
     * empty text for types 1 and 3 but an array for type 2, so its shape varies with the type.
     */
    private List<ConditionBean> conditions;

    public List<ModuleBean> getModules() {
        return modules;
    }

    public void setModules(List<ModuleBean> modules) {
        this.modules = modules;
    }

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

    public UserDetail.Statistics getStatistics() {
        return statistics;
    }

    public void setStatistics(UserDetail.Statistics statistics) {
        this.statistics = statistics;
    }

    public List<ConditionBean> getConditions() {
        return conditions;
    }

    public void setConditions(List<ConditionBean> conditions) {
        this.conditions = conditions;
    }

    @Override
    public String toString() {
        // Lists print through their elements' own toString methods, while Statistics declares no
        // toString, so it prints as a class name and hash.
        return "UserControlBean{" +
                "modules=" + modules +
                ", is_open=" + is_open +
                ", is_barber_open=" + is_barber_open +
                ", statistics=" + statistics +
                ", conditions=" + conditions +
                '}';
    }
}
