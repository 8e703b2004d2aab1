/*
 * Binds MyList2Fragment to its inflated layout. The constructor looks up each view by id under
 * source and casts it to the type of the fragment field it fills. For the clickable views it
 * installs a listener that forwards to target.onViewClicked(View), which tells views apart by the
 * View passed in. References to those clickable views are kept here so that unbind can later
 * detach their listeners and null every bound field. The constructor runs once with the fragment's
 * root view, and unbind may run only once after it, since a second call throws.
 */
package net.belsalio.xrcanteen.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import net.belsalio.xrcanteen.R;

public class MyList2Fragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  private MyList2Fragment target;

  /**
   * Each view* field holds a clickable view only so unbind can remove its listener; iv_no_video_my
   * and iv_my_name have no fragment field, so these are their only references here.
   */
  private View viewTvEditorBackground;

  private View viewTvMyPhone;

  private View viewTvMyWx;

  private View viewTvMyName;

  private View viewTvMyIntroduction;

  private View viewLltMyRaise;

  private View viewLltMyFans;

  private View viewLltMyOrder;

  private View viewLltMyCoin;

  private View viewIvNoVideoMy;

  private View viewIvMyName;

  /**
   * source is the root under which every id is searched; findRequiredView and its variants throw
   * when an id is absent, and the quoted description goes into that error so it names the field
   * and method affected.
   */
  public MyList2Fragment_ViewBinding(final MyList2Fragment target, View source) {
    this.target = target;

    // Reused for each clickable view, since both the listener and the saved reference need the
    // uncast View.
    View view;
    // The video view gets a field only; no click handling is attached to it.
    target.cvvVideoMy = Utils.findRequiredViewAsType(source, R.id.cvv_video_my, "field 'cvvVideoMy'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_editor_background, "field 'tvEditorBackground' and method 'onViewClicked'");
    target.tvEditorBackground = Utils.castView(view, R.id.tv_editor_background, "field 'tvEditorBackground'", TextView.class);
    viewTvEditorBackground = view;
    // The debouncing listener drops a click that follows another too quickly, then passes v on so
    // onViewClicked can branch on which view it is.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for the fragment's use only, with no listener.
    target.rltImg = Utils.findRequiredViewAsType(source, R.id.rlt_img, "field 'rltImg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_phone, "field 'tvMyPhone' and method 'onViewClicked'");
    target.tvMyPhone = Utils.castView(view, R.id.tv_my_phone, "field 'tvMyPhone'", TextView.class);
    viewTvMyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wx, "field 'tvMyWx' and method 'onViewClicked'");
    target.tvMyWx = Utils.castView(view, R.id.tv_my_wx, "field 'tvMyWx'", TextView.class);
    viewTvMyWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName' and method 'onViewClicked'");
    target.tvMyName = Utils.castView(view, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    viewTvMyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_introduction, "field 'tvMyIntroduction' and method 'onViewClicked'");
    target.tvMyIntroduction = Utils.castView(view, R.id.tv_my_introduction, "field 'tvMyIntroduction'", TextView.class);
    viewTvMyIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The count TextViews are plain fields; clicks are taken by the llt_ layouts bound right after
    // each of them.
    target.tvMyRaiseNum = Utils.findRequiredViewAsType(source, R.id.tv_my_raise_num, "field 'tvMyRaiseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llt_my_raise, "field 'lltMyRaise' and method 'onViewClicked'");
    target.lltMyRaise = Utils.castView(view, R.id.llt_my_raise, "field 'lltMyRaise'", LinearLayout.class);
    viewLltMyRaise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyFansNum = Utils.findRequiredViewAsType(source, R.id.tv_my_fans_num, "field 'tvMyFansNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llt_my_fans, "field 'lltMyFans' and method 'onViewClicked'");
    target.lltMyFans = Utils.castView(view, R.id.llt_my_fans, "field 'lltMyFans'", LinearLayout.class);
    viewLltMyFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_my_order_num, "field 'tvMyOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llt_my_order, "field 'lltMyOrder' and method 'onViewClicked'");
    target.lltMyOrder = Utils.castView(view, R.id.llt_my_order, "field 'lltMyOrder'", LinearLayout.class);
    viewLltMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_my_coin_num, "field 'tvMyCoinNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llt_my_coin, "field 'lltMyCoin' and method 'onViewClicked'");
    target.lltMyCoin = Utils.castView(view, R.id.llt_my_coin, "field 'lltMyCoin'", LinearLayout.class);
    viewLltMyCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list view is bound as a field without a listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Listener-only binding: the description names just the method because the fragment has no
    // field for this view, so nothing is cast.
    view = Utils.findRequiredView(source, R.id.iv_no_video_my, "method 'onViewClicked'");
    viewIvNoVideoMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_name, "method 'onViewClicked'");
    viewIvMyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clearing this.target before anything else makes a second unbind hit the null check and throw
   * instead of touching released views.
   */
  @Override
  public void unbind() {
    MyList2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets it drop its references to the destroyed view tree.
    target.cvvVideoMy = null;
    target.tvEditorBackground = null;
    target.rltImg = null;
    target.tvMyPhone = null;
    target.tvMyWx = null;
    target.tvMyName = null;
    target.tvMyIntroduction = null;
    target.tvMyRaiseNum = null;
    target.lltMyRaise = null;
    target.tvMyFansNum = null;
    target.lltMyFans = null;
    target.tvMyOrderNum = null;
    target.lltMyOrder = null;
    target.tvMyCoinNum = null;
    target.lltMyCoin = null;
    target.recyclerView = null;

    // Each listener is an inner class holding the final target, so removing it breaks the link
    // from the view back to the fragment.
    viewTvEditorBackground.setOnClickListener(null);
    viewTvEditorBackground = null;
    viewTvMyPhone.setOnClickListener(null);
    viewTvMyPhone = null;
    viewTvMyWx.setOnClickListener(null);
    viewTvMyWx = null;
    viewTvMyName.setOnClickListener(null);
    viewTvMyName = null;
    viewTvMyIntroduction.setOnClickListener(null);
    viewTvMyIntroduction = null;
    viewLltMyRaise.setOnClickListener(null);
    viewLltMyRaise = null;
    viewLltMyFans.setOnClickListener(null);
    viewLltMyFans = null;
    viewLltMyOrder.setOnClickListener(null);
    viewLltMyOrder = null;
    viewLltMyCoin.setOnClickListener(null);
    viewLltMyCoin = null;
    viewIvNoVideoMy.setOnClickListener(null);
    viewIvNoVideoMy = null;
    viewIvMyName.setOnClickListener(null);
    viewIvMyName = null;
  }
}
