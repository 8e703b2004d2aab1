/*
 * Confirms an order for the cart rows marked selected in the local database, and shows their total
 * and a picker for the main and assistant staff. The list adapter reports a "price,count" string
 * back through onAccounting, which updates the total label and total_price. Submitting branches on
 * the role taken from the launching intent. For CASHIER, the payment sheet opens, and its onSure
 * asks for confirmation and then posts through CashierApi with the chosen pay type. For any other
 * role, save() posts the same line items through OrderApi. After a successful post, the selected
 * cart rows are deleted, RESULT_OK is set, the screen finishes, and the cashier list opens.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CashierApi;
import net.belsalio.xrcanteen.api.remote.OrderApi;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.cashier.activity.CashierListActivity;
import net.belsalio.xrcanteen.app.inventory.adapter.GoodsSureOrderAdapter;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.db.Cart;
import net.belsalio.xrcanteen.db.DBManager;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MessageDialog;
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

/**
 * Implements the adapter's accounting callback and the payment sheet's confirm callback, so both
 * report back into this activity.
 */
public class GoodsCashierOrderActivity extends BaseActivity implements View.OnClickListener ,GoodsSureOrderAdapter.OnAccountingListener,PaymentBottomSheet.OnPaymentSureListener{

    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.portrait)
    PortraitView portrait;
    @BindView(R.id.tv_order_user_name)
    TextView tv_order_user_name;
    @BindView(R.id.tv_goods_order)
    TextView tv_goods_order;

    /**
     * Stays null when no bundle arrives. Null is treated like any non-cashier role by the checks
     * in bindData and onClick.
     */
    RoleState role;

    @BindView(R.id.ll_use_log)
    LinearLayout ll_use_log;
    /**
     * Loaded once in initWidget. Both save() and onSure() build their request from it.
     */
    List<Cart> datalist;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rv_select_main)
    SelectableAssistantView rv_select_main;
    @BindView(R.id.rv_select_assistant)
    SelectableAssistantView rv_select_assistant;

    /**
     * Replaced wholesale by the server list once it loads. Until then the pickers receive no data.
     */
    private List<User> mainRoyalty = new ArrayList<>();
    private List<User> assistRoyalty = new ArrayList<>();

    @BindView(R.id.tv_total_price)
    TextView tv_total_price;

    /**
     * Updated by onAccounting from the adapter's report, and handed to the payment sheet when it
     * opens.
     */
    private String total_price = "0.0";
    private String pricenum = "0";
    private PaymentBottomSheet sheet;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_cashier_order;
    }

    @Override
    protected void initData() {
        super.initData();
        bindData();
        initMainRoyalty();
        initAssistRoyalty();
    }

    private void bindData() {
        if( AccountHelper.getUser()!=null ){
            final User user = AccountHelper.getUser();
            if (!TextUtils.isEmpty(user.getPortrait())) {
                // A user with no portrait gets an empty image string rather than a missing call,
                // so the view is always set up.
                portrait.setup(0, "", user.getPortrait());
            } else {
                portrait.setup(0, "", "");
            }
            tv_order_user_name.setText(String.format("开单人：%s",user.getNick()));

            // Only CASHIER gets the cashier title. Every other role, and a null role, gets the
            // order-entry title.
            if (role==RoleState.CASHIER){
                tv_goods_order.setText("外卖收银");
            }else{
                tv_goods_order.setText("外卖开单");
            }

        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The same selected='1' filter is used to delete the rows after a successful post, so only
        // checked-out items leave the cart.
        datalist = DBManager.getInstance().get(Cart.class,"where selected='1'");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        GoodsSureOrderAdapter adapter = new GoodsSureOrderAdapter(mContext, datalist,role);
        recyclerView.setAdapter(adapter);
        adapter.setOnAccountingListener(this);
        // The listener is attached before fireAccounting, so any total reported on this call
        // reaches onAccounting.
        adapter.fireAccounting();
        //底部弹窗
        initPaymentView();
        // The sheet must exist before its listener is set, which is why initPaymentView runs
        // first.
        sheet.setListener(this);
    }


    private void initPaymentView() {
        sheet = new PaymentBottomSheet( mContext );
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle!=null){
            role = (RoleState) bundle.getSerializable("role");
        }
        return super.initBundle(bundle);
    }

    /**
     * Started for a result with request code 4567. The caller gets RESULT_OK only after a
     * successful save or payment.
     */
    public static void show(Activity context, RoleState role) {
        Intent intent = new Intent(context,GoodsCashierOrderActivity.class);
        intent.putExtra("role",role);
        context.startActivityForResult(intent,4567);
    }

    @OnClick({ R.id.ll_back, R.id.ll_use_log, R.id.tv_submit })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_use_log:
                GoodsSaleLogActivity.show(GoodsCashierOrderActivity.this, GoodsSaleLogActivity.CATALOG_MY);
                break;
            case R.id.tv_submit:
                // The cashier path goes through payment selection first. Other roles post the
                // order directly with no payment.
                if (role==RoleState.CASHIER){
                    submit();
                }else{
                    save();
                }
                break;
        }
    }

    private void submit() {
        if (sheet!=null) {
            // Shows the latest total from onAccounting, for example "25.5"; before any report it
            // is "0.0".
            sheet.setPrice(total_price);
            sheet.show();
        }
    }

    private void save(){
        List<Dictionary<String,Object>> list=new ArrayList<>();

        // Zero means no pick. The placeholder entry at index 0 also has id 0, so choosing it fails
        // the check below just like choosing nothing.
        Long barber_id = 0L;
        Long assistant_id = 0L;

        if (rv_select_main.getSelectedItem()!=null){
            barber_id = rv_select_main.getSelectedItem().getUser_id();
        }

        if (rv_select_assistant.getSelectedItem()!=null){
            assistant_id = rv_select_assistant.getSelectedItem().getUser_id();
        }

        // A main pick is checked before items, so a missing main pick is reported first even when
        // the cart is empty.
        if (barber_id==0){
            ToastUtils.show(mContext, "请选择主推人");
            return;
        }

        // Each cart row becomes one map, and the same staff ids are repeated in every item. For
        // example, two rows produce a JSON array of two objects, each with goods_id, count, price,
        // barber_id and assistant_id.
        for (Cart cart : datalist){
            Dictionary<String,Object> dictionary = new Hashtable<>();
            dictionary.put("goods_id",cart.getGoods_id() );
            dictionary.put("count",cart.getCount() );
            dictionary.put("price",cart.getGoods_price() );
            dictionary.put("barber_id",barber_id );
            dictionary.put("assistant_id",assistant_id );
            list.add(dictionary);
        }

        if (list.size()<1) {
            ToastUtils.show(mContext, "请选择商品");
            return;
        }

        String result = new Gson().toJson(list);

        OrderApi.createGoodsBill(AccountHelper.getShopId(), result , new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // Any exception while parsing or handling the reply is passed to onFailure, so
                    // the user sees the same failure dialog.
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                    if (resultBean!=null) {
                        // An expired login is checked before success, so the user is sent to sign
                        // in and the cart is left untouched.
                        if (resultBean.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (resultBean.isOk()) {

                            ToastView toastView = new ToastView(mContext, R.string.success_post);
                            toastView.setGravity(Gravity.CENTER, 0, 0);
                            toastView.show();

                            // Cart rows are removed only after the server accepts the order, so a
                            // failed post keeps them for a retry.
                            DBManager.getInstance().delete(Cart.class,"selected='1'");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();

                            // Opened after finish(). This activity's context is still used to
                            // start the list screen.
                            CashierListActivity.show(mContext,role);


                        } else {
                            DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode,headers,responseString,e);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(GoodsCashierOrderActivity.this,"开单失败").show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });

    }



    public void initMainRoyalty(){
        // Requests the staff list for the shop. initAssistRoyalty sends the identical request for
        // the assistant picker.
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(),0,false,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<User>> result = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<User>>>() {}.getType());
                if (result!=null&&result.isLogin()){
                    UIHelper.showSigninActivity(GoodsCashierOrderActivity.this.mContext);
                } else if (result!=null&&result.isSuccess()&&result.getResult()!=null){
                    // On failure, or on a reply without success, nothing changes and the picker
                    // keeps no entries.
                    mainRoyalty = result.getResult();
                    initMainRoyaltyView();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }

    public void initAssistRoyalty(){
        // Same request and handling as initMainRoyalty, but it fills the assistant list and
        // picker.
        XRCanteenApi.getUserListByRole(AccountHelper.getShopId(),0,false,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<List<User>> result = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<User>>>() {}.getType());
                if (result!=null&&result.isLogin()){
                    UIHelper.showSigninActivity(GoodsCashierOrderActivity.this.mContext);
                } else if (result!=null&&result.isSuccess()&&result.getResult()!=null){
                    assistRoyalty = result.getResult();
                    initAssistRoyaltyView();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

            }
        });
    }


    /**
     * Inserts a preselected "none" entry with id 0 at the top, so the picker always offers a way
     * to choose nobody. Its id 0 is what save() and onSure() treat as no pick.
     */
    private void initMainRoyaltyView(){
        User u = new User();
        u.setUser_id( 0L );
        u.setNick( "无" );
        u.setSelected(true);
        mainRoyalty.add(0,u);
        rv_select_main.updateData(mainRoyalty);
    }

    private void initAssistRoyaltyView(){
        User u = new User();
        u.setUser_id( 0L );
        u.setNick( "无" );
        u.setSelected(true);
        assistRoyalty.add(0,u);
        rv_select_assistant.updateData(assistRoyalty);
    }

    @Override
    public void onAccounting(String result) {
        // An empty report becomes "0.0,0" so that the split below always yields two parts. For
        // example, "25.5,3" shows 3 items with 25.5 formatted as the price, and stores total_price
        // "25.5" and pricenum "3".
        if (TextUtils.isEmpty(result)){
            result = "0.0,0";
        }
        String[] split = result.split(",");
        tv_total_price.setText(String.format("%s件  实付：￥%s",split[1],Utils.formatPrice(split[0],1)));

        pricenum = split[1];
        total_price= split[0];
    }

    @Override
    public void onSure(int payType) {

        // The same main-pick rule as save() applies: no selection, or the "none" entry, stops the
        // payment.
        Long barber_id = rv_select_main.getSelectedItem()!=null ? rv_select_main.getSelectedItem().getUser_id() : 0L;

        if (barber_id==0){
            ToastUtils.show(mContext, "请选择主推人");
            return;
        }

        if (datalist.size()<1) {
            ToastUtils.show(mContext, "请选择商品");
            return;
        }

        // The assistant pick and the line items are read only after the user confirms, so any
        // change made while the dialog is open is included.
        MessageDialog dialog = MessageBox.getConfirmDialog(this, "是否确认收银?", confirmDialog -> {

            // Shown in onStart and dismissed in onFinish or onCancel, so it covers the whole
            // request.
            final MyProgressDialog progressDialog = DialogHelper.getProgressDialog(this, "请稍后...");

            Long assistant_id = 0L;
            if (rv_select_assistant.getSelectedItem()!=null){
                assistant_id = rv_select_assistant.getSelectedItem().getUser_id();
            }

            List<Dictionary<String,Object>> list=new ArrayList<>();

            for (Cart cart : datalist){
                Dictionary<String,Object> dictionary = new Hashtable<>();
                dictionary.put("goods_id",cart.getGoods_id() );
                dictionary.put("count",cart.getCount() );
                dictionary.put("price",cart.getGoods_price() );
                dictionary.put("barber_id",barber_id );
                dictionary.put("assistant_id",assistant_id );
                list.add(dictionary);
            }
            String result = new Gson().toJson(list);
            // payType comes from the payment sheet's onSure callback and is sent along with the
            // same line-item JSON that save() builds.
            CashierApi.createPayGoodsBill(AccountHelper.getShopId(), result,  payType,"",new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    progressDialog.show();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    // The progress dialog is not closed here, because onFinish dismisses it after
                    // this callback.
                    DialogHelper.getMessageDialog(GoodsCashierOrderActivity.this,"收款失败").show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    ResultBean resultBean = AppOperator.createGson().fromJson(responseString, ResultBean.class);
                    if (resultBean!=null) {
                        if (resultBean.isLogin()) {
                            UIHelper.showSigninActivity(GoodsCashierOrderActivity.this.mContext);
                        } else if (resultBean.isOk()) {
                            ToastView toastView = new ToastView(mContext, R.string.success_post);
                            toastView.setGravity(Gravity.CENTER, 0, 0);
                            toastView.show();

                            // As in save(), the selected rows are deleted only on success, then
                            // the result is set before the screen finishes.
                            DBManager.getInstance().delete(Cart.class,"selected='1'");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                            CashierListActivity.showFinishedTab(mContext,role,"1");
                        } else {
                            DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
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
        });
        dialog.show();
    }


}
