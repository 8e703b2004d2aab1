/*
 * Renders the member-source card: a two-tab segment control over a list of MemberSourceItemBean
 * rows, first filled from the bound MemberSourceBean's items. Selecting a tab posts a
 * CashierGuestEvent on the default EventBus with the raw tab index, then requests member ranking
 * data for that index. A successful reply replaces the rows; a failed one clears them and shows a
 * toast. The adapter field is rebuilt on every bind and is the one the response callback fills.
 */
package net.belsalio.xrcanteen.provider;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.CashierDataCenterAdapter;
import net.belsalio.xrcanteen.adapter.MemberSourceAdapter;
import net.belsalio.xrcanteen.api.remote.CashierDataCanterApi;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.center.BaseDataBean;
import net.belsalio.xrcanteen.bean.center.MemberSourceBean;
import net.belsalio.xrcanteen.bean.center.MemberSourceItemBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.event.CashierGuestEvent;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;

public class CashierGuestProvider extends BaseItemProvider<BaseDataBean, BaseViewHolder> {


    private String[] mTitles = {"业绩", "客单"};
    private MemberSourceAdapter adapter;

    /**
     * Holds the raw tab index, 0 or 1. Nothing remaps it, so it goes to the server exactly as
     * selected.
     */
    private int date_type=0;

    private SegmentTabLayout tl_1;
    private MyListView listview_cashier_guest;
    private RecyclerView listView;

    @Override
    public int viewType() {
        return CashierDataCenterAdapter.TYPE_APPOINT;
    }

    @Override
    public int layout() {
        return R.layout.data_center_guest;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseDataBean data, int position) {
        MemberSourceBean itemBean = (MemberSourceBean) data;
        listView = (RecyclerView)holder.getView(R.id.listviewsimple);
        tl_1 = holder.getView(R.id.tl_1);
        tl_1.setTabData(mTitles);
        tl_1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                date_type = position;
                // The event is posted before the request starts, so subscribers hear of the switch
                // even when the request later fails.
                EventBus.getDefault().post(new CashierGuestEvent(position));
                requestData(date_type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The rows appear in this list view; its adapter starts with an empty list and gets rows
        // only through buildList.
        listview_cashier_guest = holder.getView(R.id.listview_cashier_guest);
        List<MemberSourceItemBean> rows = new ArrayList<>();
        adapter = new MemberSourceAdapter(mContext, R.layout.listview_item_member_source,
                rows);
        listview_cashier_guest.setAdapter(adapter);

        buildList(itemBean.getItems());
    }
    private void requestData(int date_type) {


        // The same tab index fills both integer arguments, e.g. the second tab sends 1 and 1.
        CashierDataCanterApi.getCashiermemberRankData(AccountHelper.getShopId(), date_type, date_type, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {

                // The body is parsed into ResultBean<List<MemberSourceItemBean>>. A null parse, a
                // login flag, a failure flag or a null result each keep the current rows, and only
                // the login flag opens sign-in.
                ResultBean<List<MemberSourceItemBean>> resultBean = AppOperator.createGson()
                        .fromJson(response, new TypeToken<ResultBean<List<MemberSourceItemBean>>>() {
                        }.getType());
                if (resultBean != null) {
                    if (resultBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (resultBean.isSuccess() && resultBean.getResult() != null) {
                        buildList(resultBean.getResult());
                    }
                }
            }


            // A failed request empties the rows and says so.
            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                buildList(new ArrayList<>());
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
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


    /**
     * Replaces all rows with the given items in order and adds no header row, so an empty list
     * leaves the view blank. items must not be null.
     */
    private void buildList(List<MemberSourceItemBean> items) {
        adapter.clear();

        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

}
