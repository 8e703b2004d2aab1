/*
 * Shows the signed-in shop's works in a list, opens the release screen to add a work, and deletes
 * a work after a long press and a confirmation. The base list activity calls requestData to fetch
 * a page through MyWorkApi, and getRecyclerAdapter supplies the adapter that renders the rows.
 * dispatchTouchEvent stores the raw screen position of each press in point, and the long-press
 * callback later reads it to place the floating menu where the finger went down. After a
 * successful delete, or after a result for request code 3003 with RESULT_OK, onRefreshing reloads
 * the list.
 */
package net.belsalio.xrcanteen.app.works.activity;

import android.app.Activity;
import android.app.Dialog;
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

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MyWorkApi;
import net.belsalio.xrcanteen.app.release.activity.ReleaseWorksActivity;
import net.belsalio.xrcanteen.app.works.adapter.MyWorksAdapter;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.WorksBean;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MessageDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.MessageBox;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * Description:我的作品界面
 */
public class MyWorksActivity extends BaseRecyclerNoTitleViewActivity<WorksBean> implements View.OnClickListener {
    @BindView(R.id.iv_back)
    IconView iv_back;
    @BindView(R.id.ll_add_works)
    LinearLayout ll_add_works;
    /*最近一次按下的屏幕位置，用于弹出菜单*/
    private Point point = new Point();

    @Override
    protected int getContentView() {
        return R.layout.activity_my_works;
    }

    @Override
    protected Type getType() {
        // Gson needs the full generic type here. Without it, each page item would not parse as a
        // WorksBean.
        return new TypeToken<ResultBean<PageBean<WorksBean>>>() {
        }.getType();
    }

    @Override
    protected BaseRecyclerAdapter<WorksBean> getRecyclerAdapter() {
        // The listener set below is how a long press on a row reaches this activity, carrying that
        // row's WorksBean.
        MyWorksAdapter myWorksAdapter = new MyWorksAdapter(this, 2);

        myWorksAdapter.setListener(new MyWorksAdapter.OnItemLongClickListener() {
            @Override
            public void onLongClick(final WorksBean bean) {
                FloatMenu floatMenu = new FloatMenu(MyWorksActivity.this);
                floatMenu.items("删除");
                // point holds the raw screen position of the last ACTION_DOWN recorded in
                // dispatchTouchEvent, which is the press that began this long press.
                floatMenu.show(point);
                floatMenu.setOnItemClickListener(new FloatMenu.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        // The menu has one item, so position 0 is the delete entry.
                        switch (position) {
                            case 0:
                                MessageBox.getConfirmDialog(mContext, "是否确认删除?", new MessageDialog.OnClickListener() {
                                    @Override
                                    public void onClick(MessageDialog dialog) {
                                        // The delete request is keyed by the signed-in account's
                                        // shop id and the id of the work captured when the row was
                                        // long-pressed.
                                        MyWorkApi.deletePortfolio(AccountHelper.getShopId(), bean.getId(), new TextHttpResponseHandler() {
                                            @Override
                                            public void onStart() {
                                                super.onStart();
                                            }

                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                                                try {
                                                    // The raw ResultBean type is used because this reply
                                                    // is only checked for its login flag, its status and
                                                    // its message.
                                                    Type type = new TypeToken<ResultBean>() {
                                                    }.getType();
                                                    ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                                                    // The login check comes first, so a reply that needs
                                                    // sign-in sends the user to the sign-in screen
                                                    // rather than showing success or an error.
                                                    if (resultBean != null && resultBean.isLogin()) {
                                                        UIHelper.showSigninActivity(mContext);
                                                    } else if (resultBean != null && resultBean.isOk()) {
                                                        ToastView toastView = new ToastView(mContext, R.string.success_post);
                                                        toastView.setGravity(Gravity.CENTER, 0, 0);
                                                        toastView.show();
                                                        // The list reloads from the first page, so the
                                                        // deleted work drops out.
                                                        onRefreshing();
                                                    } else {
                                                        DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    // A parse error is passed to onFailure, which shows
                                                    // a failure message.
                                                    this.onFailure(statusCode, headers, responseString, e);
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
                                            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                                                // This runs for HTTP failures and also from the
                                                // catch above. Network errors and unparsable replies
                                                // therefore show the same retry message.
                                                DialogHelper.getMessageDialog(mContext, "删除失败，请稍后重试").show();
                                            }
                                        });
                                    }
                                }).show();
                                break;
                        }
                    }
                });
            }
        });
        return myWorksAdapter;
    }

    @Override
    protected void requestData() {
        // A refresh always asks for page "1". Otherwise the page number is taken from mBean's
        // next_page. For example, after a reply whose next_page is "2", the following request asks
        // for "2".
        MyWorkApi.getPortfolioList(AccountHelper.getShopId(), mIsRefresh ? "1" : mBean.getNext_page(), mHandler);
    }

    @Override
    protected boolean getIsShowNoDataImage() {
        return false;
    }

    @Override
    protected int getNoDataContent() {
        return R.string.my_work_view_no_data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_no_title_blue;
    }

    @Override
    public void onScrollToBottom() {
        //没有加载更多
    }

    /**
     * Both views are wired to this method by the binding class. The back icon closes the screen.
     * The add layout opens the release screen without a work, whereas a row tap passes its bean.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.ll_add_works})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add_works:
                ReleaseWorksActivity.show(this);
                break;
        }
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, MyWorksActivity.class);
        context.startActivity(intent);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is recorded, so point stays where the press started even if the
        // finger moves before the long press fires. Every event is still passed on, so normal
        // touch handling continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            point.x = (int) ev.getRawX();
            point.y = (int) ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code or result code leave the list unchanged.
        if (requestCode == 3003 && resultCode == Activity.RESULT_OK) {
            onRefreshing();
        }
    }

}
