/*
 * Links TagsListAppActivity's fields to the views under a root view and sends clicks on iv_back,
 * btn_yes and tv_title to onViewClicked through DebouncingOnClickListener. The constructor looks
 * up every required view and attaches the listeners. unbind reverses this by nulling the
 * activity's fields and clearing the three listeners it kept references to.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class TagsListAppActivity_ViewBinding implements Unbinder {
  private TagsListAppActivity target;

  private View view7f0902d6;

  private View view7f090114;

  private View view7f0908d2;

  public TagsListAppActivity_ViewBinding(TagsListAppActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TagsListAppActivity_ViewBinding(final TagsListAppActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when source has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
    view7f0902d6 = view;
    // This listener debounces clicks on its own, before onViewClicked applies its time check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
    target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", TextView.class);
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f0908d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyTags = Utils.findRequiredViewAsType(source, R.id.recy_tags, "field 'recyTags'", RecyclerView.class);
    target.lltType = Utils.findRequiredViewAsType(source, R.id.llt_type, "field 'lltType'", LinearLayout.class);
    target.recyTags2 = Utils.findRequiredViewAsType(source, R.id.recy_tags2, "field 'recyTags2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagsListAppActivity target = this.target;
    // A second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.btnYes = null;
    target.tvTitle = null;
    target.recyTags = null;
    target.lltType = null;
    target.recyTags2 = null;

    // The three kept view references let the listeners be removed without looking the views up
    // again.
    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
    view7f0908d2.setOnClickListener(null);
    view7f0908d2 = null;
  }
}
