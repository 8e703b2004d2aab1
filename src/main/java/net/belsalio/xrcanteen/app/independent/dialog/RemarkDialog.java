/*
 * Full-screen remark picker: the user picks a preset entry from titles in a spinner and may type
 * free text. init() preselects an entry and fills the text box. On confirm the listener gets the
 * chosen title, or "" for index 0, plus the trimmed text. If both are empty, a toast is shown and
 * the dialog closes without calling the listener. The close icon and the cancel button only
 * dismiss.
 */
package net.belsalio.xrcanteen.app.independent.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.widget.SimplexToast;
import net.belsalio.xrcanteen.widget.nicespinner.NiceSpinner;

/**
 * 备注选择对话框
 */
public class RemarkDialog extends Dialog implements
        View.OnClickListener {

    /**
     * The spinner is filled from this array in the same order, so a selected index maps straight
     * back to titles[index]. Index 0 is the "no preset" entry.
     */
    String[] titles = {"无", "老顾客优惠"};

    private ImageView onAirLayout;
    private NiceSpinner mSpinnerSimple;
    private QMUIRoundButton btn_sure;
    private QMUIRoundButton btn_cancel;
    private EditText ev_remark;

    /**
     * The title feature is removed before setContentView, because Android only accepts window
     * features before content is added.
     */
    private RemarkDialog(Context context, int theme) {
        super(context, theme);
        View view = getLayoutInflater().inflate(R.layout.dialog_remark,
                null);
        onAirLayout = (ImageView) view.findViewById(R.id.txtOnAir);
        mSpinnerSimple=(NiceSpinner) view.findViewById(R.id.spinner_simple);
        btn_sure = (QMUIRoundButton) view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        btn_cancel = (QMUIRoundButton) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        ev_remark = (EditText) view.findViewById(R.id.ev_remark);

        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏

        onAirLayout.setOnClickListener((view1) -> {
            dismiss();
        });

        super.setContentView(view);
        initStoreSpinner();
    }

    public RemarkDialog(Context context) {
        // Every public construction uses this fixed theme.
        this(context, R.style.App_Theme_Tweet_Main);
    }

    private OnConfirmDialogListener onConfirmDialogListener;
    public interface OnConfirmDialogListener {
        void onFinishConfirmDialog(String select, String notice);
    }

    public void setOnConfirmDialogListener(OnConfirmDialogListener onConfirmDialogListener) {
        this.onConfirmDialogListener = onConfirmDialogListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setGravity(Gravity.CENTER);

        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // MATCH_PARENT in both directions, so the dialog window fills the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    /**
     * Selects the first title equal to select. If none matches, the spinner keeps its current
     * index, which is 0 straight after construction. The remark text is set as given.
     */
    public void init(String select,String remark){

        for (int i = 0; i < titles.length; i++) {
            if(titles[i].equals(select)){
                mSpinnerSimple.setSelectedIndex(i);
                break;
            }
        }
        ev_remark.setText(remark);
    }

    private void initStoreSpinner() {
        final List<String> categories=new ArrayList<>();
        for (int i=0;i<titles.length;i++){
            categories.add(titles[i]);
        }

        mSpinnerSimple.attachDataSource(categories);
        // Starts on index 0, so an untouched dialog counts as "no preset".
        mSpinnerSimple.setSelectedIndex(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                String remark = ev_remark.getText().toString().trim();
                int index=mSpinnerSimple.getSelectedIndex();
                // Closes without calling the listener only when both parts are empty. Example:
                // index 1 with empty text still confirms, with (titles[1], "").
                if (TextUtils.isEmpty(remark+"")&&index==0) {
                    SimplexToast.show(getContext(), "备注为空");
                    this.dismiss();
                    return;
                }
                // Index 0 is sent as "", not as titles[0].
                String select="";
                if(index>0){
                    select=titles[index];
                }

                if (onConfirmDialogListener != null) {
                    onConfirmDialogListener.onFinishConfirmDialog(select,remark);
                }
                this.dismiss();
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }

}
