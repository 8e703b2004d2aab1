/*
 * Binds the nine view fields of VisitorsAdapter.HeaderHolder to the views of one visitor row, and
 * later releases them. The constructor resolves every id against the source view and casts the
 * view to the field's type. unbind drops the stored holder and nulls each field. It can run only
 * once, and only after construction.
 */
package net.belsalio.xrcanteen.app.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class VisitorsAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private VisitorsAdapter.HeaderHolder target;

  @UiThread
  public VisitorsAdapter$HeaderHolder_ViewBinding(VisitorsAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // If any id is missing from the row or refers to a view of another type, the lookup throws an
    // exception that names the field. A layout change must therefore keep these ids and view
    // types.
    target.llt_no = Utils.findRequiredViewAsType(source, R.id.llt_no, "field 'llt_no'", LinearLayout.class);
    target.ivNameList = Utils.findRequiredViewAsType(source, R.id.iv_name_list, "field 'ivNameList'", ImageView.class);
    target.tvNameList = Utils.findRequiredViewAsType(source, R.id.tv_name_list, "field 'tvNameList'", TextView.class);
    target.tvTypeList = Utils.findRequiredViewAsType(source, R.id.tv_type_list, "field 'tvTypeList'", TextView.class);
    target.tvTimeStarList = Utils.findRequiredViewAsType(source, R.id.tv_time_star_list, "field 'tvTimeStarList'", TextView.class);
    target.tvTimeEndList = Utils.findRequiredViewAsType(source, R.id.tv_time_end_list, "field 'tvTimeEndList'", TextView.class);
    target.tvTitleList = Utils.findRequiredViewAsType(source, R.id.tv_title_list, "field 'tvTitleList'", TextView.class);
    target.tvVisitorsNumList = Utils.findRequiredViewAsType(source, R.id.tv_visitors_num_list, "field 'tvVisitorsNumList'", TextView.class);
    target.tvFansNumList = Utils.findRequiredViewAsType(source, R.id.tv_fans_num_list, "field 'tvFansNumList'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorsAdapter.HeaderHolder target = this.target;
    // Because this.target is cleared before the fields are, a repeated call throws here rather
    // than nulling a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llt_no = null;
    target.ivNameList = null;
    target.tvNameList = null;
    target.tvTypeList = null;
    target.tvTimeStarList = null;
    target.tvTimeEndList = null;
    target.tvTitleList = null;
    target.tvVisitorsNumList = null;
    target.tvFansNumList = null;
  }
}
