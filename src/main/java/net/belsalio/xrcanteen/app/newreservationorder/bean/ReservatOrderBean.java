/*
 * A reservation order: ids, customer, times, remark, service items with prices, discount info,
 * barber, member card and the customer's comment. The class and all four nested beans implement
 * Serializable so the whole order can travel as a Serializable extra. Any field type added must be
 * Serializable too, or writing the order fails. Only end_time and remark have setters. ImgsBean
 * serves as the entry type for both images and videos and is reused by WorksBeanBean.
 */
package net.belsalio.xrcanteen.app.newreservationorder.bean;

import java.io.Serializable;
import java.util.List;

import net.belsalio.xrcanteen.bean.BarberBean;
import net.belsalio.xrcanteen.bean.MemberCardBean;

/**
 * 预约单；时间均为 yyyy-MM-dd HH:mm:ss 字符串
 */
public class ReservatOrderBean implements Serializable {
    private int id;
    private String out_trade_no;
    private String nick;
    private String mobile;
    private String appointment_time;
    private String created_at;
    private String updated_at;
    private String end_time;
    private String remark;
    /**
     * Each item pairs a service name with its price as text, so a total means parsing every price.
     */
    private List<ItemsBea> items;
    private DiscountInfoBean discount_info;
    private BarberBean barber;
    private MemberCardBean member;
    private CommentBean comment;

    public int getId() {
        return id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getNick() {
        return nick;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * end_time and remark are the only order fields a caller can change after creation.
     */
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ItemsBea> getItems() {
        return items;
    }

    public DiscountInfoBean getDiscount_info() {
        return discount_info;
    }

    public BarberBean getBarber() {
        return barber;
    }

    public MemberCardBean getMember() {
        return member;
    }

    public CommentBean getComment() {
        return comment;
    }

    public static class ItemsBea implements Serializable {
        private String service_name;
        private String price;

        public String getService_name() {
            return service_name;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * type_other 0 集赞0元服务，1 体验免单，2 平台已收款
     */
    public static class DiscountInfoBean implements Serializable {
        private int type_other;

        public int getType_other() {
            return type_other;
        }
    }

    /**
     * One media entry: thumb is the preview and url the file. It serves comment images, comment
     * videos and WorksBeanBean.video.
     */
    public static class ImgsBean implements Serializable {
        private String thumb;
        private String url;

        public String getThumb() {
            return thumb;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class CommentBean implements Serializable {
        private int id;
        private String comment;
        private String created_at;
        /**
         * The store score is an int, unlike the text prices above.
         */
        private int score_store;
        private List<ImgsBean> imgs;
        /**
         * A list, so a comment can carry several videos, unlike the single video of WorksBeanBean.
         */
        private List<ImgsBean> video;

        public int getId() {
            return id;
        }

        public String getComment() {
            return comment;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getScore_store() {
            return score_store;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public List<ImgsBean> getVideo() {
            return video;
        }
    }
}
