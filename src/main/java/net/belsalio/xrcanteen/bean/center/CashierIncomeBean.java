/*
 * Holds three separately set lists: items of CashierAnalysisItemBean, and dash and list, which
 * share the CashierTodayItemBean type. Nothing links the lists, so they may differ in length or
 * contents.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

/**
 * 营业概况
 */

public class CashierIncomeBean extends BaseDataBean {

    private List<CashierAnalysisItemBean> items;
    /**
     * Same element type as list, so either getter yields the same kind of entry.
     */
    private List<CashierTodayItemBean> dash;
    private List<CashierTodayItemBean> list;

    public List<CashierAnalysisItemBean> getItems() {
        return items;
    }

    public void setItems(List<CashierAnalysisItemBean> items) {
        this.items = items;
    }

    public List<CashierTodayItemBean> getDash() {
        return dash;
    }

    public void setDash(List<CashierTodayItemBean> dash) {
        this.dash = dash;
    }

    public List<CashierTodayItemBean> getList() {
        return list;
    }

    public void setList(List<CashierTodayItemBean> list) {
        this.list = list;
    }
}
