/*
 * The constructor finds each required view in source, casts it to the field's type and stores it
 * on the activity, then attaches one shared click listener to seven of them. unbind undoes both
 * and clears target, so each binding is used once: construct it after the layout is set, and
 * unbind it once when done.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

/**
 * Binds the recruitment form's fields and routes clicks on its back, picture, picker and publish
 * views to the single onViewClicked, which tells them apart by id.
 */
public class AddTrialerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null to reject a second call.
   */
  private AddTrialerActivity target;

  /**
   * Exactly the views given the click listener, kept so unbind detaches those and no others.
   */
  private View[] clickViews;

  /**
   * Binds against the window's decor view, so setContentView must already have run.
   */
  public AddTrialerActivity_ViewBinding(AddTrialerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddTrialerActivity_ViewBinding(final AddTrialerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent from
    // source or the view is not of the given class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", IconView.class);
    target.etTitleAddTraler = Utils.findRequiredViewAsType(source, R.id.et_title_add_traler, "field 'etTitleAddTraler'", EditText.class);
    target.ivAddTraler = Utils.findRequiredViewAsType(source, R.id.iv_add_traler, "field 'ivAddTraler'", ImageView.class);
    target.tvServiceAddTraler = Utils.findRequiredViewAsType(source, R.id.tv_service_add_traler, "field 'tvServiceAddTraler'", TextView.class);
    target.recyServiceAddTraler = Utils.findRequiredViewAsType(source, R.id.recy_service_add_traler, "field 'recyServiceAddTraler'", RecyclerView.class);
    target.rltServiceAddTraler = Utils.findRequiredViewAsType(source, R.id.rlt_service_add_traler, "field 'rltServiceAddTraler'", RelativeLayout.class);
    target.tvAgeAddTraler = Utils.findRequiredViewAsType(source, R.id.tv_age_add_traler, "field 'tvAgeAddTraler'", TextView.class);
    target.etNumAddTraler = Utils.findRequiredViewAsType(source, R.id.et_num_add_traler, "field 'etNumAddTraler'", EditText.class);
    target.tvLooksAddTraler = Utils.findRequiredViewAsType(source, R.id.tv_looks_add_traler, "field 'tvLooksAddTraler'", TextView.class);
    target.recyLooksAddTraler = Utils.findRequiredViewAsType(source, R.id.recy_looks_add_traler, "field 'recyLooksAddTraler'", RecyclerView.class);
    target.rltLooksAddTraler = Utils.findRequiredViewAsType(source, R.id.rlt_looks_add_traler, "field 'rltLooksAddTraler'", RelativeLayout.class);
    target.tvCoinAddTraler = Utils.findRequiredViewAsType(source, R.id.tv_coin_add_traler, "field 'tvCoinAddTraler'", TextView.class);
    target.etTimeAddTraler = Utils.findRequiredViewAsType(source, R.id.et_time_add_traler, "field 'etTimeAddTraler'", AmountEditText.class);
    target.tvCoinNumAddTraler = Utils.findRequiredViewAsType(source, R.id.tv_coin_num_add_traler, "field 'tvCoinNumAddTraler'", TextView.class);
    target.etRemarksAddTraler = Utils.findRequiredViewAsType(source, R.id.et_remarks_add_traler, "field 'etRemarksAddTraler'", EditText.class);
    target.btnQmuirAddTraler = Utils.findRequiredViewAsType(source, R.id.btn_qmuir_add_traler, "field 'btnQmuirAddTraler'", QMUIRoundButton.class);
    target.tvHairAddTraler = Utils.findRequiredViewAsType(source, R.id.tv_hair_add_traler, "field 'tvHairAddTraler'", TextView.class);
    target.lltServiceAddTraler = Utils.findRequiredViewAsType(source, R.id.llt_service_add_traler, "field 'lltServiceAddTraler'", LinearLayout.class);
    target.lltLooksAddTraler = Utils.findRequiredViewAsType(source, R.id.llt_looks_add_traler, "field 'lltLooksAddTraler'", LinearLayout.class);

    // A single DebouncingOnClickListener serves all the click views; it drops clicks that come in
    // quick succession before handing the view to onViewClicked.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // Read after all the fields above are bound, so no entry is null; a view left out of this
    // array gets no click handling.
    clickViews = new View[]{target.ivBack, target.ivAddTraler, target.lltServiceAddTraler, target.tvAgeAddTraler,
        target.tvHairAddTraler, target.lltLooksAddTraler, target.btnQmuirAddTraler};
    for (View view : clickViews) {
      view.setOnClickListener(click);
    }
  }

  @Override
  public void unbind() {
    AddTrialerActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching first means a later click can no longer reach onViewClicked on an activity whose
    // view fields are null.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
    // Nulling every field drops the activity's references to the views of its layout.
    target.ivBack = null;
    target.etTitleAddTraler = null;
    target.ivAddTraler = null;
    target.tvServiceAddTraler = null;
    target.recyServiceAddTraler = null;
    target.rltServiceAddTraler = null;
    target.tvAgeAddTraler = null;
    target.etNumAddTraler = null;
    target.tvLooksAddTraler = null;
    target.recyLooksAddTraler = null;
    target.rltLooksAddTraler = null;
    target.tvCoinAddTraler = null;
    target.etTimeAddTraler = null;
    target.tvCoinNumAddTraler = null;
    target.etRemarksAddTraler = null;
    target.btnQmuirAddTraler = null;
    target.tvHairAddTraler = null;
    target.lltServiceAddTraler = null;
    target.lltLooksAddTraler = null;
  }
}
