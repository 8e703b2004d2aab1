/*
 * Assigns NotifyDetailActivity's four view fields by id from the given root, defaulting to the
 * window decor view, and sets them to null again on unbind. No click listeners are bound.
 */
package net.belsalio.xrcanteen.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.xrcanteen.R;

public class NotifyDetailActivity_ViewBinding implements Unbinder {
  private NotifyDetailActivity target;

  public NotifyDetailActivity_ViewBinding(NotifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotifyDetailActivity_ViewBinding(NotifyDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the layout lacks the id or the view has a different
    // type.
    target.tv_pub_date = Utils.findRequiredViewAsType(source, R.id.tv_pub_date, "field 'tv_pub_date'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    NotifyDetailActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pub_date = null;
    target.tv_title = null;
    target.tv_content = null;
    target.mTopBar = null;
  }
}
