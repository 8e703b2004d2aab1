package net.belsalio.xrcanteen.app.live.bean;

import java.util.List;

/**
 * Gson target for a list of cash coupons with a status code; each ResultBean mirrors one coupon's
 * snake_case JSON fields, and the getters return them unchanged.
 */
public class CashCouponModel {
    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private int type;
        private String name;
        /**
         * Kept as text, so the amount is shown as received rather than parsed here.
         */
        private String money;
        private int discount;
        private String use_condition;
        /**
         * createnum and send_num are separate counts read straight from the reply; nothing here
         * relates them to each other.
         */
        private int createnum;
        private int send_num;
        /**
         * Send times stay strings; no parsing or time zone is applied here.
         */
        private String send_start_time;
        private String send_end_time;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getMoney() {
            return money;
        }

        public int getDiscount() {
            return discount;
        }

        public String getUse_condition() {
            return use_condition;
        }

        public int getCreatenum() {
            return createnum;
        }

        public int getSend_num() {
            return send_num;
        }

        public String getSend_start_time() {
            return send_start_time;
        }

        public String getSend_end_time() {
            return send_end_time;
        }
    }
}
