// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    /** A load of more data began; call finishLoadMore on the layout when it ends. */
    void onLoadMore(RefreshLayout refreshLayout);
}
