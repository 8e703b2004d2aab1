/*
 * Shows the shop's barbers with their pay: a horizontal strip of barbers, a grid of months for the
 * selected barber and a detail list for the selected month. initData fetches all barbers, and
 * initWage loads the strip and selects the first one. showBarberWage then fills the header and
 * month grid and requests the first month's detail; getMyWageDetail fetches a month and
 * initMyWageDetail draws it with a base salary row on top. barber_id and mDetailRequest are shared
 * by these steps, so a month tap targets the current barber and only the latest detail reply is
 * drawn.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.barber.ui.StoreWageHorizontalScrollView;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.WageAdapter;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.WageDetailAdapter;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.sub.StoreSalaryBean;
import net.belsalio.xrcanteen.bean.center.sub.StoreSalaryItemBean;
import net.belsalio.xrcanteen.bean.center.sub.StoreWageBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.PortraitView;

public class WageActivity extends BaseActivity implements
        View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    IconView iv_back;

    @BindView(R.id.iv_tweet_face)
    PortraitView portraitView;

    @BindView(R.id.tv_page_title)
    TextView tv_page_title;

    @BindView(R.id.tv_wage)
    TextView tv_wage;

    @BindView(R.id.gridview)
    MyAlbumWallGridView gridview;

    @BindView(R.id.listviewsimple)
    MyListView listviewsimple;

    @BindView(R.id.weekCalendarView)
    StoreWageHorizontalScrollView weekCalendarView;

    /**
     * Adapter of the detail list. A new one replaces it each time the list is redrawn; it is never
     * updated in place.
     */
    private WageDetailAdapter adapter;
    /** Sequence of the latest detail request; replies to older requests are ignored. */
    private int mDetailRequest;
    /**
     * Id of the selected barber. The month click listener and showBarberWage read it, so it must be
     * set before a barber's months are loaded.
     */
    private String barber_id = "";

    /**
     * Barbers from the last successful load; initWage replaces the list.
     */
    private List<StoreWageBean> list = new ArrayList<>();

    public static void show(Context context) {
        Intent intent = new Intent(context, WageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        tv_page_title.setText("工资列表");

        // barber_id is assigned before showBarberWage because that call loads the first month's
        // details with it.
        weekCalendarView.setOnItemSelectedListener((pos, wage) -> {
            barber_id = wage.getId();
            showBarberWage(wage);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getWage();
    }

    /**
     * Loads every barber's salary summary for the current shop. A login-required reply opens
     * sign-in, a successful reply with a result goes to initWage, and any other reply is dropped
     * silently. Parse errors are passed to onFailure, which shows the load-failed toast. Unlike
     * the detail requests, this call has no sequence check.
     */
    private void getWage() {

        BossDataCenterApi.getBossCenterBarberSalaryData(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<List<StoreWageBean>>>() {
                    }.getType();
                    Gson gson = AppOperator.createGson();
                    ResultBean<List<StoreWageBean>> result = gson.fromJson(responseString, type);
                    if (result != null && result.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (result != null && result.isSuccess()) {
                        if (result.getResult() != null) {
                            initWage(result.getResult());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(i, headers, responseString, e);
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
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * An empty list still resets the strip but leaves the header, the month grid and the detail
     * list as they were.
     */
    private void initWage(List<StoreWageBean> list) {
        this.list = list;
        weekCalendarView.setDataSource(list);
        if (list.size() > 0) {
            // Set before showBarberWage, which uses it for the detail request.
            barber_id = list.get(0).getId();
            // Marks the first barber as selected, which matches the barber shown below.
            list.get(0).setSelected(true);
            showBarberWage(list.get(0));
        }
    }

    @OnClick({R.id.tv_page_title, R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_page_title:
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Fills the header with the barber's portrait, nick and total, then builds a fresh month grid.
     * If the barber has months, the first is marked selected and its detail is requested. If there
     * are none, mDetailRequest is bumped so that any pending reply is ignored, and the detail list
     * is emptied.
     */
    private void showBarberWage(StoreWageBean wage) {
        portraitView.setup(0L, wage.getNick(), wage.getPortrait());
        tv_title.setText(wage.getNick());
        tv_wage.setText(String.format("总工资：%s元", Utils.formatPrice(wage.getTotal(), 1)));
        WageAdapter adapter = new WageAdapter(mContext, wage.getList());
        // A month tap reads barber_id at tap time, not the id of the wage this grid was built
        // from.
        adapter.setListener((pos, item) -> {
            getMyWageDetail(barber_id, item.getMonth());
        });
        gridview.setAdapter(adapter);
        if (wage.getList().size() > 0) {
            wage.getList().get(0).setSelected(true);
            getMyWageDetail(barber_id, wage.getList().get(0).getMonth());
        } else {
            // Bumping the counter invalidates any detail reply still in flight for the barber that
            // was left.
            mDetailRequest++;
            this.adapter = new WageDetailAdapter(mContext, R.layout.listview_item_my_wage_detail, new ArrayList<StoreSalaryItemBean>());
            listviewsimple.setAdapter(this.adapter);
        }
    }

    /**
     * Each call takes a new sequence number. For example, tapping months X and then Y quickly
     * gives requests 5 and 6; if X's reply arrives after Y's, 5 differs from 6 and the reply is
     * dropped. Failures follow the same rule, and a failure of the current request clears the list
     * and shows a toast.
     */
    public void getMyWageDetail(String barberId, String month) {
        final int request = ++mDetailRequest;
        BossDataCenterApi.getBossCenterBarberSalaryList(AccountHelper.getShopId(), barberId, month, new TextHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<StoreSalaryBean>>() {
                    }.getType();
                    Gson gson = AppOperator.createGson();
                    ResultBean<StoreSalaryBean> result = gson.fromJson(responseString, type);
                    if (result != null && result.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (result != null && result.isSuccess()) {
                        if (result.getResult() != null) {
                            // Only the latest request may redraw the list.
                            if (request == mDetailRequest)
                                initMyWageDetail(result.getResult());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error goes through the same failure path, including its staleness
                    // check.
                    onFailure(i, headers, responseString, e);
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
            public void onFailure(int i, Header[] headers, String responseString, Throwable throwable) {
                // A failure from an outdated request must not wipe the list of the current one.
                if (request != mDetailRequest) return;
                WageActivity.this.adapter = new WageDetailAdapter(mContext, R.layout.listview_item_my_wage_detail, new ArrayList<StoreSalaryItemBean>());
                listviewsimple.setAdapter(WageActivity.this.adapter);
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A null item list becomes an empty one. A synthetic row labelled "基本工资", carrying base_salary
     * as its royalty, is then put at index 0, so the list always shows at least that row.
     */
    private void initMyWageDetail(StoreSalaryBean storeSalary) {
        List<StoreSalaryItemBean> list = storeSalary.getList();
        if (list == null)
            list = new ArrayList<>();
        StoreSalaryItemBean wage = new StoreSalaryItemBean();
        wage.setDate("基本工资");
        wage.setRoyalty(storeSalary.getBase_salary());
        list.add(0, wage);
        this.adapter = new WageDetailAdapter(mContext, R.layout.listview_item_my_wage_detail, list);
        listviewsimple.setAdapter(this.adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wage;
    }
}
