/*
 * Gives request header values, cookie text and user agent, and accepts the cookie headers from
 * responses. GHeaderInfo is a fixed-value implementation.
 */
package net.belsalio.xrcanteen.http;

import java.util.List;

public interface IHeaderInfo {

    /**
     * p参数
     */
    String getGParams();


    String getSCN();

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


    /**
     * 是否是签名包
     */
    boolean isGomeSign();

}
