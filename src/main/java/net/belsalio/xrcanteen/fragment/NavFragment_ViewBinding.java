/*
 * Binds NavFragment's four tab buttons by id, casting each to NavigationButton, and routes every
 * click through a debouncing listener into target.onClick. The views are also kept here so unbind
 * can remove those listeners and null the fragment's fields. unbind works once; a second call
 * throws.
 */
package net.belsalio.xrcanteen.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belsalio.xrcanteen.R;

public class NavFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NavFragment target;

  private View viewNavItemControl;

  private View viewNavItemMessage;

  private View viewNavItemRelease;

  private View viewNavItemMy;

  public NavFragment_ViewBinding(final NavFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error thrown if the id
    // is missing from source.
    view = Utils.findRequiredView(source, R.id.nav_item_control, "field 'mNavControl' and method 'onClick'");
    target.mNavControl = Utils.castView(view, R.id.nav_item_control, "field 'mNavControl'", NavigationButton.class);
    viewNavItemControl = view;
    // All four buttons share one handler, onClick, which picks the tab by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_message, "field 'mNavMessage' and method 'onClick'");
    target.mNavMessage = Utils.castView(view, R.id.nav_item_message, "field 'mNavMessage'", NavigationButton.class);
    viewNavItemMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_release, "field 'navItemRelease' and method 'onClick'");
    target.navItemRelease = Utils.castView(view, R.id.nav_item_release, "field 'navItemRelease'", NavigationButton.class);
    viewNavItemRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_my, "field 'navItemMy' and method 'onClick'");
    target.navItemMy = Utils.castView(view, R.id.nav_item_my, "field 'navItemMy'", NavigationButton.class);
    viewNavItemMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched so a second unbind fails at the null check.
    this.target = null;

    target.mNavControl = null;
    target.mNavMessage = null;
    target.navItemRelease = null;
    target.navItemMy = null;

    // Removing the listeners drops the views' captured reference to the fragment.
    viewNavItemControl.setOnClickListener(null);
    viewNavItemControl = null;
    viewNavItemMessage.setOnClickListener(null);
    viewNavItemMessage = null;
    viewNavItemRelease.setOnClickListener(null);
    viewNavItemRelease = null;
    viewNavItemMy.setOnClickListener(null);
    viewNavItemMy = null;
  }
}
