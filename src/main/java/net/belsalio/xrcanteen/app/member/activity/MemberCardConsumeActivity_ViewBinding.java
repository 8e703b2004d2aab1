/*
 * Connects MemberCardConsumeActivity's title, empty layout, back icon, search box and recycler
 * view, found under a root view, to the activity's fields. Clicks on the title and the back icon
 * go to the activity's onClick through debounced listeners. unbind may run only once: it clears
 * those fields, removes both listeners, and then lets the parent binding unbind.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.EmptyLayout;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.SearchBox;

public class MemberCardConsumeActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  private MemberCardConsumeActivity target;

  private View tvTitleView;
  private View ivBackView;

  public MemberCardConsumeActivity_ViewBinding(MemberCardConsumeActivity target) {
    // With no root given, the window's decor view is used, so the lookups cover the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MemberCardConsumeActivity_ViewBinding(final MemberCardConsumeActivity target,
      View source) {
    // The parent binding is built first, with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout, so every field set here is
    // non-null after construction.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Both click views are kept separately because unbind clears the matching activity fields
    // before it removes their listeners.
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorLayoutNo = Utils.findRequiredViewAsType(source, R.id.error_layout_no, "field 'errorLayoutNo'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sb_search = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sb_search'", SearchBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberCardConsumeActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.errorLayoutNo = null;
    target.iv_back = null;
    target.sb_search = null;
    target.recyclerView = null;

    // The listeners are removed before the stored references are dropped, so these views hold no
    // link back to the activity.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
