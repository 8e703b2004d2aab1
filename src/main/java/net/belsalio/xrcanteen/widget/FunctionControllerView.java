/*
 * Builds a two-panel dashboard widget where the user switches between roles and sees a profile
 * header, statistics and a grid of module shortcuts for the selected role. setDataSource copies
 * the role list and runs build, which works out 1-based, wrapping prev/page/next positions and
 * fills both spinners. prev, next and show move between roles and report the chosen RoleBean to an
 * OnChangeRoleListener; prev and next also slide the two panels. setUserInfo and load fill the
 * visible panel through loadUserInfo and feed the shared ModuleAdapter, whose grid items start
 * activities by class name. The current role and user detail live in static fields read by the
 * click handlers, so setUserInfo must run before load or any click that reads userInfo.
 */
package net.belsalio.xrcanteen.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.activity.TakePhotoActivity;
import net.belsalio.xrcanteen.app.calendar.activity.PlanManageActivity;
import net.belsalio.xrcanteen.app.datacenter.BarberDataCenterActivity;
import net.belsalio.xrcanteen.app.datacenter.DataCenterActivity;
import net.belsalio.xrcanteen.app.newreservationorder.activity.NewReservationOrderActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.ModuleBean;
import net.belsalio.xrcanteen.bean.RoleBean;
import net.belsalio.xrcanteen.bean.UserControlBean;
import net.belsalio.xrcanteen.bean.UserDetail;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.RoleState;
import net.belsalio.xrcanteen.dialog.ShowNoConditionDialog;
import net.belsalio.xrcanteen.fragment.ControlFragment;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;
import net.belsalio.xrcanteen.utils.DataUtils;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.nicespinner.NiceSpinner;

/**
 * A LinearLayout that inflates its own layout and is the click listener for the statistic tiles
 * and VIP areas of both panels.
 */
public class FunctionControllerView extends LinearLayout implements View.OnClickListener {

    /**
     * Loaded once in init; animation picks the right pair for a backward move and the left pair
     * for a forward move.
     */
    private Animation push_left_in;
    private Animation push_left_out;
    private Animation push_right_in;
    private Animation push_right_out;

    /**
     * Two copies of the same content; after each move exactly one is visible, and shownPanel
     * records which one.
     */
    private LinearLayout ll_first;
    private LinearLayout ll_second;

    /**
     * Both grids use the one ModuleAdapter, so they always show the same module list.
     */
    private MyAlbumWallGridView gridView_first;
    private MyAlbumWallGridView gridView_second;

    private NiceSpinner spinner_first;
    private NiceSpinner spinner_second;

    /**
     * Static, so each new instance overwrites them, and any code can reach them without holding
     * this view.
     */
    public static PortraitView pv_portrait_first;
    public static PortraitView pv_portrait_second;

    private TextView txt_user_name_first;
    private TextView txt_user_name_second;

    private TextView tv_status_first;
    private TextView tv_status_second;

    private TextView tv_turnover_first;
    private TextView tv_appointment_first;
    private TextView tv_wait_time_first;
    private TextView tv_turnover_second;
    private TextView tv_appointment_second;
    private TextView tv_wait_time_second;

    /**
     * Current role id, shared by every instance; 0 means no role is selected. It is read by
     * onClick, the portrait clicks and the module item clicks.
     */
    public static int role;
    /**
     * Set by setUserInfo; loadUserInfo dereferences it without a null check.
     */
    public static UserDetail userInfo;

    /**
     * This view's own copy of the list given to setDataSource; spinner entry i and page i+1 both
     * refer to roles.get(i).
     */
    List<RoleBean> roles = new ArrayList<>();
    private ModuleAdapter adapter;
    private RoleState roleState = RoleState.BARBER;
    private UserControlBean controlBean;

    /**
     * 1-based positions in roles that wrap at both ends, and count equals roles.size(). All three
     * are -1 when there are no roles. Example: with count 3 and page 3, next wraps to 1 and prev
     * is 2.
     */
    private int prev = -1;
    private int page = -1;
    private int next = -1;
    private int count = 0;

    // which of the two panels (1 = first, 2 = second) is currently shown
    private int shownPanel = 1;

    RelativeLayout vip_rl_content;
    RelativeLayout barber_vip_rl_content;
    FrameLayout fl_appointment;
    FrameLayout fl_finish_order;
    FrameLayout fl_turnover;
    FrameLayout fl_barber_appointment;
    FrameLayout fl_barber_finish_order;
    FrameLayout fl_barber_turnover;

    public FunctionControllerView(Context context) {
        super(context);
        init();
    }

    public FunctionControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflated without attaching so the children can be found and wired first; addView
        // attaches the tree afterwards.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_function_controller, this, false);

        ll_first = (LinearLayout) view.findViewById(R.id.ll_first);
        ll_second = (LinearLayout) view.findViewById(R.id.ll_second);

        gridView_first = (MyAlbumWallGridView) view.findViewById(R.id.gridView_first);
        gridView_second = (MyAlbumWallGridView) view.findViewById(R.id.gridView_second);

        spinner_first = (NiceSpinner) view.findViewById(R.id.spinner_first);
        spinner_second = (NiceSpinner) view.findViewById(R.id.spinner_second);

        pv_portrait_first = (PortraitView) view.findViewById(R.id.pv_portrait_first);
        pv_portrait_second = (PortraitView) view.findViewById(R.id.pv_portrait_second);

        txt_user_name_first = (TextView) view.findViewById(R.id.txt_user_name_first);
        txt_user_name_second = (TextView) view.findViewById(R.id.txt_user_name_second);

        tv_status_first = (TextView) view.findViewById(R.id.tv_status_first);
        tv_status_second = (TextView) view.findViewById(R.id.tv_status_second);

        tv_turnover_first = view.findViewById(R.id.tv_turnover);
        tv_appointment_first = (TextView) view.findViewById(R.id.tv_appointment);
        tv_wait_time_first = (TextView) view.findViewById(R.id.tv_wait_time);

        tv_turnover_second = (TextView) view.findViewById(R.id.tv_barber_turnover);
        tv_appointment_second = (TextView) view.findViewById(R.id.tv_barber_appointment);
        tv_wait_time_second = (TextView) view.findViewById(R.id.tv_barber_wait_time);

        fl_barber_turnover = view.findViewById(R.id.fl_barber_turnover);
        fl_barber_turnover.setOnClickListener(this);
        fl_barber_appointment = view.findViewById(R.id.fl_barber_appointment);
        fl_barber_appointment.setOnClickListener(this);
        fl_barber_finish_order = view.findViewById(R.id.fl_barber_finish_order);
        fl_barber_finish_order.setOnClickListener(this);

        fl_turnover = view.findViewById(R.id.fl_turnover);
        fl_turnover.setOnClickListener(this);
        fl_appointment = view.findViewById(R.id.fl_appointment);
        fl_appointment.setOnClickListener(this);
        fl_finish_order = view.findViewById(R.id.fl_finish_order);
        fl_finish_order.setOnClickListener(this);

        vip_rl_content = view.findViewById(R.id.vip_rl_content);
        vip_rl_content.setOnClickListener(this);
        barber_vip_rl_content = view.findViewById(R.id.barber_vip_rl_content);
        barber_vip_rl_content.setOnClickListener(this);

        // The same adapter instance backs both grids, so one setDataSource call refreshes both.
        adapter = new ModuleAdapter(getContext());
        gridView_first.setAdapter(adapter);
        gridView_second.setAdapter(adapter);

        push_left_in = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_in);
        push_left_out = AnimationUtils.loadAnimation(getContext(), R.anim.push_left_out);
        push_right_in = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_in);
        push_right_out = AnimationUtils.loadAnimation(getContext(), R.anim.push_right_out);

        addView(view);

        // Clears ControlFragment.reloadOnResume, stores a what_type code in BossMainActivity that
        // depends on the panel and on whether role is 1 (4 or 6 here, 5 or 7 for the second
        // portrait), then starts TakePhotoActivity for result 1001 through
        // BossMainActivity.mNavBar.
        pv_portrait_first.setOnClickListener(new forbidClickListener() {
            @Override
            public void forbidClick(View v) {
                ControlFragment.reloadOnResume = false;
                if (FunctionControllerView.role == 1) {
                    BossMainActivity.what_type = 4;
                    BossMainActivity.mNavBar.startActivityForResult(new Intent(FunctionControllerView.this.getContext(),TakePhotoActivity.class),1001);
                } else {
                    BossMainActivity.what_type = 6;
                    BossMainActivity.mNavBar.startActivityForResult(new Intent(FunctionControllerView.this.getContext(),TakePhotoActivity.class),1001);
                }
            }
        });

        pv_portrait_second.setOnClickListener(new forbidClickListener() {
            @Override
            public void forbidClick(View v) {
                ControlFragment.reloadOnResume = false;
                if (FunctionControllerView.role == 1) {
                    BossMainActivity.what_type = 5;
                    BossMainActivity.mNavBar.startActivityForResult(new Intent(FunctionControllerView.this.getContext(),TakePhotoActivity.class),1001);
                } else {
                    BossMainActivity.what_type = 7;
                    BossMainActivity.mNavBar.startActivityForResult(new Intent(FunctionControllerView.this.getContext(),TakePhotoActivity.class),1001);
                }
            }
        });
    }

    /**
     * Resolves the page from the static role id. If that id is in roles, page becomes its 1-based
     * position with wrapping; if it is absent or role is 0, calculated picks the first role.
     * Example: ids [5,8,9] with role 9 give page 3, next 1, prev 2.
     */
    private void build() {
        if (roles.size() < 1) {
            role = 0;
            count = 0;
            prev = -1;
            page = -1;
            next = -1;
        } else {
            count = roles.size();

            // A role of 0 counts as "none chosen", so the lookup is skipped and the first role is
            // used.
            if (role != 0) {
                boolean notFound = true;
                for (int i = 0; i < roles.size(); i++) {
                    if (roles.get(i).getId() == role) {
                        notFound = false;
                        page = i + 1;
                        next = page + 1;
                        prev = page - 1;

                        if (next > count) next = 1;
                        if (prev < 1) prev = count;

                        break;
                    }
                }

                if (notFound) calculated();
            } else {
                calculated();
            }
        }

        List<String> arrays = new ArrayList<>();

        for (int i = 0; i < roles.size(); i++) {
            // Roles whose names are blank after trimming get a blank entry, so entries line up
            // with roles. With more than one role, two spaces are added to each label.
            if (!TextUtils.isEmpty(roles.get(i).getName().trim())) {
                arrays.add("" + roles.get(i).getName() + (roles.size() > 1 ? "  " : ""));
            } else {
                arrays.add(" ");
            }
        }

        // A dropdown arrow is only useful when there is more than one role to choose from.
        if (arrays.size() > 1) {
            spinner_first.showArrow();
            spinner_second.showArrow();
        } else {
            spinner_first.hideArrow();
            spinner_second.hideArrow();
        }

        spinner_first.attachDataSource(arrays);
        // Spinner indexes are 0-based while page is 1-based, so the selected entry is
        // roles.get(page - 1).
        spinner_first.setSelectedIndex(page - 1);

        spinner_second.attachDataSource(arrays);
        spinner_second.setSelectedIndex(page - 1);

        // The 0-based position becomes a 1-based page; show ignores a tap on the page that is
        // already current.
        spinner_first.addOnItemClickListener((parent, view, position, id) -> {
            show(position + 1);
        });

        spinner_second.addOnItemClickListener((parent, view, position, id) -> {
            show(position + 1);
        });
    }

    // selects the first role as the current page
    private void calculated() {
        // Also overwrites the static role with the first id, so later clicks act as that role.
        // Next is capped rather than wrapped: count 1 gives prev 1, page 1, next 1; count 3 gives
        // prev 3, page 1, next 2.
        role = roles.get(0).getId();

        count = roles.size();
        prev = count;
        page = 1;
        next = page + 1;

        if (next > count) next = count;
    }

    private OnChangeRoleListener onChangeRoleListener;

    public void setOnChangeRoleListener(OnChangeRoleListener onChangeRoleListener) {
        this.onChangeRoleListener = onChangeRoleListener;
    }

    /**
     * The role must be stored before build, because build looks it up in the new list. The list is
     * copied, so later changes to the caller's list do not affect this view.
     */
    public void setDataSource(int role, List<RoleBean> roles) {
        this.roles.clear();
        this.roles.addAll(roles);

        FunctionControllerView.role = role;
        this.build();
    }

    /**
     * With zero or one role there is nowhere to move, so nothing changes and no listener is
     * called.
     */
    public void prev() {
        if (count == 0 || count == 1) return;
        calculate(1);
    }

    public void next() {
        if (count == 0 || count == 1) return;
        calculate(2);
    }

    /**
     * Jumps straight to a 1-based page without swapping panels or animating; it only updates
     * positions and notifies the listener. Out-of-range pages and the current page are ignored.
     * Example: count 4 and show(4) give next 5 wrapped to 1, and prev 3.
     */
    public void show(int page) {
        if (count == 0) return;
        if (page < 1 || page == this.page || page > count) return;

        this.page = page;
        next = this.page + 1;
        prev = this.page - 1;

        if (next > count) next = 1;
        if (prev < 1) prev = count;

        if (onChangeRoleListener != null) {
            onChangeRoleListener.onChange(roles.get(page - 1));
        }
    }

    // state 1 moves to the previous page, any other value to the next one
    private void calculate(int state) {
        // Example with count 3, page 1, prev 3, next 2: a backward move gives next 1, page 3, prev
        // 2; a forward move from page 3 (next 1) gives prev 3, page 1, next 2.
        if (state == 1) {
            next = page;
            page = prev;
            prev = page - 1;

            if (prev < 1) prev = count;
        } else {
            prev = page;
            page = next;
            next = page + 1;

            if (next > count) next = 1;
        }

        animation(state);
    }

    /**
     * Hides the visible panel, shows the other and plays the matching out/in animations. It then
     * selects the new page in the newly shown panel's spinner, because each panel has its own
     * spinner.
     */
    private void animation(int state) {
        if (state == 1) {
            if (shownPanel == 1) {
                ll_first.setVisibility(View.GONE);
                ll_second.setVisibility(View.VISIBLE);

                ll_first.startAnimation(push_right_out);
                ll_second.startAnimation(push_right_in);

                shownPanel = 2;

                spinner_second.setSelectedIndex(page - 1);
            } else {
                ll_first.setVisibility(View.VISIBLE);
                ll_second.setVisibility(View.GONE);

                ll_first.startAnimation(push_right_in);
                ll_second.startAnimation(push_right_out);

                shownPanel = 1;

                spinner_first.setSelectedIndex(page - 1);
            }
        } else {
            if (shownPanel == 1) {
                ll_first.setVisibility(View.GONE);
                ll_second.setVisibility(View.VISIBLE);

                ll_first.startAnimation(push_left_out);
                ll_second.startAnimation(push_left_in);

                shownPanel = 2;

                spinner_second.setSelectedIndex(page - 1);
            } else {
                ll_first.setVisibility(View.VISIBLE);
                ll_second.setVisibility(View.GONE);

                ll_first.startAnimation(push_left_in);
                ll_second.startAnimation(push_left_out);

                shownPanel = 1;

                spinner_first.setSelectedIndex(page - 1);
            }
        }

        // Called only after the move, so the listener always receives the new current role.
        if (onChangeRoleListener != null) {
            onChangeRoleListener.onChange(roles.get(page - 1));
        }
    }

    public interface OnChangeRoleListener {
        void onChange(RoleBean role);
    }

    public void setUserInfo(UserDetail userInfo) {
        // Stored before loadUserInfo runs, because that method reads the static field for names
        // and images.
        FunctionControllerView.userInfo = userInfo;

        // The user's current role decides the header: 1 shows the store name and logo, any other
        // value shows the nickname and portrait.
        loadUserInfo(FunctionControllerView.userInfo.getCurrent_role(),
                userInfo.getIs_open(),
                userInfo.getIs_open(),
                userInfo.getStatistics());

        // A null module list leaves the grids empty, because the adapter only copies non-null
        // lists.
        adapter.setDataSource(userInfo.getModules());
    }

    /**
     * Keeps controlBean for onClick, which may copy its conditions into userInfo. It requires
     * setUserInfo to have run, since both branches read userInfo.
     */
    public void load(int role, UserControlBean controlBean) {

        FunctionControllerView.role = role;
        this.controlBean = controlBean;

        // Without a control bean the statistics show "-" and the module grid is cleared.
        if (controlBean == null) {
            loadUserInfo(role, userInfo.getIs_open(),
                    userInfo.getIs_open(), null);
            adapter.setDataSource(new ArrayList<ModuleBean>());
        } else {
            loadUserInfo(role, controlBean.getIs_open(),
                    controlBean.getIs_open(), controlBean.getStatistics());

            adapter.setDataSource(controlBean.getModules());
        }
    }

    /**
     * Writes only into the panel that is currently shown; the hidden panel keeps whatever it
     * showed before. Role 1 pairs the store header with an is_online label, and other roles pair
     * the user header with an is_working label; a value of 1 picks the first label of each pair. A
     * null statistics object makes all three figures "-".
     */
    private void loadUserInfo(int role, int is_online, int is_working, UserDetail.Statistics statistics) {
        if (shownPanel == 1) {
            if (role == 1) {
                pv_portrait_first.setup(1L, userInfo.getStore_info().getStore_name(), userInfo.getStore_info().getStore_logo());
                txt_user_name_first.setText(userInfo.getStore_info().getStore_name());
                tv_status_first.setText(is_online == 1 ? "已上线" : "未上线");
            } else {
                pv_portrait_first.setup(1L, userInfo.getNick(), userInfo.getPortrait());
                txt_user_name_first.setText(userInfo.getNick());
                tv_status_first.setText(is_working == 1 ? "上班中" : "休息中");
            }

            tv_turnover_first.setText(statistics == null ? "-" : Utils.formatPrice(statistics.turnover, 1));
            tv_appointment_first.setText(statistics == null ? "-" : statistics.appointment);
            tv_wait_time_first.setText(statistics == null ? "-" : statistics.wait_time);
        } else {
            if (role == 1) {
                pv_portrait_second.setup(1L, userInfo.getStore_info().getStore_name(), userInfo.getStore_info().getStore_logo());
                txt_user_name_second.setText(userInfo.getStore_info().getStore_name());
                tv_status_second.setText(is_online == 1 ? "已上线" : "未上线");
            } else {
                pv_portrait_second.setup(1L, userInfo.getNick(), userInfo.getPortrait());
                txt_user_name_second.setText(userInfo.getNick());
                tv_status_second.setText(is_working == 1 ? "上班中" : "休息中");
            }

            tv_turnover_second.setText(statistics == null ? "-" : Utils.formatPrice(statistics.turnover, 1));
            tv_appointment_second.setText(statistics == null ? "-" : statistics.appointment);
            tv_wait_time_second.setText(statistics == null ? "-" : statistics.wait_time);
        }
    }

    /**
     * Inner class, so item clicks read the enclosing class's static role and userInfo and use the
     * view's resources and context.
     */
    public class ModuleAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater layoutInflater;
        private List<ModuleBean> moduleBeanList = new ArrayList<>();

        public ModuleAdapter(Context context) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(context);
        }

        /**
         * Clears first so a null argument leaves the list empty; notifyDataSetChanged then redraws
         * both grids.
         */
        public void setDataSource(List<ModuleBean> beans) {
            this.moduleBeanList.clear();

            if (beans != null) {
                this.moduleBeanList.addAll(beans);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return moduleBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return moduleBeanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder reuse: a recycled row keeps its child lookups in its tag, so only new
            // rows are inflated and searched.
            ViewHolder holder;

            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.gridview_item_module, null);

                holder = new ViewHolder();
                holder.ll_main = convertView.findViewById(R.id.ll_main);
                holder.iv_icon = convertView.findViewById(R.id.iv_icon);
                holder.tv_name = convertView.findViewById(R.id.tv_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ModuleBean moduleBean = moduleBeanList.get(position);

            // A null entry leaves the row as it was inflated or recycled, including any earlier
            // icon, name and click listener.
            if (moduleBean != null) {

                // The icon name should match an existing mipmap in the app package. Otherwise the
                // lookup returns 0 and no icon is shown.
                int resId = getResources().getIdentifier(moduleBean.getIcon(), "mipmap", "net.belsalio.xrcanteen");
                holder.iv_icon.setImageDrawable(resId != 0 ? getResources().getDrawable(resId) : null);
                holder.tv_name.setText(moduleBean.getName());

                // Uses the same lastTime throttle as the other clicks, so a tap within
                // MIN_CLICK_TIME of any guarded click is dropped. The target class is the package
                // prefix plus android_url; an unknown name throws inside the try and is only
                // printed.
                holder.ll_main.setOnClickListener(v -> {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                        forbidClickListener.lastTime = currentTime;

                        try {
                            Intent intent = new Intent(context, Class.forName(String.format("net.belsalio.xrcanteen.%s", moduleBean.getAndroid_url())));
                            intent.putExtra("store_id", AccountHelper.getShopId());
                            // barber_id is added only for role 2 and carries userInfo's current
                            // role as a string.
                            intent.putExtra("role", DataUtils.getRole(role));

                            if (role == 2) {
                                intent.putExtra("barber_id", "" + userInfo.getCurrent_role());
                            }

                            // This module is started for result 1111, which needs the view's
                            // context to be an Activity for the cast to work.
                            if(moduleBean.getAndroid_url().equals("app.release.activity.ReleaseTopicActivity")){
                                ((Activity)getContext()).startActivityForResult(intent, 1111);
                            } else {
                                getContext().startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            return convertView;
        }

        class ViewHolder {
            LinearLayout ll_main;
            ImageView iv_icon;
            TextView tv_name;
        }
    }

    /**
     * Maps the static role to a RoleState (1 BOSS, 2 BARBER, 3 ASSISTANT, 4 CASHIER); any other
     * value keeps the previous state, which starts as BARBER. After the shared throttle, each pair
     * of first-panel and second-panel ids leads to the same action.
     */
    @Override
    public void onClick(View v) {
        switch (role) {
            case 1:
                roleState = RoleState.BOSS;
                break;
            case 2:
                roleState = RoleState.BARBER;
                break;
            case 3:
                roleState = RoleState.ASSISTANT;
                break;
            case 4:
                roleState = RoleState.CASHIER;
                break;
        }
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (v.getId()) {
                case R.id.fl_barber_appointment:
                case R.id.fl_appointment:
                    // Both panels open the reservation list with argument 0 for appointments and 1
                    // for finished orders.
                    NewReservationOrderActivity.show(getContext(), 0);
                    break;

                case R.id.fl_barber_finish_order:
                case R.id.fl_finish_order:
                    NewReservationOrderActivity.show(getContext(), 1);
                    break;
                case R.id.fl_barber_turnover:
                case R.id.fl_turnover: {
                    // Any role above 1 opens the barber data center; role 1 or 0 opens the general
                    // one.
                    if (role > 1) {
                        Intent intent = new Intent(getContext(), BarberDataCenterActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), DataCenterActivity.class);
                        getContext().startActivity(intent);
                    }
                }
                break;
                case R.id.barber_vip_rl_content:
                case R.id.vip_rl_content:
                    // Role 1 gets the conditions dialog and other roles get plan management. The
                    // dialog uses userInfo, whose missing conditions are first filled from
                    // controlBean when it has them.
                    if (role == 1) {
                        if (userInfo != null && userInfo.getConditions() == null) {
                            if (controlBean != null) {
                                if (controlBean.getConditions() != null) {
                                    userInfo.setConditions(controlBean.getConditions());
                                }
                            }
                        }
                        new ShowNoConditionDialog(getContext()).setDetail(userInfo).show();
                    } else {
                        PlanManageActivity.show(getContext(), roleState);
                    }

                    break;
            }
        }
    }

    /**
     * Builds an app-settings intent for this package with FLAG_ACTIVITY_NEW_TASK. From GINGERBREAD
     * on it uses the application-details action with a package: URI; at FROYO or below it names
     * the settings app's InstalledAppDetails class directly.
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getContext().getPackageName());
        }
        getContext().startActivity(intent);
    }
}
