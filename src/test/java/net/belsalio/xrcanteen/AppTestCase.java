package net.belsalio.xrcanteen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.widget.SelectableBarberView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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

    /** As waitFor, with the app's clock going on meanwhile: for what the app posts with a delay (a poll, an animation). */
    protected static void waitAsTimePasses(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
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

    /** A request through the app's API, posted with the answer to fill. */
    public interface Call {
        void post(Answer answer);
    }

    /** Posts the request and waits for its answer. */
    protected static ResultBean<Object> answerTo(Call call) {
        Answer answer = new Answer();
        call.post(answer);
        return answer.result(new TypeToken<ResultBean<Object>>() {
        }.getType());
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

    /** A file the picker named (ending in suffix), gone before the upload reads it, so the upload fails. */
    protected static File gone(String suffix) throws IOException {
        File file = File.createTempFile("gone", suffix);
        file.delete();
        return file;
    }

    /**
     * Answers the screen's last request for a result and recreates the screen, as a rotation does.
     * The server answers uploads under its data's lock, so the upload lands on the new screen.
     */
    protected static void answerAndTurn(ActivityController<? extends Activity> screen, int resultCode, Intent result) {
        synchronized (server.data) {
            shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).getNextStartedActivityForResult().intent, resultCode, result);
            screen.recreate();
        }
    }

    /** The photo picker's answer: the one file at path, picked. */
    protected static Intent picked(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
    }

    /** Test data: a service of the store (the staff developer's table). */
    protected static Map<String, Object> service(Map<String, Object> store, String name, String price) {
        return server.data.table("service").insert("store_id", store.get("id"), "name", name, "price", price, "type", 7);
    }

    /**
     * What a user sees and does on the screens, for the tests of every package. (A holder class, so
     * that the tests' own helpers of the same names stay apart.)
     */
    public static final class Views {

        private Views() {
        }

        /** Clicks as a user does: after the last click has settled (ButterKnife and the screens' own guard drop quick repeats). */
        public static void tap(View view) {
            waitFor(() -> true);
            forbidClickListener.lastTime = 0;
            view.performClick();
        }

        /** Whether the screen shows the text, once a frame has passed (lists lay out on frames). */
        public static boolean shows(View root, String text) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return texts(root).contains(text);
        }

        /** Every text the view shows. */
        public static List<String> texts(View view) {
            List<String> texts = new ArrayList<>();
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
            return texts;
        }

        /** The first view showing the text under the root. */
        public static View find(View view, String text) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }

        /** The list row (the child of its RecyclerView) that shows the text. */
        public static View row(View root, String text) {
            View row = find(root, text);
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row;
        }

        /** Clicks the list row showing the text, where the row listens: its innermost view with a click listener. */
        public static void clickText(View root, String text) {
            tap(listening(row(root, text)));
        }

        private static View listening(View view) {
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View found = listening(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
            return view.hasOnClickListeners() ? view : null;
        }

        /** The message of the app's latest message dialog, or null. */
        public static String dialogMessage() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(R.id.dialog_message);
            return message == null ? null : message.getText().toString();
        }

        /** Whether no progress dialog is left showing: the screen's requests have answered. */
        public static boolean idle() {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        }

        /** Waits for the item screen's barbers (the signed-in one chosen). */
        public static void loaded(Activity screen) {
            waitFor(() -> ((SelectableBarberView) screen.findViewById(R.id.rv_select_barber)).getSelectedItem() != null);
        }

        /**
         * Taps the button until its sheet with a list opens, and returns the sheet: before the list has
         * answered, the button only says there is nothing to pick.
         */
        public static Dialog sheet(View button) {
            waitFor(() -> {
                tap(button);
                if (ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null) {
                    return true;
                }
                ShadowDialog.getLatestDialog().dismiss();
                return false;
            });
            return ShadowDialog.getLatestDialog();
        }

        /**
         * Picks the service at the position of the item screen's service sheet, once it opens: before the
         * services have answered, the button only says there are none.
         */
        public static void pick(Activity screen, int position) {
            Dialog sheet = sheet(screen.findViewById(R.id.bv_single_service));
            ListView services = sheet.findViewById(R.id.listView);
            services.getAdapter().getView(position, null, services).performClick();
            sheet.findViewById(R.id.btn_sure).performClick();
        }

        /** Adds the service at the position to a bill through its item screen, which answers the bill. */
        public static void addService(Activity bill, Class<? extends Activity> itemScreen, int position) {
            tap(bill.findViewById(R.id.iv_add_service));
            Intent more = shadowOf(bill).getNextStartedActivity();
            Activity second = Robolectric.buildActivity(itemScreen, more).setup().get();
            loaded(second);
            pick(second, position);
            tap(second.findViewById(R.id.tv_submit));
            shadowOf(bill).receiveResult(more, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        }
    }
}
