/*
 * Cookie cache backed by a HashSet of IdentifiableCookie wrappers, whose equality decides which
 * cookies count as the same; the iterator unwraps them and supports removal.
 */
package net.belsalio.xrcanteen.http;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Cookie;

/**
 * Keeps one cookie per name, domain and path: a newer cookie replaces the one it matches.
 */
public class SetCookieCache implements CookieCache {

    private final Set<IdentifiableCookie> cookies = new HashSet<>();

    @Override
    public void addAll(Collection<Cookie> newCookies) {
        for (IdentifiableCookie cookie : IdentifiableCookie.decorateAll(newCookies)) {
            // The remove comes first because HashSet.add keeps the existing element when an equal
            // one is present; without it the older cookie would survive.
            cookies.remove(cookie);
            cookies.add(cookie);
        }
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        final Iterator<IdentifiableCookie> iterator = cookies.iterator();
        return new Iterator<Cookie>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public Cookie next() {
                return iterator.next().getCookie();
            }

            @Override
            public void remove() {
                // Lets PersistentCookieJar drop expired cookies while it iterates.
                iterator.remove();
            }
        };
    }
}
