/*
 * Shows the shop's barber wage summary and the breakdown for one period. getMyWage loads the
 * summary, and initMyWage fills the portrait, name and gross wage, builds the period grid, then
 * selects and loads its first period. Tapping a period calls getMyWageDetail for it. mDetailTime
 * records the period requested last, so only that period's reply fills the detail list, which
 * initMyWageDetail builds with a base-wage row on top.
 */
package net.belsalio.xrcanteen.app.datacenter.barber;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.barber.adapter.MyWageAdapter;
import net.belsalio.xrcanteen.app.datacenter.barber.adapter.MyWageDetailAdapter;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.MyWageBean;
import net.belsalio.xrcanteen.bean.center.MyWageItemBean;
import net.belsalio.xrcanteen.bean.center.sub.WageBean;
import net.belsalio.xrcanteen.bean.center.sub.WageItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class MyWageActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_page_title)
    TextView tv_page_title;
    @BindView(R.id.iv_back)
    IconView iv_back;

    @BindView(R.id.iv_tweet_face)
    PortraitView portraitView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_wage)
    TextView tv_wage;
    @BindView(R.id.gridview)
    MyAlbumWallGridView gridview;

    @BindView(R.id.listviewsimple)
    MyListView listviewsimple;
    /**
     * Replaced with a new adapter each time initMyWageDetail runs.
     */
    private MyWageDetailAdapter adapter;
    /**
     * Period of the latest detail request. It is set before the request is sent and checked in
     * both callbacks.
     */
    private String mDetailTime;

    public static void show(Context context) {
        Intent intent = new Intent(context, MyWageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wage;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_page_title.setText("工资列表");


    }

    @Override
    protected void initData() {
        super.initData();
        getMyWage();
    }

    private void getMyWage() {
        BarberDataCenterApi.getBarberCenterBarberSalaryData(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // Exceptions from parsing or from initMyWage are passed to onFailure, which shows
                // a message, so the screen stays as it was.
                try {
                    Type type = new TypeToken<ResultBean<MyWageBean>>() {
                    }.getType();
                    ResultBean<MyWageBean> resultBean = AppOperator.createGson()
                            .fromJson(s, type);
                    // A login-required reply opens sign-in. A successful reply with a result fills
                    // the screen. Any other reply is ignored without a toast.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isSuccess()) {
                        if (resultBean.getResult() != null) {
                            initMyWage(resultBean.getResult());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(i, headers, s, e);
                }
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
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(MyWageActivity.this, "工资数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initMyWage(MyWageBean bean) {
        portraitView.setup(0L, bean.getBarber_name(), bean.getBarber_face());
        tv_title.setText(bean.getBarber_name());
        tv_wage.setText(String.format("总工资：%s元", Utils.formatPrice(bean.getGross_wage(), 1)));

        List<MyWageItemBean> list = bean.getWage_list();
        MyWageAdapter wageAdapter = new MyWageAdapter(mContext, list);
        // Each tap requests the detail for the tapped period's time value.
        wageAdapter.setListener((position, wageItem) -> {
            getMyWageDetail(wageItem.getTime());
        });
        gridview.setAdapter(wageAdapter);
        // The first period is marked selected and loaded so the detail list fills without a tap.
        // An empty list leaves the detail list unchanged.
        if (list.size() > 0) {
            list.get(0).setSelected(true);
            getMyWageDetail(list.get(0).getTime());
        }

    }

    /**
     * Every response builds a new detail adapter. When requests overlap, only the response for the
     * most recently requested period is shown.
     */
    public void getMyWageDetail(String time) {
        mDetailTime = time;

        BarberDataCenterApi.getBarberCenterBarberMonthSalaryData(AccountHelper.getShopId(), time, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                // Errors here, including those thrown by initMyWageDetail, also end in onFailure.
                if (!TextUtils.equals(time, mDetailTime)) {
                    return;
                }
                try {
                    Type type = new TypeToken<ResultBean<WageBean>>() {
                    }.getType();
                    ResultBean<WageBean> resultBean = AppOperator.createGson()
                            .fromJson(s, type);
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean != null && resultBean.isSuccess()) {
                        if (resultBean.getResult() != null) {
                            initMyWageDetail(resultBean.getResult());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(i, headers, s, e);
                }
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
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // A failure for a period that is no longer the latest request shows no toast.
                if (!TextUtils.equals(time, mDetailTime)) {
                    return;
                }
                Toast.makeText(MyWageActivity.this, "工资明细加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initMyWageDetail(WageBean bean) {
        List<WageItemBean> list = bean.getWage_list();
        // A missing list becomes an empty one, so the base-wage row is still shown on its own.
        if (list == null) {
            list = new ArrayList<>();
        }
        WageItemBean b = new WageItemBean();
        b.setDate("基本工资");
        b.setRoyalty(bean.getBase_wage());
        // The base wage goes in at index 0 as a row whose date reads the base-wage label and whose
        // royalty holds the base wage. For example, 3 server rows become 4 list rows. The bean's
        // own list is changed in place.
        list.add(0, b);
        adapter = new MyWageDetailAdapter(mContext, R.layout.listview_item_my_wage_detail, list);
        listviewsimple.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_page_title})
    @Override
    public void onClick(View v) {
        // Both the back icon and the page title close the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_page_title:
                finish();
                break;

        }
    }
}
