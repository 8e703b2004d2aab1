/*
 * Works as a routing screen with no input of its own. While a loading dialog shows, it asks
 * LiveApi for the current user's verification status. On a status-1 reply it opens
 * PlaybackActivity when authentication is 1 and AuthenticationActivity otherwise. Every reply,
 * whatever its status, and every network failure closes this screen, so it never stays in the back
 * stack.
 */
package net.belsalio.xrcanteen.app.live;

import android.content.Intent;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.bean.CheckStatusModel;
import net.belsalio.xrcanteen.app.live.http.LiveApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

public class ChekstatusActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chekstatus;
    }



    @Override
    protected void initData() {
        super.initData();
        showLoadingDialog("正在进入");
        // The user id comes from AccountHelper.getUser(), so a signed-in user must exist before
        // this screen opens.
        LiveApi.authenticatStatus(AccountHelper.getUser().getUser_id(), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On failure nothing else is opened, so the user lands back on the previous
                // screen.
                finish();
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissLoadingDialog();
                CheckStatusModel statusModel = new Gson().fromJson(responseString, CheckStatusModel.class);
                if (statusModel.getStatus() == 1) {
                    // Any authentication value other than 1 is treated as not yet verified.
                    if (statusModel.getResult().getAuthentication() == 1){
                        startActivity(new Intent(ChekstatusActivity.this,PlaybackActivity.class));
                    }else {
                        startActivity(new Intent(ChekstatusActivity.this,AuthenticationActivity.class));
                    }
                }
                // Runs for every successful HTTP reply, including statuses other than 1, which
                // open nothing.
                finish();
            }
        });
    }

}
