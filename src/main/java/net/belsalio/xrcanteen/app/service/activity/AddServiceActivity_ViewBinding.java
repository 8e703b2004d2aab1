/*
 * Connects AddServiceActivity's fields to views looked up in a root view, and routes clicks on
 * seven views to the activity's single onClick method. The constructor fills the target's fields
 * and keeps each clickable view in a field of its own. unbind later clears those same fields and
 * removes the listeners, so it must run after the constructor and only once per binding. Lookups
 * go through ButterKnife's Utils, so a missing id or a view of the wrong class fails at
 * construction rather than at first use.
 */
package net.belsalio.xrcanteen.app.service.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.common.ui.AmountEditText;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

public class AddServiceActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private AddServiceActivity target;

  /**
   * Views that received a click listener in the constructor, kept only so unbind can set their
   * listeners back to null.
   */
  private View view2131297128;

  private View view2131298422;

  private View view2131296444;

  private View view2131296982;

  private View view2131298514;

  private View view2131297639;

  private View view2131297640;

  /**
   * Uses the window's decor view as the lookup root, so every bound id must exist somewhere in the
   * activity's whole view tree.
   */
  public AddServiceActivity_ViewBinding(AddServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup requires the view to exist under source; the quoted string names the field or
   * method and is only used in the error raised when the view is missing or of the wrong class.
   */
  public AddServiceActivity_ViewBinding(final AddServiceActivity target, View source) {
    this.target = target;

    View view;
    target.rbNumberOne = Utils.findRequiredViewAsType(source, R.id.rb_number_one, "field 'rbNumberOne'", RadioButton.class);
    target.rbNumberTwo = Utils.findRequiredViewAsType(source, R.id.rb_number_two, "field 'rbNumberTwo'", RadioButton.class);
    target.rbNumberThree = Utils.findRequiredViewAsType(source, R.id.rb_number_three, "field 'rbNumberThree'", RadioButton.class);
    target.rgServiceNumber = Utils.findRequiredViewAsType(source, R.id.rg_service_number, "field 'rgServiceNumber'", RadioGroup.class);
    target.rbDifficultyOne = Utils.findRequiredViewAsType(source, R.id.rb_difficulty_one, "field 'rbDifficultyOne'", RadioButton.class);
    target.rbDifficultyTwo = Utils.findRequiredViewAsType(source, R.id.rb_difficulty_two, "field 'rbDifficultyTwo'", RadioButton.class);
    target.rbDifficultyThree = Utils.findRequiredViewAsType(source, R.id.rb_difficulty_three, "field 'rbDifficultyThree'", RadioButton.class);
    target.rgServiceDifficulty = Utils.findRequiredViewAsType(source, R.id.rg_service_difficulty, "field 'rgServiceDifficulty'", RadioGroup.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    // Views that are both fields and click targets are found untyped first, so the same View can
    // be cast for the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_service_image, "field 'ivServiceImage' and method 'onClick'");
    target.ivServiceImage = Utils.castView(view, R.id.iv_service_image, "field 'ivServiceImage'", ImageView.class);
    view2131297128 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one; doClick hands the clicked view to target.onClick, which tells the
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_category, "field 'tv_service_category' and method 'onClick'");
    target.tv_service_category = Utils.castView(view, R.id.tv_service_category, "field 'tv_service_category'", TextView.class);
    view2131298422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure_push, "field 'bt_sure_push' and method 'onClick'");
    target.bt_sure_push = Utils.castView(view, R.id.bt_sure_push, "field 'bt_sure_push'", QMUIRoundButton.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ev_service_name = Utils.findRequiredViewAsType(source, R.id.ev_service_name, "field 'ev_service_name'", EditText.class);
    // These four amount fields are typed as AmountEditText, so the layout views with these ids
    // must be of that class or the typed lookup fails.
    target.ev_service_price = Utils.findRequiredViewAsType(source, R.id.ev_service_price, "field 'ev_service_price'", AmountEditText.class);
    target.ev_royalty = Utils.findRequiredViewAsType(source, R.id.ev_royalty, "field 'ev_royalty'", AmountEditText.class);
    target.ev_assistant = Utils.findRequiredViewAsType(source, R.id.ev_assistant, "field 'ev_assistant'", AmountEditText.class);
    target.ev_cost = Utils.findRequiredViewAsType(source, R.id.ev_cost, "field 'ev_cost'", AmountEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", IconView.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    view2131298514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ev_service_time = Utils.findRequiredViewAsType(source, R.id.ev_service_time, "field 'ev_service_time'", AmountEditText.class);
    // These two views get a listener but no field in the activity, so they are stored here only
    // for unbind.
    view = Utils.findRequiredView(source, R.id.prompt_question_mark1, "method 'onClick'");
    view2131297639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prompt_question_mark2, "method 'onClick'");
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and clearing this.target first means a repeated call finds null and
    // throws instead of touching the activity again.
    AddServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field drops the activity's references to the layout once the bindings
    // end.
    target.rbNumberOne = null;
    target.rbNumberTwo = null;
    target.rbNumberThree = null;
    target.rgServiceNumber = null;
    target.rbDifficultyOne = null;
    target.rbDifficultyTwo = null;
    target.rbDifficultyThree = null;
    target.rgServiceDifficulty = null;
    target.content = null;
    target.ivServiceImage = null;
    target.tv_service_category = null;
    target.bt_sure_push = null;
    target.ev_service_name = null;
    target.ev_service_price = null;
    target.ev_royalty = null;
    target.ev_assistant = null;
    target.ev_cost = null;
    target.iv_back = null;
    target.tv_title = null;
    target.ev_service_time = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    view2131297128.setOnClickListener(null);
    view2131297128 = null;
    view2131298422.setOnClickListener(null);
    view2131298422 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131298514.setOnClickListener(null);
    view2131298514 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
  }
}
