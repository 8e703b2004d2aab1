/*
 * Lists orders (OrderBean) in a recycler that has a header row. Each row shows the first order
 * item's service and price, the barber and assistant commission, finish time, payment, order
 * number, any remark and price-change reason, the appointed flag, and the first item's category
 * picture. Row taps are debounced through the static forbidClickListener.lastTime before they
 * reach the base adapter's item click listener. DeleteHandler handles a delete request's response:
 * it keeps a progress dialog up for the request, and on success removes the row and asks the
 * hosting IndependentActivity to reload its bill header, so the context must be that activity.
 */
package net.belsalio.xrcanteen.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import net.belsalio.xrcanteen.app.independent.activity.IndependentActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.OrderBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class IndependentAdapter extends BaseRecyclerAdapter<OrderBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack{
    /**
     * Filled once in the constructor from R.array.payment_type.
     */
    private String[] paymentTypes;


    public IndependentAdapter(Context mContext, int mode) {
        super(mContext, mode);
        // Makes this object the header callback, so the base builds and binds the header row
        // through the two header methods below.
        setOnLoadingHeaderCallBack(this);
        paymentTypes=mContext.getResources().getStringArray(R.array.payment_type);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ArticleViewHolder( mInflater.inflate(R.layout.item_list_independent, parent, false));
    }


    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final OrderBean bean, int position) {
        final ArticleViewHolder viewHolder= (ArticleViewHolder) holder;

        // Only item 0 is shown. With one item at real price 30 and count 2, the line reads
        // 实收金额：(30 as formatted by Utils.formatPrice)元 × 2. Both views are set visible or gone in
        // each branch because holders are recycled; otherwise a row without items could keep the
        // previous row's state.
        if (bean.getItems()!=null&&bean.getItems().size()>0){
            viewHolder.tv_title.setText(bean.getItems().get(0).getService().getName());
            viewHolder.tv_title.setVisibility(View.VISIBLE);
            viewHolder.tv_price.setVisibility(View.VISIBLE);
            viewHolder.tv_price.setText(String.format("实收金额：%s元 × %s",
                                                      Utils.formatPrice(bean.getItems().get(0).getReal_price(), 1),
                                                      bean.getItems().get(0).getCount()));
        }else{
            viewHolder.tv_title.setVisibility(View.GONE);
            viewHolder.tv_price.setVisibility(View.GONE);
        }
        // A barber commission above 0 shows the value followed by a space (15 gives "15 ");
        // otherwise it shows "0". The assistant line shows its value or 0. With no royalty object,
        // the barber field shows "-" and the assistant line is hidden; tv_royalty itself is never
        // hidden.
        if (bean.getRoyalty()!=null){
            viewHolder.tv_assistant.setVisibility(View.VISIBLE);
            viewHolder.tv_royalty.setText(bean.getRoyalty().getBarber()>0?String.format("%s ",
                                                                                        bean.getRoyalty().getBarber()):"0");
            if (bean.getRoyalty().getAssistant()>0){
                viewHolder.tv_assistant.setText(String.format("助理提成：%s元",
                                                              bean.getRoyalty().getAssistant()));
            }else{
                viewHolder.tv_assistant.setText(String.format("助理提成：%s元",0));
            }
        }else{
            viewHolder.tv_royalty.setText("-");
            viewHolder.tv_assistant.setVisibility(View.GONE);
        }
        // finish_time is formatted as yyyy.MM.dd HH:mm:ss. The payment text comes from
        // DataUtils.getPayment, not from paymentTypes.
        viewHolder.tv_pubdate.setText(String.format("录入时间：%s", DateUtils.format(bean.getFinish_time(),"yyyy.MM.dd HH:mm:ss")));
        viewHolder.tv_payment.setText(String.format("支付方式：%s",DataUtils.getPayment(bean.getPayment())));
        viewHolder.tv_orderno.setText(String.format("订单号：%s",bean.getOrder_no()));
        // The remark and change-reason lines appear only for non-empty text; both null and "" hide
        // them.
        if (!TextUtils.isEmpty(bean.getFinish_remark())){
            viewHolder.tv_remark.setText(String.format("备注：%s",bean.getFinish_remark()));
            viewHolder.tv_remark.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_remark.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getChange_reason())){
            viewHolder.tv_change_reason.setText(String.format("改价原因：%s",bean.getChange_reason()));
            viewHolder.tv_change_reason.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_change_reason.setVisibility(View.GONE);
        }
        // An is_appoint of 1 reads 是; any other value reads 否.
        viewHolder.tv_is_appoint.setText(String.format("指定用户：%s",bean.getIs_appoint()==1?"是":"否"));
        // The tap time is compared with the static lastTime, so a tap on any row closer than
        // MIN_CLICK_TIME to the last accepted tap is dropped, and only accepted taps move lastTime
        // forward. getAdapterPosition is read at tap time, so a row shifted by removeItem reports
        // its current position. An item click listener must be set, because
        // getOnItemClickListener() is called without a null check.
        viewHolder.main.setOnClickListener((View v1)->{
            long nowTime= Calendar.getInstance().getTimeInMillis(); //现在的时间
            // 1秒内的重复点击忽略
            if (nowTime-forbidClickListener.lastTime>forbidClickListener.MIN_CLICK_TIME) {
                forbidClickListener.lastTime=nowTime;
                getOnItemClickListener().onItemClick(viewHolder.getAdapterPosition(), viewHolder.getItemId());
            }
        });
        // The portrait is set only when the items, the first item's service and that service's
        // category all exist; the category picture's image then goes to setup with id 0 and an
        // empty name.
        if (bean.getItems()!=null&&bean.getItems().size()>0){
            if (bean.getItems().get(0).getService() != null) {
                if (bean.getItems().get(0).getService().getCategory() != null) {
                    viewHolder.iv_tweet_face.setup(0L, "",
                                                   bean.getItems().get(0).getService().getCategory().getPicture().getImage());
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    /**
     * Binding does nothing, so the header shows mHeaderView as supplied.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }


    /**
     * Holds each row's child views, looked up once when the holder is created.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_price;
        TextView tv_pubdate;
        TextView tv_orderno;
        Button btn_dismiss;
        TextView tv_remark;
        TextView tv_royalty;
        TextView tv_assistant; //助理提成
        RelativeLayout main;
        TextView tv_payment;
        TextView tv_change_reason;
        PortraitView iv_tweet_face;

        TextView tv_is_appoint; //是否是指定用户

        ArticleViewHolder(View itemView) {
            super(itemView);
            tv_title=(TextView)itemView.findViewById(R.id.tv_title);
            tv_price=(TextView)itemView.findViewById(R.id.tv_price);
            tv_pubdate=(TextView)itemView.findViewById(R.id.tv_pubdate);
            tv_orderno=(TextView)itemView.findViewById(R.id.tv_orderno);
            btn_dismiss=(Button)itemView.findViewById(R.id.btn_dismiss);
            tv_remark=(TextView)itemView.findViewById(R.id.tv_remark);
            main=(RelativeLayout)itemView.findViewById(R.id.main);
            tv_payment=(TextView)itemView.findViewById(R.id.tv_payment);
            tv_royalty=(TextView)itemView.findViewById(R.id.tv_royalty);
            tv_change_reason=(TextView)itemView.findViewById(R.id.tv_change_reason);
            iv_tweet_face=(PortraitView)itemView.findViewById(R.id.iv_tweet_face);
            tv_assistant=(TextView)itemView.findViewById(R.id.tv_assistant);
            tv_is_appoint=(TextView)itemView.findViewById(R.id.tv_is_appoint);
        }
    }

    /**
     * position is fixed at construction, so it must be the row's position at the time the delete
     * request is sent.
     */
    private class DeleteHandler extends TextHttpResponseHandler {
        private int position;
        private MyProgressDialog dialog;
        DeleteHandler(int position) {
            this.position=position;
            // Created up front so onStart can show it and onFinish dismiss it, keeping it up for
            // the whole request.
            dialog= DialogHelper.getProgressDialog(mContext, "正在删除……", false);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Also reached from onSuccess for any exception thrown while handling the body.
            SimplexToast.show(mContext, "删除失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            try {
                // A login-required result sends the user to sign in before isOk is checked.
                Type type=new TypeToken<ResultBean>(){}.getType();
                ResultBean bean= AppOperator.createGson().fromJson(responseString, type);
                if(bean!=null&&bean.isLogin()){
                    UIHelper.showSigninActivity(mContext);
                }else if(bean!=null&&bean.isOk()){
                    // removeItem drops the row, and notifyItemRangeChanged from position over
                    // getCount() rebinds the rows after it so they pick up their new positions.
                    // mContext must be an IndependentActivity here; otherwise the cast throws and
                    // the catch reports failure.
                    removeItem(position);
                    notifyItemRangeChanged(position, getCount());
                    Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                    ((IndependentActivity)mContext).getBillHeader(); //获取头部账单
                }else{
                    // Reached when bean is null or not ok. A null bean makes getMessage throw, and
                    // the catch turns that into the failure toast.
                    DialogHelper.getMessageDialog(mContext, bean.getMessage()).show();
                }
            }catch (Exception e){
                e.printStackTrace();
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
