/*
 * Links MessageCommentActivity's annotated view fields and click handler to the views of its
 * layout. The constructor looks up each id in the source view (the window's decor view when only
 * the activity is given), casts the view to the field's type, assigns it, and sends clicks on the
 * back icon and the title to onViewClicked through a debouncing listener. unbind clears those
 * fields and listeners and works only once; a second call throws IllegalStateException.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class MessageCommentActivity_ViewBinding implements Unbinder {
  private MessageCommentActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's field has been cleared.
   */
  private View ivBackView;

  private View tvTitleView;

  public MessageCommentActivity_ViewBinding(MessageCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCommentActivity_ViewBinding(final MessageCommentActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgErrorLayout = Utils.findRequiredViewAsType(source, R.id.img_error_layout, "field 'imgErrorLayout'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageCommentActivity target = this.target;
    // A null target means unbind has already run, so a second call fails instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.imgErrorLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTitle = null;

    // The listeners are removed as well as the fields cleared, so the views no longer hold a
    // reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
  }
}
