/*
 * Binds the views of an inflated layout to fields of a MyFragment and routes clicks from 24 of
 * those views to the fragment's one onViewClicked method. The constructor does every lookup and
 * listener setup at once against a root view, and unbind undoes it by clearing the fragment's view
 * fields and detaching each listener. The target field and the per-view fields are the state
 * shared between the two. They expect one constructor call followed by at most one unbind call; a
 * second unbind throws.
 */
package net.belsalio.xrcanteen.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;

import net.belsalio.xrcanteen.R;

/**
 * Implements Butter Knife's Unbinder so the fragment can hold this object and release its views
 * later through a single unbind call.
 */
public class MyFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by the first unbind call, so a null value here means the
     * bindings are already cleared and a second unbind must fail.
     */
    private MyFragment target;

    /**
     * Each field below keeps a clickable view only so unbind can remove its click listener later.
     * For five of them (cvvVideoMyView, ivNoVideoMyView, tvEditorBackgroundView, ivMyNameView,
     * ivMyName2View) the fragment gets no field of its own, so this is the only reference held.
     */
    private View tvMyPhoneView;
    private View tvMyWxView;
    private View tvMyNameView;
    private View tvMyIntroductionView;
    private View lltMyRaiseView;
    private View lltMyFansView;
    private View lltMyOrderView;
    private View lltMyCoinView;
    private View tvMyName2View;
    private View tvMyIntroduction2View;
    private View tvMyPhone2View;
    private View tvMyWx2View;
    private View lltMyRaise2View;
    private View lltMyFans2View;
    private View lltMyOrder2View;
    private View tvAddress2View;
    private View tvTime2View;
    private View ivMyPhone2View;
    private View ivMyWx2View;
    private View cvvVideoMyView;
    private View ivNoVideoMyView;
    private View tvEditorBackgroundView;
    private View ivMyNameView;
    private View ivMyName2View;

    /**
     * source must be the root of the inflated layout that holds every id below. Each required
     * lookup throws IllegalStateException if its id is missing, so a layout lacking any one of
     * these views fails here, before any click can be handled. The listeners capture the target
     * parameter rather than this.target.
     */
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Reused for each view that needs both a fragment field and a click listener, so the same
        // instance can be cast, stored for unbind and given a listener.
        View view;
        // The description string is only used to build the exception message, naming the field and
        // method that needed this id, so a missing view is easy to trace.
        view = Utils.findRequiredView(source, R.id.tv_my_phone, "field 'tvMyPhone' and method 'onViewClicked'");
        // castView checks the found view against TextView and throws IllegalStateException with
        // the field description if the layout gives this id another view type.
        target.tvMyPhone = Utils.castView(view, R.id.tv_my_phone, "field 'tvMyPhone'", TextView.class);
        tvMyPhoneView = view;
        // DebouncingOnClickListener drops a click that comes before its re-enable has run, so a
        // rapid double tap reaches the fragment once. Every listener in this constructor calls the
        // same onViewClicked, so that method must tell the views apart by v.getId(); a tap on
        // tv_my_phone arrives as a view whose id is R.id.tv_my_phone.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same find, cast, store and listen sequence as the phone view. Every clickable view in
        // the constructor repeats it, so each one ends up in three places: the fragment field,
        // this class's field, and a listener.
        view = Utils.findRequiredView(source, R.id.tv_my_wx, "field 'tvMyWx' and method 'onViewClicked'");
        target.tvMyWx = Utils.castView(view, R.id.tv_my_wx, "field 'tvMyWx'", TextView.class);
        tvMyWxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName' and method 'onViewClicked'");
        target.tvMyName = Utils.castView(view, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        tvMyNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_introduction, "field 'tvMyIntroduction' and method 'onViewClicked'");
        target.tvMyIntroduction = Utils.castView(view, R.id.tv_my_introduction, "field 'tvMyIntroduction'", TextView.class);
        tvMyIntroductionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for views that only need a
        // fragment field and no click listener, so nothing about them is kept here for unbind.
        target.tvMyRaiseNum = Utils.findRequiredViewAsType(source, R.id.tv_my_raise_num, "field 'tvMyRaiseNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llt_my_raise, "field 'lltMyRaise' and method 'onViewClicked'");
        target.lltMyRaise = Utils.castView(view, R.id.llt_my_raise, "field 'lltMyRaise'", LinearLayout.class);
        lltMyRaiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMyFansNum = Utils.findRequiredViewAsType(source, R.id.tv_my_fans_num, "field 'tvMyFansNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llt_my_fans, "field 'lltMyFans' and method 'onViewClicked'");
        target.lltMyFans = Utils.castView(view, R.id.llt_my_fans, "field 'lltMyFans'", LinearLayout.class);
        lltMyFansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMyOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_my_order_num, "field 'tvMyOrderNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llt_my_order, "field 'lltMyOrder' and method 'onViewClicked'");
        target.lltMyOrder = Utils.castView(view, R.id.llt_my_order, "field 'lltMyOrder'", LinearLayout.class);
        lltMyOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMyCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_my_coin_num, "field 'tvMyCoinNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llt_my_coin, "field 'lltMyCoin' and method 'onViewClicked'");
        target.lltMyCoin = Utils.castView(view, R.id.llt_my_coin, "field 'lltMyCoin'", LinearLayout.class);
        lltMyCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast type is RelativeLayout, so the layout must declare rlt_my as a RelativeLayout
        // or a subclass, or this line throws.
        target.rltMy = Utils.findRequiredViewAsType(source, R.id.rlt_my, "field 'rltMy'", RelativeLayout.class);
        // Starts a second set of ids ending in 2 that mirrors the first set (name, introduction,
        // phone, wx, raise, fans, order). Both sets are bound and clickable at the same time, and
        // lookups do not depend on which set is visible.
        view = Utils.findRequiredView(source, R.id.tv_my_name2, "field 'tvMyName2' and method 'onViewClicked'");
        target.tvMyName2 = Utils.castView(view, R.id.tv_my_name2, "field 'tvMyName2'", TextView.class);
        tvMyName2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_introduction2, "field 'tvMyIntroduction2' and method 'onViewClicked'");
        target.tvMyIntroduction2 = Utils.castView(view, R.id.tv_my_introduction2, "field 'tvMyIntroduction2'", TextView.class);
        tvMyIntroduction2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_phone2, "field 'tvMyPhone2' and method 'onViewClicked'");
        target.tvMyPhone2 = Utils.castView(view, R.id.tv_my_phone2, "field 'tvMyPhone2'", TextView.class);
        tvMyPhone2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_wx2, "field 'tvMyWx2' and method 'onViewClicked'");
        target.tvMyWx2 = Utils.castView(view, R.id.tv_my_wx2, "field 'tvMyWx2'", TextView.class);
        tvMyWx2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Read-only counter view for the second set; only its container lltMyRaise2 below receives
        // clicks.
        target.tvMyRaiseNum2 = Utils.findRequiredViewAsType(source, R.id.tv_my_raise_num2, "field 'tvMyRaiseNum2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llt_my_raise2, "field 'lltMyRaise2' and method 'onViewClicked'");
        target.lltMyRaise2 = Utils.castView(view, R.id.llt_my_raise2, "field 'lltMyRaise2'", LinearLayout.class);
        lltMyRaise2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMyFansNum2 = Utils.findRequiredViewAsType(source, R.id.tv_my_fans_num2, "field 'tvMyFansNum2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llt_my_fans2, "field 'lltMyFans2' and method 'onViewClicked'");
        target.lltMyFans2 = Utils.castView(view, R.id.llt_my_fans2, "field 'lltMyFans2'", LinearLayout.class);
        lltMyFans2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMyOrderNum2 = Utils.findRequiredViewAsType(source, R.id.tv_my_order_num2, "field 'tvMyOrderNum2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llt_my_order2, "field 'lltMyOrder2' and method 'onViewClicked'");
        target.lltMyOrder2 = Utils.castView(view, R.id.llt_my_order2, "field 'lltMyOrder2'", LinearLayout.class);
        lltMyOrder2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The declared cast type is LinearLayout, so the view at rlt_boss must be a LinearLayout
        // or a subclass, unlike rltMy above.
        target.rltBoss = Utils.findRequiredViewAsType(source, R.id.rlt_boss, "field 'rltBoss'", LinearLayout.class);
        // The two radio buttons get no listener here; any checked-state handling is left to the
        // fragment itself.
        target.rbMyWorks = Utils.findRequiredViewAsType(source, R.id.rb_my_works, "field 'rbMyWorks'", RadioButton.class);
        target.rbMyTopic = Utils.findRequiredViewAsType(source, R.id.rb_my_topic, "field 'rbMyTopic'", RadioButton.class);
        // These three are stored as plain View with no cast, so any view type at these ids is
        // accepted.
        target.v1My = Utils.findRequiredView(source, R.id.v1_my, "field 'v1My'");
        target.v2My = Utils.findRequiredView(source, R.id.v2_my, "field 'v2My'");
        target.v3My = Utils.findRequiredView(source, R.id.v3_my, "field 'v3My'");
        target.lltV3My = Utils.findRequiredViewAsType(source, R.id.llt_v3_my, "field 'lltV3My'", LinearLayout.class);
        // Both lists are bound but not configured; setting their adapters and layout managers is
        // left to the fragment after binding.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        // lltPhoto is cast to RelativeLayout despite its prefix, so the layout must match that
        // type.
        target.lltPhoto = Utils.findRequiredViewAsType(source, R.id.llt_photo, "field 'lltPhoto'", RelativeLayout.class);
        target.tvLevelNum2 = Utils.findRequiredViewAsType(source, R.id.tv_level_num2, "field 'tvLevelNum2'", TextView.class);
        // The address and time views are clickable even though their label and level views nearby
        // are not.
        view = Utils.findRequiredView(source, R.id.tv_address2, "field 'tvAddress2' and method 'onViewClicked'");
        target.tvAddress2 = Utils.castView(view, R.id.tv_address2, "field 'tvAddress2'", TextView.class);
        tvAddress2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time2, "field 'tvTime2' and method 'onViewClicked'");
        target.tvTime2 = Utils.castView(view, R.id.tv_time2, "field 'tvTime2'", TextView.class);
        tvTime2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cast to the XBanner type from the com.stx.xhb.xbanner library; a view of another class
        // at this id throws here.
        target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
        // Image counterparts of the phone2 and wx2 text views, wired to the same handler, so a tap
        // on the icon or on the text reaches onViewClicked with different ids.
        view = Utils.findRequiredView(source, R.id.iv_my_phone2, "field 'ivMyPhone2' and method 'onViewClicked'");
        target.ivMyPhone2 = Utils.castView(view, R.id.iv_my_phone2, "field 'ivMyPhone2'", ImageView.class);
        ivMyPhone2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_wx2, "field 'ivMyWx2' and method 'onViewClicked'");
        target.ivMyWx2 = Utils.castView(view, R.id.iv_my_wx2, "field 'ivMyWx2'", ImageView.class);
        ivMyWx2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lltBanner = Utils.findRequiredViewAsType(source, R.id.llt_banner, "field 'lltBanner'", LinearLayout.class);
        target.rltImg = Utils.findRequiredViewAsType(source, R.id.rlt_img, "field 'rltImg'", RelativeLayout.class);
        target.recyclerViewBanner = Utils.findRequiredViewAsType(source, R.id.recyclerView_banner, "field 'recyclerViewBanner'", RecyclerView.class);
        target.recyLevel = Utils.findRequiredViewAsType(source, R.id.recy_level, "field 'recyLevel'", RecyclerView.class);
        // The radio group is bound without an OnCheckedChangeListener here.
        target.rgpNo2 = Utils.findRequiredViewAsType(source, R.id.rgp_no2, "field 'rgpNo2'", RadioGroup.class);
        target.lltNo3 = Utils.findRequiredViewAsType(source, R.id.llt_no3, "field 'lltNo3'", LinearLayout.class);
        // Listener-only binding: the description names just the method, because the fragment has
        // no field for this view. The view is kept in cvvVideoMyView alone so unbind can detach
        // it.
        view = Utils.findRequiredView(source, R.id.cvv_video_my, "method 'onViewClicked'");
        cvvVideoMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the video view above, found only to attach the shared click handler, with no cast
        // since onViewClicked accepts any View.
        view = Utils.findRequiredView(source, R.id.iv_no_video_my, "method 'onViewClicked'");
        ivNoVideoMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_editor_background, "method 'onViewClicked'");
        tvEditorBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both name icons share onViewClicked with the name text views, so the fragment must
        // handle iv_my_name and tv_my_name ids separately if they should act differently.
        view = Utils.findRequiredView(source, R.id.iv_my_name, "method 'onViewClicked'");
        ivMyNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_name2, "method 'onViewClicked'");
        ivMyName2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears all fragment view fields and detaches every listener attached in the constructor. It
     * must run at most once, and the fragment should not touch these view fields afterwards.
     */
    @Override
    public void unbind() {
        // Copied to a local first so this.target can be nulled before the field clearing runs,
        // while the fields are still reachable through the local.
        MyFragment target = this.target;
        // A second call finds target already null and throws, which exposes double unbind instead
        // of silently repeating it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block every bound fragment field is null, so fragment code reaching them
        // after unbind gets a NullPointerException rather than a detached view.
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
        target.rltMy = null;
        target.tvMyName2 = null;
        target.tvMyIntroduction2 = null;
        target.tvMyPhone2 = null;
        target.tvMyWx2 = null;
        target.tvMyRaiseNum2 = null;
        target.lltMyRaise2 = null;
        target.tvMyFansNum2 = null;
        target.lltMyFans2 = null;
        target.tvMyOrderNum2 = null;
        target.lltMyOrder2 = null;
        target.rltBoss = null;
        target.rbMyWorks = null;
        target.rbMyTopic = null;
        // The plain View fields and the containers without listeners are only nulled; they have no
        // listener to remove.
        target.v1My = null;
        target.v2My = null;
        target.v3My = null;
        target.lltV3My = null;
        target.recyclerView = null;
        target.recyclerView2 = null;
        target.lltPhoto = null;
        target.tvLevelNum2 = null;
        target.tvAddress2 = null;
        target.tvTime2 = null;
        target.xbanner = null;
        target.ivMyPhone2 = null;
        target.ivMyWx2 = null;
        target.lltBanner = null;
        target.rltImg = null;
        target.recyclerViewBanner = null;
        target.recyLevel = null;
        target.rgpNo2 = null;
        target.lltNo3 = null;

        // Each listener holds the fragment, so clearing it drops the path from the view hierarchy
        // back to the fragment; nulling this class's field then drops the view itself.
        tvMyPhoneView.setOnClickListener(null);
        tvMyPhoneView = null;
        tvMyWxView.setOnClickListener(null);
        tvMyWxView = null;
        tvMyNameView.setOnClickListener(null);
        tvMyNameView = null;
        tvMyIntroductionView.setOnClickListener(null);
        tvMyIntroductionView = null;
        lltMyRaiseView.setOnClickListener(null);
        lltMyRaiseView = null;
        lltMyFansView.setOnClickListener(null);
        lltMyFansView = null;
        lltMyOrderView.setOnClickListener(null);
        lltMyOrderView = null;
        lltMyCoinView.setOnClickListener(null);
        lltMyCoinView = null;
        tvMyName2View.setOnClickListener(null);
        tvMyName2View = null;
        tvMyIntroduction2View.setOnClickListener(null);
        tvMyIntroduction2View = null;
        tvMyPhone2View.setOnClickListener(null);
        tvMyPhone2View = null;
        tvMyWx2View.setOnClickListener(null);
        tvMyWx2View = null;
        lltMyRaise2View.setOnClickListener(null);
        lltMyRaise2View = null;
        lltMyFans2View.setOnClickListener(null);
        lltMyFans2View = null;
        lltMyOrder2View.setOnClickListener(null);
        lltMyOrder2View = null;
        tvAddress2View.setOnClickListener(null);
        tvAddress2View = null;
        tvTime2View.setOnClickListener(null);
        tvTime2View = null;
        ivMyPhone2View.setOnClickListener(null);
        ivMyPhone2View = null;
        ivMyWx2View.setOnClickListener(null);
        ivMyWx2View = null;
        // The five listener-only views are detached the same way even though the fragment never
        // held a field for them.
        cvvVideoMyView.setOnClickListener(null);
        cvvVideoMyView = null;
        ivNoVideoMyView.setOnClickListener(null);
        ivNoVideoMyView = null;
        tvEditorBackgroundView.setOnClickListener(null);
        tvEditorBackgroundView = null;
        ivMyNameView.setOnClickListener(null);
        ivMyNameView = null;
        ivMyName2View.setOnClickListener(null);
        ivMyName2View = null;
    }
}
