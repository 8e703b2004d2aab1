/*
 * Recycler adapter for the shop's activities, showing each one's title, its remaining time or 结束
 * when expired, and a background that depends on its state. The delete button asks for
 * confirmation and then calls deleteActivity with a DeleteHandler. That handler shows progress and
 * removes the row on an ok result. Tapping a row opens AddActivityActivity with that entity. The
 * adapter acts as its own header callback, wrapping mHeaderView with nothing to bind.
 */
package net.belsalio.xrcanteen.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.ActivityApi;
import net.belsalio.xrcanteen.app.activity.activity.AddActivityActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.ActivityBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class ActivityAdapter extends BaseRecyclerAdapter<ActivityBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public ActivityAdapter(Activity activity, int mode) {
        super(activity, mode);
        // Registers itself so the base adapter builds and binds its header through the two methods
        // below.
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder(mInflater.inflate(R.layout.item_list_activity, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final ActivityBean entity, final int position) {
        ArticleViewHolder vh = (ArticleViewHolder) holder;
        vh.tv_title.setText(entity.getTitle());
        // Only is_expired == 1 counts as ended. Any other value shows the time left, formatted by
        // DateUtils.getInterval from getSecond.
        if (entity.getIs_expired() == 1)
            vh.tv_expire.setText("结束");
        else vh.tv_expire.setText(String.format("剩余%s", DateUtils.getInterval(entity.getSecond())));
        vh.ll_background.setBackground(mContext.getResources().getDrawable(entity.getIs_expired() == 1 ? R.mipmap.activity_close : R.mipmap.activity_open));

        vh.btn_dismiss.setOnClickListener(view -> {
            DialogHelper.getConfirmDialog(mContext, "是否删除?", dialog -> {
                // The position captured at bind time tells DeleteHandler which row to remove once
                // the server confirms.
                ActivityApi.deleteActivity(AccountHelper.getShopId(), entity.getId(), new DeleteHandler(position));
            }).show();
        });

        vh.ll_activity_item.setOnClickListener(view -> {
            AddActivityActivity.show((Activity) mContext,entity);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // The header holder only wraps mHeaderView, and onBindHeaderHolder leaves it untouched.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_activity_item;
        Button btn_dismiss;
        TextView tv_title;
        TextView tv_expire;
        TextView tv_activity;
        LinearLayout ll_background;

        ArticleViewHolder(View holderView) {
            super(holderView);
            btn_dismiss = holderView.findViewById(R.id.btn_dismiss);
            tv_title = holderView.findViewById(R.id.tv_title);
            tv_activity = holderView.findViewById(R.id.tv_activity);
            tv_expire = holderView.findViewById(R.id.tv_expire);
            ll_background = holderView.findViewById(R.id.ll_background);
            ll_activity_item = holderView.findViewById(R.id.ll_activity_item);

        }
    }

    /**
     * Response handler for one delete request. It owns its own progress dialog, shown in onStart
     * and dismissed in onFinish.
     */
    private class DeleteHandler extends TextHttpResponseHandler {
        private MyProgressDialog dialog;
        private int position;

        DeleteHandler(int position) {
            this.position = position;
            dialog = DialogHelper.getProgressDialog(mContext, "正在删除……", false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            SimplexToast.show(mContext, "删除失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                // The raw ResultBean type is enough here, because only the login and ok flags and
                // the message are read.
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                ResultBean<String> resultBean = AppOperator.createGson().fromJson(responseString, type);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);

                } else if (resultBean != null && resultBean.isOk()) {
                    //刷新数据
                    removeItem(position);
                    //通知刷新数据
                    notifyItemRangeChanged(position, getCount());
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    // A parsed result that is neither a login demand nor ok shows the server's
                    // message in a dialog.
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A parse or UI exception is reported through the same "删除失败" toast as a network
                // failure.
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
