/*
 * Shows a paged list of added member card records for the day, week or month given by date_type.
 * The category extra picks between the store endpoint and the barber endpoint. Unlike the
 * contribution screens, there is no selector and the base class's own initData is kept, so
 * requesting starts without a preliminary load. setListData links each record to the creation day
 * of the record before it, then hands the page to the base class.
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
import net.belsalio.xrcanteen.app.datacenter.boss.adapter.MemberCardAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.sub.MemberCardBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.utils.DateUtils;

/**
 * 会员卡新增列表
 */
public class MemberCardActivity extends BaseRecyclerNoTitleViewActivity<MemberCardBean> implements View.OnClickListener {

    /**
     * These two values are what category may hold. They are passed in through show.
     */
    public static final int CATEGORY_BARBER = 0;
    public static final int CATEGORY_STORE = 1;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    IconView iv_back;

    /**
     * Defaults to CATEGORY_BARBER when no category extra is given.
     */
    private int category = CATEGORY_BARBER;
    /**
     * 0 selects the day view, 1 the week view and any other value the month view.
     */
    private int date_type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_center;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_appoint;
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title.setText(getPageTitle());
        mErrorLayout.setBackground(Color.parseColor("#14193b"));
    }

    /**
     * 页面标题
     */
    private String getPageTitle() {
        // Example: date_type 2 gives "月会员卡新增列表", and so does any other value that is not 0 or 1.
        String date_name = (date_type == 0 ? "日" : (date_type == 1 ? "周" : "月"));
        return date_name + "会员卡新增列表";
    }

    @Override
    @OnClick({R.id.tv_title, R.id.iv_back})
    public void onClick(View v) {
        // Both the title and the back icon close the screen.
        switch (v.getId()) {
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The body is empty, so this class adds no action when the list reaches its end.
     */
    @Override
    public void onScrollToBottom() {

    }

    @Override
    protected void requestData() {
        // Only CATEGORY_STORE uses the store endpoint. Any other value, including an unknown one,
        // goes to the barber endpoint.
        if (category == CATEGORY_STORE) {
            // Page "1" on a refresh. Otherwise the next page number comes from the base class's
            // mBean.
            BossDataCenterApi.getCenterCardFlowList(AccountHelper.getShopId(), date_type, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
        } else {
            BarberDataCenterApi.getBarberCenterCardFlowList(AccountHelper.getShopId(), date_type, mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
        }
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<MemberCardBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<MemberCardBean> getRecyclerAdapter() {
        return new MemberCardAdapter(this, 2);
    }

    @Override
    protected void setListData(ResultBean<PageBean<MemberCardBean>> resultBean) {
        if (resultBean != null) {
            PageBean<MemberCardBean> pageBean = resultBean.getResult();
            if (pageBean != null) {
                List<MemberCardBean> list = pageBean.getItems();
                // Each record gets the yyyy-MM-dd creation day of the record above it. Example on
                // a refresh with records A and B: A gets "" and B gets A's day.
                String prev_date = "";
                if (list != null && list.size() > 0) {
                    // When a further page is appended, the chain continues from the last record
                    // already in the adapter instead of restarting at "".
                    if (mAdapter.getItems().size() > 0 && !mIsRefresh) {
                        MemberCardBean bean = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (bean != null) {
                            prev_date = DateUtils.format(bean.getCreated_at(), "yyyy-MM-dd");
                        }
                    }
                    for (MemberCardBean info : list) {
                        info.setPrev_date(prev_date);
                        prev_date = DateUtils.format(info.getCreated_at(), "yyyy-MM-dd");
                    }
                }
            }
        }
        // The base class receives the result even when it is null or has no items.
        super.setListData(resultBean);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // With no extras, category and date_type keep their defaults of CATEGORY_BARBER and
            // the day view.
            category = bundle.getInt("category", CATEGORY_BARBER);
            date_type = bundle.getInt("date_type", 0);
        }
        return super.initBundle(bundle);
    }

    /**
     * Starts this screen and puts category and date_type under the keys that initBundle reads.
     */
    public static void show(Context context, int category, int date_type) {
        Intent intent = new Intent(context, MemberCardActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("date_type", date_type);
        context.startActivity(intent);
    }
}
