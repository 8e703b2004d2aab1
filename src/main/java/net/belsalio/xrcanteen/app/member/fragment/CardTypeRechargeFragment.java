/*
 * Provides a form for creating or editing a recharge card type: name, price, bonus amount,
 * royalties, skin, a general toggle and a set of services with per-service discounts. initData
 * starts loading the shop's service list, and only when that list arrives does initView rebuild
 * rows for an edited card and prepare the multi-choice dialog. Each chosen service becomes a row
 * in service_block tagged with its index in services, and selected mirrors those indexes. The two
 * radio buttons switch attribute between Amount and Sale, which decides the visible blocks,
 * whether row discount fields show, and how save encodes discounts. save reads the rows back,
 * serializes them with Gson and calls the edit endpoint when a bean was passed in, otherwise the
 * create endpoint.
 */
package net.belsalio.xrcanteen.app.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;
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
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.base.fragments.BaseNoTitleFragment;
import net.belsalio.xrcanteen.bean.CardTypeServiceBean;
import net.belsalio.xrcanteen.bean.ServiceBean;
import net.belsalio.xrcanteen.bean.ServiceDiscount;
import net.belsalio.xrcanteen.bean.SkinBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.common.CardTypeAttribute;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.ui.ToastView;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;
import net.belsalio.xrcanteen.widget.ToggleButton;

/**
 * 充值卡
 */
public class CardTypeRechargeFragment extends BaseNoTitleFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Last trimmed text of the uniform discount field, null until that field first changes;
     * buildNewService uses it as the starting discount for rows created without their own value.
     */
    private String uniformDiscount;
    @BindView(R.id.btn_confirm_exit)
    QMUIRoundButton btn_exit;
    @BindView(R.id.confirm_register)
    QMUIRoundButton btn_next;
    @BindView(R.id.gridview)
    MyAlbumWallGridView gridview;
    @BindView(R.id.ll_select_service)
    LinearLayout ll_select_service;
    @BindView(R.id.service_block)
    LinearLayout service_block;
    @BindView(R.id.ll_uniform_discount_block)
    LinearLayout ll_uniform_discount_block;
    @BindView(R.id.ll_quota_block)
    LinearLayout ll_quota_block;
    @BindView(R.id.tv_build_title)
    TextView tv_build_title;
    @BindView(R.id.rb_amount)
    RadioButton rb_amount;
    @BindView(R.id.rb_sale)
    RadioButton rb_sale;
    @BindView(R.id.et_uniform_discount)
    AmountEditText et_uniform_discount;
    @BindView(R.id.ev_name)
    @Index(1)
    @NotNull(msg = "标题不能为空")
    @MaxLength(length = 16, msg = "标题不能大于16个字")
    @MinLength(length = 2, msg = "标题不能低于2个字")
    EditText ev_name;
    @BindView(R.id.ev_price)
    @Index(2)
    @NotNull(msg = "充值金额不能为空")
    EditText ev_price;
    @BindView(R.id.ev_present)
    EditText ev_present;
    @BindView(R.id.ev_royalty)
    AmountEditText ev_royalty;
    @BindView(R.id.ev_royalty_recharge)
    AmountEditText ev_royalty_recharge;
    @BindView(R.id.ev_assistant_royalty)
    AmountEditText ev_assistant_royalty;
    @BindView(R.id.ev_assistant_royalty_recharge)
    AmountEditText ev_assistant_royalty_recharge;
    @BindView(R.id.tb_common)
    ToggleButton tb_common;
    /**
     * Indexes into services of the rows currently shown in service_block; it is handed to the
     * dialog as the checked items and diffed against the dialog result on submit, so it must stay
     * in step with the rows.
     */
    private int[] selected;//选择
    SkinAdapter adapter;
    /**
     * Replaced by the server's list in initService; row tags and selected hold positions in this
     * list, so they only make sense against the list they were built from.
     */
    private List<ServiceBean> services = new ArrayList<>();
    /**
     * Starts as Amount, the same default that initPage restores.
     */
    private CardTypeAttribute attribute = CardTypeAttribute.Amount;
    /**
     * Rebuilt by initNumerousMultiChoiceDialog before every show, so it never carries stale
     * checked items.
     */
    QMUIDialog dialog;
    /**
     * Cleared and refilled from the service rows on every save before being serialized.
     */
    private List<ServiceDiscount> discounts = new ArrayList<>();
    /**
     * Card being edited, read from the arguments; null means create mode, which makes save call
     * createVipcard and lets initView skip rebuilding rows.
     */
    public CardTypeBean bean;

    /**
     * 获取充值卡实例 静态方法
     */
    public static BaseFragment newInstance() {
        // An empty Bundle is still attached so initBundle runs with a non-null bundle and simply
        // finds no "bean", leaving the fragment in create mode.
        Bundle args = new Bundle();
        CardTypeRechargeFragment fragment = new CardTypeRechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 编辑已有充值卡
     */
    public static BaseFragment newInstance(CardTypeBean bean) {
        Bundle args = new Bundle();
        // Stored under the "bean" key that initBundle reads back; putSerializable requires
        // CardTypeBean to be Serializable.
        args.putSerializable("bean", bean);
        CardTypeRechargeFragment fragment = new CardTypeRechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化
     */
    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            //获取bean
            bean = (CardTypeBean) bundle.getSerializable("bean");
        }
        super.initBundle(bundle);
    }

    /**
     * Runs only after the service list has loaded with at least one entry, because it matches the
     * card's services against that list and sizes the dialog from it.
     */
    private  void initView(){
        if (bean != null) {
            List<Integer> itemIds = new ArrayList<>();
            for (CardTypeServiceBean cardTypeServiceBean : bean.getCard_type_service()) {
                for (int i = 0; i < services.size(); i++) {
                    // Services are matched by id with equals, so a card service whose id is not in
                    // the shop's list gets no row; duplicate ids in the list would each get a row.
                    if (cardTypeServiceBean.getService().getId().equals(services.get(i).getId())) {
                        itemIds.add(i);
                        // The stored discount is divided by 10 before formatting, so a stored 85
                        // becomes 8.5 and a stored 90 becomes 9.0 before Utils.formatPrice; zero
                        // or negative values show as "0".
                        String discount = cardTypeServiceBean.getDiscount() > 0 ? String.format("%s", Utils.formatPrice(String.format("%s", ((float) cardTypeServiceBean.getDiscount() / 10)), 1)) : "0";
                        buildNewService(i, services.get(i).getName(), discount);
                    }
                }
            }
            // The collected indexes are copied into an int[] because the dialog builder takes
            // checked items as int[]; selected must match the rebuilt rows before the dialog is
            // built.
            int[] integers = new int[itemIds.size()];
            for (int i = 0; i < integers.length; i++) {
                integers[i] = itemIds.get(i).intValue();
            }
            selected = integers;
        }
        // Also runs in create mode, where selected is the empty array set in initData.
        initNumerousMultiChoiceDialog();
    }


    /**
     * 初始化适配器
     */
    private void initNumerousMultiChoiceDialog() {
        // Items are added below in services order, so dialog index i is services index i; the
        // submit action relies on that when it looks up names and tags rows.
        QMUIDialog.MultiCheckableDialogBuilder builder = new QMUIDialog.MultiCheckableDialogBuilder(mContext);
        builder.setCheckedItems(selected);
        // Dismisses and re-shows the same builder with every index checked; nothing changes in
        // service_block or selected until the user submits.
        builder.addAction("全选", (dialog, index) -> {
            dialog.dismiss();
            int[] arr = new int[services.size()];
            for (int i = 0; i < services.size(); i++) {
                arr[i] = i;
            }
            builder.setCheckedItems(arr).show();
        });
        builder.addAction("取消", (dialog, index) -> {
            dialog.dismiss();
        });
        // Diffs the new checked set against selected: newly checked services get a row with an
        // empty discount, unchecked ones lose their row, and kept rows keep whatever discount was
        // typed. Example: selected {0,2} and checked {2,3} adds a row for 3, removes the row
        // tagged 0 and leaves selected as {2,3}.
        builder.addAction("提交", (dialog, index) -> {
            int[] checkedPositions = builder.getCheckedItemIndexes();
            for (int i = 0; i < checkedPositions.length; i++) {
                if (!isInArray(selected, checkedPositions[i])) {
                    // The empty discount lets buildNewService fall back to uniformDiscount when
                    // one has been entered.
                    buildNewService(checkedPositions[i], services.get(checkedPositions[i]).getName(), "");
                }
            }
            for (int i = 0; i < this.selected.length; i++) {
                if (!isInArray(checkedPositions, this.selected[i])) {
                    // Rows sit in the order they were added, not in index order, so the row is
                    // found by its tag; the loop stops after the first match.
                    for (int j = 0; j < service_block.getChildCount(); j++) {
                        LinearLayout childView = (LinearLayout) service_block.getChildAt(j);
                        int position = (int) childView.getTag();
                        if (position == this.selected[i]) {
                            service_block.removeView(service_block.getChildAt(j));
                            break;
                        }
                    }
                }
            }
            this.selected = checkedPositions;
            dialog.dismiss();
        });
        for (int i = 0; i < services.size(); i++) {
            // Read into a local so each item lambda captures its own name rather than the loop
            // index.
            String name = services.get(i).getName();
            builder.addItem((context) -> {
                return new QMUIDialogMenuItemView.CheckItemView(context, true, name);
            }, null);
        }
// 最后记得创建
        dialog = builder.create(R.style.QMUI_Dialog);
    }

    /**
     * 服务弹框
     */
    private void showNumerousMultiChoiceDialog() {
        // Rebuilding first makes the checked items reflect the current selected, including rows
        // removed with their close buttons since the last build.
        initNumerousMultiChoiceDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    @OnClick({R.id.ll_select_service, R.id.tv_build_title, R.id.confirm_register, R.id.btn_confirm_exit})
    @Override
    public void onClick(View v) {
        // ButterKnife routes clicks from the four views listed in @OnClick to this method.
        switch (v.getId()) {
            case R.id.ll_select_service:
                // services starts as an empty list, so this message also appears while the list is
                // still loading or after it failed to load.
                if (this.services == null || this.services.size() < 1) {
                    DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                    break;
                }
                showNumerousMultiChoiceDialog();
                break;
            case R.id.tv_build_title:
                buildTitle();
                break;
            // Both buttons share one path and call save(0), so either one closes the screen after
            // a successful save.
            case R.id.confirm_register:
            case R.id.btn_confirm_exit:
                // Checks the fields registered by Validate.reg in initWidget; on success the form
                // is saved, on error the message is toasted, and onValidateErrorAnno supplies a
                // horizontal shake animation to the library.
                Validate.check(this, new IValidateResult() {
                    @Override
                    public void onValidateSuccess() {
                        save(0);
                    }

                    @Override
                    public void onValidateError(String msg, View view) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public Animation onValidateErrorAnno() {
                        return ValidateAnimation.horizontalTranslate();
                    }
                });
                break;
        }
    }

    /**
     * Linear scan used to diff the dialog selection against selected; an empty array always gives
     * false.
     */
    public static boolean isInArray(int[] arr, int targetValue) {
        for (int s : arr) {
            if (s == targetValue) {
                return true;
            }
        }
        return false;

    }

    /**
     * 新建服务对应折扣
     */
    private void buildNewService(int position, String name, String discount) {
        // Each row is laid out horizontally as name, discount field, unit label and close button,
        // in that child order; save, reset, buildTitle and the uniform discount watcher read
        // children 1 and 2 by position, so the order must not change.
        LinearLayout block = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.space_8));
        block.setLayoutParams(params);
        block.setPadding((int) getResources().getDimension(R.dimen.space_8), 0, 0, 0);
        block.setBackgroundResource(R.drawable.shape_noborder_graybg);
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        // Weight 1 lets the name take the remaining width and pushes the discount, unit and close
        // button to the right.
        textViewParams.weight = 1;
        textView.setLayoutParams(textViewParams);
        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.font_16));
        textView.setText(name);
        AmountEditText editText = new AmountEditText(mContext);
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editTextParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        editText.setMAX_VALUE(10);
        editText.setPOINTER_LENGTH(1);
        editText.setLayoutParams(editTextParams);
        editText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The LengthFilter caps the discount text at two characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.font_16));
        editText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        editText.setHintTextColor(getResources().getColor(R.color.text_main_hint_color));
        // Starting value priority: the discount passed in, then uniformDiscount, otherwise empty
        // with the hint. Rows rebuilt for an edited card pass their converted value, rows added
        // from the dialog pass "".
        if (!TextUtils.isEmpty(discount)) {
            editText.setText(discount);
        } else if (uniformDiscount != null && !TextUtils.isEmpty(uniformDiscount)) {
            editText.setText(uniformDiscount);
        }
        editText.setHint("输入折扣");
        // Discount field and unit are hidden for Amount cards; reset() brings existing rows in
        // line when the mode changes later.
        if (attribute == CardTypeAttribute.Amount) {
            editText.setVisibility(View.GONE);
        } else {
            editText.setVisibility(View.VISIBLE);
        }

        TextView unit = new TextView(mContext);
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvParams.gravity = Gravity.CENTER;
        unit.setLayoutParams(tvParams);
        unit.setGravity(Gravity.CENTER);
        unit.setSingleLine(true);
        unit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) getResources().getDimension(R.dimen.font_16));
        unit.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        unit.setHint("  折");
        if (attribute == CardTypeAttribute.Amount) {
            unit.setVisibility(View.GONE);
        } else {
            unit.setVisibility(View.VISIBLE);
        }

        block.addView(textView);
        block.addView(editText);
        block.addView(unit);
        // The inflated close button removes this service both from selected and from
        // service_block, so the next dialog build no longer shows it checked.
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.service_close, null);
        frameLayout.setOnClickListener((View view) -> {
            // 标签是服务序号，需先找到它在 selected 中的位置
            int tag = (int) block.getTag();
            // Only the first matching entry is removed; if the tag is not in selected the array is
            // left alone but the row is still removed.
            for (int i = 0; i < selected.length; i++) {
                if (selected[i] == tag) {
                    selected = delete(i, selected);
                    break;
                }
            }
            service_block.removeView(block);
        });
        // The tag is the service's index in services; the close listener, submit action and save
        // all read it back as an int.
        block.setTag(position);
        block.addView(frameLayout);
        service_block.addView(block);
    }


    /**
     * Shifts every element after index one place left inside the given array itself, then copies
     * the first length-1 values into a new array. Example: {4,7,9} with index 1 leaves the input
     * as {4,9,9} and returns {4,9}. Callers must pass a valid index; an empty array throws
     * NegativeArraySizeException when sizing the copy.
     */
    public int[] delete(int index, int[] array) {
        int copy[] = new int[array.length - 1];
        for (int i = index; i < array.length - 1; i++)
            array[i] = array[i + 1];//依次从前向后遍历

        for (int i = 0; i < copy.length; i++) {
            copy[i] = array[i];//依次从前向后遍历
        }
        return copy;
    }

    @Override
    protected void initData() {
        super.initData();
        // 初始化Service
        initService();
        // initView replaces this with the edited card's indexes once services arrive; for a new
        // card it stays empty.
        selected = new int[]{};
        if (bean != null) {
            // discount_way 1 maps to Amount and any other value to Sale, matching save, which
            // sends 1 for Amount and 2 for Sale. Changing the radio buttons also fires
            // onCheckedChanged, which sets the same visibility and attribute and calls reset.
            if (bean.getDiscount_way() == 1) {
                rb_sale.setChecked(false);
                rb_amount.setChecked(true);
                ll_uniform_discount_block.setVisibility(View.GONE);
                ll_quota_block.setVisibility(View.VISIBLE);
                attribute = CardTypeAttribute.Amount;
                // The bonus amount only applies to Amount cards, so it is cleared for Sale cards.
                ev_present.setText(String.format("%s", bean.getPresent()));
            } else {
                rb_sale.setChecked(true);
                rb_amount.setChecked(false);
                ll_uniform_discount_block.setVisibility(View.VISIBLE);
                ll_quota_block.setVisibility(View.GONE);
                attribute = CardTypeAttribute.Sale;
                ev_present.setText("");
            }
            ev_price.setText(bean.getPrice());
            ev_royalty.setText(bean.getRoyalty());
            ev_assistant_royalty.setText(bean.getAssisant_royalty());
            ev_royalty_recharge.setText(bean.getRecharge_main_royalty());
            ev_assistant_royalty_recharge.setText(bean.getRecharge_assist_royalty());
            ev_name.setText(bean.getName());
            if (bean.isGeneral()) {
                tb_common.setToggleOn();
            } else {
                tb_common.setToggleOff();
            }
        }

        // 加载头像信息
        initSkin();

        // 注册focus改变事件
        et_uniform_discount.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_name.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_present.setOnFocusChangeListener(mOnFocusChangeListener);
        ev_price.setOnFocusChangeListener(mOnFocusChangeListener);
    }

    /**
     * 初始化服务
     */
    private void initService() {
        // The progress dialog shows when the request starts and is dismissed in onFinish or
        // onCancel, so the failure path does not dismiss it itself.
        MyProgressDialog dialog = DialogHelper.getProgressDialog(mContext, "正在加载...");
        // 初始化Service列表
        XRCanteenApi.getAllService(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onFinish() {// after onSuccess / onFailure
                super.onFinish();
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // The TypeToken keeps the generic list type so getResult returns a list of
                // ServiceBean rather than raw maps.
                ResultBean result = AppOperator.createGson().fromJson(responseString, new TypeToken<ResultBean<List<ServiceBean>>>() {
                }.getType());
                // 用户未登录，跳转登录
                if (result != null && result.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                    return;
                }
                if (result != null && result.isSuccess() && result.getResult() != null) {
                    services = (List<ServiceBean>) result.getResult();
                    // An empty list shows a message and skips initView, so no rows or dialog are
                    // built; the click guard in onClick then stops the dialog from opening.
                    if (services.size() > 0) {
                        // 初始化页面
                        initView();
                    }
                    else {
                        DialogHelper.getMessageDialog(mContext, "本店未维护服务项目，请维护后再添加").show();
                    }
                } else {
                    DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Same message as the unsuccessful-result branch; the progress dialog is dismissed
                // by onFinish.
                DialogHelper.getMessageDialog(mContext, "服务加载失败，请重试").show();
            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_card_type_recharge;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // Registration must happen before any Validate.check call from onClick; onDestroy
        // unregisters the fragment again.
        Validate.reg(this);
        et_uniform_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The uniform discount overwrites every per-service discount. It is also kept in
                // uniformDiscount so that blocks created later start with it.
                uniformDiscount = editable.toString().trim();
                // 设置全局参数
                for (int i = 0; i < service_block.getChildCount(); i++) {
                    LinearLayout childBlock = (LinearLayout) service_block.getChildAt(i);
                    int position = (int) childBlock.getTag();
                    // Child 1 is the discount field added second by buildNewService; rows whose
                    // field is hidden in Amount mode are updated too.
                    EditText discount = (EditText) childBlock.getChildAt(1);
                    discount.setText(uniformDiscount);
                }
            }
        });
    }

    /**
     * 初始化头像
     */
    private void initSkin() {
        // Builds seven skins with ids 1 to 7 and marks the one equal to the card's skin as
        // selected.
        List<SkinBean> list = new ArrayList<>();
        // 初始化杂七杂八头像
        for (int i = 1; i <= 7; i++) {
            SkinBean skinBean = new SkinBean();
            skinBean.setId(i);
            if (bean != null && bean.getSkin() == i) {
                skinBean.setSelected(true);
            } else {
                skinBean.setSelected(false);
            }
            list.add(skinBean);
        }
        // A new card or a stored skin of 0 defaults to the first skin; a non-zero skin outside 1
        // to 7 leaves none selected.
        if (bean == null || bean.getSkin() == 0) {
            list.get(0).setSelected(true);
        }
        // save reads the chosen skin back through adapter.getSelectedID.
        adapter = new SkinAdapter(mContext, list);
        gridview.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with Validate.reg in initWidget.
        Validate.unreg(this);
    }

    /**
     * 保存
     */
    private void save(int saveMode) {
        // Builds one ServiceDiscount per row using the row tag to find the service id. Amount
        // cards send "10" for every service regardless of the hidden field; Sale cards send the
        // typed text, which may be empty.
        this.discounts.clear();
        for (int i = 0; i < this.service_block.getChildCount(); i++) {
            LinearLayout childBlock = (LinearLayout) this.service_block.getChildAt(i);
            int position = (int) childBlock.getTag();
            EditText discount = (EditText) childBlock.getChildAt(1);
            String discountText;
            if (this.attribute == CardTypeAttribute.Amount) {
                discountText = "10";
            } else {
                discountText = discount.getText().toString().trim();
            }
            ServiceDiscount sd = new ServiceDiscount();
            sd.setService_id(services.get(position).getId());
            sd.setDiscount(discountText);
            discounts.add(sd);
        }
        // Name and price have already passed validation, while the optional amounts below may be
        // empty.
        int skin = adapter.getSelectedID(); // 头像
        String name = ev_name.getText().toString().trim();
        String price = ev_price.getText().toString().trim();
        String present = ev_present.getText().toString().trim();
        String royalty = ev_royalty.getText().toString().trim();
        String assistant_royalty = ev_assistant_royalty.getText().toString().trim();
        String recharge_ratio = ev_royalty_recharge.getText().toString().trim();
        String assistant_recharge_ratio = ev_assistant_royalty_recharge.getText().toString().trim();
        boolean is_general = tb_common.getToggleOn();
        int discount_way = 0;
        Gson gson = new Gson();
        // Serialized to a JSON array of the ServiceDiscount objects built above, sent as one
        // string parameter.
        String discount_content = gson.toJson(this.discounts);
        // Empty optional amounts are sent as "0" rather than empty strings.
        if (TextUtils.isEmpty(present)) {
            present = "0";
        }
        if (TextUtils.isEmpty(royalty)) {
            royalty = "0";
        }
        if (TextUtils.isEmpty(assistant_royalty)) {
            assistant_royalty = "0";
        }
        if (TextUtils.isEmpty(recharge_ratio)) {
            recharge_ratio = "0";
        }
        if (TextUtils.isEmpty(assistant_recharge_ratio)) {
            assistant_recharge_ratio = "0";
        }
        // Sale cards never send a bonus amount, even if one was typed before switching mode.
        if (this.attribute == CardTypeAttribute.Sale) {
            present = "0";
        }
        if (this.attribute == CardTypeAttribute.Sale) {
            discount_way = 2;
        } else {
            discount_way = 1;
        }
        // The presence of bean decides between editing that card's id and creating a new card;
        // both calls take the same form values in the same order.
        if (bean != null) {
            XRCanteenApi.editVipcard(
                    AccountHelper.getShopId(),
                    bean.getId(),
                    "2",
                    name,
                    skin,
                    price,
                    discount_way,
                    present,
                    "",
                    royalty,
                    assistant_royalty,
                    discount_content,
                    is_general,
                    recharge_ratio,
                    assistant_recharge_ratio,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFinish() {// after onSuccess / onFailure
                            super.onFinish();

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            // Parses the reply: isLogin opens sign-in, isOk reports success and
                            // closes or resets the form, and anything else shows the server's
                            // message.
                            try {
                                // 创建结果BeanType
                                Type bt_result = new TypeToken<ResultBean>() {
                                }.getType();
                                // 解析返回的数据
                                ResultBean result = AppOperator.createGson().fromJson(responseString, bt_result);
                                if(result != null && result.isLogin()){
                                    UIHelper.showSigninActivity(mContext);
                                    return;
                                }
                                if (result != null && result.isOk()) {
                                    ToastView toast = new ToastView(mContext, R.string.success_post);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    // RESULT_OK is set before finishing so the calling activity
                                    // learns that a card was saved.
                                    getActivity().setResult(getActivity().RESULT_OK, new Intent());
                                    // saveMode 0 closes the screen after a successful save. Any
                                    // other mode clears the form for another entry. Both
                                    // confirm buttons pass 0.
                                    if (saveMode == 0) {
                                        getActivity().finish();
                                    } else{
                                        // 清空页面重新记录
                                        initPage();
                                    }
                                } else {
                                    DialogHelper.getMessageDialog(mContext, result.getMessage()).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse or UI errors are routed to onFailure so the user sees the
                                // save failure message.
                                onFailure(statusCode, headers, responseString, e);
                            }
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // Failure message for edits; the create handler below uses its own
                            // text.
                            DialogHelper.getMessageDialog(mContext, "保存失败，请重试").show();
                        }
                    }
            );
        } else {
            XRCanteenApi.createVipcard(AccountHelper.getShopId(),
                    "2",
                    name,
                    skin,
                    price,
                    discount_way,
                    present,
                    "",
                    royalty,
                    assistant_royalty,
                    discount_content,
                    is_general,
                    recharge_ratio,
                    assistant_recharge_ratio,
                    new TextHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFinish() {// after onSuccess / onFailure
                            super.onFinish();

                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, String responseString) {
                            // Mirrors the edit handler's result handling; only the failure message
                            // differs.
                            try {
                                // 创建结果BeanType
                                Type bt_result = new TypeToken<ResultBean>() {
                                }.getType();
                                // 解析返回的数据
                                ResultBean result = AppOperator.createGson().fromJson(responseString, bt_result);
                                if(result != null && result.isLogin()){
                                    UIHelper.showSigninActivity(mContext);
                                    return;
                                }
                                if (result != null && result.isOk()) {
                                    ToastView toast = new ToastView(mContext, R.string.success_post);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    // Set before finishing so the caller receives RESULT_OK.
                                    getActivity().setResult(getActivity().RESULT_OK, new Intent());
                                    if (saveMode == 0) {
                                        getActivity().finish();
                                    } else {
                                        // 清空页面重新记录
                                        initPage();
                                    }
                                } else {
                                    DialogHelper.getMessageDialog(mContext, result.getMessage()).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                onFailure(statusCode, headers, responseString, e);
                            }
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            // Failure message for new cards.
                            DialogHelper.getMessageDialog(mContext, "创建失败，请重试").show();
                        }
                    });
        }
    }


    /**
     * 重置
     */
    private void reset() {
        // Only toggles the discount field and unit in each row to match attribute; typed values
        // are kept, so switching back to Sale restores them.
        for (int i = 0; i < this.service_block.getChildCount(); i++) {
            LinearLayout service = (LinearLayout) this.service_block.getChildAt(i);
            EditText discount = (EditText) service.getChildAt(1);
            TextView unit = (TextView) service.getChildAt(2);
            discount.setVisibility(this.attribute == CardTypeAttribute.Amount ? View.GONE : View.VISIBLE);
            unit.setVisibility(this.attribute == CardTypeAttribute.Amount ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 选择
     */
    @OnCheckedChanged({R.id.rb_amount, R.id.rb_sale})
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each radio change fires twice, once for the button checked and once for the one
        // unchecked; only the checked one changes attribute, while reset runs both times.
        switch (buttonView.getId()) {
            case R.id.rb_amount:
                if (isChecked == true) {
                    this.ll_uniform_discount_block.setVisibility(View.GONE);
                    this.ll_quota_block.setVisibility(View.VISIBLE);
                    attribute = CardTypeAttribute.Amount;
                }
                break;
            case R.id.rb_sale:
                if (isChecked == true) {
                    this.ll_uniform_discount_block.setVisibility(View.VISIBLE);
                    this.ll_quota_block.setVisibility(View.GONE);
                    attribute = CardTypeAttribute.Sale;
                }
                break;
        }
        this.reset();
    }

    /**
     * 初始化页面
     */
    private void initPage() {
        // Restores Amount defaults, clears price, bonus, first royalty and name, and removes every
        // service row together with selected; the recharge royalties, assistant royalty, uniform
        // discount, skin and toggle keep their values.
        this.rb_sale.setChecked(false);
        this.rb_amount.setChecked(true);
        this.ll_uniform_discount_block.setVisibility(View.GONE);
        this.ll_quota_block.setVisibility(View.VISIBLE);
        attribute = CardTypeAttribute.Amount;
        this.ev_present.setText("");
        this.ev_price.setText("");
        this.ev_royalty.setText("");
        this.ev_name.setText("");
        selected = new int[]{};
        this.service_block.removeAllViews();
    }

    /**
     * 构造标题
     */
    private void buildTitle() {
        // Price is required for both title styles and is checked first.
        String price = this.ev_price.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            Toast.makeText(mContext, "请输入充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.attribute == CardTypeAttribute.Amount) {
            String present = this.ev_present.getText().toString().trim();
            if (TextUtils.isEmpty(present)) {
                Toast.makeText(mContext, "请输入赠送金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // Amount titles combine price and bonus, e.g. price 100 and bonus 20 give "充100送20".
            this.ev_name.setText(String.format("充%s送%s", price, present));
        } else {
            if (this.service_block.getChildCount() < 1) {
                Toast.makeText(mContext, "请设置服务折扣", Toast.LENGTH_SHORT).show();
                return;
            }
            // Starts at 9.9 so the smallest non-empty, non-zero row discount wins; if every row is
            // empty or "0" the title uses 9.9. Example: rows 8.5 and 9 give a minimum of 8.5.
            Float minDiscount = 9.9F;
            for (int i = 0; i < this.service_block.getChildCount(); i++) {
                LinearLayout childBlock = (LinearLayout) this.service_block.getChildAt(i);
                int position = (int) childBlock.getTag();
                EditText discount = (EditText) childBlock.getChildAt(1);
                String discountText = discount.getText().toString().trim();
                if (!TextUtils.isEmpty(discountText) && !discountText.equals("0")) {
                    Float discountFloat = Float.parseFloat(discountText);
                    if (discountFloat < minDiscount) {
                        minDiscount = discountFloat;
                    }
                }
            }
            String discount = Utils.formatPrice(String.format("%s", minDiscount), 1);
            String prefix = discount.substring(0,1);
            // When the formatted discount starts with ".", a leading "0" is added, so ".5" becomes
            // "0.5".
            if(prefix.equals(".")){
                discount = "0" + discount;
            }
            this.ev_name.setText(String.format("充%s打%s折", Utils.formatPrice(price, 1), discount));
        }
    }
}
