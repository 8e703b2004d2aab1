/*
 * Opens a full-screen publishing screen. The static show overloads all end in the five-argument
 * form, which packs whichever of screen location, size, default text and image path are present
 * into an Intent and starts this activity for a result. When the activity sets up its widgets, it
 * passes the Intent's extras unchanged as arguments to a new TweetPublishFragment placed in the
 * layout container. It then keeps that fragment as the contract view.
 */
package net.belsalio.xrcanteen.app.activity.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.contract.TweetPublishContract;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.fragment.TweetPublishFragment;

public class TweetPublishActivity extends BaseActivity {
    private static final String TAG = "TweetPublishActivity";

    /**
     * Assigned in initWidget to the fragment just committed, so it is null before then.
     */
    private TweetPublishContract.View mView;


    public static void show(Activity activity) {
        show(activity, null);
    }

    public static void show(Activity activity, View view) {
        show(activity, view, null);
    }

    /**
     * When view is null, location and size stay {0,0} but are still sent. For example, a 200x80
     * view at (40,600) sends location {40,600} and size {200,80}.
     */
    public static void show(Activity activity, View view, String defaultContent) {
        int[] location = new int[]{0, 0};
        int[] size = new int[]{0, 0};
        if (view != null) {
            view.getLocationOnScreen(location);
            size[0] = view.getWidth();
            size[1] = view.getHeight();
        }
        show(activity, location, size, defaultContent, null);
    }

    /**
     * canUseImg is not read here; location, size and content are passed as null, so only the image
     * path can become an extra.
     */
    public static void show(Activity activity, boolean canUseImg, String imagePath) {
        show(activity, null, null, null, imagePath);
    }

    public static void show(Activity activity, int[] location, int[] size, String defaultContent, String imagePath) {
        Intent intent = new Intent(activity, TweetPublishActivity.class);
        if (location != null) {
            intent.putExtra("location", location);
        }
        if (size != null) {
            intent.putExtra("size", size);
        }
        if (defaultContent != null) {
            intent.putExtra("defaultContent", defaultContent);
        }
        // An empty path is skipped just like a null one.
        if (!TextUtils.isEmpty(imagePath)) {
            intent.putExtra("imageUrl", imagePath);
        }

        // Request code 1 is what the caller's onActivityResult will see.
        activity.startActivityForResult(intent, 1);
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        // MATCH_PARENT in both dimensions, so the window fills the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the Intent carries no extras, for example after
        // show(activity, false, null), so the fragment always gets a non-null argument bundle.
        if (extras == null) {
            extras = new Bundle();
        }

        TweetPublishFragment fragment = new TweetPublishFragment();
        fragment.setArguments(extras);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.activity_tweet_publish, fragment);
        transaction.commit();
        mView = fragment;


    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tweet_publish;
    }

}
