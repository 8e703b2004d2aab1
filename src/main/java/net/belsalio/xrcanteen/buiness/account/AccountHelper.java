/*
 * Holds the logged-in user as a process-wide singleton, loading it lazily from shared preferences
 * and saving it on each update. init() must run first, since updateUserCache, updateUser, login
 * and logout dereference the instance unchecked, and only getUser guards against it. Login takes
 * the cookie from response headers, saves the user with retries, then sets the HTTP cookie header
 * and starts notices. Logout clears memory and storage and polls on a view until the stored user
 * is gone. It then resets the HTTP client, stops push and broadcasts a logout action.
 */
package net.belsalio.xrcanteen.buiness.account;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cz.msebera.android.httpclient.Header;

import net.belsalio.common.helper.SharedPreferencesHelper;
import net.belsalio.xrcanteen.api.ApiHttpClient;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.jpush.NoticeManager;
import net.belsalio.xrcanteen.utils.TLog;

/**
 * 账户帮助类，包括登陆与注销；
 */
public final class AccountHelper {

    private final static String TAG = AccountHelper.class.getSimpleName();

    private Application application;
    private User user;
    private static AccountHelper instances;

    /**
     * 私有构造函数，禁止外部产生对象；
     *
     * @param application Application Context
     */
    private AccountHelper(Application application) {
        this.application = application;
    }


    /**
     * 初始化方法，在Applicaiton初始化的时候进行初始化单例实体；
     *
     * @param application Application Context
     */
    public static void init(Application application) {
        // The first call only stores the application, and getUser() loads the user later. Later
        // calls keep the first application and reload the stored user, replacing the one in
        // memory.
        if (instances == null) {
            instances = new AccountHelper(application);
        } else {
            instances.user = SharedPreferencesHelper.loadFormSource(instances.application, User.class);
            TLog.d(TAG, "init reload:" + instances.user);
        }
    }

    /**
     * 检查是否已经登录
     *
     * @return true，登录；false，没有登录
     */
    public static boolean isLogin() {
        return getUserId() > 0;
    }

    /**
     * 检查是老板还是员工
     *
     * @return true，老板；false，员工
     */
    public static boolean isBoss() {
       // Any positive flag counts, and isBarber uses the same rule, so a user can read as both.
       return  AccountHelper.getUser().getIs_boss()>0;
    }

    /**
     * 检查是老板还是员工
     *
     * @return true，员工；false，老板
     */
    public static boolean isBarber() {
        return  AccountHelper.getUser().getIs_barber()>0;
    }

    /**
     * 返回登录的UserID
     *
     * @return UserID
     */
    public static long getUserId() {
        return getUser().getUser_id();
    }

    /**
     * 获取登录用户的昵称
     *
     * @return 用户昵称
     */
    public static String getNick() {
        return getUser().getNick();
    }

    /**
     * 返回门店id
     */
    public static long getShopId() {
        return getUser().getStore_id();
    }

    /**
     * 是默认门店?
     */
    public static boolean isDefaultStore() {
        return getUser().getIs_default_store() == 1;
    }

    /**
     * 返回门店名称
     */
    public static String getShopName() {
        return getUser().getStore_name();
    }

    /**
     * 是否隶属于门店
     */
    public static boolean isHaveStore() {
        return getShopId() >0;
    }

    /**
     * 获取登录的User Cookie
     *
     * @return 用户Cookie
     */
    public static String getCookie() {
        String cookie = getUser().getCookie();
        return cookie == null ? "" : cookie;
    }

    /**
     * 获取用户Token,无视其过期时间
     *
     * @return 有则返回，否则返回空字符串""
     */
    public static String getToken() {
        String token = getUser().getToken();
        return token == null ? "" : token;
    }

    /**
     * 获取当前登录用户的用户信息
     *
     * @return 当前登录的用户信息，为空时返回一个无用户具体数据的User实例对象，请用getUser_id()>0来判断是否是有效数据；
     */
    public synchronized static User getUser() {
        // Without init() a fresh empty User is returned on every call and not cached, so changes
        // to it are lost.
        if (instances == null) {
            TLog.error("AccountHelper instances is null, you need call init() method.");
            return new User();
        }
        if (instances.user == null) {
            instances.user = SharedPreferencesHelper.loadFormSource(instances.application, User.class);
        }

        // The empty fallback is cached, so storage is not read again until init() or
        // clearUserCache resets the field.
        if (instances.user == null)
            instances.user = new User();
        return instances.user;
    }

    /**
     * 更新用用户缓存
     *
     * @param user 需要更新的User信息
     * @return 更新的操作是否成功
     */
    public static boolean updateUserCache(User user) {
        if (user == null)
            return false;
        User raw = user;
        // A user without a cookie inherits the held one. If the held user has cookie c and the new
        // one has none, the saved user gets c.
        if (TextUtils.isEmpty(user.getCookie())) {
            raw = getUser();
            if (raw != user)
                user.setCookie(raw.getCookie());
        }
        // Memory is replaced before saving, so a failed save returns false but leaves the new user
        // in memory.
        instances.user = user;
        return SharedPreferencesHelper.save(instances.application, user);
    }

    /**
     * 更新用户信息
     *
     * @param user 需要更新的User数据
     * @return 更新是否成功
     */
    public static boolean updateUser(User user) {
        if (user == null)
            return false;
        // Copies only these role and profile fields into the held user, keeping its id, cookie,
        // token and nick; instances.user must already be non-null.
        instances.user.setRole(user.getRole());
        instances.user.setPortrait(user.getPortrait());
        instances.user.setStore_id(user.getStore_id());
        instances.user.setIs_boss(user.getIs_boss());
        instances.user.setIs_barber(user.getIs_barber());
        instances.user.setIs_default_store(user.getIs_default_store());
        instances.user.setIs_show_activity(user.getIs_show_activity());
        instances.user.setIs_show_seven_minute_look(user.getIs_show_seven_minute_look());
        return SharedPreferencesHelper.save(instances.application, instances.user);
    }

    /**
     * 清空用户缓存
     */
    private static void clearUserCache() {
        instances.user = null;
        SharedPreferencesHelper.remove(instances.application, User.class);
    }

    /**
     * 登录的最后一步或用于用户在内存中已经登录的数据更新
     *
     * @param user 当前需要登录/更新的实体User
     * @return 是否操作成功
     */
    public static boolean login(User user, Header[] headers) {
        String cookie = ApiHttpClient.getCookie(headers);
        TLog.d(TAG, "login:" + user + " cookie：" + cookie);
        user.setCookie(cookie);
        boolean isSuccess = false;
        // Attempt 1 fails and the check sees 10 and continues. The check reaches 0 after attempt
        // 11, so there are up to 11 saves and 10 sleeps of 100 ms, blocking the calling thread
        // about one second.
        int retyCount = 10;
        while (true) {

            // 失败后最多重试10次
            if (updateUserCache(user)) {
                isSuccess = true;
                break;
            }
            if (retyCount-- <= 0) {
                break;
            }

            // 2次间加上一定的延迟
            SystemClock.sleep(100);
        }

        if (isSuccess) {
            // Reads the stored cookie, not the header value, so a cookie inherited in
            // updateUserCache is applied when the headers carried none.
            ApiHttpClient.setCookieHeader(getCookie());
            // 初始化Notice
            NoticeManager.init(instances.application, user.getUser_id());
        }
        return isSuccess;
    }

    /**
     * 退出时需要进行的操作，包括清空各种缓存
     * <p>
     * 请保证是在主线程并延迟退出，给当前UI较充分的时间处理数据情况
     */
    public abstract static class Callback {
        public abstract void onSuccess();
    }

    public static void logout(View view, Callback callback) {
        logout(view, callback::onSuccess);
    }

    /**
     * Clears the user at once, then checks storage every 200 ms on the view's message queue. The
     * runnable runs on that thread only once the stored user is absent or has id 0 or less, and
     * the number of checks has no limit.
     */
    public static void logout(final View view, final Runnable runnable) {
        // 清空内存数据
        clearUserCache();

        // 持续监测各个数据的清空情况和状态：做200ms的监测
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                //避免消息重复进行
                view.removeCallbacks(this);

                // 未完全登出，重新继续加入轮询检测中,做200ms的重复请求
                User user = SharedPreferencesHelper.load(instances.application, User.class);
                // A stored user with a positive id means removal is not yet visible, so the check
                // is queued again.
                if (user != null && user.getUser_id() > 0) {
                    view.postDelayed(this, 200);
                } else {
                    clearAndPostBroadcast(instances.application);
                    runnable.run();
                }
            }
        }, 200);
    }



    /**
     * 清空所有以用户为标示的缓存
     *
     * 不强制要求能正确完全的清除缓存
     */
    private static void clearAndPostBroadcast(Application application) {
        // 清除网络Cookie和关闭推送服务
        ApiHttpClient.destroyAndRestore(application);
        NoticeManager.exitServer(application);

        // 发送一条登出的广播
        Intent intent = new Intent("net.oschina.action.LOGOUT");
        // This broadcast stays in-process and reaches only receivers registered through
        // LocalBroadcastManager for this exact action string.
        LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
    }


}
