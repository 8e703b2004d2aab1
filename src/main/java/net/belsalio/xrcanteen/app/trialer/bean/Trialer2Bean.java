/*
 * Serializable record that ties one recruit, member, store and user together. It holds integer
 * status and flag fields, time strings, and nested member, recruit and report objects. Each getter
 * returns its field unchanged and each setter stores its argument without checks, so nothing here
 * keeps the ids, flags or times consistent with one another. Java serialization of this object
 * also writes any non-null nested object, so those objects must be serializable as well.
 * ReportBean is declared below as serializable.
 */
package net.belsalio.xrcanteen.app.trialer.bean;

import java.io.Serializable;

public class Trialer2Bean implements Serializable {

    private int id;
    private int recruit_id;
    private int member_id;
    /**
     * The status code is stored as a plain int; this class gives no meaning to its values.
     */
    private int status;
    private int store_id;
    private int user_id;
    private String services;
    private int cancel_role;
    /**
     * The is_* flags are ints, not booleans. Any value can be stored, and an unset field is 0.
     */
    private int is_apply;
    /**
     * The timestamps are stored as strings and never parsed here; an unset timestamp is null.
     */
    private String created_at;
    private String updated_at;
    /**
     * room_id is a String, unlike the other ids, which are ints.
     */
    private String room_id;
    private int is_publish_report;
    private int is_complete;
    private String cancel_time;
    private String confirm_time;
    private String complete_time;
    private String apply_cancel_time;

    /**
     * The nested objects are null until they are set, so callers must check them before reading
     * their fields.
     */
    private RecruitMemberBean member;
    private TrialerBean recruit;
    private ReportBean report;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRecruit_id() {
        return recruit_id;
    }

    public void setRecruit_id(int recruit_id) {
        this.recruit_id = recruit_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public int getCancel_role() {
        return cancel_role;
    }

    public void setCancel_role(int cancel_role) {
        this.cancel_role = cancel_role;
    }

    public int getIs_apply() {
        return is_apply;
    }

    public void setIs_apply(int is_apply) {
        this.is_apply = is_apply;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getIs_publish_report() {
        return is_publish_report;
    }

    public void setIs_publish_report(int is_publish_report) {
        this.is_publish_report = is_publish_report;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(int is_complete) {
        this.is_complete = is_complete;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getConfirm_time() {
        return confirm_time;
    }

    public void setConfirm_time(String confirm_time) {
        this.confirm_time = confirm_time;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public void setComplete_time(String complete_time) {
        this.complete_time = complete_time;
    }

    public String getApply_cancel_time() {
        return apply_cancel_time;
    }

    public void setApply_cancel_time(String apply_cancel_time) {
        this.apply_cancel_time = apply_cancel_time;
    }

    public RecruitMemberBean getMember() {
        return member;
    }

    public void setMember(RecruitMemberBean member) {
        this.member = member;
    }

    public TrialerBean getRecruit() {
        return recruit;
    }

    public void setRecruit(TrialerBean recruit) {
        this.recruit = recruit;
    }

    public ReportBean getReport() {
        return report;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    /**
     * Static nested and serializable in its own right, so it can be created and serialized without
     * an outer Trialer2Bean.
     */
    public static class ReportBean implements Serializable{

        private int id;
        /**
         * The value is stored as given; nothing here checks it against the outer bean's ids.
         */
        private int recruit_member_id;
        private int like_count;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRecruit_member_id() {
            return recruit_member_id;
        }

        public void setRecruit_member_id(int recruit_member_id) {
            this.recruit_member_id = recruit_member_id;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }
    }
}
