/*
 * Data for a personal home page: profile texts, a background image or video with its thumbnail,
 * and counters. The like, user like and bill counts are ints, while coin and the portfolio and
 * dynamic counts are strings that need parsing before arithmetic. Getters only.
 */
package net.belsalio.xrcanteen.app.message.bean;

/**
 * 个人主页
 */
public class MyUserBean {
    private String nick;
    private String portrait;
    private String mobile;
    private String wechat;
    private String introduction;
    private String background_img;
    /**
     * Keeps this spelling; a parser that matches fields by name would stop filling it if it were
     * renamed.
     */
    private String backgroud_video;
    private String backgroud_video_thumb;
    private int like_count;
    private int user_like_count;
    private int bill_count;
    private String coin;
    private String portfolio_count;
    private String dynamic_count;

    public String getNick() {
        return nick;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getBackground_img() {
        return background_img;
    }

    public String getBackgroud_video() {
        return backgroud_video;
    }

    public String getBackgroud_video_thumb() {
        return backgroud_video_thumb;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getUser_like_count() {
        return user_like_count;
    }

    public int getBill_count() {
        return bill_count;
    }

    public String getCoin() {
        return coin;
    }

    public String getPortfolio_count() {
        return portfolio_count;
    }

    public String getDynamic_count() {
        return dynamic_count;
    }
}
