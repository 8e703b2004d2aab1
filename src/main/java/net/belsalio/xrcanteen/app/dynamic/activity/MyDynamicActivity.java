/*
 * Shows the current shop's posts in a paged list and lets the user add a post, open one, or delete
 * one with a long press. requestData asks DynamicApi for a page. setListData then receives each
 * parsed page and stamps every post with the day of the post before it, which the adapter uses to
 * show a date only once per day. dispatchTouchEvent records the last touch-down in point so the
 * adapter's long-press menu can appear there. A confirmed delete calls the API and reloads the
 * list on success, and so does a RESULT_OK return from request 1111.
 */
package net.belsalio.xrcanteen.app.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.noober.menu.FloatMenu;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.DynamicApi;
import net.belsalio.xrcanteen.app.dynamic.adapter.MyDynamicAdapter;
import net.belsalio.xrcanteen.app.release.activity.ReleaseTopicActivity;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.DynamicBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DateUtils;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.UIHelper;

public class MyDynamicActivity extends BaseRecyclerNoTitleViewActivity<DynamicBean> implements View.OnClickListener{

    /**
     * Starts this screen from any Context without extras, so the list always belongs to
     * AccountHelper's current shop id.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, MyDynamicActivity.class));
    }

    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.ll_add_dynamic)
    LinearLayout ll_add_dynamic;

    /**
     * Screen coordinates of the most recent touch-down, written by dispatchTouchEvent and read
     * when the long-press menu opens; one instance is mutated in place and never replaced.
     */
    private Point point = new Point();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    protected int getContentView() { return R.layout.activity_my_dynamic; }

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    /**
     * Tells the base class how to parse a list reply as a ResultBean wrapping a PageBean of
     * DynamicBean; the anonymous TypeToken subclass keeps the generic arguments that erasure would
     * otherwise drop.
     */
    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<PageBean<DynamicBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<DynamicBean> getRecyclerAdapter() {
        MyDynamicAdapter adapter = new MyDynamicAdapter(this, 2);
        // The adapter's long-press callback hands over the pressed post; the menu has a single
        // entry, so only position 0 can lead to deletion, and only after the user confirms the
        // dialog.
        adapter.setListener(bean -> {
            FloatMenu floatMenu = new FloatMenu(this);
            floatMenu.items("删除");
            // point already holds the raw coordinates of the touch-down that began this long
            // press, because dispatchTouchEvent sees the event before the item view does.
            floatMenu.show(point);
            floatMenu.setOnItemClickListener((v, position) -> {
                if (position == 0) {
                    MessageBox.getConfirmDialog(mContext, "是否确认删除?", dialog -> {
                        // The request names both the shop and the post id; the adapter's items are
                        // not touched here, only reloaded after a successful reply.
                        DynamicApi.deleteDynamic(AccountHelper.getShopId(), bean.getId(), new TextHttpResponseHandler() {
                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onSuccess(int i, Header[] headers, String responseString) {
                                try {
                                    Type type = new TypeToken<ResultBean>() {
                                    }.getType();
                                    ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                                    // The login check comes first, so a reply flagged as needing
                                    // sign-in opens the sign-in screen before isOk is considered.
                                    if (resultBean != null && resultBean.isLogin()) {
                                        UIHelper.showSigninActivity(mContext);
                                    } else if (resultBean != null && resultBean.isOk()) {
                                        ToastView toastView = new ToastView(mContext, R.string.success_post);
                                        toastView.setGravity(Gravity.CENTER, 0, 0);
                                        toastView.show();

                                        // Reloads the list instead of removing the row locally, so
                                        // the remaining rows and their date labels come from fresh
                                        // data.
                                        onRefreshing();
                                    } else {
                                        DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                    }
                                } catch (Exception e) {
                                    // Any exception thrown while parsing or handling the reply is
                                    // passed on to onFailure, so the user still sees the failure
                                    // dialog.
                                    e.printStackTrace();
                                    // 若发生异常，直接回调失败接口
                                    onFailure(i, headers, responseString, e);
                                }
                            }

                            @Override
                            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                                DialogHelper.getMessageDialog(mContext, "删除失败").show();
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
                    }).show();
                }
            });
        });
        return adapter;
    }

    @Override
    protected void requestData() {
        // A refresh always asks for page "1"; otherwise the next_page value held in mBean is sent,
        // so paging follows the server's own numbering.
        DynamicApi.getDynamicList(AccountHelper.getShopId(), mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    public void onScrollToBottom() {
    }

    @Override
    @OnClick({R.id.ll_add_dynamic, R.id.iv_back})
    public void onClick(View v) {
        // One handler serves both bound views; any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.ll_add_dynamic:
                // Opens the release screen with 0 as its second argument, while the adapter opens
                // the same screen with the tapped post.
                ReleaseTopicActivity.show(this, 0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void setListData(ResultBean<PageBean<DynamicBean>> resultBean) {
        // 对于创建时间需要设定时间补齐
        if (resultBean != null) {
            PageBean<DynamicBean> pageBean = resultBean.getResult();
            if (pageBean != null) {
                List<DynamicBean> result = pageBean.getItems();
                if (result != null && result.size() > 0) {
                    // prevData starts empty, so the first post of a fresh list never matches its
                    // own day and always shows its date.
                    String prevData = "";
                    DynamicBean bean;
                    // When a further page is appended, the chain continues from the last post
                    // already shown, so a day spanning two pages keeps one date label. Example:
                    // the list ends with a post on day D and the new page starts with another post
                    // on day D, so that post gets prev_date D and its date is hidden.
                    if (mAdapter.getItems().size() > 0 && !mIsRefresh) {
                        bean = mAdapter.getItem(mAdapter.getCount() - 1);
                        if (bean != null) {
                            prevData = DateUtils.format(bean.getCreated_at(), "yyyy-MM-dd");
                        }
                    }
                    // Each post receives the day of the post before it, in list order, formatted
                    // as yyyy-MM-dd to match the adapter's comparison.
                    for (DynamicBean item : result) {
                        item.setPrev_date(prevData);
                        prevData = DateUtils.format(item.getCreated_at(), "yyyy-MM-dd");
                    }
                }
            }
        }
        // Runs only after prev_date is filled, so the items passed on already carry it.
        super.setListData(resultBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1111 with RESULT_OK triggers a reload; every other result is ignored
        // and super is not called.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            onRefreshing();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the touch-down is recorded, so point keeps the press position while the finger
        // stays down through a long press; returning super's result leaves normal event delivery
        // unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) event.getRawX();
            point.y = (int) event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }
}
