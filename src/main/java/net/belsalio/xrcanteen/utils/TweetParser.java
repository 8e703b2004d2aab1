/*
 * Turns tweet text into a Spannable by undoing HTML escaping and then running the inherited span
 * parsers, and can also strip HTML tags from text; one eagerly created instance is shared through
 * getInstance.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.regex.Matcher;

public class TweetParser extends RichTextParser {

	private static TweetParser mInstance = new TweetParser();
	
	public static TweetParser getInstance() {
		return mInstance;
	}
	
	@Override
	public Spannable parse(Context context, String content) {

		if (TextUtils.isEmpty(content)) {
			return null;
		}
		content = HTMLUtil.rollbackReplaceTag(content);		// 还原被转义的html标签
		
		// The calls nest, so they run innermost first: @-user, gist, git, tag, then link, each
		// working on the output of the one inside it.
		return parseOnlyLink(context,
				parseOnlyTag(context,
				parseOnlyGit(context,
				parseOnlyGist(context,
				parseOnlyAtUser(context, content)))));
	}
	
	public Spannable clearHtmlTag(CharSequence text) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		Matcher matcher;
		// Rescans from the start after every replacement, because swapping a match for its group 1
		// shifts all later offsets; the loop stops once the inherited PatternHtml finds no match.
		do {
			matcher = PatternHtml.matcher(ssb.toString());
			if (matcher.find()) {
				String tag = matcher.group(1);
				int st = matcher.start();
				int ed = matcher.end();
				ssb.replace(st, ed, tag);
			} else {
				break;
			}
		} while(true);
		
		return ssb;
	}
}
