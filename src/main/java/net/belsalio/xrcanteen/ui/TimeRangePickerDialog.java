/*
 * Builds the dialog body in code: two 24-hour TimePickers side by side above a cancel button and a
 * confirm button. The constructor splits the initial range on "-" and fills each picker through
 * setTime. Either button dismisses the dialog before calling the matching ConfirmAction method,
 * and confirm formats both pickers as zero-padded hours and minutes.
 */
package net.belsalio.xrcanteen.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * 营业时间选择：左边开始、右边结束两个 24 小时制时间，确定时以 "HH:mm" 交给 onRightClick
 */
public class TimeRangePickerDialog extends Dialog {

    public interface ConfirmAction {
        void onLeftClick();

        void onRightClick(String startTime, String endTime);
    }

    /**
     * @param startAndEnd 初始时间段 "09:00-21:00"，格式不对时用当前时间
     */
    public TimeRangePickerDialog(Context context, String startAndEnd, ConfirmAction action) {
        super(context);
        // This must come before setContentView, because window features can only be requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout pickers = new LinearLayout(context);
        TimePicker start = picker(context);
        TimePicker end = picker(context);
        // Any string that does not split into exactly two parts leaves both pickers at their
        // defaults; "09:00-21:00" splits into "09:00" and "21:00".
        String[] times = startAndEnd == null ? new String[0] : startAndEnd.split("-");
        if (times.length == 2) {
            setTime(start, times[0]);
            setTime(end, times[1]);
        }
        // Zero width with weight 1 splits the row evenly between the two pickers.
        pickers.addView(start, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(end, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(pickers);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = button(context, "取消", Color.GRAY);
        // action must not be null, or either button throws when tapped.
        cancel.setOnClickListener(v -> {
            dismiss();
            action.onLeftClick();
        });
        TextView sure = button(context, "确定", Color.parseColor("#5E51FF"));
        sure.setOnClickListener(v -> {
            dismiss();
            action.onRightClick(format(start), format(end));
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sure, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    private static TimePicker picker(Context context) {
        TimePicker picker = new TimePicker(context);
        picker.setIs24HourView(true);
        return picker;
    }

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        // This padding is in raw pixels, not dp.
        button.setPadding(0, 36, 0, 36);
        return button;
    }

    /**
     * "HH:mm"，格式不对时不动
     */
    private static void setTime(TimePicker picker, String time) {
        String[] parts = time.trim().split(":");
        // Parts beyond the second are ignored, so "12:30:45" sets 12 and 30. A bad hour leaves the
        // picker unchanged, but a bad minute leaves the hour already set, as in "9:xx".
        if (parts.length >= 2) {
            try {
                picker.setCurrentHour(Integer.parseInt(parts[0]));
                picker.setCurrentMinute(Integer.parseInt(parts[1]));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    private static String format(TimePicker picker) {
        // %02d pads each value, so 9 and 5 become "09:05"; Locale.CHINA keeps the digits ASCII.
        return String.format(Locale.CHINA, "%02d:%02d", picker.getCurrentHour(), picker.getCurrentMinute());
    }
}
