/*
 * Drives the main control screen: it checks login and store, loads the user's details and menus
 * for a role and store from XRCanteenApi, and passes them to the function view and the store
 * spinner. onResume starts the chain requestUserCache, getUserInfo, updateUserView, and
 * updateUserView then fills the spinner. Picking a role in the function view calls onChange, which
 * refetches the menus through getUserMenu. Picking a store resets the role and refetches the user
 * info. Horizontal flings reported by the host activity page the function view while the static
 * console flag is true, and every request sends the shared currentRole and store_id.
 */
package net.belsalio.xrcanteen.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.calendar.activity.PlanManageActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.RoleBean;
import net.belsalio.xrcanteen.bean.StoreBean;
import net.belsalio.xrcanteen.bean.UserControlBean;
import net.belsalio.xrcanteen.bean.UserDetail;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.TDevice;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.FunctionControllerView;
import net.belsalio.xrcanteen.widget.nicespinner.NiceSpinner;

public class ControlFragment extends BaseFragment implements GestureDetector.OnGestureListener, View.OnClickListener, FunctionControllerView.OnChangeRoleListener {
    @BindView(R.id.view_function)
    FunctionControllerView view_function;
    @BindView(R.id.spinner_simple)
    NiceSpinner mSpinnerSimple;
    @BindView(R.id.iv_scanf)
    IconView iv_scanf;
    @BindView(R.id.iv_schedule)
    IconView iv_schedule;
    private UserDetail mUserInfo;
    private List<StoreBean> storeBeanList = new ArrayList<>();
    /**
     * Role id sent with every request. 0 means none is chosen yet, and in that case updateUserView
     * takes the server's current_role.
     */
    private int currentRole;
    private GestureDetector detector;
    /**
     * Store id sent with every request. It is set from AccountHelper on each reload and from the
     * spinner when a store is picked.
     */
    private long store_id;
    /**
     * Shared by all instances. It is set true when this fragment enters and false when
     * MessageChatFragment enters, and onFling ignores gestures while it is false.
     */
    public static boolean console = true;
    /**
     * When false, the next onResume skips the reload and sets it back to true, so setting it
     * suppresses exactly one reload.
     */
    public static boolean reloadOnResume = true;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only entering animations turn flinging back on; exit animations leave the flag
        // unchanged.
        if (enter) {
            console = true;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);

    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        view_function.setOnChangeRoleListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GestureDetector mGestureDetector = new GestureDetector(getActivity(), this);
        // The host must be BossMainActivity, or the cast below throws ClassCastException. Touches
        // reach the detector only through the listener registered there, and the detector calls
        // back into this fragment's OnGestureListener methods.
        BossMainActivity.MyOnTouchListener listener = new BossMainActivity.MyOnTouchListener() {
            @Override
            public boolean onTouch(MotionEvent ev) {
                return mGestureDetector.onTouchEvent(ev);
            }
        };
        ((BossMainActivity) getActivity()).registerMyOnTouchListener(listener);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // Compares only the start and end X. A drag from x=100 to x=300 gives -200, which is below
        // -89, so flingLeft shows the next page; a drag from 300 to 100 gives 200 and shows the
        // previous page. Differences within ±89, vertical moves and velocity are ignored, and
        // false is returned.
        if (console) {
            try {
                if (e1.getX() - e2.getX() < -89) {
                    flingLeft();
                    return true;
                } else if (e1.getX() - e2.getX() > 89) {
                    flingRight();
                    return true;
                }
            } catch (Exception e) {
                // Any exception is logged and the method falls through to return false.
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The null check covers calls made after unbind has cleared the bound views.
     */
    public void flingLeft() {
        if (view_function != null)
            view_function.next();
    }

    public void flingRight() {
        if (view_function != null)
            view_function.prev();
    }

    @Override
    public void onChange(RoleBean role) {
        // Role 1 is the only role that shows the schedule icon. Any other id hides the icon but
        // keeps its space (INVISIBLE, not GONE).
        currentRole = role.getId();
        if (currentRole == 1) {
            iv_schedule.setVisibility(View.VISIBLE);
        } else {
            iv_schedule.setVisibility(View.INVISIBLE);
        }
        // Reloads only the menus for the new role and the current store; the user info is not
        // refetched.
        getUserMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            requestUserCache();
        } else {
            reloadOnResume = true;
        }
    }

    /**
     * 校验登录及门店后获取用户信息
     */
    private void requestUserCache() {
        // When logged out this opens sign-in, and when logged in without a store it opens role
        // selection; neither case makes a request.
        if (AccountHelper.isLogin()) {
            if (AccountHelper.isHaveStore()) {
                store_id = AccountHelper.getShopId();
                getUserInfo();
            } else {
                UIHelper.showSelectRoleActivity(mContext);
            }
        } else {
            UIHelper.showSigninActivity(mContext);
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Returns without a request or dialog when offline or logged out, so the screen keeps its
        // previous data.
        if (!TDevice.hasInternet() || !AccountHelper.isLogin()) {
            return;
        }
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // The dialog is shown on start and dismissed on finish, so it covers the whole request.
        XRCanteenApi.getUserInfo(currentRole, store_id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                dialog.show();
                super.onStart();
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<UserDetail>>() {
                    }.getType();
                    ResultBean<UserDetail> responseBean = AppOperator.createGson().fromJson(responseString, type);
                    // A response whose isLogin() is true sends the user to sign-in and is
                    // otherwise ignored. An unsuccessful response leaves the views unchanged.
                    if (responseBean != null && responseBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else {
                        if (responseBean != null && responseBean.isSuccess()) {
                            UserDetail userDetail = responseBean.getResult();
                            // Copies two flags from the nested store_info onto the user itself
                            // before saving, so AccountHelper stores them at the top level. A
                            // missing store_info throws here and is handled by the catch.
                            BossMainActivity.ios_is_show_coin = userDetail.isIos_is_show_coin();
                            int is_show_activity = userDetail.getStore_info().getIs_show_activity();
                            int is_show_seven_minute_look = userDetail.getStore_info().getIs_show_seven_minute_look();
                            userDetail.setIs_show_activity(is_show_activity);
                            userDetail.setIs_show_seven_minute_look(is_show_seven_minute_look);
                            AccountHelper.updateUser(userDetail);
                            updateUserView(userDetail);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse and update errors are routed to onFailure, which only dismisses the
                    // dialog.
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.dismiss();
            }
        });
    }

    private void updateUserView(UserDetail userDetail) {
        mUserInfo = userDetail;
        // Keeps a role picked earlier. Only the initial 0, or the 0 set after a store change, is
        // replaced by the server's current role.
        if (currentRole == 0) {
            currentRole = mUserInfo.getCurrent_role();
        }
        view_function.setUserInfo(userDetail);
        view_function.setDataSource(currentRole, userDetail.getRole_list());
        // Runs after mUserInfo is assigned above, because initStoreSpinner reads its store list.
        initStoreSpinner();
    }


    /**
     * 获取用户菜单
     */
    private void getUserMenu() {
        if (!TDevice.hasInternet() || !AccountHelper.isLogin()) {
            return;
        }

        final MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        XRCanteenApi.getUserMenus(currentRole, store_id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                dialog.show();
                super.onStart();
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                try {
                    Type type = new TypeToken<ResultBean<UserControlBean>>() {
                    }.getType();
                    ResultBean<UserControlBean> responseBean = AppOperator.createGson().fromJson(responseString, type);
                    if (responseBean != null && responseBean.isLogin()) {
                        UIHelper.showSigninActivity(mContext);
                    } else {
                        // Any non-success response loads the function view with null data instead
                        // of leaving it as it was.
                        if (responseBean != null && responseBean.isSuccess()) {
                            UserControlBean data = responseBean.getResult();
                            updateMenuView(data);
                        } else {
                            updateMenuView(null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 更新菜单
     *
     * @param data UserControlBean
     */
    private void updateMenuView(UserControlBean data) {
        view_function.load(currentRole, data);
    }

    private void initStoreSpinner() {
        // Lists only stores whose name is non-blank after trimming, and keeps shownStores parallel
        // to the labels so a spinner index maps back to its store. position counts within that
        // filtered list: stores A (id 5), blank (id 6) and B (id 7) with store_id 7 give labels
        // [A, B] and position 1. If store_id matches no shown store, index 0 is selected.
        storeBeanList = mUserInfo.getStores();
        List<String> storename = new ArrayList<>();
        List<StoreBean> shownStores = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < storeBeanList.size(); i++) {
            if (!TextUtils.isEmpty(storeBeanList.get(i).getStore_name().trim())) {
                if (storeBeanList.get(i).getStore_id() == store_id) {
                    position = storename.size();
                }
                storename.add(storeBeanList.get(i).getStore_name() + "  ");
                shownStores.add(storeBeanList.get(i));
            }
        }
        // The arrow appears only when there are at least two stores to choose from.
        if (storename.size() > 1) {
            mSpinnerSimple.showArrow();
        } else {
            mSpinnerSimple.hideArrow();
        }
        mSpinnerSimple.attachDataSource(storename);
        mSpinnerSimple.setSelectedIndex(position);
        mSpinnerSimple.addOnItemClickListener((parent, view, position1, id) -> {
            // Resets currentRole to 0, so getUserInfo sends 0 and updateUserView adopts the
            // server's role for the new store. The schedule icon stays shown until a role change
            // sets it again.
            store_id = shownStores.get(position1).getStore_id();
            currentRole = 0;
            iv_schedule.setVisibility(View.VISIBLE);
            getUserInfo();
        });
    }

    @Override
    @OnClick({R.id.iv_scanf, R.id.iv_schedule})
    public void onClick(View v) {
        // Clicks are ignored until MIN_CLICK_TIME has passed since the last accepted click.
        // lastTime is a static in forbidClickListener that MessageChatFragment also updates, so a
        // click there briefly blocks this one too.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (v.getId()) {
                case R.id.iv_scanf:
                    UIHelper.showScanActivity(getActivity());
                    // The transition is overridden right after the scan screen is started, which
                    // is when Android applies it to that start.
                    getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    break;
                case R.id.iv_schedule:
                    PlanManageActivity.show(mContext, DataUtils.getRole(currentRole));
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_control;
    }

    /**
     * The remaining gesture callbacks do nothing and return false; only onFling acts.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

}
