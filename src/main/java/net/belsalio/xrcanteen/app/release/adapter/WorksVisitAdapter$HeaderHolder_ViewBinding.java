/*
 * Links the seven view fields of WorksVisitAdapter.HeaderHolder to the views in a row, and
 * releases them again. ButterKnife.bind in the holder's constructor creates one instance per
 * holder, and unbind clears the fields.
 */
package net.belsalio.xrcanteen.app.release.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class WorksVisitAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private WorksVisitAdapter.HeaderHolder target;

  @UiThread
  public WorksVisitAdapter$HeaderHolder_ViewBinding(WorksVisitAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class, and
    // names the field in the message. Every id here must therefore exist in the inflated
    // item_list_works_visit row.
    target.ivNameList = Utils.findRequiredViewAsType(source, R.id.iv_name_list, "field 'ivNameList'", ImageView.class);
    target.tvNameList = Utils.findRequiredViewAsType(source, R.id.tv_name_list, "field 'tvNameList'", TextView.class);
    target.tvTimeStarList = Utils.findRequiredViewAsType(source, R.id.tv_time_star_list, "field 'tvTimeStarList'", TextView.class);
    target.tvTypeList = Utils.findRequiredViewAsType(source, R.id.tv_type_list, "field 'tvTypeList'", TextView.class);
    target.tvTitleList = Utils.findRequiredViewAsType(source, R.id.tv_title_list, "field 'tvTitleList'", TextView.class);
    target.tvVisitorsNumList = Utils.findRequiredViewAsType(source, R.id.tv_visitors_num_list, "field 'tvVisitorsNumList'", TextView.class);
    target.lltNo = Utils.findRequiredViewAsType(source, R.id.llt_no, "field 'lltNo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksVisitAdapter.HeaderHolder target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNameList = null;
    target.tvNameList = null;
    target.tvTimeStarList = null;
    target.tvTypeList = null;
    target.tvTitleList = null;
    target.tvVisitorsNumList = null;
    target.lltNo = null;
  }
}
