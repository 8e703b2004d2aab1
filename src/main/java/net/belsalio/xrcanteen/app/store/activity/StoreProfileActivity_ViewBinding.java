/*
 * Binds StoreProfileActivity's views and clicks in ButterKnife's generated style. The constructor
 * finds each required view in the source and casts it into the activity's field. For the five
 * clickable ids it installs a debounced listener that forwards to target.onClick. unbind nulls
 * every field and detaches those listeners. The one-argument constructor searches the window's
 * decor view, so the content view must already be set.
 */
package net.belsalio.xrcanteen.app.store.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.beauty.RoundProgressBar;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.ImagePickerView;

/**
 * Keeps the target and the five click views so unbind can undo exactly what the constructor set.
 */
public class StoreProfileActivity_ViewBinding implements Unbinder {
  private StoreProfileActivity target;

  private View tvTitleClick;
  private View ivBackClick;
  private View tvSaveClick;
  private View llDeleteClick;
  private View mainClick;

  public StoreProfileActivity_ViewBinding(StoreProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreProfileActivity_ViewBinding(final StoreProfileActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method in the error findRequiredView raises when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleClick = view;
    // The debounced listener ignores further clicks until its re-enable has run on the main
    // thread, so a quick double tap on save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    tvSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'll_delete' and method 'onClick'");
    target.ll_delete = Utils.castView(view, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    llDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main, "field 'main' and method 'onClick'");
    target.main = Utils.castView(view, R.id.main, "field 'main'", RelativeLayout.class);
    mainClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These five views take no clicks, so only the field is set.
    target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", SimpleDraweeView.class);
    target.imagePicker = Utils.findRequiredViewAsType(source, R.id.imagePicker, "field 'imagePicker'", ImagePickerView.class);
    target.onAirLayout = Utils.findRequiredViewAsType(source, R.id.onAirLayout, "field 'onAirLayout'", FrameLayout.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", IconView.class);
    target.progress_round = Utils.findRequiredViewAsType(source, R.id.progress_round, "field 'progress_round'", RoundProgressBar.class);
  }

  @Override
  public void unbind() {
    StoreProfileActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_back = null;
    target.tv_save = null;
    target.ll_delete = null;
    target.main = null;
    target.iv_thumb = null;
    target.imagePicker = null;
    target.onAirLayout = null;
    target.iv_add = null;
    target.progress_round = null;

    // Listeners are removed so the views no longer reach the activity through this binder.
    tvTitleClick.setOnClickListener(null);
    tvTitleClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvSaveClick.setOnClickListener(null);
    tvSaveClick = null;
    llDeleteClick.setOnClickListener(null);
    llDeleteClick = null;
    mainClick.setOnClickListener(null);
    mainClick = null;
  }
}
