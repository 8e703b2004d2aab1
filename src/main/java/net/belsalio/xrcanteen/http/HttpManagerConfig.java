/*
 * Configuration for the OkHttp clients, made through a Builder: interceptors, network
 * interceptors, cache, TLS factory and trust manager, redirect and retry flags, and timeouts in
 * seconds. GHttpManager and OkHttpClientFactoryV2 read these values through the getters when they
 * build a client. Builder defaults are 30-second timeouts, with redirects, SSL redirects and
 * connection retry all enabled. The constructor copies the builder's lists, so interceptors added
 * to the builder after build() do not reach an existing config.
 */
package net.belsalio.xrcanteen.http;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpManagerConfig {
    /**
     * Filled once from the builder. The getters return these lists themselves, not copies, so a
     * caller can still change them before a client is built.
     */
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final List<Interceptor> networkInterceptors = new ArrayList<>();

    private Cache cache;
    private SSLSocketFactory sslSocketFactory;
    private X509TrustManager x509TrustManager;
    private boolean followSslRedirects;
    private boolean followRedirects;
    private boolean retryOnConnectionFailure;
    /**
     * The client builders read these values in seconds. A value of 0 means no timeout in OkHttp.
     */
    private int connectTimeout;
    private int readTimeout;
    private int writeTimeout;

    /**
     * Kept and exposed by getters. Neither GHttpManager nor OkHttpClientFactoryV2 reads these
     * three values when building its client.
     */
    private okhttp3.Call.Factory callFactory;
    private HttpUrl baseUrl;
    private Executor callbackExecutor;

    /**
     * Private, so a config can only come from Builder.build(). Each scalar is copied by value and
     * each list by element.
     */
    private HttpManagerConfig(Builder builder) {
        this.interceptors.addAll(builder.interceptors);
        this.networkInterceptors.addAll(builder.networkInterceptors);

        this.cache = builder.cache;
        this.sslSocketFactory = builder.sslSocketFactory;
        this.x509TrustManager = builder.x509TrustManager;
        this.followSslRedirects = builder.followSslRedirects;
        this.followRedirects = builder.followRedirects;
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure;

        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;


        this.callFactory = builder.callFactory;
        this.baseUrl = builder.baseUrl;
        this.callbackExecutor = builder.callbackExecutor;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public HttpUrl getBaseUrl() {
        return baseUrl;
    }

    public Cache getCache() {
        return cache;
    }

    public Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    public okhttp3.Call.Factory getCallFactory() {
        return callFactory;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public boolean isFollowSslRedirects() {
        return followSslRedirects;
    }

    /**
     * Returns the live internal list, so any addition made here before a client is built becomes
     * part of the config.
     */
    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public List<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isRetryOnConnectionFailure() {
        return retryOnConnectionFailure;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public X509TrustManager getX509TrustManager() {
        return x509TrustManager;
    }


    /**
     * Mutable builder whose setters return this for chaining. Each build() call makes an
     * independent config snapshot.
     */
    public static final class Builder {
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<Interceptor> networkInterceptors = new ArrayList<>();
        private Cache cache;
        private SSLSocketFactory sslSocketFactory;
        private X509TrustManager x509TrustManager;

        /**
         * Following redirects and retrying on connection failure are enabled unless the caller
         * turns them off.
         */
        private boolean followSslRedirects = true;
        private boolean followRedirects = true;
        private boolean retryOnConnectionFailure = true;

        /**
         * 30 seconds for each timeout unless overridden. For example, connectTimeout(10) leaves
         * read and write at 30.
         */
        private int connectTimeout = 30;
        private int readTimeout = 30;
        private int writeTimeout = 30;

        private okhttp3.Call.Factory callFactory;
        private HttpUrl baseUrl;
        private Executor callbackExecutor;


        private Builder() {
        }

        public Builder cache(Cache cache) {
            this.cache = cache;
            return this;
        }

        /**
         * The factory and trust manager are set together because the consumers apply them only as
         * a pair. Leaving either one null keeps OkHttp's default TLS.
         */
        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager x509TrustManager) {
            this.sslSocketFactory = sslSocketFactory;
            this.x509TrustManager = x509TrustManager;
            return this;
        }

        public Builder followSslRedirects(boolean followSslRedirects) {
            this.followSslRedirects = followSslRedirects;
            return this;
        }

        public Builder followRedirects(boolean followRedirects) {
            this.followRedirects = followRedirects;
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retryOnConnectionFailure) {
            this.retryOnConnectionFailure = retryOnConnectionFailure;
            return this;
        }

        public Builder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder writeTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }


        /**
         * The HTTP client used for requests.
         * <p>This is a convenience method for calling {@link #callFactory}.
         */
        public Builder client(OkHttpClient client) {
            // Rejects a null client with NullPointerException, then stores it as the call factory.
            return callFactory(checkNotNull(client, ""));
        }

        /**
         * The HTTP client used for requests.
         */
        public Builder callFactory(okhttp3.Call.Factory factory) {
            this.callFactory = factory;
            return this;
        }

        /**
         * Throws NullPointerException for null. HttpUrl.parse returns null for text that is not a
         * valid http or https URL, and that case becomes an IllegalArgumentException whose message
         * includes the rejected input.
         */
        public Builder baseUrl(String baseUrl) {
            checkNotNull(baseUrl, "");
            HttpUrl httpUrl = HttpUrl.parse(baseUrl);
            if (httpUrl == null) {
                throw new IllegalArgumentException("IllegalArgumentException" + baseUrl);
            }
            return baseUrl(httpUrl);
        }

        /**
         * Stores the parsed URL without a null check, unlike the String overload.
         */
        public Builder baseUrl(HttpUrl baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder callbackExecutor(Executor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;
            return this;
        }

        /**
         * Order matters: interceptors run in the order added, so the first one added sees the
         * request first.
         */
        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        public HttpManagerConfig build() {
            return new HttpManagerConfig(this);
        }
    }


    /**
     * Returns its argument so a call can be checked and passed on in one expression.
     */
    static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

}
