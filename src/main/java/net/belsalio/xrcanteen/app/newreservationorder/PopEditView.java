/*
 * A bottom sheet with one text field and a send button. The constructor stores a title and a
 * button label and then builds the view, so both show up in it. Pressing the button trims the text
 * and shows a toast if nothing is left; otherwise it hides the keyboard and passes the text to the
 * listener. The listener must be set before the button is pressed, and the sheet does not dismiss
 * itself after a send.
 */
package net.belsalio.xrcanteen.app.newreservationorder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class PopEditView extends QMUIBottomSheet {
    private OnSelectServiceListener onSelectServiceListener;
    private String buttonText = "发送";
    private String title="添加评论";
    private EditText et_pop_name;

    /**
     * title becomes the field hint "回复 <title>：" and buttonText becomes the button label, replacing
     * the field defaults.
     */
    public PopEditView(Context context, String title, String buttonText) {
        super(context);
        // Both fields are assigned before init, because init reads them to fill in the hint and
        // the button label.
        this.title = title;
        this.buttonText = buttonText;
        init();
    }

    public void setOnSelectServiceListener(OnSelectServiceListener onSelectServiceListener) {
        this.onSelectServiceListener = onSelectServiceListener;
    }

    private void init() {
        addContentView(R.layout.pop_edit_view);
        et_pop_name = findViewById(R.id.et_pop_name);
        et_pop_name.setHint("回复 "+title+"：");
        TextView tv_address = findViewById(R.id.tv_address);
        tv_address.setText(buttonText);
        tv_address.setOnClickListener(view -> {
            // Trimming first means input made only of spaces counts as empty, so "   " is rejected
            // with the toast.
            String name = et_pop_name.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                SimplexToast.show(getContext(), "输入内容不能为空");
                return;
            }
            InputHelper.hideSoftInput(et_pop_name);
            onSelectServiceListener.onSelected(name);
        });
    }

    @Override
    protected void onStop() {
        // Hides the keyboard whenever the sheet stops, so it does not stay open when the sheet
        // closes by any route, not only after a send.
        InputHelper.hideSoftInput(et_pop_name);
        super.onStop();
    }

    public interface OnSelectServiceListener {
        void onSelected(String name);
    }
}
