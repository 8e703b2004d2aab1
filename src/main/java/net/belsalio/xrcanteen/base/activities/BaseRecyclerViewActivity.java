/*
 * Gives subclasses a refresh layout, a list and an add button bound by ButterKnife. The subclass
 * layout must therefore contain views with the ids refreshLayout, recyclerView and btn_add.
 */
package net.belsalio.xrcanteen.base.activities;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.belsalio.common.ui.ImageTextButton;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

/**
 * 带下拉刷新列表和添加按钮的页面基类
 */
public abstract class BaseRecyclerViewActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    protected RecyclerRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.btn_add)
    protected ImageTextButton btn_add;
}
