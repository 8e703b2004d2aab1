package net.belsalio.xrcanteen.app.live.bean;

/**
 * One grid cell of the playback list as parsed by Gson: a live's id, name and picture, a user's
 * face and name, a member count kept as a string, and basic_info holding a media URL.
 */
public class PlaybackGridBean {
    private int id;
    private String name;
    private String picture;
    private String face;
    private String user_name;
    private String member_count;
    private BasicInfoBean basic_info;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getFace() {
        return face;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMember_count() {
        return member_count;
    }

    public BasicInfoBean getBasic_info() {
        return basic_info;
    }

    public static class BasicInfoBean {
        private String mediaUrl;

        public String getMediaUrl() {
            return mediaUrl;
        }
    }
}
