/*
 * Base for parsers that turn plain content into styled Spannable text. Subclasses implement parse
 * and chain the parseOnly helpers. Each helper copies its input, spans included, into a new
 * SpannableStringBuilder and adds its own spans, so spans from an earlier helper carry over to the
 * next. @users and #topics# only get a colour, while gist, git and other http(s) links get a
 * clickable URLSpan.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本解析的基类：给 @用户、#话题#、gist/git 链接和普通链接加上样式
 */
public abstract class RichTextParser {

    /**
     * 一对 html 标签，group(1) 是标签内的文字
     */
    protected static final Pattern PatternHtml = Pattern.compile("<[^<>]+>([^<>]*)</[^<>]+>");
    private static final Pattern PatternAtUser = Pattern.compile("@[^@\\s:：,，]+");
    private static final Pattern PatternTag = Pattern.compile("#[^#\\s]+#");
    private static final Pattern PatternGist = Pattern.compile("https?://gist\\.[^\\s]+");
    private static final Pattern PatternGit = Pattern.compile("https?://git[^\\s]*\\.[^\\s]+");
    /**
     * Matches up to the next whitespace, so punctuation stuck to a link becomes part of its URL.
     */
    private static final Pattern PatternLink = Pattern.compile("https?://[^\\s]+");

    private static final int LINK_COLOR = Color.parseColor("#24cf5f");

    public abstract Spannable parse(Context context, String content);

    protected Spannable parseOnlyAtUser(Context context, CharSequence content) {
        return color(content, PatternAtUser);
    }

    protected Spannable parseOnlyTag(Context context, CharSequence content) {
        return color(content, PatternTag);
    }

    protected Spannable parseOnlyGist(Context context, CharSequence content) {
        return link(content, PatternGist);
    }

    protected Spannable parseOnlyGit(Context context, CharSequence content) {
        return link(content, PatternGit);
    }

    protected Spannable parseOnlyLink(Context context, CharSequence content) {
        return link(content, PatternLink);
    }

    private static Spannable color(CharSequence content, Pattern pattern) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            ssb.setSpan(new ForegroundColorSpan(LINK_COLOR), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 已经带链接的片段不再重复加
     */
    private static Spannable link(CharSequence content, Pattern pattern) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            // link skips ranges that already hold a URLSpan. Running the gist or git helper before
            // parseOnlyLink therefore keeps the specific span and avoids a second, generic span on
            // the same text.
            if (ssb.getSpans(matcher.start(), matcher.end(), URLSpan.class).length == 0) {
                ssb.setSpan(new URLSpan(matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }
}
