/*
 * Binds the three list views of the activity by ID into its fields, requiring each view to exist
 * with the expected type, and clears those fields again on unbind. The single-argument constructor
 * searches the whole window through its decor view. After unbind the target reference is dropped,
 * so a second unbind throws instead of touching the activity again.
 */
package net.belsalio.xrcanteen.base.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.EmptyLayout;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class BaseRecyclerNoTitleViewActivity_ViewBinding implements Unbinder {
    private BaseRecyclerNoTitleViewActivity target;

    public BaseRecyclerNoTitleViewActivity_ViewBinding(BaseRecyclerNoTitleViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BaseRecyclerNoTitleViewActivity_ViewBinding(BaseRecyclerNoTitleViewActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", EmptyLayout.class);
    }

    @Override
    public void unbind() {
        BaseRecyclerNoTitleViewActivity target = this.target;
        // Clearing the target first marks the binding as spent, so a repeated unbind fails fast
        // with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mErrorLayout = null;
    }
}
