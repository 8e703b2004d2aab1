/*
 * Describes one recruitment application by extending Trialer2Bean, and nests RecruitBean, the
 * read-only shape of a recruitment that TrialerBean in turn extends. RecruitBean has getters but
 * no setters, so its values must come in from outside the class, for example by JSON mapping. Any
 * field left unset keeps the Java default: 0 for the ints and null for the Strings and the list.
 */
package net.belsalio.xrcanteen.app.trialer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一次招募申请的详情，即 Trialer2Bean：member 是 ExperienceDetailsrBean，recruit 是 TrialerBean
 */
public class RecruitingDetail2Bean extends Trialer2Bean {

    /**
     * 招募：status 1 为招募中；imgs 为封面图地址
     */
    public static class RecruitBean implements Serializable {
        private int id;
        private String title;
        private String imgs;
        private int num;
        private String hours;
        private String services_name;
        private String age;
        private String hair;
        private String features_req;
        private String remark;
        private String created_at;
        private int status;
        private int confirm_count;
        /**
         * Unlike confirm_count, this count is a String, so callers parse it themselves and must
         * allow for null.
         */
        private String recruit_member_count;
        /**
         * The applicants of this recruitment; null when absent. The code keeps no link between its
         * size and recruit_member_count.
         */
        private List<ExperienceDetailsrBean> recruit_member;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgs() {
            return imgs;
        }

        public int getNum() {
            return num;
        }

        public String getHours() {
            return hours;
        }

        public String getServices_name() {
            return services_name;
        }

        public String getAge() {
            return age;
        }

        public String getHair() {
            return hair;
        }

        public String getFeatures_req() {
            return features_req;
        }

        public String getRemark() {
            return remark;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getStatus() {
            return status;
        }

        public int getConfirm_count() {
            return confirm_count;
        }

        public String getRecruit_member_count() {
            return recruit_member_count;
        }

        public List<ExperienceDetailsrBean> getRecruit_member() {
            return recruit_member;
        }
    }
}
