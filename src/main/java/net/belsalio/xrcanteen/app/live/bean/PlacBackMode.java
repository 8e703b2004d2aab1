/*
 * Gson target for a list of playback videos: each entry in mediaInfoSet has a fileId and a
 * basicInfo holding the video's name and media URL.
 */
package net.belsalio.xrcanteen.app.live.bean;

import java.util.List;

/**
 * 回放视频列表
 */
public class PlacBackMode {
    private List<MediaInfoSetBean> mediaInfoSet;

    public List<MediaInfoSetBean> getMediaInfoSet() {
        return mediaInfoSet;
    }

    /**
     * Refers to BasicInfoBean, a sibling nested class rather than one inside this entry; Gson
     * fills it through the field type either way.
     */
    public static class MediaInfoSetBean {
        private String fileId;
        private BasicInfoBean basicInfo;

        public String getFileId() {
            return fileId;
        }

        public BasicInfoBean getBasicInfo() {
            return basicInfo;
        }
    }

    public static class BasicInfoBean {
        private String name;
        private String mediaUrl;

        public String getName() {
            return name;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }
    }
}
