/*
 * Binds ContactActivity's four views from a source view. The back icon and rlt_contact also get
 * debouncing click listeners that call the activity's onViewClicked(View). unbind() clears the
 * activity's fields and detaches both listeners, and it throws if called a second time.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.ui.MyListView;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View tvBackView;
  private View rltContactView;

  public ContactActivity_ViewBinding(ContactActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A required lookup: a missing rlt_contact id fails here, and the error message includes the
    // quoted field and method names.
    view = Utils.findRequiredView(source, R.id.rlt_contact, "field 'rltContact' and method 'onViewClicked'");
    target.rltContact = Utils.castView(view, R.id.rlt_contact, "field 'rltContact'", RelativeLayout.class);
    rltContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click handler, so no extra reference to them is stored.
    target.etNameContact = Utils.findRequiredViewAsType(source, R.id.et_name_contact, "field 'etNameContact'", EditText.class);
    target.listViewContact = Utils.findRequiredViewAsType(source, R.id.listView_contact, "field 'listViewContact'", MyListView.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails fast instead of touching
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.rltContact = null;
    target.etNameContact = null;
    target.listViewContact = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rltContactView.setOnClickListener(null);
    rltContactView = null;
  }
}
