/*
 * Shows the details of one record, identified by an id passed in the intent. A type of 0 selects
 * application labels, and any other value selects settlement labels. initWidget sets the labels,
 * builds the list with an adapter given the same type, and requests the record. On success,
 * showSummary fills the totals and timestamp, and the adapter receives the item list. The back
 * icon closes the screen.
 */
package net.belsalio.xrcanteen.app.bill.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.bill.adapter.BillSett3Adapter;
import net.belsalio.xrcanteen.app.bill.bean.UnsettleListBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.CreatedBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.base.TotalDataBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class BillSettDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    IconView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all_price1_bill_sett1)
    TextView tvAllPrice1BillSett1;
    @BindView(R.id.tv_type_type1_details)
    TextView tvTypeType1Details;
    @BindView(R.id.tv_price1_bill_sett1)
    TextView tvPrice1BillSett1;
    @BindView(R.id.tv_num1_bill_sett1)
    TextView tvNum1BillSett1;
    @BindView(R.id.tv_price2_bill_sett1)
    TextView tvPrice2BillSett1;
    @BindView(R.id.tv_num2_bill_sett1)
    TextView tvNum2BillSett1;
    @BindView(R.id.tv_type_type2_details)
    TextView tvTypeType2Details;
    @BindView(R.id.recy_bill_details)
    RecyclerView recyBillDetails;
    @BindView(R.id.tv_type_type3_details)
    TextView tvTypeType3Details;
    private BillSett3Adapter adapter;
    /**
     * Read with Bundle.getInt, so a missing extra yields 0; for type, 0 means the application
     * view.
     */
    private int id;
    private int type;

    public static void show(Context context, int id, int type) {
        Intent intent = new Intent(context, BillSettDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_sett_details;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            id = bundle.getInt("id");
            type = bundle.getInt("type");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWindow() {
        dark = false;
        super.initWindow();
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        // Only the exact value 0 gives the application wording; every other type uses the
        // settlement wording, in both the labels here and the timestamp prefix in showSummary.
        if (type == 0) {
            tvTitle.setText("申请记录明细");
            tvTypeType1Details.setText("申请总金额");
            tvTypeType2Details.setText("申请订单");
        } else {
            tvTitle.setText("结算记录明细");
            tvTypeType1Details.setText("结算总金额");
            tvTypeType2Details.setText("结算订单");
        }
        getLayoutAdapter();
        getDate();
    }

    /**
     * Must run before getDate so that adapter exists when the response arrives. Nested scrolling
     * is turned off and auto-measure is on, so the list measures its full content rather than
     * scrolling on its own.
     */
    private void getLayoutAdapter() {
        adapter = new BillSett3Adapter(this,type);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyBillDetails.setHasFixedSize(true);
        recyBillDetails.setNestedScrollingEnabled(false);
        recyBillDetails.setLayoutManager(linearLayoutManager);
        recyBillDetails.setAdapter(adapter);
    }

    /**
     * The progress dialog appears in onStart and is closed in onFinish or onCancel, covering both
     * success and failure.
     */
    private void getDate() {
        //加载网络数据
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.get_apply_settle_detail(id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<PageBean<UnsettleListBean>> bean = AppOperator.createGson()
                        .fromJson(s,
                                new TypeToken<ResultBean<PageBean<UnsettleListBean>>>() {
                                }.getType());
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk() && bean.getResult() != null) {
                    showSummary(bean.getResult().getTotal_data(), bean.getResult().getCreated_at());
                    adapter.setListBean(bean.getResult().getItems());
                    adapter.notifyDataSetChanged();
                } else if (bean != null) {
                   DialogHelper.getMessageDialog(mContext,bean.getMessage());
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "加载失败，请检查网络后重试").show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });
    }

    /**
     * substring(5, 16) keeps the eleven characters at indexes 5 through 15 of the date string; a
     * string shorter than 16 characters throws.
     */
    private void showSummary(TotalDataBean totalData, CreatedBean createdAt) {
        if (type == 0) {
            tvTypeType3Details.setText("申请时间：" + createdAt.getDate().substring(5, 16));
        } else {
            tvTypeType3Details.setText("结算时间：" + createdAt.getDate().substring(5, 16));
        }
        tvAllPrice1BillSett1.setText("￥" + totalData.getTotal());
        // The wash and cut groups each show a sum as a price and a count as "共 N 笔", beneath the
        // overall total.
        tvPrice1BillSett1.setText("￥" + totalData.getWash().getSums());
        tvNum1BillSett1.setText("共 " + totalData.getWash().getCounts() + " 笔");
        tvPrice2BillSett1.setText("￥" + totalData.getCut().getSums());
        tvNum2BillSett1.setText("共 " + totalData.getCut().getCounts() + " 笔");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only the back icon is wired to this handler, so the switch has a single live case.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
                default:
        }
    }
}
