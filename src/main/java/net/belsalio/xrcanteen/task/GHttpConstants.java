/*
 * Shared header and form keys and HTTP settings for the task layer.
 */
package net.belsalio.xrcanteen.task;

public class GHttpConstants {

  /**
   * Header name that BaseTask uses for getGParams().
   */
  public static final String G_PARAMS = "gparams";

  /**
   * A reply body that BaseResponse reads as an expired session, since isSessionExpired is "Y".
   */
  public final static String CODE_401_JSON = "{\"isSessionExpired\" : \"Y\"}";

  public static final Boolean DEBUG = true;
  public static final String JSON_CHARSET = "application/json;charset=utf-8";
  public static final String NO_CONN = "FAIL";
  public static final String HTTP_FORM_SN = "sn";
  public static final String HTTP_USER_AGENT = "User-Agent";
  public static final String HTTP_COOKIE = "Cookie";
  public static final String SET_COOKIE = "Set-Cookie";
  public static final String HTTP_POST_INTCMP = "intcmp";
  public static final String HTTP_POST_BODY = "body";
  public static final String HTTP_HEADER_TSP = "tsp";
  /**
   * 5 * 1024 * 1024 = 5,242,880 bytes.
   */
  public static final long CACHE_SIZE = 5 * 1024 * 1024;
  public static final long TIMEOUT = 30;
}
