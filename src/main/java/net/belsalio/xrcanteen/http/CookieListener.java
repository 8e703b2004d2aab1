/*
 * Callback that receives the cookies a response sets.
 */
package net.belsalio.xrcanteen.http;

import java.util.List;

import okhttp3.Cookie;

public interface CookieListener {
     void saveFromResponse( List<Cookie> cookies);
}
