/*
 * CookiePersistor backed by a private SharedPreferences file. saveAll and removeAll batch their
 * edits and apply them asynchronously. loadAll rebuilds each cookie by parsing its stored text
 * against a URL taken from the key.
 */
package net.belsalio.xrcanteen.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stores each persistent cookie in SharedPreferences as its Set-Cookie text, keyed by domain,
 * path and name.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {

    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    private static String key(Cookie cookie) {
        // The key is scheme, domain and path written as a URL, then '|' and the name; a cookie
        // saved again under the same key overwrites the old entry.
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (String key : preferences.getAll().keySet()) {
            // Everything before the first '|' is the URL part; a key without '|' makes substring
            // throw, so the file must hold only keys written by key().
            HttpUrl url = HttpUrl.parse(key.substring(0, key.indexOf('|')));
            // A URL or cookie text that does not parse is skipped rather than failing the load.
            Cookie cookie = url == null ? null : Cookie.parse(url, preferences.getString(key, ""));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), cookie.toString());
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
