/*
 * Holds a set of cookies that can be iterated, bulk-added and emptied.
 */
package net.belsalio.xrcanteen.http;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
    void addAll(Collection<Cookie> cookies);

    void clear();
}
