package net.belsalio.xrcanteen.http;

import okhttp3.CookieJar;

/**
 * A CookieJar that can also drop its stored cookies on demand.
 */
public interface ClearableCookieJar extends CookieJar {

    /**
     * Clear all the cookies from current {@link CookieJar}
     */
    void clear();

    /**
     * Clear all session cookies from current {@link CookieJar}
     */
    void clearSession();

}
