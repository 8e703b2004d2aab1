/*
 * Binds PubActivity to its layout with ButterKnife. The constructor finds the publish button, the
 * root layout and three publish rows. Clicks on the root and the three rows go to the activity's
 * onClick, and the three rows are gathered into the activity's mLays array. unbind reverses all of
 * this and may run only once after construction.
 */
package net.belsalio.xrcanteen.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class PubActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind call is detected
     * and rejected.
     */
    private PubActivity target;

    /**
     * Kept only so unbind can detach the listener it attached; the activity has no field of its
     * own for these four clickable views.
     */
    private View rlMainView;
    private View llPubTweetView;
    private View llPubBlogView;
    private View llPubArticleView;

    public PubActivity_ViewBinding(PubActivity target) {
        // Searches from the window's decor view, so every id bound below must exist somewhere in
        // the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public PubActivity_ViewBinding(final PubActivity target, View source) {
        this.target = target;

        target.mBtnPub = Utils.findRequiredViewAsType(source, R.id.btn_pub, "field 'mBtnPub'", ImageView.class);
        rlMainView = Utils.findRequiredView(source, R.id.rl_main, "method 'onClick'");
        // DebouncingOnClickListener drops a click that follows another too closely before calling
        // onClick.
        rlMainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        llPubTweetView = Utils.findRequiredView(source, R.id.ll_pub_tweet, "method 'onClick'");
        llPubTweetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        llPubBlogView = Utils.findRequiredView(source, R.id.ll_pub_blog, "method 'onClick'");
        llPubBlogView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        llPubArticleView = Utils.findRequiredView(source, R.id.ll_pub_article, "method 'onClick'");
        llPubArticleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Array order is article, blog, tweet, so mLays[0] is the article row and mLays[2] the
        // tweet row. Each lookup is required and throws if the id is missing, so none of the
        // entries can be null.
        target.mLays = Utils.arrayFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.ll_pub_article, "field 'mLays'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.ll_pub_blog, "field 'mLays'", LinearLayout.class),
            Utils.findRequiredViewAsType(source, R.id.ll_pub_tweet, "field 'mLays'", LinearLayout.class));
    }

    @Override
    public void unbind() {
        PubActivity target = this.target;
        // Clearing the target first makes a repeated unbind throw instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnPub = null;
        target.mLays = null;

        rlMainView.setOnClickListener(null);
        rlMainView = null;
        llPubTweetView.setOnClickListener(null);
        llPubTweetView = null;
        llPubBlogView.setOnClickListener(null);
        llPubBlogView = null;
        llPubArticleView.setOnClickListener(null);
        llPubArticleView = null;
    }
}
