/*
 * Data for a store home page: name and logo, a level badge, an address split into province, city,
 * district and adcode, coordinates, opening hours, contacts, counters and a list of media.
 * Coordinates and hours are strings, so callers parse them before use. Only StoreResourceBean.type
 * has a setter; every other value is read-only here.
 */
package net.belsalio.xrcanteen.app.message.bean;

import java.util.List;

/**
 * 店铺主页
 */
public class StoreUserBean {
    private String name;
    private String logo;
    private LevelBean level;
    private String province;
    private String city;
    private String district;
    private String address;
    private String adcode;
    /**
     * Longitude and latitude are text; parse to a number before any numeric use.
     */
    private String longitude;
    private String latitude;
    private String open_time;
    private String close_time;
    private String profile;
    private String phone;
    private String wechat;
    /**
     * These three counts are ints, while the portfolio, dynamic and photo counts below are
     * strings.
     */
    private int like_heart_count;
    private int store_like_count;
    private int bill_count;
    private String portfolio_count;
    private String dynamic_count;
    private String photo_count;
    /**
     * Images and videos are mixed in one list and told apart by each entry's type.
     */
    private List<StoreResourceBean> store_resource;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public LevelBean getLevel() {
        return level;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getProfile() {
        return profile;
    }

    public String getPhone() {
        return phone;
    }

    public String getWechat() {
        return wechat;
    }

    public int getLike_heart_count() {
        return like_heart_count;
    }

    public int getStore_like_count() {
        return store_like_count;
    }

    public int getBill_count() {
        return bill_count;
    }

    public String getPortfolio_count() {
        return portfolio_count;
    }

    public String getDynamic_count() {
        return dynamic_count;
    }

    public String getPhoto_count() {
        return photo_count;
    }

    public List<StoreResourceBean> getStore_resource() {
        return store_resource;
    }

    /**
     * type 1心 2钻 3蓝冠 4黄冠，num 个数
     */
    public static class LevelBean {
        /**
         * Read together with num; for example, type 2 with num 3 is three diamonds.
         */
        private int type;
        private int num;

        public int getType() {
            return type;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * type 1 图片（url），2 为视频（thumb 是封面）
     */
    public static class StoreResourceBean {
        private int type;
        private String url;
        /**
         * For a video entry (type 2), this is the cover to show while url is the video itself.
         */
        private String thumb;

        public String getUrl() {
            return url;
        }

        public String getThumb() {
            return thumb;
        }

        public int getType() {
            return type;
        }

        /**
         * The only setter in this file, letting a caller change an entry's type after parsing.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
