/*
 * Stores cookies beyond memory so they can be loaded all at once, saved, removed or cleared.
 */
package net.belsalio.xrcanteen.http;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface CookiePersistor {

    List<Cookie> loadAll();

    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
