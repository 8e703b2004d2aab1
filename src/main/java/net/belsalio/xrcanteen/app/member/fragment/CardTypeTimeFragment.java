/*
 * Shows a form for creating or editing a count-based member card type. The form holds a name, a
 * recharge amount, a service count, four royalty amounts, a skin picked from a grid of seven, a
 * common toggle, and one service chosen from a list loaded from the server. A CardTypeBean passed
 * in the arguments switches the form to edit mode: initBundle reads it, and initData copies it
 * into the form and then loads the skins and services. Either confirm button runs annotation-based
 * validation and then save, which posts an edit or a create request. The chosen service id lives
 * in current_service, which the picker, initData, save and initPage all read or reset.
 */
package net.belsalio.xrcanteen.app.member.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import cxy.com.validate.IValidateResult;
import cxy.com.validate.Validate;
import cxy.com.validate.ValidateAnimation;
import cxy.com.validate.annotation.Index;
import cxy.com.validate.annotation.MaxLength;
import cxy.com.validate.annotation.MinLength;
import cxy.com.validate.annotation.NotNull;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.member.adapter.SkinAdapter;
import net.belsalio.xrcanteen.app.service.view.SelectServiceView;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.base.fragments.BaseNoTitleFragment;
import net.belsalio.xrcanteen.bean.CardTypeServiceBean;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceCategory;
import net.belsalio.xrcanteen.bean.ServiceDiscount;
import net.belsalio.xrcanteen.bean.SkinBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.ToggleButton;

public class CardTypeTimeFragment extends BaseNoTitleFragment implements View.OnClickListener {

    /**
     * The card being edited. It is null in create mode and set from the arguments in initBundle.
     * When it is non-null, save takes the editVipcard path instead of createVipcard.
     */
    public CardTypeBean bean;
    /**
     * The validation annotations are only checked after Validate.reg in initWidget. The name must
     * be non-empty and 2 to 16 characters long. Index orders it before price (2) and quota (3).
     */
    @BindView(R.id.ev_name)
    @MaxLength(length = 16, msg = "标题不能大于16个字")
    @MinLength(length = 2, msg = "标题不能低于2个字")
    @NotNull(msg = "标题不能为空")
    @Index(1)
    EditText ev_name;
    @BindView(R.id.ev_price)
    @Index(2)
    @NotNull(msg = "充值金额不能为空")
    AmountEditText ev_price;
    @BindView(R.id.ev_quota)
    @Index(3)
    @NotNull(msg = "服务次数不能为空")
    EditText ev_quota;
    /**
     * The four royalty fields carry no validation, and save sends "0" for any of them left empty.
     */
    @BindView(R.id.ev_royalty)
    AmountEditText ev_royalty;
    @BindView(R.id.ev_royalty_recharge)
    AmountEditText ev_royalty_recharge;
    @BindView(R.id.ev_assistant_royalty)
    AmountEditText ev_assistant_royalty;
    @BindView(R.id.ev_assistant_royalty_recharge)
    AmountEditText ev_assistant_royalty_recharge;
    @BindView(R.id.confirm_register)
    QMUIRoundButton btn_next;
    @BindView(R.id.btn_confirm_exit)
    QMUIRoundButton btn_exit;
    @BindView(R.id.tv_service_category)
    TextView tv_service_category;
    @BindView(R.id.ll_select_service)
    LinearLayout ll_select_service;
    QMUIBottomSheet sheet;
    @BindView(R.id.gridview)
    MyAlbumWallGridView gridview;
    @BindView(R.id.tv_build_title)
    TextView tv_build_title;
    @BindView(R.id.tb_common)
    ToggleButton tb_common;
    SkinAdapter adapter;
    /**
     * Replaced by the server result in initService, and SelectServiceView is built from that list.
     */
    List<ServiceCategory> services = new ArrayList<>();
    /**
     * An empty string means no service is chosen, and save refuses to post then unless the common
     * toggle is on.
     */
    private String current_service = "";
    private SelectServiceView selectServiceView;

    /**
     * Leaves the bundle empty, so bean stays null and the fragment runs in create mode.
     */
    public static BaseFragment newInstance() {

        Bundle args = new Bundle();

        CardTypeTimeFragment fragment = new CardTypeTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the card under the key "bean", which initBundle reads back, so CardTypeBean must be
     * Serializable.
     */
    public static BaseFragment newInstance(CardTypeBean bean) {

        Bundle args = new Bundle();
        args.putSerializable("bean", bean);

        CardTypeTimeFragment fragment = new CardTypeTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_card_type_time;
    }

    /**
     * Builds seven skins with ids 1 to 7 and marks the one equal to bean.getSkin(). For example, a
     * card with skin 3 selects only id 3. With no card or skin 0, id 1 is selected instead. The
     * adapter created here is what save later asks for the selected id, so initSkin must run
     * before any save.
     */
    private void initSkin() {
        List<SkinBean> list = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            SkinBean skin = new SkinBean();
            skin.setId(i);
            if (bean != null && bean.getSkin() == i) {
                skin.setSelected(true);
            } else {
                skin.setSelected(false);
            }
            list.add(skin);
        }
        if (bean == null || bean.getSkin() == 0) {
            list.get(0).setSelected(true);
        }

        adapter = new SkinAdapter(mContext, list);
        gridview.setAdapter(adapter);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            bean = (CardTypeBean) bundle.getSerializable("bean");
        }
        super.initBundle(bundle);
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Registers the annotated fields with Validate. This must happen before Validate.check in
        // onClick, and onDestroy undoes it with unreg.
        Validate.reg(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Validate.unreg(this);
    }

    /**
     * The picker is created only after a non-empty service list arrives. Only the first selected
     * service is kept, and an empty selection clears both the id and the label.
     */
    private void initServiceView() {
        selectServiceView = new SelectServiceView(mContext, services);
        selectServiceView.setOnSelectServiceListener(serviceList -> {
            if (serviceList.size() > 0) {
                ServiceBean service = serviceList.get(0);
                current_service = service.getId();
                tv_service_category.setText(service.getName());
            } else {
                current_service = "";
                tv_service_category.setText("");
            }
        });
    }

    @Override
    @OnClick({R.id.tv_build_title, R.id.confirm_register, R.id.btn_confirm_exit, R.id.ll_select_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_build_title:
                buildTitle();
                break;
            case R.id.confirm_register:
                // Both confirm buttons run the same validation and call save(0). With saveMode 0 a
                // successful post finishes the activity; any other saveMode would clear the form
                // through initPage instead.
                Validate.check(this, new IValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        save(0);
                    }

                    @Override
                    public void onValidateError(String tag, View view) {
                        Toast.makeText(mContext, tag, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public Animation onValidateErrorAnno() {
                        return ValidateAnimation.horizontalTranslate();
                    }
                });
                break;
            case R.id.btn_confirm_exit:
                Validate.check(this, new IValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        save(0);
                    }

                    @Override
                    public void onValidateError(String tag, View view) {
                        Toast.makeText(mContext, tag, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public Animation onValidateErrorAnno() {
                        return ValidateAnimation.horizontalTranslate();
                    }
                });
                break;
            case R.id.ll_select_service:
                // The picker is still null until initService has loaded at least one service, so a
                // tap before that does nothing.
                if (selectServiceView != null) {
                    selectServiceView.show();
                }
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Edit mode: copies the card's values into the form.
        if (bean != null) {
            ev_price.setText(bean.getPrice());
            // The count is formatted with %s because setText needs text rather than the raw count
            // value.
            ev_quota.setText(String.format("%s", bean.getCount()));
            ev_royalty.setText(bean.getRoyalty());
            ev_assistant_royalty.setText(bean.getAssisant_royalty());
            ev_royalty_recharge.setText(bean.getRecharge_main_royalty());
            ev_assistant_royalty_recharge.setText(bean.getRecharge_assist_royalty());
            if (bean.isGeneral()) {
                tb_common.setToggleOn();
            } else {
                tb_common.setToggleOff();
            }
            // Only the first service entry of the card is used, which matches save sending a
            // single service.
            if (bean.getCard_type_service() != null && bean.getCard_type_service().size() > 0) {
                CardTypeServiceBean typeService = bean.getCard_type_service().get(0);
                if (typeService != null && typeService.getService() != null) {
                    current_service = typeService.getService().getId();
                    tv_service_category.setText(typeService.getService().getName());
                }
            }
            ev_name.setText(bean.getName());
        }
        // Runs in both modes, after the form is filled, so the skin grid can reflect the card's
        // skin.
        initSkin();
        initService();

        ev_name.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_price.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_quota.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    /**
     * Loads the service categories for the current shop and user. The progress dialog shows from
     * onStart until onFinish or onCancel. A login flag sends the user to sign-in, a successful
     * non-empty result builds the picker, and an empty or failed result shows a message dialog.
     */
    private void initService() {
        MyProgressDialog progressDialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        long store_id = AccountHelper.getShopId();

        long userId = AccountHelper.getUserId();
        XRCanteenApi.getServiceGroupCategory(store_id, userId, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                progressDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean rb = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<ServiceCategory>>>() {
                }.getType());
                if (rb != null && rb.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (rb != null && rb.isSuccess() && rb.getResult() != null) {
                    // The cast is unchecked because the result is parsed into a raw ResultBean;
                    // its element type comes from the TypeToken above.
                    services = (List<ServiceCategory>) rb.getResult();
                    if (services.size() > 0) {
                        initServiceView();
                    } else {
                        DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                    }
                } else {
                    DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                progressDialog.dismiss();
            }
        });
    }

    private void showSimpleBottomSheetList() {
        if (sheet != null) {
            sheet.show();
        }
    }

    /**
     * saveMode 0 finishes the activity after a successful post, and any other value resets the form
     * for another entry.
     */
    private void save(int saveMode) {
        // The royalty values are read as trimmed text so the empty-field checks below can replace
        // blanks with "0".
        int skin = adapter.getSelectedID();
        String name = ev_name.getText().toString().trim();
        String price = ev_price.getText().toString().trim();
        String count = ev_quota.getText().toString().trim();
        String royalty = ev_royalty.getText().toString().trim();
        String assistantRoyalty = ev_assistant_royalty.getText().toString().trim();

        String reRoyalty = ev_royalty_recharge.getText().toString().trim();
        String reAssistantRoyalty = ev_assistant_royalty_recharge.getText().toString().trim();
        boolean common = tb_common.getToggleOn();
        if (TextUtils.isEmpty(royalty)) {
            royalty = "0";
        }
        if (TextUtils.isEmpty(reRoyalty)) {
            reRoyalty = "0";
        }
        if (TextUtils.isEmpty(reAssistantRoyalty)) {
            reAssistantRoyalty = "0";
        }
        if (TextUtils.isEmpty(assistantRoyalty)) {
            assistantRoyalty = "0";
        }
        // A card that is not common must name a service. When common is on, an entry with an empty
        // service id is still sent.
        if (!common && TextUtils.isEmpty(current_service)) {
            Toast.makeText(mContext, "请选择服务", Toast.LENGTH_SHORT).show();
            return;
        }
        // The discount argument is a JSON array with a single ServiceDiscount that carries the
        // chosen service id and an empty discount.
        List<ServiceDiscount> serviceList = new ArrayList<>();
        ServiceDiscount ds = new ServiceDiscount();
        ds.setService_id(current_service);
        ds.setDiscount("");
        serviceList.add(ds);
        Gson gson = new Gson();
        String discount = gson.toJson(serviceList);
        if (bean != null) {
            // Updates the existing card by bean.getId() and sends the same form values as the
            // create path.
            XRCanteenApi.editVipcard(AccountHelper.getShopId(), bean.getId(), "1", name, skin, price, 0, null, count, royalty, assistantRoyalty, discount, common, reRoyalty, reAssistantRoyalty, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    // Any exception while parsing or handling the response is passed to onFailure,
                    // so the user sees the same save-failed dialog as for a network error.
                    try {
                        Type type = new TypeToken<ResultBean>() {
                        }.getType();
                        ResultBean rb = AppOperator.createGson().fromJson(responseString, type);
                        if (rb != null && rb.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (rb != null && rb.isOk()) {
                            ToastView toastView = new ToastView(mContext, R.string.success_post);
                            toastView.setGravity(Gravity.CENTER, 0, 0);
                            toastView.show();
                            // Returns RESULT_OK to the launching activity before the fragment's
                            // activity finishes.
                            Intent i = new Intent();
                            getActivity().setResult(Activity.RESULT_OK, i);
                            if (saveMode == 0) {
                                getActivity().finish();
                            } else {
                                initPage();
                            }
                            getActivity().finish();
                        } else {
                            DialogHelper.getMessageDialog(mContext, rb.getMessage()).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(statusCode, headers, responseString, e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    DialogHelper.getMessageDialog(mContext, "保存失败，请重试").show();
                }
            });
        } else {
            // Creates a new card type from the form values when no card was passed in.
            XRCanteenApi.createVipcard(AccountHelper.getShopId(), "1", name, skin, price, 0, null, count, royalty, assistantRoyalty, discount, common, reRoyalty, reAssistantRoyalty, new TextHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String responseString) {
                    try {
                        Type retType = new TypeToken<ResultBean>() {
                        }.getType();
                        ResultBean rb = AppOperator.createGson().fromJson(responseString, retType);
                        if (rb != null && rb.isLogin()) {
                            UIHelper.showSigninActivity(mContext);
                        } else if (rb != null && rb.isOk()) {
                            ToastView toastView = new ToastView(mContext, R.string.success_post);
                            toastView.setGravity(Gravity.CENTER, 0, 0);
                            toastView.show();
                            Intent i = new Intent();
                            getActivity().setResult(Activity.RESULT_OK, i);
                            if (saveMode == 0) {
                                getActivity().finish();
                            } else {
                                initPage();
                            }
                        } else {
                            DialogHelper.getMessageDialog(mContext, rb.getMessage()).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(statusCode, headers, responseString, e);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    DialogHelper.getMessageDialog(mContext, "保存失败，请重试").show();
                }
            });
        }
    }

    /**
     * Clears the name, price, quota, main royalty and chosen service. The skin, toggle and the
     * other royalty fields keep their values.
     */
    private void initPage() {
        ev_price.setText("");
        ev_quota.setText("");
        ev_royalty.setText("");
        current_service = "";
        tv_service_category.setText("");
        ev_name.setText("");
    }

    /**
     * Fills the name from the price and the quota. For example, price 100 and quota 10 give
     * 充100服务10次, so the title always reflects the current amounts. Both fields must be non-empty,
     * otherwise a toast names the missing one and the name is left unchanged.
     */
    private void buildTitle() {
        String price = ev_price.getText().toString().trim();
        String quota = ev_quota.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            Toast.makeText(mContext, "请输入充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(quota)) {
            Toast.makeText(mContext, "请输入服务次数", Toast.LENGTH_SHORT).show();
            return;
        }
        ev_name.setText(String.format("充%s服务%s次", price, quota));

    }
}
