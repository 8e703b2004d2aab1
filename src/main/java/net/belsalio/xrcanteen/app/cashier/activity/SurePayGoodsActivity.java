/*
 * Shows a bill passed in by another screen and takes payment for its goods. The bill arrives as
 * the "bean" extra; initWidget builds the payment sheet and item adapter, and initData fills the
 * header, total and item list. It also loads two staff lists into the main and assistant
 * selectors, each with a leading "无" (none) entry. Tapping submit opens the payment sheet, and the
 * sheet's onSure posts every item with the selected staff ids. On success the screen returns
 * RESULT_OK to the caller and finishes.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CashierApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.cashier.adapter.GoodsItemAdapter;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.bean.Bill;
import net.belsalio.xrcanteen.bean.BillItem;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.PaymentBottomSheet;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.ToastUtils;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;
import net.belsalio.xrcanteen.widget.SelectableAssistantView;

public class SurePayGoodsActivity extends BaseNoTitleActivity
        implements View.OnClickListener, PaymentBottomSheet.OnPaymentSureListener, GoodsItemAdapter.OnAccountingListener {

    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.portrait)
    PortraitView portrait;
    @BindView(R.id.tv_order_user_name)
    TextView tv_order_user_name;

    @BindView(R.id.rv_select_main)
    SelectableAssistantView rv_select_main;
    @BindView(R.id.rv_select_assistant)
    SelectableAssistantView rv_select_assistant;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_assist)
    LinearLayout ll_assist;

    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Bill read from the launching intent; null when no bundle was given, which makes bindData do
     * nothing.
     */
    private Bill bill;

    private GoodsItemAdapter adapter;
    private PaymentBottomSheet sheet;

    /**
     * Staff lists for the two selectors, replaced wholesale when the fetch succeeds and then given
     * a placeholder at index 0.
     */
    private List<User> mainRoyalty = new ArrayList<>();//主拉列从数据项
    private List<User> assistRoyalty = new ArrayList<>();//副拉列从数据项
    /**
     * Ids to preselect in the selectors, taken from the first bill item's recommenders; 0 means
     * nothing was recommended.
     */
    private long main_id = 0;//主拉
    private long assist_id = 0;//副拉

    private List<BillItem> list = new ArrayList<>();

    /**
     * Formatted amount handed to the payment sheet; set both by bindData from the bill amount and
     * by onAccounting from the adapter's text, whichever runs last.
     */
    private String total_price = "0.0";
    private String pricenum = "0";

    /**
     * Only reads the bill when a bundle exists, and then takes it from the intent rather than from
     * the bundle; a missing bill returns false.
     */
    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            bill = (Bill) getIntent().getSerializableExtra("bean");
            if (bill == null)
                return false;
        }
        return super.initBundle(bundle);
    }

    /**
     * Launches for result with request code 20002; the caller receives RESULT_OK only after a
     * successful sale.
     */
    public static void show(Activity activity, Bill bean) {
        Intent intent = new Intent(activity, SurePayGoodsActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, 20002);
    }


    @Override
    protected void initData() {
        super.initData();
        // bindData uses the adapter, so the adapter from initWidget must already exist when this
        // runs; the staff fetches then run asynchronously.
        bindData();
        initMainRoyalty();
        initAssistRoyalty();

    }

    private void bindData() {
        if (this.bill == null) {
            return;
        }

        //布局
        if (!TextUtils.isEmpty(bill.getPortrait())) {
            portrait.setup(0L, "", bill.getPortrait());
        } else {
            portrait.setup(0L, "", "");
        }
        // Sums the item counts for the header, e.g. items with counts 2 and 1 give "3件".
        int num = 0;
        for (BillItem item : bill.getItems()) {
            num += item.getCount();
        }
        tv_order_user_name.setText(String.format("开单人：%s", bill.getBarber_name()));
        tv_total_price.setText(String.format("%s件  实付：￥%s", num, Utils.formatPrice(bill.getAmount(), 1)));
        total_price = Utils.formatPrice(bill.getAmount(), 1);

        list = bill.getItems();
        adapter.setDataSoource(list);

        //默认选中第一项商品的主、副推荐人
        if (bill.getItems() != null && bill.getItems().size() > 0) {
            User mainUser = bill.getItems().get(0).getMain_recommend();
            User assistUser = bill.getItems().get(0).getAssist_recommend();
            if (mainUser != null)
                main_id = mainUser.getId();
            if (assistUser != null)
                assist_id = assistUser.getId();
        }
    }

    /**
     * Loads the staff list for the main selector. A login response opens sign-in; a failed request
     * or an unsuccessful result leaves the selector unfilled.
     */
    public void initMainRoyalty() {
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 0, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Gson gson = AppOperator.createGson();
                ResultBean<List<User>> resultBean = gson.fromJson(s, new TypeToken<ResultBean<List<User>>>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                        mainRoyalty = resultBean.getResult();
                        initMainRoyaltyView();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable e) {

            }
        });
    }

    /**
     * Same request and handling as initMainRoyalty, but it fills the assistant selector.
     */
    public void initAssistRoyalty() {
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(), 0, false, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Gson gson = AppOperator.createGson();
                ResultBean<List<User>> resultBean = gson.fromJson(s, new TypeToken<ResultBean<List<User>>>() {
                }.getType());
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else {
                    if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                        assistRoyalty = resultBean.getResult();
                        initAssistRoyaltyView();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable e) {

            }
        });
    }

    /**
     * Inserts a "无" entry with user_id 0 at the top, so that choosing it sends 0 for the id in
     * onSure. It then selects main_id, which falls back to that entry when the id is 0.
     */
    private void initMainRoyaltyView() {//无
        User user = new User();
        user.setUser_id(0L);
        user.setNick("无");
        user.setSelected(true);
        mainRoyalty.add(0, user);
        rv_select_main.updateData(mainRoyalty);
        rv_select_main.setSelected(main_id);//初始化--需要接受数据---一而设定选中员工
    }

    /**
     * Mirrors initMainRoyaltyView for the assistant selector, preselecting assist_id.
     */
    private void initAssistRoyaltyView() {//无
        User user = new User();
        user.setUser_id(0L);
        user.setNick("无");
        user.setSelected(true);
        assistRoyalty.add(0, user);
        rv_select_assistant.updateData(assistRoyalty);
        rv_select_assistant.setSelected(assist_id);//初始化--需要接受数据---一而设定选中员工
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initPaymentView();
        // The sheet reports the chosen payment type back through onSure.
        sheet.setListener(this);

        adapter = new GoodsItemAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The listener is attached before fireAccounting, so any accounting text fired here
        // reaches onAccounting.
        adapter.setOnAccountingListener(this);
        adapter.fireAccounting();
    }

    private void initPaymentView() {
        sheet = new PaymentBottomSheet(mContext);
    }

    @OnClick({
            R.id.tv_submit,
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Refuses to open the sheet for an empty item list; the same check is repeated in
                // onSure.
                if (list.size() < 1) {
                    ToastUtils.show(mContext, "请选择商品");
                    return;
                }
                if (sheet != null) {
                    sheet.setPrice(total_price);
                    sheet.show();
                }
                break;

        }
    }

    @Override
    public void onSure(int payType) {
        // The sale is only posted after the cashier confirms in this dialog.
        MessageBox.getConfirmDialog(this, "是否确认收银?", dialog -> {

            final MyProgressDialog progressDialog = DialogHelper.getProgressDialog(this, "请稍后...");

            // These locals shadow the fields: the ids sent are the selectors' current choices, not
            // the preselected ones, and they stay 0 when a selector has no selection.
            Long main_id = 0L;
            Long assist_id = 0L;
            if (rv_select_main.getSelectedItem() != null)
                main_id = rv_select_main.getSelectedItem().getUser_id();
            if (rv_select_assistant.getSelectedItem() != null)
                assist_id = rv_select_assistant.getSelectedItem().getUser_id();


            if (list.size() < 1) {
                ToastUtils.show(mContext, "请选择商品");
                return;
            }

            // Builds one entry per item, each with the same two staff ids. For example, two items
            // give a JSON array of two objects, each holding goods_id, count, price, barber_id and
            // assistant_id. Hashtable throws NullPointerException on a null value, so every field
            // put here must be non-null.
            List<Dictionary> dictionaries = new ArrayList<>();
            for (BillItem item : list) {
                Dictionary hashtable = new Hashtable();
                hashtable.put("goods_id", item.getId());
                hashtable.put("count", item.getCount());
                hashtable.put("price", item.getPrice());
                hashtable.put("barber_id", main_id);
                hashtable.put("assistant_id", assist_id);
                dictionaries.add(hashtable);
            }
            String json = new Gson().toJson(dictionaries);

            // payType is the payment choice handed over by the bottom sheet.
            CashierApi.sureGoodsSale(AccountHelper.getShopId(), this.bill.getId(), json,payType,"", new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    progressDialog.show();
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable e) {
                    DialogHelper.getMessageDialog(SurePayGoodsActivity.this, "收款失败").show();
                }

                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    Gson gson = AppOperator.createGson();
                    // The body is parsed as a raw ResultBean, and only isOk and getMessage are
                    // read.
                    ResultBean<String> resultBean = gson.fromJson(s, ResultBean.class);
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else {
                        if (resultBean != null && resultBean.isOk()) {
                            ToastView toastView = new ToastView(mContext, R.string.success_post);
                            toastView.setGravity(Gravity.CENTER, 0, 0);
                            toastView.show();
                            Intent intent = new Intent();
                            // RESULT_OK tells the screen that launched this one through show that
                            // the sale went through.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            DialogHelper.getMessageDialog(mContext, resultBean != null ? resultBean.getMessage() : "收款失败").show();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    progressDialog.dismiss();

                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    progressDialog.dismiss();

                }
            });
        }).show();

    }

    @Override
    public void onAccounting(String accountingText) {

        // The text must look like "total,count", e.g. "25.5,3", giving a total of 25.5 and a
        // count of 3. Empty input becomes "0.0,0". Text without a comma makes result[1] out of
        // bounds.
        if (TextUtils.isEmpty(accountingText))
            accountingText = "0.0,0";

        // The second part is shown exactly as given, while the first is formatted like the bill
        // amount and becomes the price passed to the payment sheet.
        String[] result = accountingText.split(",");
        total_price = Utils.formatPrice(result[0], 1);
        pricenum = result[1];
        tv_total_price.setText(String.format("%s件  实付：￥%s", pricenum, total_price));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_surepay_goods;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }


}
