/*
 * Barber profile that adds a boss flag and a salary setting to the fields inherited from UserBean,
 * with plain getters and setters only.
 */
package net.belsalio.xrcanteen.bean;

public class BarberBean extends UserBean {
    // 是否是店长 0: 不是 1: 是
    private int is_boss;
    /**
     薪金设置 0表示无薪金设置
     */
    private String salary;

    public int getIs_boss() {
        return is_boss;
    }

    public void setIs_boss(int is_boss) {
        this.is_boss = is_boss;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }
}
