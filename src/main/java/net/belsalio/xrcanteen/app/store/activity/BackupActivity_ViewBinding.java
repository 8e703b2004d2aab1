/*
 * Connects BackupActivity's views to the layout. The constructor finds qb_backup and iv_back by id
 * and stores them in the activity's fields. It attaches debounced click listeners to those two and
 * to tv_title, all forwarding to the activity's onClick. Each view is kept in its own field so
 * unbind can detach the listeners and clear the activity's references; unbind may be called only
 * once.
 */
package net.belsalio.xrcanteen.app.store.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class BackupActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    private BackupActivity target;

    private View view7f090579;
    private View view7f0902d6;
    private View view7f0908d2;

    public BackupActivity_ViewBinding(BackupActivity target) {
        // Binds against the activity's window decor view, so the activity's layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public BackupActivity_ViewBinding(BackupActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if the id is missing, so the layout must contain qb_backup,
        // iv_back and tv_title.
        view = Utils.findRequiredView(source, R.id.qb_backup, "field 'qb_backup' and method 'onClick'");
        target.qb_backup = Utils.castView(view, R.id.qb_backup, "field 'qb_backup'", QMUIRoundButton.class);
        view7f090579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        view7f0902d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_title only gets a listener; it is not stored in an activity field.
        view7f0908d2 = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
        view7f0908d2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BackupActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.qb_backup = null;
        target.iv_back = null;

        view7f090579.setOnClickListener(null);
        view7f090579 = null;
        view7f0902d6.setOnClickListener(null);
        view7f0902d6 = null;
        view7f0908d2.setOnClickListener(null);
        view7f0908d2 = null;

        // The base class clears its own bindings after this class's are cleared.
        super.unbind();
    }
}
