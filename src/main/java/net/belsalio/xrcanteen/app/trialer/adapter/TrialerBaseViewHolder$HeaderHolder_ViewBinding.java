/*
 * Binds the view fields of TrialerBaseViewHolder.HeaderHolder to the views of one inflated row and
 * later releases them, under ButterKnife's Unbinder contract. The constructor runs when the holder
 * calls ButterKnife.bind: it looks up each id in the given source view and stores the typed result
 * in the matching holder field. unbind clears the saved target, then nulls every field the
 * constructor set, and may be called only once.
 */
package net.belsalio.xrcanteen.app.trialer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class TrialerBaseViewHolder$HeaderHolder_ViewBinding implements Unbinder {
  private TrialerBaseViewHolder.HeaderHolder target;

  @UiThread
  public TrialerBaseViewHolder$HeaderHolder_ViewBinding(TrialerBaseViewHolder.HeaderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given class, and the quoted field name goes into that error message.
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tvText3'", TextView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", ImageView.class);
    target.tvText4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tvText4'", TextView.class);
    target.tvText5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tvText5'", TextView.class);
    target.tvText6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tvText6'", TextView.class);
    target.tvText7 = Utils.findRequiredViewAsType(source, R.id.tv_text7, "field 'tvText7'", TextView.class);
    target.tvText8 = Utils.findRequiredViewAsType(source, R.id.tv_text8, "field 'tvText8'", TextView.class);
    target.tvText10 = Utils.findRequiredViewAsType(source, R.id.tv_text10, "field 'tvText10'", TextView.class);
    target.tvText11 = Utils.findRequiredViewAsType(source, R.id.tv_text11, "field 'tvText11'", TextView.class);
    target.tvText12 = Utils.findRequiredViewAsType(source, R.id.tv_text12, "field 'tvText12'", TextView.class);
    target.ivImage5 = Utils.findRequiredViewAsType(source, R.id.iv_image5, "field 'ivImage5'", ImageView.class);
    target.tvText9 = Utils.findRequiredViewAsType(source, R.id.tv_text9, "field 'tvText9'", TextView.class);
    target.ivImage4 = Utils.findRequiredViewAsType(source, R.id.iv_image4, "field 'ivImage4'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", ImageView.class);
    // The row's root container is bound last; the holder's adapter uses it as the click target
    // that opens the detail screen.
    target.lltItemView = Utils.findRequiredViewAsType(source, R.id.llt_itemView, "field 'lltItemView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrialerBaseViewHolder.HeaderHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding object keeps no path to the holder once
    // unbind returns.
    this.target = null;

    // Nulling each field lets the row's views be released while the holder object itself is still
    // referenced.
    target.tvText1 = null;
    target.tvText2 = null;
    target.tvText3 = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.tvText4 = null;
    target.tvText5 = null;
    target.tvText6 = null;
    target.tvText7 = null;
    target.tvText8 = null;
    target.tvText10 = null;
    target.tvText11 = null;
    target.tvText12 = null;
    target.ivImage5 = null;
    target.tvText9 = null;
    target.ivImage4 = null;
    target.ivImage3 = null;
    target.lltItemView = null;
  }
}
