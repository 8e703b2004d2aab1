/*
 * Finds MyFansActivity's tv_fans and back icon in a view tree, after the parent binding has
 * handled the base activity's views. Taps on the back icon go through a debouncing listener to
 * MyFansActivity.onClick. unbind undoes this by clearing both fields and the listener, then calls
 * the parent; a second call throws.
 */
package net.belsalio.xrcanteen.app.barber.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseRecyclerNoTitleViewActivity_ViewBinding;
import net.belsalio.xrcanteen.ui.IconView;

public class MyFansActivity_ViewBinding extends BaseRecyclerNoTitleViewActivity_ViewBinding {
    private MyFansActivity target;

    private View ivBackView;

    public MyFansActivity_ViewBinding(MyFansActivity target) {
        // Given only the activity, the search runs over the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyFansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_fans = null;
        target.iv_back = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        super.unbind();
    }
}
