/*
 * Binds six annotated views from BarberSettingActivity's layout and sends clicks on the back icon,
 * the title and the save button to the activity's onClick. The wage field, the list and the
 * explanation text are only looked up and cast, with no listener. unbind undoes both and can be
 * called just once.
 */
package net.belsalio.xrcanteen.app.barber.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;

public class BarberSettingActivity_ViewBinding implements Unbinder {
  private BarberSettingActivity target;

  private View viewIvBack;

  private View viewTvTitle;

  private View viewBtnSave;

  public BarberSettingActivity_ViewBinding(BarberSettingActivity target) {
    // The decor view is the search root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public BarberSettingActivity_ViewBinding(final BarberSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step. The description names the field in
    // the error raised if the id is missing or the view has another type.
    target.et_wage = Utils.findRequiredViewAsType(source, R.id.et_wage, "field 'et_wage'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    viewIvBack = view;
    // Each listener captures target, which is why unbind later detaches them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", TextView.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_explain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tv_explain'", TextView.class);
  }

  @Override
  public void unbind() {
    BarberSettingActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_wage = null;
    target.listView = null;
    target.iv_back = null;
    target.tvTitle = null;
    target.btn_save = null;
    target.tv_explain = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
