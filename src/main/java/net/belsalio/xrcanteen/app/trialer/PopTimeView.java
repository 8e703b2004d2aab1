/*
 * Shows a dialog with a date picker and a 24-hour time picker. The confirm view formats the chosen
 * date and time as one string and passes it to a listener. The caller sets the title and the
 * confirm text; the dialog is not dismissed here.
 */
package net.belsalio.xrcanteen.app.trialer;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.forbidClickListener;

public class PopTimeView extends QMUIDialog {
    private String title = null;
    private String buttonText = null;

    public interface OnPopTimeListener {
        void onSelected(String text);
    }

    private OnPopTimeListener onPopTimeListener;

    public void setOnPopTimeListener(OnPopTimeListener onPopTimeListener) {
        this.onPopTimeListener = onPopTimeListener;
    }

    public PopTimeView(Context context, String title, String buttonText) {
        super(context);
        this.title = title;
        this.buttonText = buttonText;
        init();
    }

    private void init() {

        setContentView(R.layout.pop_time_sheet);


        DatePicker datepicker = (DatePicker) findViewById(R.id.datepicker);
        TimePicker timepicker = (TimePicker) findViewById(R.id.timepicker);

        // 24-hour mode makes getCurrentHour return values from 0 to 23, matching the unpadded hour
        // in the output string.
        timepicker.setIs24HourView(true);

        TextView tv_title_pop = findViewById(R.id.tv_title_pop);
        tv_title_pop.setText(title);

        // This view serves as the confirm button; the constructor's buttonText becomes its label.
        TextView tv_comment_pop = findViewById(R.id.tv_comment_pop);

        tv_comment_pop.setText(buttonText);
        tv_comment_pop.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View view) {
                int year = datepicker.getYear();
                // DatePicker months run from 0 to 11, so 1 is added to get a calendar month; for
                // example, 0 becomes 1.
                int month = datepicker.getMonth() + 1;
                int day = datepicker.getDayOfMonth();

                int hour = timepicker.getCurrentHour();
                int mintue = timepicker.getCurrentMinute();

                // Builds year-month-day then hour:minute with no zero padding. For example, hour 9
                // and minute 5 come out as 9:5.
                onPopTimeListener.onSelected(year + "-" + month + "-" + day + " " + hour + ":" + mintue);
            }
        });


    }

}
