/*
 * One member card flow entry: a signed amount and a time, plus the items it consumed. Each
 * ListBean row gives a service name, a count and two staff names. Getters only.
 */
package net.belsalio.xrcanteen.app.message.bean;

import java.util.List;

/**
 * 会员卡流水；price 带符号，"-" 开头为消费
 */
public class MemberCardFlowListBean {
    /**
     * Text carrying its own sign, for example "-30" for a consumption, so the direction is read
     * from the leading character.
     */
    private String price;
    private String created_at;
    private List<ListBean> list;

    public String getPrice() {
        return price;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One consumed item of the entry, with its count as an int.
     */
    public static class ListBean {
        private String consumption_name;
        private int count;
        private String barber_name;
        private String assistant_name;

        public String getConsumption_name() {
            return consumption_name;
        }

        public int getCount() {
            return count;
        }

        public String getBarber_name() {
            return barber_name;
        }

        public String getAssistant_name() {
            return assistant_name;
        }
    }
}
