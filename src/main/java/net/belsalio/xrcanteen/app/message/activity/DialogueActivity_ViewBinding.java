/*
 * Connects a dialogue activity to the views in its layout: the constructor looks up each view by
 * id, stores it in the activity's fields, and gives the clickable ones a listener that forwards to
 * the activity's single click handler. The binding keeps its own references to those clickable
 * views so that unbind can later remove the listeners and clear both the activity's fields and its
 * own. The constructor must run after the layout is in place, and unbind may run only once.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

/**
 * Each binding serves exactly one activity instance; create a new one whenever the activity's
 * content view is rebuilt.
 */
public class DialogueActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is what marks the binding as
     * already released.
     */
    private DialogueActivity target;

    /**
     * Each of the following seventeen fields holds one clickable view, so unbind can detach its
     * listener even after the activity's own fields are nulled.
     */
    private View view7f0902d6;
    private View view7f0902eb;
    private View view7f090722;
    private View view7f090721;
    private View view7f0902b0;
    private View view7f0907c3;
    private View view7f090302;
    private View view7f090922;
    private View view7f0902bb;
    private View view7f0902af;
    private View view7f0906e7;
    private View view7f090301;
    private View view7f090476;
    private View view7f090463;
    private View view7f090473;
    private View view7f090499;
    private View view7f0904a9;

    /**
     * Looks up views from the window's decor view, so it must be called after the activity has set
     * its content view or every required lookup fails.
     */
    public DialogueActivity_ViewBinding(DialogueActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The activity parameter is final because every click listener below captures it.
     */
    public DialogueActivity_ViewBinding(final DialogueActivity target, View source) {
        this.target = target;

        View view;
        // The description string ends up in the error message if the id is missing from the
        // layout, so a layout that drops any of these views fails here at binding time rather than
        // later with a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // Casting is done as a separate step from the lookup because the raw view is needed
        // afterwards to attach the listener; a view of the wrong type fails here with the field
        // name in the message.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", IconView.class);
        // Kept so unbind can clear this listener; the activity's ivBack field is nulled separately
        // and cannot be used for that.
        view7f0902d6 = view;
        // The debouncing listener ignores a click that arrives before the previous debounced click
        // has finished being handled, so a fast double tap on any of these views reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views forward to the same handler with the clicked view, so
                // onViewClicked has to tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are looked up and cast in one call and get no binding
        // field, since unbind has no listener to remove from them.
        target.tv_name_dialogue = Utils.findRequiredViewAsType(source, R.id.tv_name_dialogue, "field 'tv_name_dialogue'", TextView.class);
        target.tv_note_dialogue = Utils.findRequiredViewAsType(source, R.id.tv_note_dialogue, "field 'tv_note_dialogue'", TextView.class);
        // Declared as an ImageView, so the layout element must be an ImageView or one of its
        // subclasses.
        view = Utils.findRequiredView(source, R.id.iv_detail_dialogue, "field 'iv_detail_dialogue' and method 'onViewClicked'");
        target.iv_detail_dialogue = Utils.castView(view,R.id.iv_detail_dialogue,"field 'iv_detail_dialogue'",ImageView.class);
        view7f0902eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The recruiting header row and its title are only stored, while its two buttons below
        // also get click forwarding.
        target.llt_recruiting_dialogue = Utils.findRequiredViewAsType(source, R.id.llt_recruiting_dialogue, "field 'llt_recruiting_dialogue'", LinearLayout.class);
        target.tv_title_recruiting_dialogue = Utils.findRequiredViewAsType(source, R.id.tv_title_recruiting_dialogue, "field 'tv_title_recruiting_dialogue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_recruiting_dialogue, "field 'tv_btn_recruiting_dialogue' and method 'onViewClicked'");
        target.tv_btn_recruiting_dialogue = Utils.castView(view, R.id.tv_btn_recruiting_dialogue, "field 'tv_btn_recruiting_dialogue'", TextView.class);
        view7f090722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as the previous button; only the id and the field it fills differ.
        view = Utils.findRequiredView(source, R.id.tv_btn_no_recruiting_dialogue, "field 'tv_btn_no_recruiting_dialogue' and method 'onViewClicked'");
        target.tv_btn_no_recruiting_dialogue = Utils.castView(view, R.id.tv_btn_no_recruiting_dialogue, "field 'tv_btn_no_recruiting_dialogue'", TextView.class);
        view7f090721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The refresh wrapper and the list inside it are stored without listeners; any refresh or
        // scroll handling is set up by the activity itself.
        target.refreshLayout_dialogue = Utils.findRequiredViewAsType(source, R.id.refreshLayout_dialogue, "field 'refreshLayout_dialogue'", RecyclerRefreshLayout.class);
        target.recycler_dialogue = Utils.findRequiredViewAsType(source, R.id.recycler_dialogue, "field 'recycler_dialogue'", RecyclerView.class);

        // From here on come the input bar controls, each bound with the same find, cast, store and
        // listen steps.
        view = Utils.findRequiredView(source, R.id.it_voice_dialogue, "field 'it_voice_dialogue' and method 'onViewClicked'");
        target.it_voice_dialogue = Utils.castView(view, R.id.it_voice_dialogue, "field 'it_voice_dialogue'", ImageView.class);
        view7f0902b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // A TextView that forwards clicks to the shared handler like the icons around it.
        view = Utils.findRequiredView(source, R.id.tv_message_dialogue, "field 'tv_message_dialogue' and method 'onViewClicked'");
        target.tv_message_dialogue = Utils.castView(view, R.id.tv_message_dialogue, "field 'tv_message_dialogue'", TextView.class);
        view7f0907c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The expression icon and its second variant below are separate views with separate ids,
        // and each has its own listener and binding field.
        view = Utils.findRequiredView(source, R.id.iv_expression_dialogue, "field 'iv_expression_dialogue' and method 'onViewClicked'");
        target.iv_expression_dialogue = Utils.castView(view, R.id.iv_expression_dialogue, "field 'iv_expression_dialogue'", ImageView.class);
        view7f090302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_voice_dialogue, "field 'tv_voice_dialogue' and method 'onViewClicked'");
        target.tv_voice_dialogue = Utils.castView(view, R.id.tv_voice_dialogue, "field 'tv_voice_dialogue'", TextView.class);
        view7f090922 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The add icon is clickable, while the container it relates to, bound next, is only
        // stored.
        view = Utils.findRequiredView(source, R.id.iv_add_dialogue, "field 'iv_add_dialogue' and method 'onViewClicked'");
        target.iv_add_dialogue = Utils.castView(view, R.id.iv_add_dialogue, "field 'iv_add_dialogue'", ImageView.class);
        view7f0902bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // This container is looked up without a listener, so any visibility changes to it are made
        // by the activity.
        target.rltv_add_dialogue = Utils.findRequiredViewAsType(source, R.id.rltv_add_dialogue, "field 'rltv_add_dialogue'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.it_voice2_dialogue, "field 'it_voice2_dialogue' and method 'onViewClicked'");
        target.it_voice2_dialogue = Utils.castView(view, R.id.it_voice2_dialogue, "field 'it_voice2_dialogue'", ImageView.class);
        view7f0902af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The message input is bound without a click listener; reading or watching its text is
        // left to the activity.
        target.et_message_dialogue = Utils.findRequiredViewAsType(source, R.id.et_message_dialogue, "field 'et_message_dialogue'", EditText.class);

        view = Utils.findRequiredView(source, R.id.iv_expression2_dialogue, "field 'iv_expression2_dialogue' and method 'onViewClicked'");
        target.iv_expression2_dialogue = Utils.castView(view, R.id.iv_expression2_dialogue, "field 'iv_expression2_dialogue'", ImageView.class);
        view7f090301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_add_dialogue, "field 'tv_add_dialogue' and method 'onViewClicked'");
        target.tv_add_dialogue = Utils.castView(view, R.id.tv_add_dialogue, "field 'tv_add_dialogue'", TextView.class);
        view7f0906e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container for the panel entries is only stored; the five entries after it are each
        // clickable.
        target.llt_view_dialogue = Utils.findRequiredViewAsType(source, R.id.llt_view_dialogue, "field 'llt_view_dialogue'", LinearLayout.class);

        // Each of the five panel entries is a LinearLayout, so a click anywhere in the row reaches
        // onViewClicked with that row as the view.
        view = Utils.findRequiredView(source, R.id.llt_gallery_dialogue, "field 'llt_gallery_dialogue' and method 'onViewClicked'");
        target.llt_gallery_dialogue = Utils.castView(view, R.id.llt_gallery_dialogue, "field 'llt_gallery_dialogue'", LinearLayout.class);
        view7f090476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.llt_camara_dialogue, "field 'llt_camara_dialogue' and method 'onViewClicked'");
        target.llt_camara_dialogue = Utils.castView(view, R.id.llt_camara_dialogue, "field 'llt_camara_dialogue'", LinearLayout.class);
        view7f090463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.llt_experiencer_dialogue, "field 'llt_experiencer_dialogue' and method 'onViewClicked'");
        target.llt_experiencer_dialogue = Utils.castView(view, R.id.llt_experiencer_dialogue, "field 'llt_experiencer_dialogue'", LinearLayout.class);
        view7f090473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.llt_position_dialogue, "field 'llt_position_dialogue' and method 'onViewClicked'");
        target.llt_position_dialogue = Utils.castView(view, R.id.llt_position_dialogue, "field 'llt_position_dialogue'", LinearLayout.class);
        view7f090499 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // This is the last clickable view; it and every view before it are stored in a binding
        // field that unbind must clear.
        view = Utils.findRequiredView(source, R.id.llt_ticket_dialogue, "field 'llt_ticket_dialogue' and method 'onViewClicked'");
        target.llt_ticket_dialogue = Utils.castView(view, R.id.llt_ticket_dialogue, "field 'llt_ticket_dialogue'", LinearLayout.class);
        view7f0904a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases everything the constructor set up; calling it a second time throws instead of
     * silently doing nothing.
     */
    @Override
    public void unbind() {
        // Copied to a local variable so the field can be nulled before the activity's fields are
        // cleared.
        DialogueActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the field first means any later call to unbind fails the check above.
        this.target = null;

        // Clearing the activity's fields stops it from holding views that belong to a layout it no
        // longer uses; code that reads these fields after unbind gets null.
        target.ivBack = null;
        target.tv_name_dialogue = null;
        target.tv_note_dialogue = null;
        target.iv_detail_dialogue = null;
        target.llt_recruiting_dialogue = null;
        target.tv_title_recruiting_dialogue = null;
        target.tv_btn_recruiting_dialogue = null;
        target.tv_btn_no_recruiting_dialogue = null;
        target.refreshLayout_dialogue = null;
        target.recycler_dialogue = null;


        target.it_voice_dialogue = null;
        target.tv_message_dialogue = null;
        target.iv_expression_dialogue = null;
        target.tv_voice_dialogue = null;
        target.iv_add_dialogue = null;

        target.rltv_add_dialogue = null;
        target.it_voice2_dialogue = null;
        target.et_message_dialogue = null;
        target.iv_expression2_dialogue = null;
        target.tv_add_dialogue = null;


        target.llt_view_dialogue = null;
        target.llt_gallery_dialogue = null;
        target.llt_camara_dialogue = null;
        target.llt_experiencer_dialogue = null;
        target.llt_position_dialogue = null;
        target.llt_ticket_dialogue = null;

        // Removing each listener breaks the link from the view back to the activity, because every
        // listener captured the activity; both steps must be repeated for every one of the
        // seventeen stored views.
        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;
        view7f0902eb.setOnClickListener(null);
        view7f0902eb = null;
        view7f090722.setOnClickListener(null);
        view7f090722 = null;
        view7f090721.setOnClickListener(null);
        view7f090721 = null;
        view7f0902b0.setOnClickListener(null);
        view7f0902b0 = null;
        view7f0907c3.setOnClickListener(null);
        view7f0907c3 = null;
        view7f090302.setOnClickListener(null);
        view7f090302 = null;
        view7f090922.setOnClickListener(null);
        view7f090922 = null;
        view7f0902bb.setOnClickListener(null);
        view7f0902bb = null;
        view7f0902af.setOnClickListener(null);
        view7f0902af = null;
        view7f090301.setOnClickListener(null);
        view7f090301 = null;
        view7f0906e7.setOnClickListener(null);
        view7f0906e7 = null;
        view7f090476.setOnClickListener(null);
        view7f090476 = null;
        view7f090463.setOnClickListener(null);
        view7f090463 = null;
        view7f090473.setOnClickListener(null);
        view7f090473 = null;
        view7f090499.setOnClickListener(null);
        view7f090499 = null;
        // If a clickable view is added to the constructor, it needs a matching field and a
        // matching pair of lines here, or its listener keeps the activity reachable.
        view7f0904a9.setOnClickListener(null);
        view7f0904a9 = null;
    }
}
