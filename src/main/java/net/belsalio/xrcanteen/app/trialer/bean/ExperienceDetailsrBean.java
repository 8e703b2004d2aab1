/*
 * Read-only holder in which every field has just a getter; it is Serializable so
 * ConfirmRecruitmentActivity.show can pass it as an Intent extra.
 */
package net.belsalio.xrcanteen.app.trialer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 体验官(模特)；作为招募的申请者时另有 recruit_member_id、status(1 待确认，4 不合适)、add_time。gender "1" 为男
 */
public class ExperienceDetailsrBean implements Serializable {
    private int id;
    private String name;
    private String face;
    /**
     * A String, so the "1" check needs equals rather than ==.
     */
    private String gender;
    private int age;
    private String hair;
    private List<String> features;
    private int fans_count;
    /**
     * These report counts are Strings, unlike the int fans_count, so they can be shown directly
     * but need parsing for arithmetic.
     */
    private String report_count;
    private String report_like_count;
    private String report_collection_count;
    private String recruit_report_count;
    private String image_photo;
    private String contact_mobile;
    private String wxnumber;
    /**
     * Distinct from id: ConfirmRecruitmentActivity.show takes the recruit member id as its own
     * argument and reads only display fields from this bean.
     */
    private int recruit_member_id;
    private int status;
    private String add_time;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getHair() {
        return hair;
    }

    public List<String> getFeatures() {
        return features;
    }

    public int getFans_count() {
        return fans_count;
    }

    public String getReport_count() {
        return report_count;
    }

    public String getReport_like_count() {
        return report_like_count;
    }

    public String getReport_collection_count() {
        return report_collection_count;
    }

    public String getRecruit_report_count() {
        return recruit_report_count;
    }

    public String getImage_photo() {
        return image_photo;
    }

    public String getContact_mobile() {
        return contact_mobile;
    }

    public String getWxnumber() {
        return wxnumber;
    }

    public int getRecruit_member_id() {
        return recruit_member_id;
    }

    public int getStatus() {
        return status;
    }

    public String getAdd_time() {
        return add_time;
    }
}
