/*
 * Shows card types as rows with a name, a category label, a creation date and a skin image chosen
 * by status. Each row wires three controls: the suit-service area opens ShowSuitServiceDialog for
 * the type's id, the row body opens CardTypeInfoActivity, and the dismiss button asks for
 * confirmation before calling MemberApi.delCardType. All three share one debounce through the
 * static forbidClickListener.lastTime. The inner DeleteHandler receives the delete response, shows
 * a progress dialog between onStart and onFinish, and on success removes the row from the adapter.
 */
package net.belsalio.xrcanteen.app.member.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.Calendar;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.app.member.activity.CardTypeInfoActivity;
import net.belsalio.xrcanteen.app.member.dialog.ShowSuitServiceDialog;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;
import net.belsalio.xrcanteen.buiness.skin.SkinManage;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class CardTypeListAdapter extends BaseRecyclerAdapter<CardTypeBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_car_type, tv_name, tv_pubdate, tv_flag;
        RelativeLayout main;
        LinearLayout ll_suit_service;
        ImageView iv_card;
        Button btn_dismiss;

        ViewHolder(View view) {
            super(view);
            this.tv_car_type = (TextView) view.findViewById(R.id.tv_car_type);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_pubdate = (TextView) view.findViewById(R.id.tv_pubdate);
            this.ll_suit_service = (LinearLayout) view.findViewById(R.id.ll_suit_service);
            this.main = (RelativeLayout) view.findViewById(R.id.main);
            this.iv_card = (ImageView) view.findViewById(R.id.iv_card);
            this.tv_flag = (TextView) view.findViewById(R.id.tv_flag);
            this.btn_dismiss = (Button) view.findViewById(R.id.btn_dismiss);
        }
    }

    public CardTypeListAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {

        return new CardTypeListAdapter.ViewHolder(mInflater.inflate(R.layout.item_card_type_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, CardTypeBean item, final int position) {
        ViewHolder h = (ViewHolder) holder;

        h.tv_name.setText(item.getName());
        // Category 1 gets the count-card label; every other value, including 0, falls back to the
        // top-up card label.
        h.tv_car_type.setText(item.getCategory() == 1 ? "次数卡" : "充值卡");

        h.tv_pubdate.setText(DateUtils.format(item.getCreated_at(), "yy/MM/dd"));

        h.ll_suit_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 捕获快速点击事件
                long now = Calendar.getInstance().getTimeInMillis();
                // Debounce: forbidClickListener.lastTime is static and shared by all three
                // listeners here. After any accepted click, a click on any of them is ignored
                // until more than MIN_CLICK_TIME milliseconds have passed. lastTime is only
                // updated when a click is accepted, so ignored clicks do not extend the wait.
                if (now - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = now;
                    ShowSuitServiceDialog dialog = new ShowSuitServiceDialog(mContext);
                    dialog.init(item.getId());
                    dialog.show();
                }
            }
        });
        h.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 捕获快速点击事件
                long now = Calendar.getInstance().getTimeInMillis();
                if (now - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = now;
                    CardTypeInfoActivity.show((Activity) mContext, item);
                }
            }
        });

        // Status 1 picks the normal skin for item.getSkin() and hides the flag; any other status
        // picks the disabled skin and shows the flag. Both branches run on every bind, so recycled
        // rows are reset.
        if(item.getStatus() == 1) {
            h.iv_card.setImageResource(SkinManage.getVipcardSkin(item.getSkin()));
            h.tv_flag.setVisibility(View.GONE);
        } else {
            h.iv_card.setImageResource(SkinManage.getVipcardDisableSkin(item.getSkin()));
            h.tv_flag.setVisibility(View.VISIBLE);
        }
        // Deleting passes the position captured at bind time to DeleteHandler, and the request
        // runs only from the confirm dialog's callback.
        h.btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 捕获快速点击事件
                long now = Calendar.getInstance().getTimeInMillis();
                if (now - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = now;
                    // 删除会员卡类型
                    DialogHelper.getConfirmDialog(mContext, "确认删除?",
                            dlg -> MemberApi.delCardType(item.getId(), new DeleteHandler(position))).show();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Handles the delete response for one row. It is created when the user confirms, so its
     * progress dialog is built then and shown in onStart; onFinish dismisses it after either
     * onSuccess or onFailure.
     */
    private class DeleteHandler extends TextHttpResponseHandler {
        private int position;
        private MyProgressDialog dialog;

        DeleteHandler(int position) {
            this.position = position;
            dialog = DialogHelper.getProgressDialog(mContext, "正在删除……", false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString,
                              Throwable throwable) {
            SimplexToast.show(mContext, "删除失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                ResultBean result = AppOperator.createGson()
                        .fromJson(responseString, type);
                // The login check comes first: a result reporting isLogin sends the user to the
                // sign-in screen without removing anything.
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (result != null && result.isOk()) {
                    removeItem(position);
                    // Removing the row shifts later rows up, so rows from position onward are
                    // rebound. This refreshes the position that each later row's listeners
                    // captured, which a later delete relies on.
                    notifyItemRangeChanged(position, getCount());
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    DialogHelper.getMessageDialog(mContext, result.getMessage()).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse or handling exception is routed to onFailure, so the user sees the same
                // failure toast as for a network error.
                onFailure(statusCode, headers, responseString, e);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            dialog.show();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            dialog.dismiss();
        }

    }

}
