/*
 * Hosts one of two child list screens in flt_list1, chosen by FunctionControllerView.role. Role 1
 * gets MyList1Fragment; any other role gets MyList2Fragment plus a server fetch of user info,
 * whose result is pushed into it through setDate. Both children are created once in initWidget and
 * swapped in on resume, with type recording which one is in place so the swap is not repeated. On
 * pause it dereferences MyList2Fragment's static player and image view whenever compressUrl is
 * non-empty.
 */
package net.belsalio.xrcanteen.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.message.bean.MyUserBean;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.ui.MyProgressDialog;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;
import net.belsalio.xrcanteen.widget.FunctionControllerView;

public class MyListFragment extends BaseFragment {
    @BindView(R.id.flt_list1)
    FrameLayout fltList1;
    private MyList1Fragment myList1Fragment;
    private MyList2Fragment myList2Fragment;
    /**
     * 2 means no child placed yet, 0 means MyList1Fragment, 1 means MyList2Fragment.
     */
    private int type=2;

    public MyListFragment() {
        // Required empty public constructor
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Created once here and reused, so replace in onResume always installs these same
        // instances.
        myList1Fragment = new MyList1Fragment();
        myList2Fragment = new MyList2Fragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause the video player and show the placeholder image when leaving
        if (FunctionControllerView.role!=1&&!TextUtils.isEmpty(MyList2Fragment.compressUrl)) {
            Glide.with(getActivity()).load(R.mipmap.icon_run).into(MyList2Fragment.ivNoVideoMy);
            MyList2Fragment.mVodPlayer.pause();
        }
    }
    @Override
    public Animation onCreateAnimation(int transit, boolean enter,
                                       int nextAnim) {
        // Only the entering animation clears ControlFragment.console; exit animations leave it
        // unchanged.
        if (enter){
            ControlFragment.console = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: on the first resume with role 2, type is 2, so it fetches, places
        // MyList2Fragment and sets type to 1. Later resumes still fetch but return before any
        // transaction.
        if (FunctionControllerView.role==1){
         if (type==0)return;
        }else{
            gitDateMy();
            if (type==1)return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (FunctionControllerView.role==1){
            type=0;
            transaction.replace(R.id.flt_list1,myList1Fragment);
        }else{
            type=1;
            transaction.replace(R.id.flt_list1,myList2Fragment);
        }
        // commit is asynchronous, so the child is placed after onResume returns.
        transaction.commit();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_list;
    }
    private void gitDateMy(){
        // Shown in onStart and dismissed in onFinish or onCancel, so it closes whatever the
        // outcome.
        final MyProgressDialog dialog= DialogHelper.getProgressDialog(mContext,"正在加载...");
        XRCanteenApi.getBarberInfoApp(AccountHelper.getShopId(), new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                dialog.show();
            }


            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonData) {
                ResultBean<MyUserBean> resultBean = AppOperator.createGson().fromJson(rawJsonData, new TypeToken<ResultBean<MyUserBean>>() {
                }.getType());
                // isLogin is checked first, so a response flagged that way opens sign-in even if
                // it also reports success.
                if (resultBean != null && resultBean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                }else if (resultBean != null && resultBean.isSuccess()&&resultBean.getResult()!=null) {
                    MyUserBean userBean  = resultBean.getResult();
                    // The fetched data goes only to MyList2Fragment, matching the non-1 role that
                    // triggers this request.
                    myList2Fragment.setDate(userBean);
                }else{
                    DialogHelper.getMessageDialog(mContext,"加载失败").show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
                // A request failure gets a toast, while a parsed but unsuccessful reply gets a
                // dialog.
                Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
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
}
