/*
 * Same contract as IHeaderInfo for the V2 client. CookieInterceptorV2 calls getGParams for request
 * headers and storeCookies with response header values.
 */
package net.belsalio.xrcanteen.http;

import java.util.List;

public interface IHeaderInfoV2 {

    /**
     * p参数
     */
    String getGParams();

    String getSCN();


    /**
     * 是否是签名包
     */
    boolean isGomeSign();

    /**
     * 存储cookies 信息
     *
     */
    void storeCookies(List<String> cookies);

    /**
     * 获取cookies值
     */
    String getCookieInfo();

    /**
     * 特定UA
     */
    String getUserAgent();


}
