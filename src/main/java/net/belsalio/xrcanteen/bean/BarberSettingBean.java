/*
 * Serializable salary configuration: a base salary string plus a list of per-service commission
 * items, each a BarberSettingItemBean. The setter stores the list reference as given, so it is
 * null until set.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.List;

public class BarberSettingBean implements Serializable {
    // 底薪
    private String base_salary;
    // 下属服务提成设置列表
    private List<BarberSettingItemBean> items;

    public String getBase_salary() {
        return base_salary;
    }

    public void setBase_salary(String base_salary) {
        this.base_salary = base_salary;
    }

    public List<BarberSettingItemBean> getItems() {
        return items;
    }

    public void setItems(List<BarberSettingItemBean> items) {
        this.items = items;
    }
}
