package net.belsalio.xrcanteen.app.live.bean;

import net.belsalio.xrcanteen.bean.MemberBean;

/**
 * One visitor record parsed by Gson: the visitor's name and face, created and updated times as
 * strings, master_member_id with its MemberBean, fan and visit counts as strings, and an integer
 * status read with no mapping.
 */
public class VisitorsBean {
    private String member_name;
    private String member_face;
    private String created_at;
    private String updated_at;
    /**
     * Held both as a bare id and inside master_member; nothing here keeps the two in step.
     */
    private int master_member_id;
    private MemberBean master_member;
    private String fans_count;
    private String counts;
    private int status;

    public String getMember_name() {
        return member_name;
    }

    public String getMember_face() {
        return member_face;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getMaster_member_id() {
        return master_member_id;
    }

    public MemberBean getMaster_member() {
        return master_member;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getCounts() {
        return counts;
    }

    public int getStatus() {
        return status;
    }
}
