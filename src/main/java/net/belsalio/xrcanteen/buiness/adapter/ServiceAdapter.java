/*
 * Shows a shop's services as rows with a name, a category label and a price. Each row has a delete
 * action, confirmed first and then sent to XRCanteenApi.deleteService, and DeleteHandler removes
 * the row once the server accepts. Tapping a row reports its position to the item click listener,
 * gated by the shared forbidClickListener timestamp so repeated taps within MIN_CLICK_TIME are
 * dropped.
 */
package net.belsalio.xrcanteen.buiness.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

/**
 * Registers itself as the header callback, so header rows come from onCreateHeaderHolder.
 */
public class ServiceAdapter extends BaseRecyclerAdapter<ServiceBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    public ServiceAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_list_service, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final ServiceBean bean, final int position) {
        final ArticleViewHolder vh = (ArticleViewHolder) holder;
        vh.tv_title.setText(bean.getName());
        // The category and price are formatted with fixed prefixes. A price of 25 is shown as the
        // currency sign followed by "25".
        vh.tv_category.setText(String.format("分类：%s", bean.getFullname()));
        vh.tv_price.setText(String.format("￥ %s", bean.getPrice()));


        // Delete does not use the click gate. Each tap opens a confirmation, and only its accept
        // action sends the request with the bind-time position.
        vh.tv_delete.setOnClickListener(v -> DialogHelper.getConfirmDialog(mContext, "是否删除该服务?", v12 -> {
            XRCanteenApi.deleteService(AccountHelper.getShopId(), bean.getId(), new DeleteHandler(position));
        }).show());

        vh.ll_item.setOnClickListener(v -> {
            long now = Calendar.getInstance().getTimeInMillis();
            if (now - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                forbidClickListener.lastTime = now;
                // Uses the holder's position at click time, so it stays correct after earlier rows
                // are deleted.
                getOnItemClickListener().onItemClick(vh.getAdapterPosition(), vh.getItemId());
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the base adapter's mHeaderView; nothing is bound into it afterwards.
        return new HeaderViewHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_category;
        TextView tv_price;
        TextView tv_delete;
        LinearLayout ll_item;


        ArticleViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_category = itemView.findViewById(R.id.tv_category);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_delete = itemView.findViewById(R.id.tv_delete);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Tracks one delete request for the row at the given position and shows a non-cancelable
     * progress dialog between onStart and onFinish.
     */
    private class DeleteHandler extends TextHttpResponseHandler {

        private int position;
        private MyProgressDialog dialog;

        DeleteHandler(int position) {
            this.position = position;
            dialog = DialogHelper.getProgressDialog(mContext,
                    "正在删除……",
                    false);
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            SimplexToast.show(mContext, "删除失败");
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            try {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                ResultBean<String> resultBean = AppOperator.createGson().fromJson(s, type);
                // A login-required response goes to sign-in first. Only a response marked ok
                // removes the row; any other result shows the server's message.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isOk()) {
                    removeItem(position);
                    // Rebinds the rows from the removed position onward so their delete handlers
                    // capture updated positions.
                    notifyItemRangeChanged(position, getCount());
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                } else {
                    //显示错误信息
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parse failures fall back to onFailure and show the same toast as a network
                // error.
                this.onFailure(i, headers, s, e);
            }

        }

        @Override
        public void onStart() {
            super.onStart();
            //打开进度条对话框
            dialog.show();
        }

        @Override
        public void onFinish() {
            // Called after both success and failure, so the progress dialog always closes.
            super.onFinish();
            //关闭进度条对话框
            dialog.dismiss();
        }
    }
}
