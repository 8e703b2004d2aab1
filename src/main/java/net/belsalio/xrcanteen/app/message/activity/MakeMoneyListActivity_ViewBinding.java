/*
 * Connects MakeMoneyListActivity's annotated fields to views found under a root view and sends
 * clicks on five of those views to its onViewClicked. The constructor looks up each id through
 * Utils, which checks that the view exists and has the expected type. It also stores each
 * clickable view in its own field. unbind reverses all of this: it nulls every field on the
 * activity and removes the click listeners, and it may run only once per binding.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class MakeMoneyListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the binding as released.
     */
    private MakeMoneyListActivity target;

    /**
     * These five fields exist only so unbind can remove the click listener set on each clickable
     * view.
     */
    private View view7f0902d6;
    private View view7f0900f2;
    private View view7f0907bc;
    private View view7f0907be;
    private View view7f0908d2;

    /**
     * Uses the window's decor view as the root, so every id is searched for in the whole activity
     * layout.
     */
    public MakeMoneyListActivity_ViewBinding(MakeMoneyListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MakeMoneyListActivity_ViewBinding(final MakeMoneyListActivity target, View source) {
        this.target = target;

        View view;
        //将iv_back视图与ivBack绑定
        //点击返回按钮触发onViewClicked方法，简单点说就是点击返回按钮，返回界面
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
        view7f0902d6 = view;
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has been handled on the main thread, so a fast double tap is delivered once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //将tv_coin_num绑定到tvCoinNum
        target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
        //将iv_coin绑定到ivCoin
        target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_coin, "field 'ivCoin'", TextView.class);

        //将btn_message_coin_withdrawal绑定到btnMessageCoinWithdrawal
        //点击绑定的button，触发onViewClicked方法，进入提现界面，见MakeMoneyListActivity.onViewClicked。
        view = Utils.findRequiredView(source, R.id.btn_message_coin_withdrawal, "field 'btnMessageCoinWithdrawal' and method 'onViewClicked'");
        target.btnMessageCoinWithdrawal = Utils.castView(view, R.id.btn_message_coin_withdrawal, "field 'btnMessageCoinWithdrawal'", Button.class);
        view7f0900f2 = view;
        // Because of the debouncing, a quick double tap on this button starts
        // CashWithdrawalActivity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The bill tab label is both a field, so getDate can change its typeface, and a click
        // target that switches tabs.
        view = Utils.findRequiredView(source, R.id.tv_message_coin_closed, "field 'tvMessageCoinClosed' and method 'onViewClicked'");
        target.tvMessageCoinClosed = Utils.castView(view, R.id.tv_message_coin_closed, "field 'tvMessageCoinClosed'", TextView.class);
        view7f0907bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The second view of each tab is only a field; the activity toggles its visibility to mark
        // the selected tab.
        target.tvMessageCoinClosed2 = Utils.findRequiredViewAsType(source, R.id.tv_message_coin_closed2, "field 'tvMessageCoinClosed2'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_message_coin_withdrawal, "field 'tvMessageCoinWithdrawal' and method 'onViewClicked'");
        target.tvMessageCoinWithdrawal = Utils.castView(view, R.id.tv_message_coin_withdrawal, "field 'tvMessageCoinWithdrawal'", TextView.class);
        view7f0907be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvMessageCoinWithdrawal2 = Utils.findRequiredViewAsType(source, R.id.tv_message_coin_withdrawal2, "field 'tvMessageCoinWithdrawal2'", TextView.class);

        // These four are plain field lookups with no listener attached.
        target.imgErrorLayout = Utils.findRequiredViewAsType(source, R.id.img_error_layout, "field 'imgErrorLayout'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);

        // The title is clickable and, like the back icon, closes the activity through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view7f0908d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MakeMoneyListActivity target = this.target;
        // A second call to unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvCoinNum = null;
        target.ivCoin = null;
        target.btnMessageCoinWithdrawal = null;
        target.tvMessageCoinClosed = null;
        target.tvMessageCoinClosed2 = null;
        target.tvMessageCoinWithdrawal = null;
        target.tvMessageCoinWithdrawal2 = null;
        target.imgErrorLayout = null;
        target.recyclerView = null;
        target.recyclerView2 = null;
        target.refreshLayout = null;
        target.tvTitle = null;

        // Removing the listeners drops their references to the activity, which each anonymous
        // listener holds through the captured target.
        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;
        view7f0900f2.setOnClickListener(null);
        view7f0900f2 = null;
        view7f0907bc.setOnClickListener(null);
        view7f0907bc = null;
        view7f0907be.setOnClickListener(null);
        view7f0907be = null;
        view7f0908d2.setOnClickListener(null);
        view7f0908d2 = null;
    }
}
