/*
 * Plain holder for one comment, its authors and its replies; most fields are read-only, and only
 * is_like, like_count and user can change after creation.
 */
package net.belsalio.xrcanteen.app.trialer.bean;

import java.util.List;

import net.belsalio.xrcanteen.bean.MemberCardBean;

/**
 * 体验报告的评论：作者是会员(member)或店员(user)；回复(SubComment)另有被回复者 atmember/atuser；count 为回复数
 */
public class CommentBean {
    private int id;
    private String content;
    private String created_at;
    private int is_author;
    private int is_like;
    private int like_count;
    private int member_id;
    private MemberCardBean member;
    /**
     * user_id is an int while the nested UserBean keeps its id as a String, so matching user_id
     * against user needs a conversion.
     */
    private int user_id;
    private UserBean user;
    private MemberCardBean atmember;
    private UserBean atuser;
    private int count;
    private List<SubComment> sub_comment;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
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

    /**
     * setIs_like and setLike_count are independent, so a like toggle has to update both to keep
     * the count in step.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getMember_id() {
        return member_id;
    }

    public MemberCardBean getMember() {
        return member;
    }

    public int getUser_id() {
        return user_id;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The one setter for authorship; member has none.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    public MemberCardBean getAtmember() {
        return atmember;
    }

    public UserBean getAtuser() {
        return atuser;
    }

    public int getCount() {
        return count;
    }

    public List<SubComment> getSub_comment() {
        return sub_comment;
    }

    /**
     * Nested static holder for a staff author or reply target, with id and nick both readable and
     * writable.
     */
    public static class UserBean {
        private String id;
        private String nick;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }
}
