/*
 * Plays a fan-out publish menu. After creation the publish button rotates to 135 degrees while
 * three option layouts slide from the centre to points on an arc. Back reverses both, hiding each
 * layout and finishing once the button's 200 ms rotation ends. show(int) and close(int) share the
 * same target-position formula, so the return path starts exactly where the opening path stopped.
 */
package net.belsalio.xrcanteen.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.NoQumiBaseActivity;
import net.belsalio.xrcanteen.utils.Util;

/**
 * 发布的Activity
 */
public class PubActivity extends NoQumiBaseActivity implements View.OnClickListener {

    /**
     * Index order matters: show(p) places index 0 (article) to the right, 1 (blog) straight up and
     * 2 (tweet) to the left.
     */
    @BindViews({R.id.ll_pub_article, R.id.ll_pub_blog, R.id.ll_pub_tweet})
    LinearLayout[] mLays;

    @BindView(R.id.btn_pub)
    ImageView mBtnPub;

    public static void show(Context context) {
        context.startActivity(new Intent(context, PubActivity.class));
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        mBtnPub.animate()
                .rotation(135)
                .setDuration(180)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .start();
        // mLays holds exactly indices 0 to 2, so these three calls open every layout.
        show(0);
        show(1);
        show(2);
    }

    /**
     * 消失
     */
    private void dismiss() {
        // The layout close animations last 180 ms, shorter than the button's 200 ms rotation whose
        // end calls finish, so the layouts have settled before the activity closes.
        close();
        close(0);
        close(1);
        close(2);
    }

    /**
     * 关闭 旋转图标
     */
    private void close() {
        mBtnPub.clearAnimation();
        mBtnPub.animate()
                .rotation(0)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mBtnPub.setVisibility(View.GONE);
                        finish();
                    }
                })
                .start();
    }

    /**
     * 弹出来
     */
    private void show(final int p) {
        // The angle is 30 + 60p degrees: 30, 90 and 150 for p = 0, 1, 2. For p = 0, x = cos 30° ×
        // 100dp ≈ 86.6dp and y = −sin 30° × 160dp = −80dp, which moves up; p = 1 moves about 0
        // across and 100dp up; p = 2 mirrors p = 0 to the left.
        double rad = (((30 + 60 * p) / 360d) * (2 * Math.PI));
        float tX = (float) (Math.cos(rad) * Util.dipTopx(this, 100));
        float tY = (float) -(Math.sin(rad) * Util.dipTopx(this, p == 1 ? 100 : 160));
        ObjectAnimator aniTx = ObjectAnimator.ofFloat(mLays[p], "translationX", 0, tX);
        ObjectAnimator aniTy = ObjectAnimator.ofFloat(mLays[p], "translationY", 0, tY);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(180);
        set.play(aniTx).with(aniTy);
        set.start();
    }

    /**
     * 动画结束后 将LinearLayout 设置不可见
     */
    private void close(final int p) {
        // Must compute the same position as show(p), so the layout animates back from where it
        // stopped to its resting offset of 0.
        double rad = (((30 + 60 * p) / 360d) * (2 * Math.PI));
        float tX = (float) (Math.cos(rad) * Util.dipTopx(this, 100));
        float tY = (float) -(Math.sin(rad) * Util.dipTopx(this, p == 1 ? 100 : 160));
        ObjectAnimator aniTx = ObjectAnimator.ofFloat(mLays[p], "translationX", tX, 0);
        ObjectAnimator aniTy = ObjectAnimator.ofFloat(mLays[p], "translationY", tY, 0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(180);
        set.setInterpolator(new DecelerateInterpolator()); //减速插值器
        set.play(aniTx).with(aniTy);

        //动画监听
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //动画结束后，将LinearLayout 设置不可见
                mLays[p].setVisibility(View.GONE);
            }
        });
        set.start();
    }

    @OnClick({R.id.btn_pub, R.id.ll_pub_tweet, R.id.ll_pub_blog, R.id.ll_pub_article})
    @Override
    public void onClick(View v) {
    }

    /**
     * Back runs the close animations instead of finishing at once; finish is called when the
     * rotation ends.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }

    @Override
    public void finish() {
        super.finish();
        //关闭Activity时，避免有动画效果
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub;
    }
}
