/*
 * Registers an existing member card in the shop from a full-screen form. The constructor inflates
 * the layout and wires every click to onClick. init() then loads the shop's card types and builds
 * a bottom sheet from them. Picking an entry stores it in current_cardtype and switches the
 * balance input between a count field and an amount field. Either save button sends the form
 * through XRCanteenApi.transferMemberCard, then closes the dialog or clears the form for another
 * entry. Every dismiss, whether from the close icon or a successful save-and-exit, notifies the
 * registered listener.
 */
package net.belsalio.xrcanteen.app.member.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.common.ui.SwitchView;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.XRApplication;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.bean.base.PageBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

public class OldMemberMoveDialog extends Dialog implements View.OnClickListener {

    TextView tv_title;
    EditText et_mobile;
    EditText et_time;
    TextView tv_unit;
    TextView tv_service_category;
    SwitchView sv_sex;
    EditText et_name;
    AmountEditText ae_price;
    QMUIRoundButton btn_confirm_exit;
    QMUIRoundButton confirm_register;
    ImageView vwOnAir;
    LinearLayout ll_select_card;

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null means dismiss
     * notifies nobody.
     */
    public void setListener(OnConfirmDialogListener listener) {
        this.listener = listener;
    }

    private OnConfirmDialogListener listener;

    /**
     * Card types from the last successful load, in the order the server returned them. Sheet
     * positions index straight into this list, so it must not be reordered after the sheet is
     * built.
     */
    List<CardTypeBean> cardTypes;

    /**
     * Built only when card types load with at least one entry. It stays null otherwise, which
     * makes the card selector do nothing.
     */
    QMUIBottomSheet sheet;

    /**
     * Called from dismiss(), so it fires on every close, not only after a save.
     */
    public interface OnConfirmDialogListener {
        void onFinishConfirmDialog();
    }


    public OldMemberMoveDialog(Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }

    private OldMemberMoveDialog(Context context, int theme) {
        super(context, theme);
        View view = getLayoutInflater().inflate(R.layout.dialog_old_member_move, null);
        vwOnAir = view.findViewById(R.id.vwOnAir);
        vwOnAir.setOnClickListener(this);
        ll_select_card=view.findViewById(R.id.ll_select_card);
        ll_select_card.setOnClickListener(this);
        tv_title = view.findViewById(R.id.tv_title);
        et_mobile = view.findViewById(R.id.et_mobile);
        et_time = view.findViewById(R.id.et_time);
        tv_unit = view.findViewById(R.id.tv_unit);
        tv_service_category = view.findViewById(R.id.tv_service_category);
        sv_sex = view.findViewById(R.id.sv_sex);
        et_name = view.findViewById(R.id.et_name);
        ae_price = view.findViewById(R.id.ae_price);
        btn_confirm_exit = view.findViewById(R.id.btn_confirm_exit);
        btn_confirm_exit.setOnClickListener(this);
        confirm_register = view.findViewById(R.id.confirm_register);
        confirm_register.setOnClickListener(this);
        // requestWindowFeature has to run before the content view is set, because Android rejects
        // window features once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    @Override
    public void onClick(View view) {
        // The close icon, the card selector and both save buttons all route through this single
        // listener, dispatched by view id.
        switch (view.getId()) {
            case R.id.vwOnAir:
                this.dismiss();
                break;
            case R.id.ll_select_card:
                showSimpleBottomSheetList();
                break;
            case R.id.btn_confirm_exit:
                save(0);//保存并退出
                break;
            case R.id.confirm_register:
                save(1);//保存并再次登记
                break;
            default:
                break;
        }
    }

    /**
     * saveMode 0 closes the dialog after a successful save; any other value keeps it open to
     * register again.
     */
    private void save(final int saveMode) {
        long shopId = AccountHelper.getShopId();
        // Without a card type there is no way to tell whether the balance is a count or an amount,
        // so the request is not sent.
        if (current_cardtype == null) {
            ToastView toastView = new ToastView(getContext(), "请选择会员卡");
            toastView.setGravity(Gravity.CENTER, 0, 0);
            toastView.show();
            return;
        }
        String name = et_name.getText().toString();
        String mobile = et_mobile.getText().toString();
        // A checked switch sends "1" and an unchecked one sends "2"; reset() unchecks it, so a
        // cleared form defaults to "2".
        String sex = sv_sex.isChecked() ? "1" : "2";
        // Category 1 reads the count field and any other category reads the amount field, matching
        // whichever one the sheet made visible. For example, a category 1 card with "12" in
        // et_time sends balance "12" and ignores ae_price.
        String balance = current_cardtype.getCategory() == 1 ? et_time.getText().toString() : ae_price.getText().toString();
        XRCanteenApi.transferMemberCard(shopId, current_cardtype.getId(), name, mobile, sex, balance, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Any exception while parsing or handling the response is passed to onFailure, so
                // the user sees the same retry toast as for a network error.
                try {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
                    // A not-logged-in result is checked first and opens sign-in instead of being
                    // treated as a save result.
                    if (resultBean != null && resultBean.isLogin()) {
                        UIHelper.showSigninActivity(getContext());
                    } else if (resultBean != null && resultBean.isOk()) {
                        ToastView toastView = new ToastView(getContext(), R.string.success_post);
                        toastView.setGravity(Gravity.CENTER, 0, 0);
                        toastView.show();
                        // saveMode 0 goes through the overridden dismiss(), so the listener is
                        // told. Any other mode keeps the dialog open and notifies nobody.
                        if (saveMode == 0) {
                            dismiss();
                        } else {
                            reset();
                        }
                    } else {
                        DialogHelper.getMessageDialog(getContext(), resultBean.getMessage()).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, responseString, e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                ToastView toastView = new ToastView(getContext(), "保存失败，请重试");
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

        });
    }

    /**
     * Clears the selection and every input so the next member starts blank. The count/amount
     * labels and field visibility stay as the last chosen type left them until another type is
     * picked.
     */
    private void reset() {
        // With the card type cleared, save() refuses again until a new type is picked from the
        // sheet.
        current_cardtype = null;
        tv_service_category.setText("");
        et_name.setText("");
        et_mobile.setText("");
        et_time.setText("");
        ae_price.setText("");
        sv_sex.setChecked(false);
    }

    /**
     * Must be called after construction for the card selector to work, because the sheet is only
     * built once the card types arrive.
     */
    public void init() {
        initCardType();
    }

    private void initCardType() {
        // The progress dialog is shown in onStart and hidden in both onFinish and onCancel, so it
        // closes however the request ends.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(getContext(), "正在加载...");
        long shopId = AccountHelper.getShopId();
        XRCanteenApi.getAllCardType(shopId, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Type type = new TypeToken<ResultBean<PageBean<CardTypeBean>>>() {
                }.getType();
                ResultBean<PageBean<CardTypeBean>> resultBean = AppOperator.createGson().fromJson(responseString, type);
                //如果是未登录,跳到登录界面
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(getContext());
                } else if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                    cardTypes = resultBean.getResult().getItems();
                    // An empty list leaves sheet null, so tapping the selector shows nothing.
                    if (cardTypes.size() > 0) {
                        initCardTypeView();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastView toastView = new ToastView(getContext(), "会员卡加载失败，请重试");
                toastView.setGravity(Gravity.CENTER, 0, 0);
                toastView.show();
            }
        });
    }

    private void initCardTypeView() {
        // Each row's position equals its index in cardTypes, because rows are added in list order
        // below.
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getContext(), true)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    CardTypeBean cardType = cardTypes.get(position);
                    current_cardtype = cardType;
                    tv_service_category.setText(cardType.getName());
                    // Category 1 switches the form to a remaining-count entry in et_time; any
                    // other category switches it to a remaining-amount entry in ae_price. save()
                    // uses the same test to pick which field to send.
                    if (cardType.getCategory() == 1) {
                        tv_title.setText("剩余次数：");
                        tv_unit.setText("次");
                        et_time.setVisibility(View.VISIBLE);
                        ae_price.setVisibility(View.GONE);
                    } else {
                        tv_title.setText("剩余金额：");
                        tv_unit.setText("元");
                        et_time.setVisibility(View.GONE);
                        ae_price.setVisibility(View.VISIBLE);
                    }
                });
        // -1 leaves no row marked as checked when the sheet first opens.
        builder.setCheckedIndex(-1);
        for (int i = 0; i < cardTypes.size(); i++) {
            CardTypeBean cardType = cardTypes.get(i);
            // The tag is the list index as a string; the click handler does not read it and uses
            // position instead.
            builder.addItem(cardType.getName(), String.valueOf(i));
        }
        sheet = builder.build();
    }

    /**
     * Does nothing until initCardType has built the sheet.
     */
    private void showSimpleBottomSheetList() {
        if (sheet != null) {
            sheet.show();
        }
    }

    /**
     * Overridden so that every way of closing, not just a save, reaches the listener.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) listener.onFinishConfirmDialog();
    }

    /**
     * The card type chosen in the sheet. It is null until a pick and again after reset(), and
     * save() stops while it is null.
     */
    private CardTypeBean current_cardtype;

    /**
     * Stretches the window to fill the screen in both directions and centers it; the sex switch
     * gets the application's icon typeface.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置Dialog的宽
        params.height = ViewGroup.LayoutParams.MATCH_PARENT; //设置Dialog的高
        getWindow().setAttributes(params);
        sv_sex.setTypeface(XRApplication.getInstance().getIconTypeFace());
    }
}
