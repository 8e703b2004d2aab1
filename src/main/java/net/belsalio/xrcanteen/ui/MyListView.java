/*
 * Thin subclass of ListViewForScrollView that adds only the two-argument constructor used when
 * inflating from XML.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.util.AttributeSet;

import net.belsalio.common.ui.ListViewForScrollView;

/**
 * 放在滚动页面里、高度展开到全部条目的列表
 */
public class MyListView extends ListViewForScrollView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
