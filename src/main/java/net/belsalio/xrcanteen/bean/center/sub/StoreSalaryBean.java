/*
 * Groups a month and a base salary, both Strings, with a list of StoreSalaryItemBean entries. The
 * list is held as given, and serializing this bean works only if the List passed to setList is
 * itself serializable.
 */
package net.belsalio.xrcanteen.bean.center.sub;

import java.io.Serializable;
import java.util.List;

public class StoreSalaryBean implements Serializable{

    private String month;
    private String base_salary;
    private List<StoreSalaryItemBean> list;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getBase_salary() {
        return base_salary;
    }

    public void setBase_salary(String base_salary) {
        this.base_salary = base_salary;
    }

    public List<StoreSalaryItemBean> getList() {
        return list;
    }

    public void setList(List<StoreSalaryItemBean> list) {
        this.list = list;
    }

}
