/*
 * Shows a full-screen, untitled dialog where the user enters a goods category name, either for a
 * new category or to rename an existing one. One of the two init overloads records the mode
 * (Operate.ADD or Operate.EDIT) and the ids, and sets the title. The confirm button then trims the
 * entered text and hands mode, id, parent_id and name to the registered listener before closing.
 * The dialog saves nothing itself.
 */
package net.belsalio.xrcanteen.app.inventory.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.common.Operate;

public class EditGoodsCategoryDialog extends Dialog {
    private Operate operate;
    private String id;
    private String parent_id;
    private String name;
    private EditText et_name;
    private ImageView onAirLayout;
    private TextView tv_title;
    private OnConfirmDialogListener onConfirmDialogListener;

    private QMUIRoundButton btn_sure;
    private QMUIRoundButton btn_cancel;
    /**
     * The public constructor always applies the app's tweet theme. The themed constructor is
     * private, so callers can't pass another theme.
     */
    public EditGoodsCategoryDialog(Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }

    public void setOnConfirmDialogListener(EditGoodsCategoryDialog.OnConfirmDialogListener onConfirmDialogListener) {
        this.onConfirmDialogListener = onConfirmDialogListener;
    }

    private EditGoodsCategoryDialog(Context context, int themeResId) {
        super(context, themeResId);
        View v = getLayoutInflater().inflate(R.layout.dialog_edit_goods_category, null);
        onAirLayout = (ImageView) v.findViewById(R.id.txtOnAir);
        onAirLayout.setOnClickListener(v1 -> dismiss());

        btn_sure = (QMUIRoundButton) v.findViewById(R.id.btn_sure);
        // Whitespace is trimmed, so "  Tea " arrives as "Tea" and blank input arrives as an empty
        // string. With no listener set, the name is dropped but the dialog still closes.
        btn_sure.setOnClickListener(v12 -> {
            String newName = et_name.getText().toString().trim();
            if (onConfirmDialogListener != null) {
                onConfirmDialogListener.onFinishConfirmDialog(operate, id, parent_id, newName);
            }
            dismiss();
        });

        btn_cancel = (QMUIRoundButton) v.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(v12 -> dismiss());


        et_name = (EditText) v.findViewById(R.id.et_name);
        tv_title = (TextView) v.findViewById(R.id.tv_title);


        // This must run before setContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(v);
    }

    /**
     * Call one init overload before showing the dialog. initTitle dereferences parent_id, so a
     * null parent throws, and confirming without any init passes a null operate. In ADD mode id is
     * not set, so on a new dialog the listener receives null for it.
     */
    public void init(String parent_id) {
        this.operate = Operate.ADD;
        this.parent_id = parent_id;
        initTitle(parent_id);
    }

    /**
     * Pre-fills the text box with the current name, so the user edits it instead of retyping it.
     */
    public void init(String id, String parent_id, String name) {
        this.operate = Operate.EDIT;
        this.id = id;
        this.parent_id = parent_id;
        this.name = name;
        et_name.setText(name);
        initTitle(parent_id);

    }

    /**
     * Only a parent_id of exactly "0" gets the brand-name title. Any other value, for example "7",
     * gets the function-name title.
     */
    private void initTitle(String parent_id) {
        if (parent_id.equals("0")) {
            tv_title.setText("品牌名称");
        } else {
            tv_title.setText("功能名称");
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getWindowManager();

        // MATCH_PARENT on both axes makes the window fill the screen, with centred gravity.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;

        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
    }

    /**
     * Receives the mode together with the ids given to init, so one callback can handle both
     * adding and editing.
     */
    public interface OnConfirmDialogListener {
        void onFinishConfirmDialog(Operate operate, String id, String parent_id, String newName);
    }
}
