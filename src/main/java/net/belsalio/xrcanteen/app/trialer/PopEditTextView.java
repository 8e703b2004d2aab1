/*
 * Shows a bottom sheet with a caption, a single text field and an action button, and hands the
 * trimmed, non-empty input to a listener. The caller sets the caption and button text through the
 * constructor, and the keyboard is hidden when the sheet stops.
 */
package net.belsalio.xrcanteen.app.trialer;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.widget.SimplexToast;

public class PopEditTextView extends QMUIBottomSheet {

    /**
     * Default labels, always replaced by the constructor arguments before init reads them.
     */
    private String buttonText = "添加";
    private String title = "要求";
    private EditText et_pop_name;

    public PopEditTextView(Context context, String title, String buttonText) {
        super(context);
        this.title = title;
        this.buttonText = buttonText;
        init();
    }

    public interface OnSelectServiceListener {
        void onSelected(String name);
    }

    private OnSelectServiceListener onSelectServiceListener;

    public void setOnSelectServiceListener(OnSelectServiceListener onSelectServiceListener) {
        this.onSelectServiceListener = onSelectServiceListener;
    }

    private void init() {


        addContentView(R.layout.pop_edittext);


        TextView tv_pop_title = findViewById(R.id.tv_pop_title);
        tv_pop_title.setText(title);

        TextView tv_pop_add = findViewById(R.id.tv_pop_add);
        tv_pop_add.setText(buttonText);
        et_pop_name = findViewById(R.id.et_pop_name);

        // Blank or whitespace-only input shows a toast and stops. Otherwise the keyboard is hidden
        // and the trimmed text goes to the listener. The sheet is not dismissed here, so closing
        // it is left to the listener.
        tv_pop_add.setOnClickListener(view -> {

            String nam = et_pop_name.getText().toString().trim();

            if (TextUtils.isEmpty(nam)) {
                SimplexToast.show(getContext(), "输入内容不能为空");

                return;
            }
            InputHelper.hideSoftInput(et_pop_name);

            onSelectServiceListener.onSelected(nam);
        });


    }

    /**
     * Hides the keyboard when the sheet goes away by any route, not only after a successful
     * submit.
     */
    @Override
    protected void onStop() {
        InputHelper.hideSoftInput(et_pop_name);
        super.onStop();
    }
}
