/*
 * Pairs two lists: LineItemBean points under graph_list and VisitHistoryBean records under
 * visitor_list. Both lists are stored and returned exactly as given, with no copy or check.
 */
package net.belsalio.xrcanteen.bean.center;

import java.util.List;

import net.belsalio.xrcanteen.bean.VisitHistoryBean;

public class VistorItemBean extends BaseDataBean{
    /**
     * Both fields are package-private, so classes in this package can reach them without the
     * getters.
     */
    List<LineItemBean> graph_list;
    List<VisitHistoryBean> visitor_list;

    public List<LineItemBean> getGraph_list() {
        return graph_list;
    }

    public void setGraph_list(List<LineItemBean> graph_list) {
        this.graph_list = graph_list;
    }

    public List<VisitHistoryBean> getVisitor_list() {
        return visitor_list;
    }

    public void setVisitor_list(List<VisitHistoryBean> visitor_list) {
        this.visitor_list = visitor_list;
    }

}
