/*
 * Immutable pairing of the chosen TagsBean list with an int id, sent together as one message.
 */
package net.belsalio.xrcanteen.app.release.bean;

import java.util.List;

/**
 * 选好的标签
 */
public class TagsListEvent {
    private List<TagsBean> list;
    private int id;

    public TagsListEvent(List<TagsBean> list, int id) {
        this.list = list;
        this.id = id;
    }

    public List<TagsBean> getList() {
        return list;
    }

    public int getId() {
        return id;
    }
}
