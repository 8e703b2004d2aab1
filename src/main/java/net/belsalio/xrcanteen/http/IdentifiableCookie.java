/*
 * Wraps an OkHttp Cookie so that equals and hashCode compare name, value, domain, the persistent
 * flag and expiry. Cookies that differ only in other attributes, such as path, count as equal.
 * decorateAll wraps a whole collection so the cookies can be used in sets or maps keyed on these
 * fields.
 */
package net.belsalio.xrcanteen.http;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public class IdentifiableCookie {

    /**
     * Keeps the input's iteration order and duplicates. A null collection throws
     * NullPointerException on size().
     */
    static List<IdentifiableCookie> decorateAll(Collection<Cookie> cookies) {
        List<IdentifiableCookie> identifiableCookies = new ArrayList<>(cookies.size());
        for (Cookie cookie : cookies) {
            identifiableCookies.add(new IdentifiableCookie(cookie));
        }
        return identifiableCookies;
    }

    private Cookie cookie;

    IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    Cookie getCookie() {
        return cookie;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IdentifiableCookie)) {
            return  false;
        }
        IdentifiableCookie otherIdentifiableCookie = (IdentifiableCookie) other;
        // Any field that differs makes two wrappers unequal, so one cookie with a new value or
        // expiry is a distinct entry.
        return otherIdentifiableCookie.cookie.name().equals(cookie.name())
                && otherIdentifiableCookie.cookie.value().equals(cookie.value())
                && otherIdentifiableCookie.cookie.domain().equals(cookie.domain())
                && otherIdentifiableCookie.cookie.persistent() == cookie.persistent()
                && otherIdentifiableCookie.cookie.expiresAt() == cookie.expiresAt();
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal wrappers always hash alike.
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.value().hashCode();
        hash = 31 * hash + (cookie.persistent() ? 0 : 1);
        // Folds the 64-bit expiry into 32 bits by XORing its high and low halves.
        hash = 31 * hash + (int) (cookie.expiresAt() ^ (cookie.expiresAt() >>> 32));
        return hash;
    }
}
