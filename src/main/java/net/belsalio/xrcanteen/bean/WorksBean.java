/*
 * Describes one work with text fields, a price range, counters, a top flag, a creation Date, and
 * links to a ServiceBean and a VideoBean. Prices and counts are strings, so any arithmetic or
 * ordering needs parsing first. There are no setters, so each field keeps the value it was
 * populated with.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;

public class WorksBean implements Serializable {
    private String id;
    private String name;
    private String desc;
    private String cover_img_url;
    private String min_price;
    private String max_price;
    private String like_count;
    private String order_count;
    /**
     * This is an int flag, not a boolean, and it reads 0 when unset.
     */
    private int is_top;
    private Date created_at;
    private ServiceBean service;
    private VideoBean video;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getOrder_count() {
        return order_count;
    }

    public int getIs_top() {
        return is_top;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public ServiceBean getService() {
        return service;
    }

    public VideoBean getVideo() {
        return video;
    }
}
