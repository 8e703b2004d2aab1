/*
 * Binds a shop's staff records to list rows. Each row shows a portrait, a nickname, a boss badge
 * and role rows, and has buttons to open settings, dismiss the person, or change their roles.
 * Dismissing asks for confirmation and then calls XRCanteenApi.deleteBarber; DeleteHandler removes
 * the row once the server accepts. Changing roles opens SelectRoleDialog and sends the chosen
 * roles as a comma-joined string, then notifies OnBarberSettingListener on success. The settings
 * and role buttons share the static forbidClickListener timestamp, so a tap on either is ignored
 * within MIN_CLICK_TIME of the last accepted tap anywhere that uses it.
 */
package net.belsalio.xrcanteen.buiness.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.barber.dialog.SelectRoleDialog;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.adapter.BaseRecyclerAdapter;
import net.belsalio.xrcanteen.bean.BarberBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

/**
 * Registers itself as the header callback in its constructor, so the base adapter creates header
 * rows through onCreateHeaderHolder.
 */
public class BarberAdapter extends BaseRecyclerAdapter<BarberBean> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * May stay null; it is only invoked after a null check once a role update succeeds.
     */
    OnBarberSettingListener onBarberSettingListener;

    public BarberAdapter(Context context, int mode) {
        super(context, mode);
        setOnLoadingHeaderCallBack(this);
    }

    public void setOnBarberSettingListener(OnBarberSettingListener onBarberSettingListener) {
        this.onBarberSettingListener = onBarberSettingListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_list_barber_on, parent, false);
        return new ArticleViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final BarberBean item, final int position) {
        ArticleViewHolder vh = (ArticleViewHolder) viewHolder;
        vh.nick_name.setText(item.getNick());
        String url;
        if (TextUtils.isEmpty(item.getPortrait())) {
            url = "";
        } else {
            url = item.getPortrait();
            if (url.startsWith("http://")
                    || url.startsWith("https://"))
                ;
            else {
                url = "file://" + url;
            }
        }
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setAutoRotateEnabled(true)
                .build();
        // Passing the view's current controller lets Fresco reuse it when the holder is recycled
        // instead of building a fresh one each bind.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(vh.iv_header.getController())
                .setImageRequest(imageRequest)
                .build();
        vh.iv_header.setController(controller);
        // An is_boss value of 1 shows the badge layout; any other value hides it, and the same
        // check blocks dismissal below.
        if (item.getIs_boss() == 1) {
            vh.onAirLayout.setVisibility(View.VISIBLE);
        } else {
            vh.onAirLayout.setVisibility(View.GONE);
        }
        vh.setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = Calendar.getInstance().getTimeInMillis();
                // Accepts the tap only if more than MIN_CLICK_TIME has passed since the shared
                // timestamp, which guards against double taps opening two screens.
                if (now - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = now;
                    // Reports the holder's position at click time rather than the bind-time
                    // position, so it stays correct after rows above are removed.
                    getOnItemClickListener().onItemClick(vh.getAdapterPosition(), vh.getItemId());
                }
            }
        });
        vh.btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = Calendar.getInstance().getTimeInMillis();
                if (now - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                    forbidClickListener.lastTime = now;
                }

                // The boss only gets a message dialog; any other person gets a confirmation whose
                // accept action sends the delete request.
                if (item.getIs_boss() == 1) {
                    DialogHelper.getMessageDialog(mContext, "老板不能解聘").show();
                } else {
                    DialogHelper.getConfirmDialog(mContext, "是否解聘?", v1 -> {
                        // The bind-time position goes to DeleteHandler, which uses it to remove
                        // the row after the server confirms.
                        XRCanteenApi.deleteBarber(AccountHelper.getShopId(), item.getId(), new DeleteHandler(position));
                    }).show();
                }
            }
        });

        // Gives the card a rounded outline with a radius of 10dp, a 5dp shadow elevation and a
        // shadow alpha of 0.78.
        int radius = QMUIDisplayHelper.dp2px(mContext, 10);
        int offsetX = QMUIDisplayHelper.dp2px(mContext, 5);
        vh.mTestLayout.setRadiusAndShadow(radius, offsetX, 0.78f);

        // The role field is a comma-separated list of codes. For "1,3", the rows for code 1 and
        // code 3 are shown and the row for code 2 is hidden.
        String roles[] = item.getRole().split(",");
        if (Arrays.asList(roles).contains("1")) {
            vh.rl_boss.setVisibility(View.VISIBLE);
            vh.se_boss_role.setVisibility(View.VISIBLE);
        } else {
            vh.se_boss_role.setVisibility(View.GONE);
            vh.rl_boss.setVisibility(View.GONE);
        }
        if (Arrays.asList(roles).contains("2")) {
            vh.rl_barber.setVisibility(View.VISIBLE);
            vh.se_barber_role.setVisibility(View.VISIBLE);
        } else {
            vh.se_barber_role.setVisibility(View.GONE);
            vh.rl_barber.setVisibility(View.GONE);
        }
        if (Arrays.asList(roles).contains("3")) {
            vh.rl_assistant.setVisibility(View.VISIBLE);
            vh.se_assistant_role.setVisibility(View.VISIBLE);
        } else {
            vh.se_assistant_role.setVisibility(View.GONE);
            vh.rl_assistant.setVisibility(View.GONE);
        }
        if (Arrays.asList(roles).contains("4")) {
            // Unlike the other role rows, the code 4 row becomes INVISIBLE rather than GONE, so it
            // keeps its space in the layout.
            vh.rl_cashier.setVisibility(View.VISIBLE);
        } else {
            vh.rl_cashier.setVisibility(View.INVISIBLE);
        }

        vh.bt_role.setOnClickListener(v -> {
            long now = Calendar.getInstance().getTimeInMillis();
            if (now - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
                forbidClickListener.lastTime = now;
                // The dialog is built per tap and starts with the person's current roles checked.
                final SelectRoleDialog roleDialog = new SelectRoleDialog(mContext);
                List<Integer> roleList = new ArrayList<>();
                // An empty role string yields an empty list. Any entry that is not an integer
                // makes Integer.parseInt throw NumberFormatException.
                if (!TextUtils.isEmpty(item.getRole())) {
                    String [] rolesStrings = item.getRole().split(",");
                    for (String rolesString : rolesStrings) {
                        roleList.add(Integer.parseInt(rolesString));
                    }
                }
                roleDialog.init(roleList);
                roleDialog.setOnConfirmDialogListener(rolelist -> {
                    // Joins the confirmed codes back into the stored format, e.g. [1, 3] becomes
                    // "1,3", with no trailing comma.
                    StringBuilder joinedRoles= new StringBuilder();
                    for (int j = 0; j < rolelist.size(); j++) {
                        if (j != 0) {
                            joinedRoles.append(",");
                        }
                        joinedRoles.append(rolelist.get(j));
                    }
                    XRCanteenApi.setUserStoreRole(AccountHelper.getShopId(), item.getId(), joinedRoles.toString(), new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            SimplexToast.show(mContext, "设置失败");
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            try {
                                Type type = new TypeToken<ResultBean>() {
                                }.getType();
                                ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                                // A response that asks for login is checked first and sends the
                                // user to sign-in before the success flag is looked at.
                                if (resultBean != null && resultBean.isLogin()) {
                                    // 登录过程中产生需要重新登录
                                    UIHelper.showSigninActivity(mContext);
                                } else if (resultBean != null && resultBean.isOk()) {
                                    ToastView toastView = new ToastView(mContext, R.string.success_post);
                                    toastView.setGravity(Gravity.CENTER, 0, 0);
                                    toastView.show();
                                    // The listener receives the same item that was bound. The
                                    // change is only announced here and is not applied to the
                                    // item's role field.
                                    if (onBarberSettingListener != null) {
                                        onBarberSettingListener.onSetting(item);
                                    }
                                } else {
                                    // 显示错误信息
                                    DialogHelper.getMessageDialog(mContext,
                                            resultBean.getMessage()).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A response that fails to parse is passed to onFailure. For the
                                // role request, onFailure shows a failure toast.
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
                    });
                });
                roleDialog.show();
            }
        });

    }

    /**
     * The header row wraps the base adapter's mHeaderView, so a header view must be set before a
     * header row is created.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderViewHolder(mHeaderView);
    }

    /**
     * The header needs no per-position data, so nothing is bound.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Looks up each row view once when the holder is created, so binds only assign values. Fields
     * are public so the bind code can reach them directly.
     */
    private static class ArticleViewHolder extends RecyclerView.ViewHolder {
        public Space se_boss_role;
        public Space se_barber_role;
        public Space se_assistant_role;
        public Button btn_dismiss;
        public QMUIRoundButton setting;
        public QMUIRoundButton bt_role;
        public SimpleDraweeView iv_header;
        public TextView nick_name;
        public FrameLayout onAirLayout;
        public RelativeLayout main;
        public QMUILinearLayout mTestLayout;
        public RelativeLayout rl_boss;
        public RelativeLayout rl_barber;
        public RelativeLayout rl_assistant;
        public RelativeLayout rl_cashier;

        ArticleViewHolder(View itemView) {
            super(itemView);
            se_boss_role = itemView.findViewById(R.id.se_boss_role);
            se_barber_role = itemView.findViewById(R.id.se_barber_role);
            se_assistant_role = itemView.findViewById(R.id.se_assistant_role);
            btn_dismiss = itemView.findViewById(R.id.btn_dismiss);
            setting = itemView.findViewById(R.id.setting);
            bt_role = itemView.findViewById(R.id.bt_role);
            iv_header = itemView.findViewById(R.id.iv_header);
            nick_name = itemView.findViewById(R.id.nick_name);
            onAirLayout = itemView.findViewById(R.id.onAirLayout);
            main = itemView.findViewById(R.id.main);
            mTestLayout = itemView.findViewById(R.id.layout_for_test);
            rl_boss = itemView.findViewById(R.id.rl_boss_role);
            rl_barber = itemView.findViewById(R.id.rl_barber_role);
            rl_assistant = itemView.findViewById(R.id.rl_assistant_role);
            rl_cashier = itemView.findViewById(R.id.rl_cashier_role);

        }
    }

    /**
     * Handles one delete request for the row at the given position. Its progress dialog is created
     * up front, shown on start and dismissed on finish.
     */
    private class DeleteHandler extends TextHttpResponseHandler {

        private int position;
        private MyProgressDialog dialog;

        DeleteHandler(int position) {
            this.position = position;
            // Passing false makes the progress dialog non-cancelable while the request runs.
            dialog = DialogHelper.getProgressDialog(mContext,
                    "正在解聘……",
                    false);
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            SimplexToast.show(mContext, "解聘失败");
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            try {
                Type type = new TypeToken<ResultBean>() {
                }.getType();
                ResultBean<String> resultBean = AppOperator.createGson().fromJson(s, type);
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (resultBean != null && resultBean.isOk()) {
                    // After the entry is removed, the range change rebinds the following rows so
                    // their click handlers pick up their new, shifted positions.
                    removeItem(position);
                    notifyItemRangeChanged(position, getCount());
                    Toast.makeText(mContext, "解聘成功", Toast.LENGTH_SHORT).show();
                } else {
                    //显示错误信息
                    DialogHelper.getMessageDialog(mContext, resultBean.getMessage()).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parse errors are routed to onFailure, so they show the same failure toast as a
                // network error.
                this.onFailure(i, headers, s, e);
            }

        }

        @Override
        public void onStart() {
            super.onStart();
            //打开进度条对话框
            dialog.show();
        }

        @Override
        public void onFinish() {
            // Runs after either onSuccess or onFailure, so the progress dialog is closed on both
            // paths.
            super.onFinish();
            //关闭进度条对话框
            dialog.dismiss();
        }
    }

    /**
     * Lets the hosting screen react after the server accepts a role change, for example by
     * reloading the list.
     */
    public interface OnBarberSettingListener {
        void onSetting(BarberBean item);
    }
}
