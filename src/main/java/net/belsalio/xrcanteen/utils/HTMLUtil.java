/*
 * Turns common HTML entities in server text back into characters.
 */
package net.belsalio.xrcanteen.utils;

public class HTMLUtil {

    /**
     * 还原被转义的 html 标签，例如 "&lt;b&gt;" 变回 "<b>"
     */
    public static String rollbackReplaceTag(String content) {
        if (content == null) {
            return null;
        }
        // &amp; is replaced last, so "&amp;lt;" ends as "&lt;" instead of being decoded twice into
        // "<".
        return content.replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&nbsp;", " ")
                .replace("&amp;", "&");
    }
}
