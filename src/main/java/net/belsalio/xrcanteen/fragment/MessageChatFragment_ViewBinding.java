/*
 * Connects MessageChatFragment's fields to the views in its inflated layout and sends clicks on
 * both titles and both icons to onViewClicked. The constructor fails if any required view is
 * missing or has the wrong type, and it binds the pager without a listener. unbind clears the
 * fields and detaches the four click listeners, and it may be called only once.
 */
package net.belsalio.xrcanteen.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

public class MessageChatFragment_ViewBinding implements Unbinder {
  private MessageChatFragment target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners; vp needs no entry
   * because it has no listener.
   */
  private View tvTitle1View;
  private View tvTitle2View;
  private View ivAllreadaView;
  private View ivContactView;

  public MessageChatFragment_ViewBinding(final MessageChatFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title1_message, "field 'tvTitle1Message' and method 'onViewClicked'");
    target.tvTitle1Message = Utils.castView(view, R.id.tv_title1_message, "field 'tvTitle1Message'", TextView.class);
    tvTitle1View = view;
    // Each listener passes the clicked view on, so onViewClicked chooses the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title2_message, "field 'tvTitle2Message' and method 'onViewClicked'");
    target.tvTitle2Message = Utils.castView(view, R.id.tv_title2_message, "field 'tvTitle2Message'", TextView.class);
    tvTitle2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_allreada_message, "field 'ivAllreadaMessage' and method 'onViewClicked'");
    target.ivAllreadaMessage = Utils.castView(view, R.id.iv_allreada_message, "field 'ivAllreadaMessage'", ImageView.class);
    ivAllreadaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact_message, "field 'ivContactMessage' and method 'onViewClicked'");
    target.ivContactMessage = Utils.castView(view, R.id.iv_contact_message, "field 'ivContactMessage'", ImageView.class);
    ivContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is looked up after the click views, and its field receives the view with no click
    // handling.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ControlScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MessageChatFragment target = this.target;
    // Throws on a second call, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1Message = null;
    target.tvTitle2Message = null;
    target.ivAllreadaMessage = null;
    target.ivContactMessage = null;
    target.vp = null;

    // Detaching the listeners stops late clicks from reaching onViewClicked after its fields are
    // already null.
    tvTitle1View.setOnClickListener(null);
    tvTitle1View = null;
    tvTitle2View.setOnClickListener(null);
    tvTitle2View = null;
    ivAllreadaView.setOnClickListener(null);
    ivAllreadaView = null;
    ivContactView.setOnClickListener(null);
    ivContactView = null;
  }
}
