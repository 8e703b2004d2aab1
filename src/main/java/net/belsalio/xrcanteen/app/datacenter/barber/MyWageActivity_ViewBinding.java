/*
 * Binds the wage screen's views onto fields of MyWageActivity and sends clicks on the page title
 * and the back icon to its onClick method, following ButterKnife's Unbinder contract. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * accepts any root view. unbind clears every bound field and both click listeners. It may run only
 * once, because a second call throws IllegalStateException.
 */
package net.belsalio.xrcanteen.app.datacenter.barber;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyAlbumWallGridView;
import net.belsalio.xrcanteen.ui.MyListView;
import net.belsalio.xrcanteen.widget.PortraitView;

public class MyWageActivity_ViewBinding implements Unbinder {
    private MyWageActivity target;

    /**
     * Only the two clickable views are kept here, so unbind can still detach their listeners after
     * it has nulled the activity's fields.
     */
    private View tvPageTitleView;
    private View ivBackView;

    public MyWageActivity_ViewBinding(MyWageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyWageActivity_ViewBinding(final MyWageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is missing under source, so a
        // layout without the title view stops binding at once.
        view = Utils.findRequiredView(source, R.id.tv_page_title, "field 'tv_page_title' and method 'onClick'");
        target.tv_page_title = Utils.castView(view, R.id.tv_page_title, "field 'tv_page_title'", TextView.class);
        tvPageTitleView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession,
        // so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views get no listeners; findRequiredViewAsType both finds the view and
        // checks its type, naming the field if either fails.
        target.portraitView = Utils.findRequiredViewAsType(source, R.id.iv_tweet_face, "field 'portraitView'", PortraitView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_wage = Utils.findRequiredViewAsType(source, R.id.tv_wage, "field 'tv_wage'", TextView.class);
        target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyAlbumWallGridView.class);
        target.listviewsimple = Utils.findRequiredViewAsType(source, R.id.listviewsimple, "field 'listviewsimple'", MyListView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled first, so a second unbind hits
        // the null check instead of touching cleared views.
        MyWageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_page_title = null;
        target.iv_back = null;
        target.portraitView = null;
        target.tv_title = null;
        target.tv_wage = null;
        target.gridview = null;
        target.listviewsimple = null;

        // Removing the listeners stops the views from holding lambdas that still reference the
        // activity.
        tvPageTitleView.setOnClickListener(null);
        tvPageTitleView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
