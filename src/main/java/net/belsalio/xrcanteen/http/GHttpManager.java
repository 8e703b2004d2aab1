/*
 * Lazily created singleton that builds one OkHttpClient and one PersistentCookieJar from an
 * HttpManagerConfig. init stores the context, config and listener and then builds the client.
 * getClient and getCookie throw IllegalStateException until init has supplied a non-null context
 * and config. Later init calls keep the existing client until resetMClient clears it.
 */
package net.belsalio.xrcanteen.http;

import android.content.Context;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * @Description: http  管理
 */
public class GHttpManager {

    private static final String ERROR_NOT_INIT = "GHttpManager not init";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static GHttpManager mInstance;
    private Context mContext;
    private PersistentCookieJar mCookieJar;
    private OkHttpClient mClient;
    private HttpManagerConfig mConfig;
    private CookieListener mCookieListener;

    private GHttpManager() {

    }

    /**
     * A repeated call updates mConfig, but confOKHttp builds only when mClient is null, so the
     * returned client still reflects the first config unless resetMClient is used.
     */
    public OkHttpClient init(Context context, HttpManagerConfig config,CookieListener cookieListener) {
        mContext = context;
        this.mConfig= config;
        this.mCookieListener=cookieListener;
        confOKHttp();
        confRetrofit();
        return mClient;
    }

    /**
     * Passes no cookie listener. This only matters if the cookie jar has not been created yet.
     */
    public OkHttpClient init(Context context, HttpManagerConfig config) {
        return init(context, config,null);
    }

    public static GHttpManager getInstance() {
        if (mInstance == null) {
            synchronized (GHttpManager.class) {
                if (mInstance == null) {
                    mInstance = new GHttpManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Rebuild OkHttpClient
     */
    public OkHttpClient resetMClient(Context context,HttpManagerConfig builder) {
        // Nulling mClient forces confOKHttp to build again from the new config. mCookieJar is
        // kept, so the stored cookies and the listener it was built with survive the reset.
        mClient = null;
        return init(context, builder);
    }

    /**
     * Runs only after init has stored the context and config. checkConfig throws first if either
     * is missing.
     */
    private void confOKHttp() {
        checkConfig();
        if (mClient == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(mConfig.getConnectTimeout(), TimeUnit.SECONDS)
                    .writeTimeout(mConfig.getWriteTimeout(), TimeUnit.SECONDS)
                    .readTimeout(mConfig.getReadTimeout(), TimeUnit.SECONDS)
                    .retryOnConnectionFailure(mConfig.isRetryOnConnectionFailure())
                    .followRedirects(mConfig.isFollowRedirects())
                    .followSslRedirects(mConfig.isFollowSslRedirects());
            // Cookie JAR
            if (mCookieJar == null) {
                // Created once per manager and reused across rebuilds. It needs mContext for the
                // shared-preferences persistor.
                this.mCookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(mContext),mCookieListener);
            }

            if (mConfig.getCache()!=null){
                clientBuilder.cache(mConfig.getCache());
            }
            List<Interceptor> interceptors = mConfig.getInterceptors();
            List<Interceptor> networkInterceptors = mConfig.getNetworkInterceptors();
            // Interceptors are added in list order, so the first one in the config is the
            // outermost at call time.
            if (interceptors != null && interceptors.size() > 0) {
                for (Interceptor interceptor : interceptors) {
                    clientBuilder.addInterceptor(interceptor);
                }
            }
            if (networkInterceptors != null && networkInterceptors.size() > 0) {
                for (Interceptor interceptor : networkInterceptors) {
                    clientBuilder.addNetworkInterceptor(interceptor);
                }
            }
            // A custom SSL setup is applied only when both the factory and the trust manager are
            // set. Otherwise OkHttp's default TLS configuration is used.
            if (mConfig.getX509TrustManager()!=null && mConfig.getSslSocketFactory()!=null){
                clientBuilder.sslSocketFactory(mConfig.getSslSocketFactory(),mConfig.getX509TrustManager());
            }

            mClient=clientBuilder.build();
        }
    }


    /**
     * Performs only the initialization check and configures nothing else.
     */
    private void confRetrofit() {
        checkConfig();
    }

    /**
     * Get OkHttpClient Instance
     */
    public OkHttpClient getClient() {
        checkConfig();
        return mClient;
    }

    /**
     * Get Cookie JAR
     */
    public PersistentCookieJar getCookie() {
        checkConfig();
        return mCookieJar;
    }

    /**
     * Shared guard for every public accessor. A null context or config means init has not run.
     */
    private void checkConfig() {
        if (mContext == null || mConfig == null) {
            throw new IllegalStateException(ERROR_NOT_INIT);
        }
    }
}
