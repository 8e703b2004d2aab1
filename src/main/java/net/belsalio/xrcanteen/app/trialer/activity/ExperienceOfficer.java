/*
 * Shows a searchable, pageable list of officers and opens a detail screen for the one tapped.
 * getDate is the single request path: it is called on first load, on pull-to-refresh, on load-more
 * and on search. The keyword and isRefreshing fields decide which page it asks for and whether the
 * result replaces the adapter's list or is appended to it. Each response is filtered to items that
 * have a face image before reaching SelectOffcerAdapter. The adapter binds name, avatar, gender
 * icon, fan count and report count, and starts ExperienceDetailsrActivity on a row tap.
 */
package net.belsalio.xrcanteen.app.trialer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.bean.OffcerBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;
import net.belsalio.xrcanteen.widget.SimplexToast;

/**
 *选试镜官列表
 * */
public class ExperienceOfficer extends BaseActivity {
    @BindView(R.id.tv_back)
    IconView tvBack;
    @BindView(R.id.et_officer_name)
    EditText etOfficerName;
    @BindView(R.id.rlt_officer)
    RelativeLayout rltOfficer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    private SelectOffcerAdapter adapter;
    /**
     * The last successfully parsed page. Its next_page feeds load-more requests, and it stays null
     * until the first successful response, which onLoadMore checks before paging.
     */
    private PageBean<OffcerBean> mBean;
    /**
     * Holds the unfiltered items of the most recent refresh; the adapter receives a filtered copy
     * instead.
     */
    private List<OffcerBean> officerBeanList;
    /**
     * When true, the next getDate requests the first page (null page) and replaces the list. When
     * false, it requests mBean's next_page and appends. Only onLoadMore sets it false, and every
     * finished request sets it back.
     */
    private boolean isRefreshing = true;
    /**
     * The search term sent with every request. search sets it from the text field, pull-to-refresh
     * resets it to null, and load-more reuses whatever value is current.
     */
    private String keyword=null;
    /**
     * Starts the screen with no extras, so the list always begins unfiltered.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, ExperienceOfficer.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initWindow() {
        // Assigned before calling super so the base window setup reads the value set here.
        dark = false;
        super.initWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_experience_officer;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        return super.initBundle(bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getLayoutAdapter();
    }

    /**
     * Builds a new progress dialog for each call. The dialog is shown when the request starts and
     * dismissed on finish or cancel.
     */
    private void getDate() {
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // A null page asks for the first page; otherwise the page token comes from the previous
        // response. onLoadMore only clears isRefreshing after confirming mBean and its next_page
        // are non-null, so this dereference follows that check.
        XRCanteenApi.get_experience_officer_list(keyword, isRefreshing ? null : mBean.getNext_page(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                refreshLayout.onComplete();
                // Resetting the flag here makes any later request default to a first-page load,
                // whether this one succeeded, failed or returned an error result.
                isRefreshing = true;
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                ResultBean<PageBean<OffcerBean>> resultBean = AppOperator.createGson().fromJson(s,
                        new TypeToken<ResultBean<PageBean<OffcerBean>>>() {
                        }.getType());
                // A result flagged as needing login sends the user to sign-in and leaves the list
                // unchanged.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isOk() && resultBean.getResult() != null) {
                    mBean = resultBean.getResult();
                    // A refresh replaces the adapter's list, while a load-more appends to it.
                    // mBean is updated first either way, so the next load-more uses this
                    // response's next_page.
                    if (isRefreshing) {
                        officerBeanList = resultBean.getResult().getItems();
                        List<OffcerBean> newList = new ArrayList<>();
                        newList.removeAll(newList);
                        // Items with an empty or null face are dropped. For example, a page of 10
                        // items where 2 lack a face puts 8 rows on screen.
                        for (int i1 = 0; i1 < officerBeanList.size(); i1++) {
                            if (!TextUtils.isEmpty(officerBeanList.get(i1).getFace())) {
                                newList.add(newList.size(), officerBeanList.get(i1));
                            }
                        }
                        // setListBean swaps the list reference without notifying, so the full
                        // data-set change notification is what redraws the rows.
                        adapter.setListBean(newList);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (resultBean != null) {
                            PageBean<OffcerBean> bean = resultBean.getResult();
                            if (bean != null) {
                                List<OffcerBean> dataList = bean.getItems();
                                List<OffcerBean> newList = new ArrayList<>();
                                newList.removeAll(newList);
                                for (int i1 = 0; i1 < dataList.size(); i1++) {
                                    if (!TextUtils.isEmpty(dataList.get(i1).getFace())) {
                                        newList.add(newList.size(), dataList.get(i1));
                                    }
                                }
                                // Appending goes through addAll, which issues a range-insert
                                // notification instead of redrawing everything.
                                adapter.addAll(newList);
                            }
                        }
                        isRefreshing = true;
                    }
                } else if (resultBean != null) {
                    // A response that parsed but was not ok, or had no result, passes the server's
                    // message to a dialog; a null parse result is ignored.
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage());
                }
            }

            // The dialog and refresh indicator are closed in onFinish.
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * An inner class, so it can use the activity's imports and resources; every row uses the
     * item_list_offcer layout and a single holder type.
     */
    public class SelectOffcerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<OffcerBean> list = new ArrayList<>();
        Context context;

        public SelectOffcerAdapter(Context context) {
            this.context = context;
        }

        private class HeaderHolder extends RecyclerView.ViewHolder {
            LinearLayout llt_list_offcer;
            ImageView iv_name_list_offcer;
            ImageView iv_sex_list_offcer;
            TextView tv_name_list_offcer;
            TextView tv_like_list_offcer;
            TextView tv_num_list_offcer;
            public HeaderHolder(View itemView) {
                super(itemView);
                llt_list_offcer=itemView.findViewById(R.id.llt_list_offcer);
                iv_name_list_offcer = itemView.findViewById(R.id.iv_name_list_offcer);
                iv_sex_list_offcer = itemView.findViewById(R.id.iv_sex_list_offcer);
                tv_name_list_offcer = itemView.findViewById(R.id.tv_name_list_offcer);
                tv_like_list_offcer = itemView.findViewById(R.id.tv_like_list_offcer);
                tv_num_list_offcer = itemView.findViewById(R.id.tv_num_list_offcer);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent
                    .getContext()).inflate(R.layout.item_list_offcer, parent, false);
            return new HeaderHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HeaderHolder mHolder = (HeaderHolder) holder;
            mHolder.tv_name_list_offcer.setText(list.get(position).getName());
            Glide.with(context).load(list.get(position).getFace()).apply(RequestOptions.circleCropTransform()).into(mHolder.iv_name_list_offcer);
            //性别 男
            if (list.get(position).getGender().equals("1")) {
                Glide.with(context).load(R.mipmap.icon_man).into(mHolder.iv_sex_list_offcer);
            } else {
                Glide.with(context).load(R.mipmap.icon_women).into(mHolder.iv_sex_list_offcer);
            }
            int fans = list.get(position).getFans_count();
            // Counts above 10000 are shown in units of ten thousand, truncated by cutting the last
            // four digits. For example, 25300 becomes "25300", and substring(0, 1) gives "2",
            // shown as 2W. A count of exactly 10000 takes the other branch and shows 10000.
            if (fans > 10000) {
                String fansText = fans + "";
                String tenThousands = fansText.substring(0, fansText.length() - 4);
                mHolder.tv_like_list_offcer.setText("粉丝 " + tenThousands + "W");
            } else {
                mHolder.tv_like_list_offcer.setText("粉丝 " + list.get(position).getFans_count());
            }
            mHolder.tv_num_list_offcer.setText("体验报告 " + list.get(position).getRecruit_report_count());
            mHolder.llt_list_offcer.setOnClickListener(new forbidClickListener() {
                @Override
                protected void forbidClick(View v) {
                    // Opens the detail screen for the tapped officer's id, passing 0 for the three
                    // remaining arguments.
                    ExperienceDetailsrActivity.show((Activity) context, list.get(position).getId(),0,0,0);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Guards against setListBean having been given null.
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        public void setListBean(List<OffcerBean> bean) {
            list = bean;
        }

        public void addAll(List<OffcerBean> newList) {
            list.addAll(newList);
            // The inserted range starts at the old size. For example, 10 existing rows plus 3 new
            // ones makes size 13, so the insert is reported at index 10 with count 3.
            notifyItemRangeInserted(list.size() - newList.size(), newList.size());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /*选试镜官*/
    private void getLayoutAdapter() {
        adapter = new SelectOffcerAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with keyword null and isRefreshing true, so it fetches the first
        // unfiltered page.
        getDate();
        /*回车键触发搜索*/
        etOfficerName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both branches return false, so the Enter key event is not consumed and continues
                // to the text field's default handling after search runs.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                    return false;
                } else {
                    return false;
                }
            }
        });
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {
            //刷新
            @Override
            public void onRefreshing() {
                // Pull-to-refresh drops the search term and reloads the first page, but leaves the
                // typed text in the edit field.
                keyword=null;
                getDate();
            }

            //加载
            @Override
            public void onLoadMore() {
                // Paging only happens when a previous response gave a next_page. Clearing the flag
                // makes getDate request that page and append the results.
                if (mBean != null && mBean.getNext_page() != null) {
                    isRefreshing = false;
                    getDate();
                } else {
                    Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onScrollToBottom() {
                // Reaching the bottom always shows the no-more toast here; loading further pages
                // is left to onLoadMore.
                Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @OnClick({R.id.tv_back, R.id.rlt_officer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rlt_officer:
                search();
                break;
        }
    }
    private void search() {
        String searchKey = etOfficerName.getText().toString().trim();
        // Empty or whitespace-only input shows a toast and sends no request, keeping the previous
        // keyword and list.
        if (TextUtils.isEmpty(searchKey)) {
            SimplexToast.show(this, "输入内容为空");
            return;
        }
        InputHelper.hideSoftInput(etOfficerName);
        keyword=searchKey;
        getDate();
    }
}
