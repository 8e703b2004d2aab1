/*
 * Holds one comment as delivered, together with its replies and the user being replied to. Every
 * field has only a getter except reply_like_count, which can also be changed locally.
 */
package net.belsalio.xrcanteen.app.release.bean;

import java.util.List;

/**
 * 作品/动态的评论，childlist 为其回复；回复的 parent_info 是被回复者
 */
public class CommentsBean {
    private String id;
    private String nickname;
    private String face;
    private String contents;
    private String created_at;
    private int is_author;
    private int is_like;
    private String reply_like_count;
    private ParentInfoBean parent_info;
    private List<ChildlistBean> childlist;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFace() {
        return face;
    }

    public String getContents() {
        return contents;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_author() {
        return is_author;
    }

    public int getIs_like() {
        return is_like;
    }

    public String getReply_like_count() {
        return reply_like_count;
    }

    /**
     * Lets the displayed count be updated without reloading the comment.
     */
    public void setReply_like_count(String reply_like_count) {
        this.reply_like_count = reply_like_count;
    }

    public ParentInfoBean getParent_info() {
        return parent_info;
    }

    public List<ChildlistBean> getChildlist() {
        return childlist;
    }

    /**
     * A reply has every comment field, so it can carry its own parent_info and childlist.
     */
    public static class ChildlistBean extends CommentsBean {
    }

    /**
     * Name and face of the person being replied to.
     */
    public static class ParentInfoBean {
        private String name;
        private String face;

        public String getName() {
            return name;
        }

        public String getFace() {
            return face;
        }
    }
}
