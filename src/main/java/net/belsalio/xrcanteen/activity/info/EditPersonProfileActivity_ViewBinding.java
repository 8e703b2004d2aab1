/*
 * Binds EditPersonProfileActivity's annotated view fields to views looked up under a root view,
 * and routes clicks on six of them to its onClick. The constructor finds each required view by id
 * and casts it to the field's type. Clickable ones also get a DebouncingOnClickListener and are
 * kept in their own fields. unbind clears the activity's view fields and removes those listeners,
 * and may run only once.
 */
package net.belsalio.xrcanteen.activity.info;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class EditPersonProfileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private EditPersonProfileActivity target;

    /**
     * One field per click binding, kept so unbind can detach each listener from the same view it
     * was set on.
     */
    private View view2131296982;
    private View view2131298413;
    private View view2131297271;
    private View view2131297270;
    private View view2131297748;
    private View view2131297759;

    public EditPersonProfileActivity_ViewBinding(EditPersonProfileActivity target) {
        // Uses the window's decor view as the root, so every required id must already be in the
        // activity's content when this runs, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public EditPersonProfileActivity_ViewBinding(final EditPersonProfileActivity target, View source) {
        this.target = target;

        View view;
        // Views with both a field and a click handler are found first and then cast, so the same
        // view object can be stored and given a listener. Field-only views use
        // findRequiredViewAsType instead.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        view2131296982 = view;
        // The debouncing listener guards against rapid duplicate clicks before forwarding the view
        // to the activity's single onClick, which switches on the id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        view2131298413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These four views have no click binding, so no listener or extra field is kept for them.
        target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", SimpleDraweeView.class);
        target.onVideoAirLayout = Utils.findRequiredViewAsType(source, R.id.onVideoAirLayout, "field 'onVideoAirLayout'", FrameLayout.class);
        target.iv_add_video = Utils.findRequiredViewAsType(source, R.id.iv_add_video, "field 'iv_add_video'", IconView.class);
        view = Utils.findRequiredView(source, R.id.ll_delete_video, "field 'll_delete_video' and method 'onClick'");
        target.ll_delete_video = Utils.castView(view, R.id.ll_delete_video, "field 'll_delete_video'", LinearLayout.class);
        view2131297271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.iv_thumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'iv_thumb'", SimpleDraweeView.class);
        target.onImageAirLayout = Utils.findRequiredViewAsType(source, R.id.onImageAirLayout, "field 'onImageAirLayout'", FrameLayout.class);
        target.iv_add_image = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'iv_add_image'", IconView.class);
        view = Utils.findRequiredView(source, R.id.ll_delete_image, "field 'll_delete_image' and method 'onClick'");
        target.ll_delete_image = Utils.castView(view, R.id.ll_delete_image, "field 'll_delete_image'", LinearLayout.class);
        view2131297270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_image, "field 'rl_image' and method 'onClick'");
        target.rl_image = Utils.castView(view, R.id.rl_image, "field 'rl_image'", RelativeLayout.class);
        view2131297748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'onClick'");
        target.rl_video = Utils.castView(view, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
        view2131297759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Nulls the activity's view fields and then strips each kept view's listener. After that,
     * neither the fields nor the listeners hold references between the views and the activity.
     */
    @Override
    public void unbind() {
        EditPersonProfileActivity target = this.target;
        // Calling unbind twice throws instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_save = null;
        target.iv_video = null;
        target.onVideoAirLayout = null;
        target.iv_add_video = null;
        target.ll_delete_video = null;
        target.iv_thumb = null;
        target.onImageAirLayout = null;
        target.iv_add_image = null;
        target.ll_delete_image = null;
        target.rl_image = null;
        target.rl_video = null;

        view2131296982.setOnClickListener(null);
        view2131296982 = null;
        view2131298413.setOnClickListener(null);
        view2131298413 = null;
        view2131297271.setOnClickListener(null);
        view2131297271 = null;
        view2131297270.setOnClickListener(null);
        view2131297270 = null;
        view2131297748.setOnClickListener(null);
        view2131297748 = null;
        view2131297759.setOnClickListener(null);
        view2131297759 = null;
    }
}
