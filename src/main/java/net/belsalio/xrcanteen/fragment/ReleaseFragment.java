/*
 * Shows a shop's released works in a three-column grid and its topics in a vertical list, switched
 * by two radio buttons, and loads them in pages of 15 from MyWorkApi or DynamicApi. getDate is the
 * single loader: is_show picks the tab and API, and mIsRefresh picks whether it asks for page "1"
 * and replaces the list or asks for the stored next page and appends. Entering the fragment with
 * an animation, pull-to-refresh, load-more and tab clicks all go through getDate. The static rltNo
 * view lets showRltNo reveal an overlay from elsewhere and set NavFragment.ty.
 */
package net.belsalio.xrcanteen.fragment;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.app.message.adapter.ReleaseTopicAdapter;
import net.belsalio.xrcanteen.app.message.adapter.ReleaseWorksAdapter;
import net.belsalio.xrcanteen.app.release.activity.ReleaseWorksActivity;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.DynamicBean;
import net.belsalio.xrcanteen.bean.WorksBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.FunctionControllerView;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

/**
 * getDate's callbacks write to adapter1 and adapter2, which getLayoutAdapter creates when initData
 * runs, and to the views bound by ReleaseFragment_ViewBinding.
 */
public class ReleaseFragment extends BaseFragment {
    @BindView(R.id.rb_release_works)
    RadioButton rbReleaseWorks;
    @BindView(R.id.rb_release_topic)
    RadioButton rbReleaseTopic;
    @BindView(R.id.v1_release)
    View v1Release;
    @BindView(R.id.v2_release)
    View v2Release;
    @BindView(R.id.llt_release_works)
    LinearLayout lltReleaseWorks;
    @BindView(R.id.llt_release_topic)
    LinearLayout lltReleaseTopic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    private ReleaseWorksAdapter adapter1;
    private ReleaseTopicAdapter adapter2;
    /**
     * Null until the first works refresh succeeds; getLayoutAdapter hands it to adapter1 as it is.
     */
    private List<WorksBean> worksBeanList;
    /**
     * Static so that showRltNo() can reach it without an instance. It holds whatever view the
     * latest initWidget found, until that fragment is destroyed.
     */
    public static RelativeLayout rltNo;
    /**
     * Last works page received; its getNext_page gives the page to request when mIsRefresh is
     * false, and onLoadMore checks it to decide whether more pages exist.
     */
    private PageBean<WorksBean> mBean;
    /**
     * Sent as-is with both list requests; onCreateAnimation sets it to "0" when
     * FunctionControllerView.role is 1 and to "1" for any other role.
     */
    private String is_self = "0";
    private int is_show = 0;//判断是作品还是话题
    private boolean mIsRefresh = true;//用于判断是否刷新
    /**
     * Starts empty rather than null, unlike worksBeanList.
     */
    private List<DynamicBean> topicBeanList = new ArrayList<>();
    /**
     * Topic counterpart of mBean, read the same way by getDate and onLoadMore.
     */
    private PageBean<DynamicBean> mmBean;

    //该方法在页面有切换效果时调用
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only the entering transition reloads; the exit transition just falls through to the base
        // class.
        if (enter) {
            ControlFragment.console = false;
            if (FunctionControllerView.role == 1) {
                is_self = "0";
            } else {
                is_self = "1";
            }

            // Reloads the tab that is_show currently selects.
            getDate();
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Issues one request for the current tab; a new progress dialog is made per call, shown in
     * onStart and dismissed in onFinish or onCancel.
     */
    private void getDate() {
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // is_show is 0 for works and 1 for topics; any other value sends no request and the dialog
        // is never shown.
        if (is_show == 0) {
            MyWorkApi.getPortfolioisSelfList(AccountHelper.getShopId(),
                    is_self,
                    mIsRefresh ? "1" : mBean.getNext_page(),
                    "15",
                    new TextHttpResponseHandler() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            dialog.show();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            ResultBean<PageBean<WorksBean>> bean = AppOperator.createGson()
                                    .fromJson(responseString, new TypeToken<ResultBean<PageBean<WorksBean>>>() {
                                    }.getType());
                            // The login check comes first, so a response that asks for login opens
                            // sign-in and leaves the list untouched even if it also carries a
                            // result.
                            if (bean != null && bean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);

                            } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                                // Stored before branching so the next load-more continues after
                                // this page.
                                mBean = bean.getResult();
                                if (mIsRefresh) {
                                    worksBeanList = bean.getResult().getItems();
                                    // The label counts only the first page, e.g. 15 items gives
                                    // the label followed by 15; appended pages don't change it.
                                    rbReleaseWorks.setText("作品" + worksBeanList.size());
                                    adapter1.setListBean(worksBeanList);
                                    adapter1.notifyDataSetChanged();
                                } else {

                                    // Shadows the field mBean but refers to the same result just
                                    // stored.
                                    PageBean<WorksBean> mBean = bean.getResult();
                                    if (mBean != null) {
                                        List<WorksBean> data = mBean.getItems();
                                        adapter1.addAll(data);
                                    }
                                    // Put back to true so any later call defaults to a refresh;
                                    // only onLoadMore sets it to false.
                                    mIsRefresh = true;

                                }

                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                            dialog.dismiss();
                            // Ends the refresh or load-more indicator on success and failure
                            // alike.
                            refreshLayout.onComplete();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // Resets to refresh so the next call restarts at page 1; the dialog is
                            // dismissed by onFinish.
                            mIsRefresh = true;
                        }

                    });
        } else if (is_show == 1) {

            // Topics branch mirrors the works branch, using mmBean, topicBeanList and adapter2.
            DynamicApi.getDynamicisSelfList(AccountHelper.getShopId(),
                    is_self,
                    mIsRefresh ? "1" : mmBean.getNext_page(),
                    "15",
                    new TextHttpResponseHandler() {

                        @Override
                        public void onStart() {
                            super.onStart();
                            dialog.show();
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            ResultBean<PageBean<DynamicBean>> bean = AppOperator.createGson()
                                    .fromJson(responseString, new TypeToken<ResultBean<PageBean<DynamicBean>>>() {
                                    }.getType());
                            if (bean != null && bean.isLogin()) {
                                UIHelper.showSigninActivity(mContext);

                            } else if (bean != null && bean.isSuccess() && bean.getResult() != null) {
                                mmBean = bean.getResult();
                                if (mIsRefresh) {
                                    topicBeanList = bean.getResult().getItems();
                                    // Same first-page count rule as the works label.
                                    rbReleaseTopic.setText("话题" + topicBeanList.size());
                                    adapter2.setListBean(topicBeanList);
                                    adapter2.notifyDataSetChanged();
                                } else {

                                    PageBean<DynamicBean> mmBean = bean.getResult();
                                    if (mmBean != null) {
                                        List<DynamicBean> data = mmBean.getItems();
                                        adapter2.addAll(data);
                                    }
                                    mIsRefresh = true;

                                }

                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();

                            dialog.dismiss();
                            refreshLayout.onComplete();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // Same reset as the works failure path.
                            mIsRefresh = true;
                        }

                    });


        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_release;

    }

    /**
     * Does nothing unless initWidget has run and its fragment is not destroyed. Clicking rlt_no
     * reverses this: it hides the view and sets ty to 2.
     */
    public static void showRltNo() {

        if (rltNo == null) {
            return;
        }
        rltNo.setVisibility(View.VISIBLE);
        NavFragment.ty = 1;
    }

    @Override
    protected void initWidget(View root) {
        // Overwrites the shared static field with this root's rlt_no, replacing whatever an
        // earlier fragment left there.
        rltNo = root.findViewById(R.id.rlt_no);
        super.initWidget(root);
    }

    @Override
    public void onDestroy() {
        // BaseFragment keeps the view across a reattach, so rltNo is let go only here, and only
        // when it is this fragment's view, the sibling of recyclerView2.
        if (rltNo != null && recyclerView2 != null && rltNo.getParent() == recyclerView2.getParent()) {
            rltNo = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts on the works tab, matching is_show's initial 0: works indicator and grid shown,
        // topic views hidden.
        v1Release.setVisibility(View.VISIBLE);
        v2Release.setVisibility(View.GONE);
        getLayoutAdapter();
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView2.setVisibility(View.GONE);

        refreshLayout.setCanLoadMore(true);//设置是否可以上拉加载
        refreshLayout.setSuperRefreshLayoutListener(new RecyclerRefreshLayout.SuperRefreshLayoutListener() {

                                                        @Override
                                                        public void onRefreshing() {
                                                            // Calls getDate without touching mIsRefresh, which
                                                            // is true except while a load-more request is
                                                            // running, so it reloads page 1.
                                                            getDate();
                                                        }

                                                        @Override
                                                        public void onLoadMore() {
                                                            // 按当前标签页选择分页数据
                                                            PageBean<?> page = is_show == 0 ? mBean : mmBean;
                                                            // A null next page marks the last page, so a toast
                                                            // is shown and no request is sent.
                                                            if (page != null && page.getNext_page() != null) {
                                                                // The only place mIsRefresh becomes false, just
                                                                // before the request; every success or failure
                                                                // callback sets it back.
                                                                mIsRefresh = false;
                                                                getDate();
                                                            } else {
                                                                Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }

                                                        @Override
                                                        public void onScrollToBottom() {


                                                            // Shows the toast without checking whether another
                                                            // page exists.
                                                            Toast.makeText(mContext, "没有更多了！", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
        );

    }

    /**
     * Both adapters are rebuilt on each call: a vertical 3-column grid for works and a vertical
     * linear list for topics.
     */
    private void getLayoutAdapter() {
        adapter1 = new ReleaseWorksAdapter(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter1);
        adapter1.setListBean(worksBeanList);
        adapter2 = new ReleaseTopicAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.setAdapter(adapter2);
        adapter2.setListBean(topicBeanList);

    }

    @OnClick({R.id.rb_release_works, R.id.rb_release_topic, R.id.rlt_no, R.id.llt_release_works, R.id.llt_release_topic})
    public void onViewClicked(View view) {
        // Tab clicks call getDate with mIsRefresh as it stands, which is normally true, so the
        // chosen tab reloads from page 1.
        switch (view.getId()) {
            case R.id.rb_release_works:
                v1Release.setVisibility(View.VISIBLE);
                v2Release.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView2.setVisibility(View.GONE);
                is_show = 0;
                getDate();

                break;
            case R.id.rb_release_topic:
                v1Release.setVisibility(View.GONE);
                v2Release.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                recyclerView2.setVisibility(View.VISIBLE);
                is_show = 1;
                getDate();
                break;
            case R.id.rlt_no:
                rltNo.setVisibility(View.GONE);
                NavFragment.ty = 2;
                break;
            // Opens the screen for releasing a new work.
            case R.id.llt_release_works:

                ReleaseWorksActivity.show(getActivity());
                break;
            case R.id.llt_release_topic:
                break;
        }
    }
}
