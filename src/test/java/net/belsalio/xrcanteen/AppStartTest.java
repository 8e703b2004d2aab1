package net.belsalio.xrcanteen;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestCase {

    /** What one request answered: the body and the response headers. */
    static class Answer extends TextHttpResponseHandler {
        String body;
        Header[] headers;

        @Override
        public void onSuccess(int status, Header[] headers, String body) {
            this.headers = headers;
            this.body = body;
        }

        @Override
        public void onFailure(int status, Header[] headers, String body, Throwable error) {
            this.body = "failed " + status;
        }

        ResultBean<User> user() {
            waitFor(() -> body != null);
            return AppOperator.createGson().fromJson(body, new TypeToken<ResultBean<User>>() {
            }.getType());
        }
    }

    static ResultBean<User> register(String mobile, String password) {
        Answer sms = new Answer();
        XRCanteenApi.sendCode(mobile, 1, sms);
        assertTrue(sms.user().isOk());
        Answer answer = new Answer();
        XRCanteenApi.register(mobile, server.smsCode(mobile), password, answer);
        return answer.user();
    }

    @Test
    public void theApplicationReachesTheServerAndKeepsTheSignedInUser() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XRApplication);
        assertFalse(AccountHelper.isLogin());
        assertTrue(register("13800000001", "secret1").isOk());

        Answer wrong = new Answer();
        XRCanteenApi.login("13800000001", "other", wrong);
        ResultBean<User> refused = wrong.user();
        assertFalse(refused.isOk());
        assertEquals("手机号或密码错误", refused.getMessage());

        Answer login = new Answer();
        XRCanteenApi.login("13800000001", "secret1", login);
        ResultBean<User> result = login.user();
        assertTrue(result.isOk());
        assertTrue(AccountHelper.login(result.getResult(), login.headers));
        assertTrue(AccountHelper.isLogin());
        assertTrue(AccountHelper.getCookie().startsWith("XRSESSION="));
        assertFalse(AccountHelper.isHaveStore());

        // The stored user comes back when the account is read from preferences again.
        AccountHelper.init(RuntimeEnvironment.getApplication());
        assertEquals(result.getResult().getUser_id(), AccountHelper.getUserId());
    }
}
