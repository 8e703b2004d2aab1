/*
 * Connects PrepareLiveActivity's four view fields to views in its layout and routes clicks on the
 * cover area and the confirm button to onViewClicked. unbind undoes all of it.
 */
package net.belsalio.xrcanteen.app.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class PrepareLiveActivity_ViewBinding implements Unbinder {
  private PrepareLiveActivity target;

  private View selectImgView;
  private View sureBtnView;

  public PrepareLiveActivity_ViewBinding(PrepareLiveActivity target) {
    // Looks views up in the activity's window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrepareLiveActivity_ViewBinding(final PrepareLiveActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_img, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = Utils.castView(view, R.id.select_img, "field 'selectImg'", RelativeLayout.class);
    selectImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onViewClicked applies its own
    // time check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    PrepareLiveActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.selectImg = null;
    target.sureBtn = null;
    target.img = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that capture the
    // activity.
    selectImgView.setOnClickListener(null);
    selectImgView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
