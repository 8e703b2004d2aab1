/*
 * Describes one entry with a title, detail text, author face, nickname, level and city, a creation
 * Date, an is_like flag and like, collection, reply and appointment counters, an optional service,
 * media resources and tags. prev_date is the only field with a setter, so it is the only value
 * callers change after the object is filled, and nothing here derives it from created_at.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import net.belsalio.xrcanteen.app.release.bean.TagsBean;

public class DynamicBean implements Serializable {
    private String id;
    private String title;
    private String detail;
    private String face;
    private String nickname;
    private String level;
    private String city;
    private Date created_at;
    /**
     * is_like is an int flag rather than a boolean, so tests compare it with a number.
     */
    private int is_like;
    private int dynamic_like_count;
    private int dynamic_collection_count;
    private int dynamic_reply_count;
    private int appointment_count;
    private ServiceBean service;
    private List<DynamicResourceBean> resource;
    /**
     * TagsBean is held in a non-transient field, so for Java serialization to succeed while tags
     * is set, TagsBean must also be Serializable.
     */
    private List<TagsBean> tags;
    /**
     * Only field with a setter; this class never computes it from created_at.
     */
    private String prev_date;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getFace() {
        return face;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }

    public String getCity() {
        return city;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getDynamic_like_count() {
        return dynamic_like_count;
    }

    public int getDynamic_collection_count() {
        return dynamic_collection_count;
    }

    public int getDynamic_reply_count() {
        return dynamic_reply_count;
    }

    public int getAppointment_count() {
        return appointment_count;
    }

    public ServiceBean getService() {
        return service;
    }

    public List<DynamicResourceBean> getResource() {
        return resource;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public String getPrev_date() {
        return prev_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }
}
