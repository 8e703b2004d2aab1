/*
 * Immutable record of which row started playing, its url, and the render mode it used.
 */
package net.belsalio.xrcanteen.app.release.bean;

/**
 * 已开始播放的一行：id 为行号，type 为渲染模式
 */
public class VideoSwitchBean {
    private int id;
    private String url;
    private int type;

    public VideoSwitchBean(int id, String url, int type) {
        this.id = id;
        this.url = url;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
