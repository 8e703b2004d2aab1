package net.belsalio.xrcanteen.bean.center;

import java.io.Serializable;

public class CashierMemberSourceValueItemBean implements Serializable {
    private int one;
    private int two;
    private int unit;

    public int getOne() {
        return one;
    }

    public int getTwo() {
        return two;
    }

    public int getUnit() {
        return unit;
    }
}
