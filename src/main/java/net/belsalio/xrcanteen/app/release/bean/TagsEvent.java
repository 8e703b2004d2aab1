/*
 * Reply target built only through the inherited TagsBean setters for name, parent_id_path and
 * typosition.
 */
package net.belsalio.xrcanteen.app.release.bean;

/**
 * 要回复的评论：name 为输入框提示，parent_id_path 为评论 id，typosition 为所在行
 */
public class TagsEvent extends TagsBean {
    public TagsEvent(String name, String parent_id_path, int typosition) {
        setName(name);
        setParent_id_path(parent_id_path);
        setTyposition(typosition);
    }
}
