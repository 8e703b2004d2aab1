/*
 * Holds one report with its author, the application it came from (rmember), its media and its
 * counters; nested static classes model the cover, picture, video, application and store parts.
 * Only is_like and like_count can be changed after creation.
 */
package net.belsalio.xrcanteen.app.trialer.bean;

import java.util.List;

import net.belsalio.xrcanteen.app.newreservationorder.bean.ReservatOrderBean;
import net.belsalio.xrcanteen.bean.MemberBean;
import net.belsalio.xrcanteen.bean.PictureBean;

/**
 * 体验报告；cover.type 1 为图片，否则为视频；列表项另带前几条评论(comment)
 */
public class ExperienceReportBean {
    private int id;
    private String title;
    private String content;
    private String created_at;
    /**
     * A MemberBean here, while comments use MemberCardBean for their authors.
     */
    private MemberBean member;
    private RmemberBean rmember;
    /**
     * Only the media type is kept here; the media themselves are in imgs or video.
     */
    private CoverBean cover;
    private List<ImgsBean> imgs;
    private List<VideoBean> video;
    private int is_like;
    private int like_count;
    /**
     * The full comment total, whereas comment holds only the preview items, so that list's size
     * can be lower than this.
     */
    private int comment_count;
    private List<CommentBean> comment;
    /**
     * Three independent scores; the bean keeps no combined value.
     */
    private int score_attitude;
    private int score_skill;
    private int score_appearance;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public MemberBean getMember() {
        return member;
    }

    public RmemberBean getRmember() {
        return rmember;
    }

    public CoverBean getCover() {
        return cover;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * Independent of like_count, so a like toggle needs both setters.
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

    public int getComment_count() {
        return comment_count;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public int getScore_attitude() {
        return score_attitude;
    }

    public int getScore_skill() {
        return score_skill;
    }

    public int getScore_appearance() {
        return score_appearance;
    }

    public static class CoverBean {
        private int type;

        public int getType() {
            return type;
        }
    }

    public static class ImgsBean {
        private PictureBean picture;

        public PictureBean getPicture() {
            return picture;
        }
    }

    public static class VideoBean {
        /**
         * Reuses ReservatOrderBean.ImgsBean for the video entry instead of a type of its own.
         */
        private ReservatOrderBean.ImgsBean video;

        public ReservatOrderBean.ImgsBean getVideo() {
            return video;
        }
    }

    /**
     * 报告对应的招募申请：所选服务及门店
     */
    public static class RmemberBean {
        private String services;
        private String services_name;
        private StoreBean store;

        public String getServices() {
            return services;
        }

        public String getServices_name() {
            return services_name;
        }

        public StoreBean getStore() {
            return store;
        }
    }

    /**
     * The store's name and logo, the logo being a PictureBean like the report's images.
     */
    public static class StoreBean {
        private String name;
        private PictureBean logo;

        public String getName() {
            return name;
        }

        public PictureBean getLogo() {
            return logo;
        }
    }
}
