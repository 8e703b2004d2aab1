/*
 * Holds global mutable flags that HttpsOrHttpInterceptor.rewriteScheme reads on every request to
 * choose the URL scheme.
 */
package net.belsalio.xrcanteen.http;

public  class GFrameApp {
    public static boolean isAppSupportedHttps = true;
    public static boolean httpsRulesEnabled;
    public static boolean customHttpsRules;
}
