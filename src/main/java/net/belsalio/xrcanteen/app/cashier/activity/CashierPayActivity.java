/*
 * Builds a payment screen whose layout depends on a pay type taken from the launch intent.
 * initWidget reads the type and inflates a chosen mix of the commodity, referrer and VIP view
 * stubs; initData then runs one setup method for the same type. Three types set up a RecyclerView
 * with a CashierPayAdapter, VIP package handling hides edit_content, and VIP recharge does no
 * extra setup.
 */
package net.belsalio.xrcanteen.app.cashier.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.cashier.SpacesItemDecoration;
import net.belsalio.xrcanteen.app.cashier.adapter.CashierPayAdapter;
import net.belsalio.xrcanteen.base.activities.XRBaseActivity;

public class CashierPayActivity extends XRBaseActivity implements View.OnClickListener {


    /**
     * Pay type values passed through show; any other number inflates no stub and skips setup.
     */
    public static final int TYPE_TAKEAWAY = 0;//外卖
    public static final int TYPE_PERSONAL_CONSUM = 1;//散客消费
    public static final int TYPE_VIP_RECHARGE = 2;//VIP充值
    public static final int TYPE_VIP_HANDLE = 3;//VIP套餐办理
    public static final int TYPE_VIP_CONSUM = 4;//办理VIP消费


    private RecyclerView recyclerView;
    /**
     * Assigned only in initWidget; until then it holds 0, which equals TYPE_TAKEAWAY.
     */
    private int payType;

    @BindView(R.id.vs_commodity)
    ViewStub vsCommodity;
    @BindView(R.id.vs_referrer)
    ViewStub vsReferrer;
    @BindView(R.id.vs_vip)
    ViewStub vsVip;

    /**
     * @param payType 具体参照上面五个type
     */
    public static void show(Context context, int payType) {
        // A null context returns without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CashierPayActivity.class);
        intent.putExtra("payType", payType);
        context.startActivity(intent);
    }

    @Override
    protected void initWidget() {
        // A missing extra falls back to TYPE_TAKEAWAY.
        payType = getIntent().getIntExtra("payType", TYPE_TAKEAWAY);
        // Each branch inflates a stub at most once, since ViewStub.inflate throws
        // IllegalStateException on a second call once the stub has left its parent. Example:
        // TYPE_VIP_CONSUM inflates vsVip and vsCommodity but leaves vsReferrer as an empty stub.
        if (payType == TYPE_TAKEAWAY) {//外卖
            vsCommodity.inflate();
            vsReferrer.inflate();
        } else if (payType == TYPE_PERSONAL_CONSUM) {//散客消费

            vsCommodity.inflate();


        } else if (payType == TYPE_VIP_RECHARGE) {//VIP充值
            vsVip.inflate();
            vsReferrer.inflate();
        } else if (payType == TYPE_VIP_HANDLE) {//VIP套餐办理
            vsVip.inflate();
            vsReferrer.inflate();
        } else if (payType == TYPE_VIP_CONSUM) {//办理VIP消费
            vsVip.inflate();
            vsCommodity.inflate();
        }

    }


    @Override
    protected void initData() {

        // Same type switch as initWidget, so the views each setup method looks up exist only if
        // the matching stubs were inflated there.
        if (payType == TYPE_TAKEAWAY) {//外卖
            initTakeaway();
        } else if (payType == TYPE_PERSONAL_CONSUM) {//散客消费
            initPersionConsum();
        } else if (payType == TYPE_VIP_RECHARGE) {//VIP充值
            initVipRecharge();
        } else if (payType == TYPE_VIP_HANDLE) {//VIP套餐办理
            initVipHandle();
        } else if (payType == TYPE_VIP_CONSUM) {//办理VIP消费
            initVipConsum();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.cashier_pay_activity;
    }


    private void initVipRecharge() {

    }

    private void initTakeaway() {
        // Every caller of this list setup (takeaway, walk-in and VIP consumption) inflated
        // vsCommodity in initWidget; findViewById returns null if the id is not among the inflated
        // views, and the next line would then throw NullPointerException.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpacesItemDecoration decoration = new SpacesItemDecoration(this, 12);
        recyclerView.addItemDecoration(decoration);
        // The adapter is given the same payType that chose this setup.
        CashierPayAdapter adapter = new CashierPayAdapter(payType);
        recyclerView.setAdapter(adapter);
    }

    private void initPersionConsum() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpacesItemDecoration decoration = new SpacesItemDecoration(this, 12);
        recyclerView.addItemDecoration(decoration);
        CashierPayAdapter adapter = new CashierPayAdapter(payType);
        recyclerView.setAdapter(adapter);
    }

    private void initVipConsum() {

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SpacesItemDecoration decoration = new SpacesItemDecoration(this, 12);
        recyclerView.addItemDecoration(decoration);
        CashierPayAdapter adapter = new CashierPayAdapter(payType);
        recyclerView.setAdapter(adapter);
    }

    private void initVipHandle() {
        // This type inflated vsVip and vsReferrer; its only setup is hiding this view.
        findViewById(R.id.edit_content).setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View view) {
        // Only the back arrow is bound; other ids fall through.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:

                break;
        }
    }
}
