/*
 * Connects ReleaseFragment's annotated fields to views in the inflated layout and routes clicks on
 * five views to onViewClicked through debounced listeners. The constructor does all the binding;
 * unbind clears the fields and listeners and can run once, since a second call throws
 * IllegalStateException. rlt_no gets only a click listener here, because the fragment fills rltNo
 * itself in initWidget.
 */
package net.belsalio.xrcanteen.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class ReleaseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the flag that bindings are already cleared.
   */
  private ReleaseFragment target;

  /**
   * The five clickable views are kept so unbind can detach their listeners.
   */
  private View rbReleaseWorksView;
  private View rbReleaseTopicView;
  private View lltReleaseWorksView;
  private View lltReleaseTopicView;
  private View rlt_noView;

  public ReleaseFragment_ViewBinding(final ReleaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the given description in its message;
    // castView then checks the view is a RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_release_works, "field 'rbReleaseWorks' and method 'onViewClicked'");
    target.rbReleaseWorks = Utils.castView(view, R.id.rb_release_works, "field 'rbReleaseWorks'", RadioButton.class);
    rbReleaseWorksView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, which stops double taps from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_release_topic, "field 'rbReleaseTopic' and method 'onViewClicked'");
    target.rbReleaseTopic = Utils.castView(view, R.id.rb_release_topic, "field 'rbReleaseTopic'", RadioButton.class);
    rbReleaseTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The indicator views are plain View fields, so no cast is needed.
    target.v1Release = Utils.findRequiredView(source, R.id.v1_release, "field 'v1Release'");
    target.v2Release = Utils.findRequiredView(source, R.id.v2_release, "field 'v2Release'");
    view = Utils.findRequiredView(source, R.id.llt_release_works, "field 'lltReleaseWorks' and method 'onViewClicked'");
    target.lltReleaseWorks = Utils.castView(view, R.id.llt_release_works, "field 'lltReleaseWorks'", LinearLayout.class);
    lltReleaseWorksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llt_release_topic, "field 'lltReleaseTopic' and method 'onViewClicked'");
    target.lltReleaseTopic = Utils.castView(view, R.id.llt_release_topic, "field 'lltReleaseTopic'", LinearLayout.class);
    lltReleaseTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step for fields that have no click handler.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    // Only a listener is attached; no field in the fragment receives this view from the binding.
    view = Utils.findRequiredView(source, R.id.rlt_no, "method 'onViewClicked'");
    rlt_noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseFragment target = this.target;
    // A second unbind fails fast instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are released.
    target.rbReleaseWorks = null;
    target.rbReleaseTopic = null;
    target.v1Release = null;
    target.v2Release = null;
    target.lltReleaseWorks = null;
    target.lltReleaseTopic = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.recyclerView2 = null;

    // Removing listeners stops the views from calling back into the fragment after unbind.
    rbReleaseWorksView.setOnClickListener(null);
    rbReleaseWorksView = null;
    rbReleaseTopicView.setOnClickListener(null);
    rbReleaseTopicView = null;
    lltReleaseWorksView.setOnClickListener(null);
    lltReleaseWorksView = null;
    lltReleaseTopicView.setOnClickListener(null);
    lltReleaseTopicView = null;
    rlt_noView.setOnClickListener(null);
    rlt_noView = null;
  }
}
