/*
 * Tag adapter whose selection mode is fixed at construction: type 3 turns on multiple selection,
 * and any other type keeps single selection.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.content.Context;

import java.util.List;

import net.belsalio.xrcanteen.app.release.bean.TagsListBean;

/**
 * 第二栏标签：type 2（作品/关注）单选，type 3（风格标签）可多选
 */
public class ReleaseTagsListListAdapter extends ReleaseTagsListAdapter {

    public ReleaseTagsListListAdapter(Context context, int type) {
        super(context);
        multiple = type == 3;
    }

    /**
     * Same as setListBean, including the missing notify.
     */
    public void setList(List<TagsListBean.ListBean> list) {
        setListBean(list);
    }
}
