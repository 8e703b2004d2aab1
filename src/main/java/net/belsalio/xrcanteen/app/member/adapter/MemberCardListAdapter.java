/*
 * Lists member cards, showing each card's name, mobile number and kind, with a delete button on
 * each row. Tapping a row opens MemberCardDetailActivity for that card. Delete first asks for
 * confirmation, then calls MemberApi.deleteMemberCard with a DeleteHandler. The handler shows a
 * progress dialog while the request runs, parses the reply as a ResultBean, and either sends the
 * user to sign-in, removes the row, or shows the server's message. Both click handlers share the
 * static forbidClickListener.lastTime, so one accepted click anywhere holds back the next one for
 * MIN_CLICK_TIME milliseconds.
 */
package net.belsalio.xrcanteen.app.member.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import net.belsalio.xrcanteen.app.member.activity.MemberCardDetailActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.MemberCardBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class MemberCardListAdapter extends BaseRecyclerAdapter<MemberCardBean>
        implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public MemberCardListAdapter(Context context, int mode) {
        super(context, mode);

        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(
            ViewGroup parent,int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_member_card_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder0,
                                           final MemberCardBean item, final int position) {
        final ViewHolder vh = (ViewHolder) holder0;

        vh.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = Calendar.getInstance().getTimeInMillis();
                // A click is accepted only when more than MIN_CLICK_TIME milliseconds have passed
                // since the last accepted click; a second tap inside that window does nothing.
                if (time - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = time;
                    // Casting mContext to Activity needs the adapter to have been built with an
                    // Activity context; any other context throws a ClassCastException here.
                    MemberCardDetailActivity.show((Activity) mContext, item);
                }
            }
        });

        vh.tv_nick.setText(item.getName());
        vh.tv_mobile.setText(item.getMobile());

        // Attribute 1 is labelled as a count card; any other value is labelled as a recharge card.
        if (item.getAttribute()==1){
            vh.tv_car_type.setText("次数卡");
        }else {
            vh.tv_car_type.setText("充值卡");
        }


        vh.btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = Calendar.getInstance().getTimeInMillis();
                if(time - forbidClickListener.lastTime >forbidClickListener.MIN_CLICK_TIME)
                {
                    forbidClickListener.lastTime = time;
                    DialogHelper.getConfirmDialog(mContext, "确认删除?",
                            dialog -> {
                                // The handler gets the position captured when the row was bound,
                                // and that position is the one later removed on success.
                                MemberApi.deleteMemberCard(item.getId(), new DeleteHandler(position));
                            }
                    ).show();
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

    private static class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout main;
        TextView tv_nick;
        TextView tv_mobile;
        TextView tv_car_type;
        Button btn_dismiss;


        ViewHolder(View view) {
            super(view);
            main = (RelativeLayout) view.findViewById(R.id.main);
            tv_nick = (TextView) view.findViewById(R.id.tv_nick);
            tv_mobile = (TextView) view.findViewById(R.id.tv_mobile);
            tv_car_type = (TextView) view.findViewById(R.id.tv_car_type);
            btn_dismiss = (Button) view.findViewById(R.id.btn_dismiss);
        }
    }

    /**
     * Tracks one delete request; the progress dialog is created with the handler, shown in onStart
     * and dismissed in onFinish.
     */
    private class DeleteHandler extends TextHttpResponseHandler {

        private MyProgressDialog dialog;
        private int position;

        DeleteHandler(int position) {
            this.position = position;
            this.dialog = DialogHelper.getProgressDialog(mContext, "正在删除……", false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            SimplexToast.show(mContext, "删除失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                // A sign-in reply is checked before success and ends the handling, so the list is
                // left unchanged.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }

                if (resultBean != null && resultBean.isOk()) {
                    // After removal, rows from position onward are rebound, so their click
                    // listeners capture their new positions and a later delete targets the right
                    // item.
                    removeItem(position);
                    notifyItemRangeChanged(position, getCount());
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    // A null resultBean reaches this line and throws; the catch below turns that
                    // into the failure toast.
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parse and handling errors go to onFailure, so the user sees the same "删除失败"
                // toast as for a network failure.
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
