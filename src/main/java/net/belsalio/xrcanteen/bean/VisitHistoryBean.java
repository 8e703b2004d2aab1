/*
 * Serializable visit record: an id, a visit time held as a Date, a link name and a nested member
 * object, whose sample shows card details and a list of equity entries.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;

public class VisitHistoryBean implements Serializable {
    /**
     "id": "2",
     "visit_time": 1532505180,
     "member": {
     "avator": "0",
     "member_id": "400000",
     "card_name": "测试",
     "purchase_time": 1540536169,
     "overdue_time": 1540536169,
     "type": 1,
     "add_type": "1",
     "consumption_integral": "0",
     "equity_info": [
     {
     "content": "剪运费",
     "compute_unit": "次",
     "amount": "12",
     "use_amount": "10"
     }
     ],
     "card_id": "3"
     }
     */

    private String id;
    private Date visit_time;
    private String link_name;
    /**
     * Member card details. In the sample, each equity_info entry pairs a total amount with a used
     * amount, such as 12 and 10, leaving 2.
     */
    private MemberBean member;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(Date visit_time) {
        this.visit_time = visit_time;
    }

    public String getLink_name() {
        return link_name;
    }

    public void setLink_name(String link_name) {
        this.link_name = link_name;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }
}
