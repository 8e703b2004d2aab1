/*
 * A single work's detail: id, description, tags, like and comment counts, like and top flags, and
 * its video. The like count is text, so changing it means formatting the new number back into a
 * string. The video reuses ReservatOrderBean.ImgsBean, giving it a thumb and a url.
 */
package net.belsalio.xrcanteen.app.message.bean;

import java.util.List;

import net.belsalio.xrcanteen.app.newreservationorder.bean.ReservatOrderBean;

/**
 * 作品详情；video 有 thumb 与 url，同 ReservatOrderBean.ImgsBean
 */
public class WorksBeanBean {
    private String id;
    private String desc;
    private List<String> tags;
    private String like_count;
    private String comment_count;
    private int is_like;
    private int is_top;
    private ReservatOrderBean.ImgsBean video;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getLike_count() {
        return like_count;
    }

    /**
     * Set as text, so after a like, "12" becomes "13" here, alongside the matching setIs_like
     * call.
     */
    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public String getComment_count() {
        return comment_count;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getIs_top() {
        return is_top;
    }

    /**
     * is_like and is_top are ints with setters, so a caller can update them in place without
     * reloading the work.
     */
    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public ReservatOrderBean.ImgsBean getVideo() {
        return video;
    }
}
