/*
 * Shows one card type as a full-screen dialog. It loads the card type by id and writes its name,
 * price, royalties, bonus amount and services into text views. Build the dialog, then call
 * init(id). init stores the id and starts the request. A successful response is stored in bean,
 * and initView renders it. A login-required result opens the sign-in screen instead. A network
 * failure shows a toast and closes the dialog. Tapping the vwOnAir image also closes it.
 */
package net.belsalio.xrcanteen.app.member.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.List;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MemberApi;
import net.belsalio.xrcanteen.bean.CardTypeServiceBean;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.bean.member.CardTypeBean;
import net.belsalio.xrcanteen.common.CardTypeAttribute;
import net.belsalio.xrcanteen.common.CardTypeCategory;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.utils.Utils;

public class ShowSuitServiceDialog extends Dialog {


    private TextView tv_name,tv_price,tv_royalty,tv_present,tv_service,tv_count;
    private TextView tv_services,tv_recharge;
    private MyListView myListView;
    private ArrayAdapter adapter;
    /**
     * Set only by init and read by initService. bean stays null until a successful response
     * arrives, and initView depends on it being set.
     */
    String id;
    CardTypeBean bean;
    private ImageView onAirLayout;



    public ShowSuitServiceDialog(Context context) {
        // The public constructor always applies the same theme. The private one accepts a theme
        // but is reached only through this one.
        this(context, R.style.App_Theme_Tweet_Main);
    }

    private ShowSuitServiceDialog(Context context, int theme) {
        super(context, theme);
        LayoutInflater mLayoutInflater = this.getLayoutInflater();
        // Inflated with no parent. Its size is set afterwards by the window attributes in
        // onCreate.
        View contentView = mLayoutInflater.inflate(R.layout.dialog_show_suit_service, null);

        onAirLayout = (ImageView) contentView.findViewById(R.id.vwOnAir);
        // The image acts as the close button.
        onAirLayout.setOnClickListener(view -> dismiss());

        tv_name=(TextView) contentView.findViewById(R.id.tv_name);
        tv_price=(TextView) contentView.findViewById(R.id.tv_price);
        tv_present=(TextView) contentView.findViewById(R.id.tv_present);
        tv_royalty=(TextView) contentView.findViewById(R.id.tv_royalty);
        tv_service=(TextView) contentView.findViewById(R.id.tv_service);
        tv_count=(TextView) contentView.findViewById(R.id.tv_count);
        tv_services=(TextView) contentView.findViewById(R.id.tv_services);
        tv_recharge=(TextView) contentView.findViewById(R.id.tv_recharge);

        myListView = (MyListView) contentView.findViewById(R.id.myListView);

        // Must come before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(contentView);
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * Only loads data; it does not call show(). The caller shows the dialog separately, and the
     * views fill in whenever the response arrives.
     */
    public void init(String id){
        this.id=id;
        initService();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Centers the window and stretches it to MATCH_PARENT in both directions, so the dialog
        // covers the screen. This runs when the dialog is first created.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getWindowManager();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attr);

    }

    /**
     * 加载数据
     */
    private void initService() {
        // The progress dialog opens in onStart and closes in onFinish or onCancel, so it closes on
        // success, on failure and on cancellation.
        final MyProgressDialog dialog = DialogHelper.getProgressDialog(getContext(),"正在加载...");
        MemberApi.getCardTypeInfoById(id, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ResultBean<CardTypeBean> result = null;
                Gson gson=AppOperator.createGson();
                // An anonymous TypeToken subclass keeps the generic type ResultBean<CardTypeBean>,
                // so Gson builds the nested bean rather than a map.
                Type resultType = new TypeToken<ResultBean<CardTypeBean>>() {
                }.getType();
                result = gson.fromJson(responseString, resultType);
                // The login check comes first. Next, only a successful result with a non-null
                // payload is rendered. Any other result changes no views and shows no message, and
                // the dialog stays open.
                if (result != null &&result.isLogin()) {
                    UIHelper.showSigninActivity(getContext());
                } else if (result != null && result.isSuccess() &&result.getResult()!=null) {
                    bean=result.getResult();
                    initView();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Toast.makeText(getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                // Closes this dialog after the toast, so the user is not left on an empty card
                // view.
                dismiss();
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
        });
    }

    /**
     * 显示卡片信息
     */
    private void initView() {
        // Must run only after bean is set. The "%%" in the formats below prints a literal percent
        // sign.
        tv_name.setText(String.format( "卡片标题：%s", bean.getName()));
        tv_price.setText(String.format( "充值金额：%s元", Utils.formatPrice(bean.getPrice(),1)));
        // With an assistant royalty, both the main and assistant shares are shown. Without one,
        // only the single royalty is shown.
        if (bean.getAssist_royalty()!=null){
            tv_royalty.setText(String.format( "办卡提成：  主推：%s%%   副推：%s%%",Utils.formatPrice(bean.getRoyalty(),1),Utils.formatPrice(bean.getAssist_royalty(),1)));
        }else{
            tv_royalty.setText(String.format( "办卡提成：%s%%",Utils.formatPrice(bean.getRoyalty(),1)));
        }
        // The recharge line appears only when a main recharge royalty exists. The assistant value
        // is then formatted alongside it.
        if (bean.getRecharge_main_royalty()!=null){
            tv_recharge.setVisibility(View.VISIBLE);
            tv_recharge.setText(String.format( "充值提成：  主推：%s%%   副推：%s%%",Utils.formatPrice(bean.getRecharge_main_royalty(),1),Utils.formatPrice(bean.getRecharge_assist_royalty(),1)));
        }else{
            tv_recharge.setVisibility(View.GONE);
        }
        // Time-based cards show the visit count and a service line, and hide the bonus amount.
        // Other cards hide count and service and use tv_services instead.
        if (bean.getCategory()== CardTypeCategory.TIME.getCategory()){
            tv_present.setVisibility(View.GONE);
            tv_service.setVisibility(View.VISIBLE);
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(String.format( "服务次数：%s次",bean.getCount()));
            //1.查看是否通用
            if (bean.isGeneral()) tv_service.setText("通用");
            else {
                //2.查看现有服务
                String  name= getCheckService(bean.getCard_type_service());
                tv_service.setText(name);
            }
        }else {
            tv_count.setVisibility(View.GONE);
            tv_service.setVisibility(View.GONE);
            //1.按优惠方式区分
            if (bean.getDiscount_way()== CardTypeAttribute.Amount.getState()){
                //显示赠送金额 2.查看现有服务
                tv_present.setVisibility(View.VISIBLE);
                String  name= getCheckService(bean.getCard_type_service());
                tv_present.setText(String.format( "赠送金额：%s元",Utils.formatPrice(bean.getPresent(),1)));
                tv_services.setText(name);
            }else {
                //不显示赠送金额 2.查看现有服务及折扣
                tv_present.setVisibility(View.GONE);
                // Cleared first, then overwritten right away with the discounted service list.
                tv_services.setText("");
                String  name= getCheckSaleService(bean.getCard_type_service());
                tv_services.setText(name);
            }
        }
    }

    /**
     * Joins the names of entries that have a non-null service, each followed by " , ", then drops
     * the last two characters. For names A and B this builds "A , B , " and returns "A , B ". An
     * empty list, or one where every service is null, returns "". The list itself must be
     * non-null, or the for-each throws NullPointerException.
     */
    private String getCheckService(final List<CardTypeServiceBean> serviceBeans) {
        String  name="";
        for (CardTypeServiceBean bean:serviceBeans) {
            if (bean.getService()!=null){
                name += String.format("%s , ", bean.getService().getName());
            }
        }
        if (name.length()<2)return name.substring(0,name.length());
        return  name.substring(0,name.length() - 2);
    }
    /**
     * Like getCheckService, but each entry reads "name( d折 ), ". Here d is the discount divided by
     * 10: a discount of 85 becomes "8.5" before Utils.formatPrice. Dropping the last two
     * characters removes the final ", ", leaving the string ending in ")". An empty result stays
     * "".
     */
    private String getCheckSaleService(final List<CardTypeServiceBean> serviceBeans) {
        String  name="";
        for (CardTypeServiceBean bean:serviceBeans) {
            if (bean.getService()!=null){
                name += String.format("%s( %s折 ), ", bean.getService().getName(),Utils.formatPrice(String.format(  "%s", bean.getDiscount()/10f),1));
            }
        }
        if (name.length()<2)return name.substring(0,name.length());
        return  name.substring(0,name.length() - 2);
    }



}
