/*
 * Shows a full-width dialog at the bottom of the screen that lists one kind of coupon for the
 * user's store, chosen by the integer tag argument. Tags 1 to 3 load a list from the server, while
 * tag 0 only sets a title. Tapping an item records its id and remaining count, and the Next button
 * passes them to the NextCallback registered through setListener, then closes the dialog.
 * isChoice, id and num are shared between the item listener and the Next button, and isChoice is
 * reset whenever the dialog is dismissed.
 */
package net.belsalio.xrcanteen.app.live;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.adapter.CashCoupoAdapter;
import net.belsalio.xrcanteen.app.live.bean.CashCouponModel;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

/**
 * 红包页
 */
public class RedEnvelopesFragment extends DialogFragment {
    public static final String TAG = RedEnvelopesFragment.class.getSimpleName();
    private TextView tv_no_live;
    /**
     * Must be set through setListener before Next is pressed with an item chosen, since it is
     * called without a null check.
     */
    private NextCallback onNextCallback;

    public interface NextCallback{
        void onNextClick(int id,int remainingNum);
        void sendMoney();
    }

    private boolean isChoice=false;//是否被选中
    /**
     * id and num hold the last tapped item's coupon ID and its unsent count; they survive
     * dismissal and are overwritten by the next tap.
     */
    private int id=-1;
    private int num=0;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉默认的标题
        //设置自定义View给dialog
        dialog.setContentView(R.layout.fragment_red_envelopse_dialog);
        //点击外部Dialog消失
        dialog.setCanceledOnTouchOutside(true);
        //获得dialog的window窗口
        Window mWindow = dialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;//底部
        //将属性设置给窗体
        mWindow.setAttributes(lp);
        RecyclerView lv = dialog.findViewById(R.id.lv);
        TextView  tv_name = dialog.findViewById(R.id.name);
        Button next = dialog.findViewById(R.id.next);
        tv_no_live= dialog.findViewById(R.id.tv_no_live);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next needs both a choice and a positive remaining count. With nothing chosen it
                // prompts according to the tag, and tag 0 shows no prompt.
                if(isChoice){
                    if(num>0){
                        onNextCallback.onNextClick(id,num);
                        dismiss();
                    }else {
                        Toast.makeText(getActivity(), "优惠券数量不足！", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // The tag argument must be an Integer; casting a missing value or a value of
                    // another type to int throws.
                    switch ((int)getArguments().get("tag")){
                        case 0://红包
                        break;
                        case 1://优惠券
                            Toast.makeText(getActivity(), "请选择优惠券", Toast.LENGTH_LONG).show();
                        break;
                        case 2://折扣券
                            Toast.makeText(getActivity(), "请选择折扣券", Toast.LENGTH_LONG).show();
                        break;
                        case 3://免费券
                            Toast.makeText(getActivity(), "请选择免费券", Toast.LENGTH_LONG).show();
                        break;
                    }
                }
            }
        });
        // Starts with no data; initData fills it once the server replies.
        CashCoupoAdapter adapter = new CashCoupoAdapter(R.layout.item_cash, null);
        lv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                adapter.upDatePos(i);
                List<CashCouponModel.ResultBean> results=adapter.getData();
                // The remaining count is created minus sent, floored at 0. For example, createnum
                // 10 and send_num 7 give num 3, while a send_num of 10 or more gives 0 and Next
                // shows the shortage toast.
                id = results.get(i).getId();
                int createnum = results.get(i).getCreatenum();
                int send_num = results.get(i).getSend_num();
                if (createnum>send_num){
                    num=createnum-send_num;
                }else {
                    num=0;
                }
                isChoice=true;
            }
        });
        // Tag 0 sets only the title and loads no list, so the red envelope view stays empty.
        switch ((int)getArguments().get("tag")){
            case 0:
                //红包
                tv_name.setText("选择红包");
            break;
            case 1:
                //优惠券
                tv_name.setText("选择优惠券");
                tv_no_live.setText("本店暂未发布优惠券");
                initData(adapter,1);
            break;
            case 2:
                //折扣券
                tv_name.setText("选择折扣券");
                tv_no_live.setText("本店暂未发布折扣券");
                initData(adapter,2);
            break;
            case 3:
                //免费券
                tv_name.setText("选择免费券");
                tv_no_live.setText("本店暂未发布免费券");
                initData(adapter,3);
            break;
        }
        return dialog;
    }
    /**
     * Requests coupons of the given type for the current store and replaces the adapter's data; a
     * status other than 1 leaves the list unchanged.
     */
    private void initData(CashCoupoAdapter adapter,int type) {
     LiveApi.getCashCouponList(AccountHelper.getUser().getStore_id(), type, new TextHttpResponseHandler() {
         @Override
         public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
             // The reply can arrive after the dialog is gone, so no toast is shown when there is
             // no activity.
             if (getActivity() != null) Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_LONG).show();
         }

         @Override
         public void onSuccess(int statusCode, Header[] headers, String responseString) {
             CashCouponModel cashCouponModel = new Gson().fromJson(responseString, CashCouponModel.class);
             if (cashCouponModel.getStatus() == 1) {
                 Log.e(TAG, "onSuccess: --------" + responseString);
                 // An empty result shows the tv_no_live message set for this tag; a non-empty
                 // result hides it.
                 if (cashCouponModel.getResult().size() < 1) {
                     tv_no_live.setVisibility(View.VISIBLE);
                 } else {
                     tv_no_live.setVisibility(View.GONE);
                 }
                 adapter.replaceData(cashCouponModel.getResult());
             }
         }
     });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only the choice flag is reset, so after reopening the user must tap an item again before
        // Next forwards anything.
        isChoice=false;
    }

    public void setListener(NextCallback listener) {

        this.onNextCallback=listener;
    }

}
