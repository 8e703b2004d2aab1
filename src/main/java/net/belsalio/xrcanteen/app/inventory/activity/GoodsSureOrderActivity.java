/*
 * Lets the user confirm a material order built from the cart rows stored locally with selected
 * equal to 1. The screen shows how many such rows there are, and on confirm sends them to the
 * server as a JSON list through XRCanteenApi.useGoods. The reply decides what happens next. A
 * login-required result opens sign-in. A success removes those rows from the local Cart table and
 * moves to the use-log screen. Any other result shows its message in a dialog.
 */
package net.belsalio.xrcanteen.app.inventory.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.db.Cart;
import net.belsalio.xrcanteen.db.DBManager;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 用料下单页
 */
public class GoodsSureOrderActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.ll_use_log)
    LinearLayout ll_use_log;

    @BindView(R.id.confirm_register)
    QMUIRoundButton confirm_register;

    List<Cart> datalist;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_sure_order;
    }

    /**
     * Starts the screen with no extras, because everything it shows comes from the local database.
     */
    public static void show(Context context){
        context.startActivity(new Intent(context, GoodsSureOrderActivity.class));
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Only rows whose selected column is '1' are loaded, and save later submits this same list
        // without reloading it.
        datalist = DBManager.getInstance().get(Cart.class , "where selected='1'");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Counts rows, not quantities: two selected rows with counts 3 and 5 display 2.
        int count = 0;
        for (Cart data : datalist) {
            count++;
        }
        tv_count.setText(String.format("%s", count));
    }

    @OnClick({R.id.iv_back, R.id.ll_use_log, R.id.confirm_register})
    @Override
    public void onClick(View v) {
        // The ids come from the @OnClick binding, and any other view falls to default and does
        // nothing.
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                finish();
                break;
            //用料记录
            case R.id.ll_use_log:
                GoodsUseLogActivity.show(mContext);
                break;
            //确认下单
            case R.id.confirm_register:
                save();
                break;
            default:
                break;
        }

    }

    //下单
    private void save() {
        // Each selected row becomes one map holding its goods_id and its count under the key
        // percent. Two rows therefore produce a JSON array of two objects, and a row with count 3
        // sends percent 3.
        List<Dictionary> list = new ArrayList<>();
        for (int i = 0; i < datalist.size(); i++) {
            Dictionary dictionary = new Hashtable();
            dictionary.put("goods_id", datalist.get(i).getGoods_id());
            dictionary.put("percent", datalist.get(i).getCount());
            list.add(dictionary);
        }
        String json = new Gson().toJson(list);
        XRCanteenApi.useGoods(AccountHelper.getShopId(), json, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    // The reply is parsed as a plain ResultBean, and any exception while handling
                    // it is caught below and treated like a network failure.
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultbean = AppOperator.createGson().fromJson(responseString, type);
                    // The login check runs before the success check, so a login-required reply
                    // never clears the cart.
                    if (resultbean != null && resultbean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else {
                        if (resultbean != null && resultbean.isOk()) {
                            ToastView toast = new ToastView(mContext, R.string.success_post);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // The submitted rows are deleted only after a confirmed success, using
                            // the same selected='1' condition that loaded them. The screen then
                            // opens the use log and closes itself.
                            DBManager.getInstance().delete(Cart.class, "selected='1'");
                            GoodsUseLogActivity.show(mContext);
                            finish();
                        } else {
                            DialogHelper.getMessageDialog(mContext, resultbean.getMessage()).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Sends unreadable replies down the failure path so the user sees the same
                    // failure dialog.
                    onFailure(statusCode, headers, responseString, e);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Shown both for transport failures and for exceptions thrown while handling a
                // successful reply.
                DialogHelper.getMessageDialog(mContext, "下单失败").show();
            }
        });

    }
}
