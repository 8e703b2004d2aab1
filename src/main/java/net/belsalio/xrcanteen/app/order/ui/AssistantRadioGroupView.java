/*
 * Builds a radio button list of assistants from a list of users, with a "无助理" entry of id 0 always
 * placed first. Each call to setUsers clears the old buttons and users, rebuilds the buttons in
 * list order, and checks the first one.
 */
package net.belsalio.xrcanteen.app.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.bean.User;
import net.belsalio.xrcanteen.ui.MyRadioGroup;

public class AssistantRadioGroupView extends MyRadioGroup {
    private List<User> users = new ArrayList<>();
    public AssistantRadioGroupView(Context context) {
        super(context);
    }

    public AssistantRadioGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list must not be null, because ArrayList.addAll throws on null. The extra entry is
     * inserted at index 0 after copying, so the caller's list is not modified.
     */
    public void setUsers(List<User> list) {
        User user = new User();
        user.setUser_id(0L);
        user.setNick("无助理");
        users.clear();
        users.addAll(list);
        users.add(0,user);
        removeAllViews();
        show();
    }

    private void show() {
        for (int i = 0; i < users.size(); i++) {
            RadioButton rb = new RadioButton(this.getContext());
            // The tag is the index into users, so tag 0 always means the no-assistant entry.
            rb.setTag(i);
            rb.setButtonDrawable(R.drawable.checkbox_style);
            rb.setPadding(12, 12, 12, 12);
            rb.setText(users.get(i).getNick());
            rb.setTextColor(Color.parseColor("#6F6F6F"));
            addView(rb, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            if (i == 0) {
                // Checks the first button, the no-assistant entry, as the default after every
                // rebuild.
                check(rb.getId());
            }
        }
    }

    public int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        // The 0.5 rounds to the nearest pixel. For example, 14 sp at a scaled density of 2.0 gives
        // 28.5, which truncates to 28.
        return (int) (spValue * fontScale + 0.5f);
    }
}
