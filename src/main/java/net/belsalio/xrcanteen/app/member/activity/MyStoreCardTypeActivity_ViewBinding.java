/*
 * Binds the back icon and the take-card row of MyStoreCardTypeActivity to its fields, after the
 * parent binding has bound its own views. Clicks on both views go through debounced listeners to
 * target.onClick. unbind reverses this: it clears the fields, detaches the listeners and then lets
 * the parent unbind.
 */
package net.belsalio.xrcanteen.app.member.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class MyStoreCardTypeActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
  private MyStoreCardTypeActivity target;

  /**
   * Kept so unbind can detach the click listener from the back icon.
   */
  private View view7f0902d6;

  /**
   * Kept so unbind can detach the click listener from the take-card row.
   */
  private View view7f090440;

  public MyStoreCardTypeActivity_ViewBinding(MyStoreCardTypeActivity target) {
    // Uses the window's decor view, so the lookups search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public MyStoreCardTypeActivity_ViewBinding(final MyStoreCardTypeActivity target, View source) {
    // The parent binds its views first, so both bindings share the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    view7f0902d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_card, "field 'll_take_card' and method 'onClick'");
    target.ll_take_card = Utils.castView(view, R.id.ll_take_card, "field 'll_take_card'", LinearLayout.class);
    view7f090440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyStoreCardTypeActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.ll_take_card = null;

    view7f0902d6.setOnClickListener(null);
    view7f0902d6 = null;
    view7f090440.setOnClickListener(null);
    view7f090440 = null;

    // The parent unbinds last, after this class has released its own views.
    super.unbind();
  }
}
