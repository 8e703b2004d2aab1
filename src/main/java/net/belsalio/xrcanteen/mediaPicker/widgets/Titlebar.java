/*
 * Builds the title bar entirely in code, with no layout file. Each side text is an ActionText: a
 * click first runs any listener set through setLeftOnclickListener or setRightOnclickListener,
 * then runs the Runnable installed by init. Until init is called, the side texts do nothing beyond
 * those listeners.
 */
package net.belsalio.xrcanteen.mediaPicker.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.mediaPicker.base.PickerBaseActivity;
import net.belsalio.xrcanteen.mediaPicker.ui.VideoPickerActivity;
import net.belsalio.xrcanteen.mediaPicker.utils.PickerHelper;
import net.belsalio.xrcanteen.mediaPicker.utils.VideoPickerHelper;

/**
 * 选图界面的标题栏：左侧返回（R.id.tv_left），中间标题，右侧完成（R.id.tv_right）
 */
public class Titlebar extends FrameLayout {

    private ActionText tvLeft;
    private TextView tvTitle;
    private ActionText tvRight;

    public Titlebar(Context context) {
        this(context, null);
    }

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // The 48dp minimum height is converted to pixels. The side texts use MATCH_PARENT height,
        // so their touch area covers the whole bar.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        tvLeft = new ActionText(context);
        tvLeft.setId(R.id.tv_left);
        tvLeft.setText("返回");
        addView(tvLeft, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(tvTitle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tvRight = new ActionText(context);
        tvRight.setId(R.id.tv_right);
        tvRight.setText("完成");
        tvRight.setTextColor(0xFFF20C59);
        addView(tvRight, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /**
     * 选图界面用：左侧返回上一页，右侧结束选择并回传已选内容。界面自己设置的点击监听先执行，这两个动作随后执行
     */
    public void init(final PickerBaseActivity activity) {
        tvLeft.after = new Runnable() {
            @Override
            public void run() {
                activity.onBackPressed();
            }
        };
        tvRight.after = new Runnable() {
            @Override
            public void run() {
                // Video picking keeps its selection in VideoPickerHelper and any other picker
                // activity keeps it in PickerHelper; both finishPick calls pass false.
                if (activity instanceof VideoPickerActivity) {
                    VideoPickerHelper.getInstance().finishPick(activity, false);
                } else {
                    PickerHelper.getInstance().finishPick(activity, false);
                }
            }
        };
    }

    /**
     * Despite the name, this returns the back text, typed as View.
     */
    public View getIvLeft() {
        return tvLeft;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    /**
     * The listener runs before the init action on each click; passing null leaves only the init
     * action.
     */
    public void setLeftOnclickListener(OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setRightOnclickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /**
     * 点击时先交给设置的监听，再执行 init 给的动作
     */
    private static class ActionText extends TextView {
        /**
         * Stays null until init runs; without it, a click reaches only the ordinary listener.
         */
        Runnable after;

        ActionText(Context context) {
            super(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
            setPadding(padding, 0, padding, 0);
            setGravity(Gravity.CENTER);
            setTextColor(Color.BLACK);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Making the text clickable lets it take touch events, so a tap reaches performClick.
            setClickable(true);
        }

        @Override
        public boolean performClick() {
            // super.performClick calls the OnClickListener first, so that listener sees the state
            // before the back or finish action runs.
            boolean handled = super.performClick();
            if (after != null) {
                after.run();
                // The click is reported as handled whenever an after action exists, even when no
                // listener is set.
                return true;
            }
            return handled;
        }
    }
}
