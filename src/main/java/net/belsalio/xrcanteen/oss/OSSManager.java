/*
 * Builds one shared Alibaba OSS client and hands it out through static calls. init creates the
 * single instance, which builds the client from an STS token provider, an accelerate endpoint and
 * a fixed client configuration. getOSS then returns that client to upload code such as OSSService.
 * getServiceUrl returns the media bucket's base URL.
 */
package net.belsalio.xrcanteen.oss;

import android.app.Application;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;

import net.belsalio.xrcanteen.api.ApiHttpClient;

import java.net.URI;

/**
 * @documentation: OSS管理类
 * @module OSS管理器
 */
public class OSSManager {
    private static OSSManager instances;
    private Application application;
    private OSSClient mClient = null;

    private OSSManager(Application application) {
        this.application = application;
        initOSS();
    }

    /**
     * Only the first call creates the instance; later calls keep it and ignore the Application
     * they are given.
     */
    public static void init(Application application) {
        if (instances == null) {
            instances = new OSSManager(application);
        }
    }

    private void initOSS() {
        String TOKEN_SERVER_URL = ApiHttpClient.getUrl("https://sts-server.example/sts.php");
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(TOKEN_SERVER_URL);
        // The credential provider fetches temporary credentials from the token server, so the
        // client holds no long-term keys.
        mClient = new OSSClient(application, ApiHttpClient.getUrl("https://oss-accelerate.aliyuncs.com"), credentialProvider, getConfig());
    }

    private ClientConfiguration getConfig() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        // URI.getAuthority gives the host plus any port of the endpoint URL, and that value is
        // used as the Host header.
        conf.setIpWithHeader(URI.create(ApiHttpClient.getUrl("https://oss-accelerate.aliyuncs.com")).getAuthority()); // 终端是IP时的Host头
        return conf;
    }

    /**
     * init must run first; otherwise instances is null and this call throws a
     * NullPointerException.
     */
    public static OSSClient getOSS() {
        return instances.mClient;
    }

    public static String getServiceUrl() {
        return ApiHttpClient.getUrl("https://media-bucket.example/");
    }
}
