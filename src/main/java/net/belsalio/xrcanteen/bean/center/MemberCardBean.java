/*
 * Holds two card counts and a list of MemberCardItemBean flow entries for a data center view.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

public class MemberCardBean extends BaseDataBean {

    private int new_count;
    /**
     * Stored as given, not derived from new_count or from the length of flow_list; both ints read
     * 0 when never set.
     */
    private int total_count;
    private List<MemberCardItemBean> flow_list;

    public int getNew_count() {
        return new_count;
    }

    public void setNew_count(int new_count) {
        this.new_count = new_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public List<MemberCardItemBean> getFlow_list() {
        return flow_list;
    }

    public void setFlow_list(List<MemberCardItemBean> flow_list) {
        this.flow_list = flow_list;
    }
}
