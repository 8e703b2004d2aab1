package net.belsalio.xrcanteen;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cz.msebera.android.httpclient.Header;
import server.AppTestRunner;
import server.ReplacementServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test runs the app in Robolectric against the replacement server that AppTestRunner starts.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {

    protected static final ReplacementServer server = AppTestRunner.SERVER;

    /**
     * Robolectric keeps static state from one test to the next, where a new process has none:
     * each test starts signed out, with the account read from its own Application.
     */
    @Before
    public void startSignedOut() throws ReflectiveOperationException {
        Field instances = AccountHelper.class.getDeclaredField("instances");
        instances.setAccessible(true);
        instances.set(null, null);
        AccountHelper.init(RuntimeEnvironment.getApplication());
        ApiHttpClient.setCookieHeader(AccountHelper.getCookie());
        // ButterKnife and forbidClickListener ignore clicks that come too soon after the last one.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        forbidClickListener.lastTime = 0;
    }

    /** Runs the main looper until the condition holds: the app's requests answer on it. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What one request answered: the body and the response headers. */
    public static class Answer extends TextHttpResponseHandler {
        public String body;
        public Header[] headers;

        @Override
        public void onSuccess(int status, Header[] headers, String body) {
            this.headers = headers;
            this.body = body;
        }

        @Override
        public void onFailure(int status, Header[] headers, String body, Throwable error) {
            this.body = "failed " + status;
        }

        /** Waits for the answer and reads it as the app does. */
        public <T> ResultBean<T> result(Type type) {
            waitFor(() -> body != null);
            return AppOperator.createGson().fromJson(body, type);
        }

        public ResultBean<User> user() {
            return result(new TypeToken<ResultBean<User>>() {
            }.getType());
        }
    }

    /** Registers an account through the app's API, with the SMS code the server sent. */
    protected static ResultBean<User> signUp(String mobile, String password) {
        Answer sms = new Answer();
        XRCanteenApi.sendCode(mobile, 1, sms);
        assertTrue(sms.user().isOk());
        Answer answer = new Answer();
        XRCanteenApi.register(mobile, server.smsCode(mobile), password, answer);
        return answer.user();
    }

    /** Signs in through the app's API and keeps the user as SigninActivity does. */
    protected static User signIn(String mobile, String password) {
        Answer answer = new Answer();
        XRCanteenApi.login(mobile, password, answer);
        ResultBean<User> result = answer.user();
        assertTrue(result.getMessage(), result.isOk());
        assertTrue(AccountHelper.login(result.getResult(), answer.headers));
        return result.getResult();
    }

    /**
     * Test data: a new account that is the boss of a new store (as opening a store leaves it),
     * signed in. Returns the store's row.
     */
    protected static Map<String, Object> signInAsBoss(String mobile, String storeName) {
        long userId = signUp(mobile, "secret").getResult().getUser_id();
        Map<String, Object> store = server.data.table("store").insert("name", storeName, "logo", "", "boss_id", userId);
        server.data.table("staff").insert("store_id", store.get("id"), "user_id", userId, "role", 1, "status", 1);
        Map<String, Object> user = server.data.table("user").get(userId);
        user.put("store_id", store.get("id"));
        user.put("store_name", storeName);
        user.put("is_boss", 1);
        user.put("is_default_store", 1);
        signIn(mobile, "secret");
        return store;
    }
}
