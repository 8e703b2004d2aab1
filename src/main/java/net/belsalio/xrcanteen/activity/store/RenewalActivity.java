/*
 * Renewal screen for the service fee. initBundle keeps the expiry date, initData loads the renewal
 * options from the server, and initYear shows them in a grid with the first option preselected and
 * its price shown. Tapping an option moves the single selection and updates the price. The pay
 * button opens SelectPayment with the expiry and the selected option's year count. The years list
 * is shared by the adapter, the click handler and the pay button, so the selection state lives in
 * its RenewalBean items.
 */
package net.belsalio.xrcanteen.activity.store;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.adapter.RenewalYearAdapter;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.RenewalBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * @Describe 续费界面
 */

public class RenewalActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.btn_sure_pay)
    QMUIRoundButton btn_sure_pay;
    /**
     * Starts empty and is replaced when the options load, so pressing pay before that sends no
     * "years" extra.
     */
    List<RenewalBean> years = new ArrayList<>();
    private RenewalYearAdapter adapter;
    private String expire;

    @Override
    protected void initWidget() {
        super.initWidget();
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));// 选中时背景为透明
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn, R.id.tv_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle(R.string.service_cost_title);
        btn_sure_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RenewalActivity.this, SelectPayment.class);
                intent.putExtra("expire", expire);
                // If several items were flagged, the last one would win, but initYear and the item
                // click leave exactly one flagged when the list is non-empty.
                for (RenewalBean year : years) {
                    if (year.isSelect()) intent.putExtra("years", String.valueOf(year.getYear()));
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The dialog opens in onStart and closes in onFinish or onCancel, so it closes whether the
        // request succeeds or fails.
        final MyProgressDialog pd = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.renewalConfig(new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                pd.show();
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "加载失败").show();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                try {
                    Type type = new TypeToken<ResultBean<List<RenewalBean>>>() {
                    }.getType();
                    // The generic token makes getResult() produce a list of RenewalBean, which the
                    // cast below relies on.
                    ResultBean res = AppOperator.createGson().fromJson(s, type);
                    if (res != null && res.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else if (res != null && res.isOk() && res.getResult() != null) {
                        // Replaces the list object instead of adding to it; the click handlers
                        // read the field, so they see the new list.
                        years = (List<RenewalBean>) res.getResult();
                        initYear();
                    } else {
                        DialogHelper.getMessageDialog(mContext, res.getMessage()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse errors go through onFailure so the user sees the same load-failure
                    // dialog.
                    onFailure(i, headers, s, e);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                pd.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                pd.dismiss();
            }
        });
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            expire = getIntent().getStringExtra("expire");
        }
        return super.initBundle(bundle);
    }

    /**
     * Example: with three options loaded, the first is flagged and its price shown, and the other
     * two are cleared.
     */
    private void initYear() {
        boolean isFirst = true;
        for (RenewalBean year : years) {
            if (isFirst) {
                year.setSelect(true);
                tv_price.setText(year.getPrice());
                isFirst = false;
            } else {
                year.setSelect(false);
            }
        }
        adapter = new RenewalYearAdapter(this, years);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Walks every item so only the tapped position stays selected; tapping position 2
                // of 3 clears positions 0 and 1.
                for (int i = 0; i < years.size(); i++) {
                    if (position == i) {
                        years.get(i).setSelect(true);
                        tv_price.setText(years.get(i).getPrice());
                    } else {
                        years.get(i).setSelect(false);
                    }
                }
                // Redraws the cells so the highlight follows the new flags.
                adapter.notifyDataSetChanged();
            }
        });
        // With a single option the grid is shrunk to that one cell's measured size instead of
        // keeping the layout's size.
        if (years.size() == 1) {
            calGridViewSumWH(years.size(), gridView);
        }
    }

    /**
     * 计算gridview的真实宽高
     */
    public static void calGridViewSumWH(int numColumns, GridView gridView) {

        ListAdapter listAdapter = gridView.getAdapter();
        // Returns with no change when no adapter is set, so this must be called after setAdapter.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int totalWidth = 0;
        int listAdapterCount = listAdapter.getCount();
        // Each cell is measured unconstrained. Width ends as the last cell's width. Height adds
        // one row (plus vertical spacing on Jelly Bean and later) each time a row fills, and one
        // more row when the last row is partial. Example with 1 item and 1 column: (0+1)%1 is 0,
        // which adds height plus spacing, and the partial-row test fails, giving one row plus
        // spacing.
        for (int i = 0; i < listAdapterCount; i++) {
            View listItem = listAdapter.getView(i, null, gridView);
            listItem.measure(0, 0);
            totalWidth = listItem.getMeasuredWidth();
            if ((i + 1) % numColumns == 0) {
                totalHeight += Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? (listItem.getMeasuredHeight() + gridView.getVerticalSpacing()) : (listItem.getMeasuredHeight());
            }
            if ((i + 1) == listAdapterCount && (i + 1) % numColumns != 0) {
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        // Older platforms get a fixed extra 20 pixels in place of the per-row spacing.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
            totalHeight += 20;
        }
        // With fewer items than columns, the column count shrinks to the item count so no empty
        // cells are laid out.
        if (listAdapter.getCount() < numColumns) {
            gridView.setNumColumns(listAdapter.getCount());
        }
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        layoutParams.height = totalHeight;
        // Width is the last measured cell's width times the item count, which lays all items side
        // by side in one row.
        layoutParams.width = totalWidth * listAdapter.getCount();
        gridView.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renewal;
    }
}
