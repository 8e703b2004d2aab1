/*
 * Shows a list of standard items fetched from the server, plus a button that opens
 * PartnerPaymentActivity with CATALOG_BONUS. initWidget attaches an adapter over an empty list.
 * initData then calls init, which requests the items from CityPartnerApi and appends them to that
 * adapter. A progress dialog is shown when the request starts and dismissed when it finishes or is
 * cancelled.
 */
package net.belsalio.xrcanteen.app.finance.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.CityPartnerApi;
import net.belsalio.xrcanteen.app.finance.activity.PartnerPaymentActivity;
import net.belsalio.xrcanteen.app.finance.adapter.StandardAdapter;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.StandardBean;
import net.belsalio.xrcanteen.bean.StandardItemBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * 加盟条件
 */
public class ConditionFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.confirm_register)
    QMUIRoundButton confirm_register;

    @BindView(R.id.listview)
    MyListView listview;

    private StandardAdapter adapter;

    List<StandardItemBean> list;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // The adapter starts with this empty list so that the ListView can be set up before any
        // data arrives.
        list = new ArrayList<>();

        adapter = new StandardAdapter(mContext,R.layout.item_list_standard,list);
        listview.setAdapter(adapter);

    }

    @Override
    @OnClick({R.id.confirm_register})
    public void onClick(View v) {

        // The view binding forwards clicks here after debouncing them, and only the confirm button
        // is handled.
        if (v.getId() == R.id.confirm_register) {
            PartnerPaymentActivity.show(mContext, PartnerPaymentActivity.CATALOG_BONUS);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        init();
    }

    private void init() {

        final MyProgressDialog dialog =
                DialogHelper.getProgressDialog(mContext, "正在加载...");

        CityPartnerApi.getStandardIndex(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

                // TypeToken keeps the generic type ResultBean<StandardBean>, which Gson needs to
                // parse the body.
                final ResultBean<StandardBean> bean = AppOperator.createGson().fromJson(s, new TypeToken<ResultBean<StandardBean>>() {}.getType());

                // The login check runs before the success check. A response that asks for login
                // therefore opens the sign-in screen, and its items are not shown.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isSuccess()) {

                    if (bean.getResult() != null) {

                        // The field now points to the server's list. The adapter still uses the
                        // list it was built with and appends these items to it through addAll.
                        list = bean.getResult().getItems();
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, final Throwable error) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either success or failure, so the dialog closes in both
                // cases. onCancel closes it when the request is cancelled.
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_condition;
    }


}
