/*
 * Shows a ranked list of ten fixed earnings entries in a vertical RecyclerView, with a link to a
 * fuller list. initWidget builds the adapter and gives it the list while that list is still empty;
 * initData then fills the same list and notifies the adapter. Clicks on back or title close the
 * screen, the price row opens MakeMoneyListActivity, and the count row and button do nothing.
 */
package net.belsalio.xrcanteen.app.release.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.message.activity.MakeMoneyListActivity;
import net.belsalio.xrcanteen.app.release.adapter.MakeMoneyAdapter;
import net.belsalio.xrcanteen.app.release.bean.MakeMoneyBean;
import net.belsalio.xrcanteen.base.activities.BaseNoTitleActivity;
import net.belsalio.xrcanteen.ui.IconView;

public class MakeMoneyActivity extends BaseNoTitleActivity {

    @BindView(R.id.recy_make_money)
    RecyclerView recyMakeMoney;
    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_make_money_num)
    TextView tvMakeMoneyNum;
    @BindView(R.id.tv_make_money_price)
    TextView tvMakeMoneyPrice;
    @BindView(R.id.rlt_make_money_num)
    RelativeLayout rltMakeMoneyNum;
    @BindView(R.id.rlt_make_money_price)
    RelativeLayout rltMakeMoneyPrice;
    @BindView(R.id.btn_make_money)
    Button btnMakeMoney;
    private MakeMoneyAdapter adapter;
    /**
     * Filled by initData and passed to the adapter both during setup and in initData.
     */
    private List<MakeMoneyBean> list = new ArrayList<>();

    @Override
    protected void initWindow() {
        // Assigned before super.initWindow so the value is in place when that setup runs.
        dark = false;
        super.initWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_title, R.id.iv_back, R.id.rlt_make_money_num, R.id.rlt_make_money_price, R.id.btn_make_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Title and back share the finish branch by fall-through.
            case R.id.tv_title:
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlt_make_money_num:
                break;
            case R.id.rlt_make_money_price:
                startActivity(new Intent(this, MakeMoneyListActivity.class));
                break;
            case R.id.btn_make_money:
                break;
            default:
                break;
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getLayoutAdapter();
    }

    private void getLayoutAdapter() {
        adapter = new MakeMoneyAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyMakeMoney.setLayoutManager(manager);
        recyMakeMoney.setAdapter(adapter);
        // The adapter starts with the empty list; rows appear once initData fills it.
        adapter.setListBean(list);
    }

    @Override
    protected void initData() {
        super.initData();
        // Index i picks the i-th entry from each of the three arrays, so each must hold at least
        // ten items; ranks run 1 to 10 and prices fall from 5800 to 1200.
        int[] num = {1,2,3,4,5,6,7,8,9,10};
        String phone [] = {"132****2345","123****2345","157****9876","132****2356","134****3456","132****2345",
                "123****2345","157****9876","132****2356","134****3456"};
        String prize [] = {"5800","5400","5000","4800","4400","4000","2600","2200","1800","1200"};
        for (int i = 0; i < 10; i++) {
            MakeMoneyBean bean = new MakeMoneyBean();
            bean.setId(i);
            bean.setRanking(num[i] + "");
            bean.setPhone(phone[i]);
            bean.setPrice(prize[i]);
            // On an empty list, add(i, bean) puts entry i at the end, giving ranks in order 1 to
            // 10.
            list.add(i, bean);
        }
        // Handing over the list again and notifying redraws all rows with the new data.
        adapter.setListBean(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_white;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_make_money;
    }

    /**
     * Entry point from other screens; no extras are needed.
     */
    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, MakeMoneyActivity.class));
    }

}
