/*
 * Immutable message for one action on a works item. It carries the item's id, a url, the action
 * code ty, and the list position the action came from.
 */
package net.belsalio.xrcanteen.app.release.bean;

/**
 * 作品列表的操作：ty 1 下一页，2 点赞，3 评论，4/5 更多操作，8/9 其它列表
 */
public class DYWorksEvent {
    private String id;
    private String url;
    private int ty;
    private int position;

    public DYWorksEvent(String id, String url, int ty, int position) {
        this.id = id;
        this.url = url;
        this.ty = ty;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getTy() {
        return ty;
    }

    public int getPosition() {
        return position;
    }
}
