/*
 * Wraps a list of tags. Each ListBean carries an id, a name, a parent_id and a local selection
 * flag that the tag adapters flip in place.
 */
package net.belsalio.xrcanteen.app.release.bean;

import java.util.List;

/**
 * 一组标签
 */
public class TagsListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * type 为是否选中，不来自接口
     */
    public static class ListBean {
        private int id;
        private String name;
        private int parent_id;
        private boolean type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getParent_id() {
            return parent_id;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }
    }
}
