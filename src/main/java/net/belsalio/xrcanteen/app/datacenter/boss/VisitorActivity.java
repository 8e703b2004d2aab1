/*
 * Shows a paged list of a shop's visitors, either for the barber view or the store view, for the
 * period picked by date_type. show puts category and date_type into the Intent, initBundle reads
 * them back, and requestData uses both to choose the API and the page. Each page that arrives
 * passes through setListData, which stamps every visitor with the visit day of the item before it
 * and then hands the result to the base class. The title and the back icon both close the screen.
 */
package net.belsalio.xrcanteen.app.datacenter.boss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.BarberDataCenterApi;
import net.belsalio.xrcanteen.api.remote.BossDataCenterApi;
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.VisitorAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.sub.VisitorBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DateUtils;

public class VisitorActivity extends
        BaseRecyclerNoTitleViewActivity<VisitorBean>
        implements View.OnClickListener {

    /**
     * Values for category. requestData treats only CATALOG_STORE specially, so any other value
     * falls back to the barber list.
     */
    public static final int CATALOG_BARBER = 0;
    public static final int CATALOG_STORE = 1;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    IconView iv_back;
    private int category = CATALOG_BARBER;
    /**
     * Period selector that is sent with every list request and picks the title prefix. It is 0 by
     * default and when the extra is absent.
     */
    private int date_type = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_appoint;
    }

    /**
     * Left empty, so reaching the end of the list triggers nothing extra here.
     */
    @Override
    public void onScrollToBottom() {
    }

    /**
     * CATALOG_STORE goes to the boss API and every other category to the barber API. Both get the
     * shop id, date_type and a page: "1" on refresh, otherwise the next_page value held in mBean
     * from the previous response.
     */
    @Override
    protected void requestData() {
        if (category == CATALOG_STORE) {
            BossDataCenterApi.getBossVisitorList(AccountHelper.getShopId(), date_type, !mIsRefresh ?
                    mBean.getNext_page() : "1", mHandler);
        } else {
            BarberDataCenterApi.getBarberVisitorList(AccountHelper.getShopId(), date_type, !mIsRefresh ?
                    mBean.getNext_page() : "1", mHandler);
        }
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText(getPageTitle());
        // The error layout from the base class gets a fixed background colour, set after
        // super.initWidget has run.
        mErrorLayout.setBackground(Color.parseColor("#14193b"));

    }

    private String getPageTitle() {
        StringBuilder text = new StringBuilder();
        // 0 gives "日", 1 gives "周" and any other value gives "月"; the fixed suffix follows.
        text.append(date_type == 0 ? "日" : date_type == 1 ? "周" : "月");
        text.append("访客列表");
        return text.toString();

    }

    @Override
    protected Type getType() {
        // Gson needs this full generic type to parse the body as a result wrapping a page of
        // VisitorBean.
        return new TypeToken<ResultBean<PageBean<VisitorBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<VisitorBean> getRecyclerAdapter() {
        return new VisitorAdapter(this, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_center;
    }

    @Override
    protected void setListData(ResultBean<PageBean<VisitorBean>> result) {
        if (result != null) {
            PageBean<VisitorBean> pageBean = result.getResult();
            if (pageBean != null) {
                List<VisitorBean> visitorList = pageBean.getItems();
                if (visitorList != null&&visitorList.size() >0) {
                    VisitorBean lastBean;
                    String prevDate = "";

                    // When a further page is appended, the chain starts from the day of the last
                    // item already shown, so the first new item is compared with the old tail. On
                    // refresh, or with an empty adapter, it starts from "".
                    if (mAdapter.getItems().size() > 0 &&!mIsRefresh){
                        lastBean = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (lastBean != null)
                            prevDate = DateUtils.format(lastBean.getVisit_time(), "yyyy-MM-dd");
                    }
                    // Each visitor gets the previous visitor's day as prev_date. For example, a
                    // refreshed page with visit days A, A, B gets prev dates "", A, A.
                    for (VisitorBean visitor : visitorList) {
                        visitor.setPrev_date(prevDate);
                        prevDate = DateUtils.format(visitor.getVisit_time(), "yyyy-MM-dd");
                    }
                }
            }

        }
        // Called even for null or empty results, so the base class still handles those cases.
        super.setListData(result);
    }

    public static void show(Context context, int category, int date_type) {
        Intent intent = new Intent(context, VisitorActivity.class);
        // These keys must match the ones initBundle reads.
        intent.putExtra("category", category);
        intent.putExtra("date_type", date_type);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // A missing extra or a null bundle leaves date_type at 0 and category at
            // CATALOG_BARBER.
            date_type = bundle.getInt("date_type", 0);
            category = bundle.getInt("category", CATALOG_BARBER);

        }
        return super.initBundle(bundle);
    }

    @OnClick({R.id.iv_back,R.id.tv_title})
    @Override
    public void onClick(View v) {
        // The title and the back icon share one branch, so tapping either finishes the activity.
        switch (v.getId()){
            case R.id.tv_title:
            case R.id.iv_back:

                    finish();


                break;
        }
    }
}
