/*
 * Singleton that lazily builds and caches one OkHttpClient from an HttpManagerConfig and an
 * IHeaderInfoV2. init or initWithHeaderInfo must run before the first getClient call, because
 * create() reads config. The build goes through a chain of factories: Factory.create applies
 * timeouts, redirects, retry and cache. V2 then adds CookieInterceptorV2 and the config's
 * interceptors and hands off to Https, which applies the TLS pair. After the first build, later
 * init calls change fields but not the cached client.
 */
package net.belsalio.xrcanteen.http;

import android.content.Context;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.belsalio.xrcanteen.XRApplication;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkHttpClientFactoryV2 {

    private IHeaderInfoV2 headerInfo;
    private OkHttpClient client;
    private HttpManagerConfig config;

    /**
     * Public, non-final and lazily assigned by getInstance, which locks on GHttpManager.class.
     */
    public static OkHttpClientFactoryV2 instance;


    public static OkHttpClientFactoryV2 getInstance() {
        if (instance == null) {
            synchronized (GHttpManager.class) {
                if (instance == null) {
                    instance = new OkHttpClientFactoryV2();
                }
            }
        }
        return instance;

    }

    /**
     * context must be non-null because its application context is taken for the default
     * GHeaderInfoV2. A null config throws IllegalStateException.
     */
    public void init(Context context, HttpManagerConfig config) {
        if (config == null) {
            throw new IllegalStateException("IllegalStateException");
        }
        this.config = config;
        this.headerInfo = new GHeaderInfoV2(context.getApplicationContext());
    }

    /**
     * A null headerInfo falls back to GHeaderInfoV2 built from the application context. A non-null
     * one is used as given.
     */
    public void initWithHeaderInfo(Context context, HttpManagerConfig config, IHeaderInfoV2 headerInfo) {
        if (config == null) {
            throw new IllegalStateException("IllegalStateException");
        }
        this.config = config;
        if (headerInfo == null) {
            this.headerInfo = new GHeaderInfoV2(context.getApplicationContext());
        } else {
            this.headerInfo = headerInfo;
        }
    }

    /**
     * Returns the shared OkHttpClient, building it on first use.
     */
    public OkHttpClient getClient() {
        // Built once. Every call after that returns the same client, even if init was called again
        // with another config.
        if (client == null) {
            client = new V2(new Https()).create();
        }
        // On every call, any HttpsOrHttpInterceptor the config added among the application
        // interceptors has allowHttp set to true, so https URLs are no longer downgraded.
        HttpsOrHttpInterceptor httpsOrHttpInterceptor = findHttpsInterceptor(client);
        if (httpsOrHttpInterceptor != null) {
            httpsOrHttpInterceptor.setAllowHttp(true);
        }
        return client;
    }

    /**
     * Searches only application interceptors, not network interceptors, and returns the first
     * match or null.
     */
    private HttpsOrHttpInterceptor findHttpsInterceptor(OkHttpClient client) {
        for (Interceptor inter : client.interceptors()) {
            if (inter instanceof HttpsOrHttpInterceptor) {
                return ((HttpsOrHttpInterceptor) inter);
            }
        }
        return null;

    }

    /**
     * Template for building a client: create applies the settings common to all clients, then
     * calls the buildOkHttpClient hook on the same builder before build().
     */
    private abstract class Factory {
        /**
         * Creates a new OkHttpClient from the current config.
         */
        public OkHttpClient create() {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS);
            builder.writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS);
            builder.readTimeout(config.getReadTimeout(), TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(config.isRetryOnConnectionFailure());
            builder.followRedirects(config.isFollowRedirects());
            builder.followSslRedirects(config.isFollowSslRedirects());

            if (config.getCache() != null) {
                builder.cache(config.getCache());
            }
            // The hook runs after the common settings, so a subclass can add to the builder or
            // override them.
            buildOkHttpClient(builder);
            return builder.build();
        }

        protected abstract void buildOkHttpClient(OkHttpClient.Builder client);
    }

    /**
     * Decorator that adds the cookie and configured interceptors, then calls the wrapped factory's
     * hook so that factory can add its own settings.
     */
    private abstract class VersionedFactory extends Factory {
        /**
         * Read when the factory is constructed, so XRApplication.application must already be set.
         */
        protected final Context context = XRApplication.application.getApplicationContext();
        private final Factory baseFactory;

        public VersionedFactory(Factory baseFactory) {
            this.baseFactory = baseFactory;
        }

        @Override
        protected void buildOkHttpClient(OkHttpClient.Builder builder) {


            // Added before the config's interceptors, so it is the outermost application
            // interceptor. It sees each request first and each response last.
            builder.addInterceptor(new CookieInterceptorV2(headerInfo));

            List<Interceptor> interceptors = config.getInterceptors();
            List<Interceptor> networkInterceptors = config.getNetworkInterceptors();
            if (interceptors != null && interceptors.size() > 0) {
                for (Interceptor interceptor : interceptors) {
                    builder.addInterceptor(interceptor);
                }
            }
            if (networkInterceptors != null && networkInterceptors.size() > 0) {
                for (Interceptor interceptor : networkInterceptors) {
                    builder.addNetworkInterceptor(interceptor);
                }
            }
            // The wrapped factory runs last. In the V2-over-Https chain, that is where the TLS
            // settings are applied.
            baseFactory.buildOkHttpClient(builder);
        }
    }

    /**
     * Adds nothing of its own. It is the concrete VersionedFactory that getClient uses, wrapping
     * Https.
     */
    private class V2 extends VersionedFactory {
        public V2(Factory baseFactory) {
            super(baseFactory);
        }

        @Override
        protected void buildOkHttpClient(OkHttpClient.Builder client) {
            super.buildOkHttpClient(client);
        }
    }

    private class Http extends Factory {
        @Override
        protected void buildOkHttpClient(OkHttpClient.Builder client) {
        }
    }

    /**
     * Applies the custom TLS factory and trust manager only when the config supplies both.
     */
    private class Https extends Factory {
        @Override
        protected void buildOkHttpClient(OkHttpClient.Builder client) {
            if (config.getX509TrustManager() != null && config.getSslSocketFactory() != null) {
                client.sslSocketFactory(config.getSslSocketFactory(), config.getX509TrustManager());
            }
        }
    }

}
