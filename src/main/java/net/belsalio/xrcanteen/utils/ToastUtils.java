/*
 * Shows a toast with the custom toast_message_view layout; the shared static toast lets each new
 * show, and cancel, dismiss the one still on screen, so messages replace each other instead of
 * queueing.
 */
package net.belsalio.xrcanteen.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.belsalio.xrcanteen.R;

public class ToastUtils {
    public static Toast toast;


    /**
     * Inflates a fresh view on every call and puts message into its toast_text TextView; gravity,
     * x and y go straight to Toast.setGravity.
     */
    public static void show(Context context, String message, int duration, int gravity, int x, int y) {
        View view = LayoutInflater.from(context).inflate(R.layout.toast_message_view, null);
        TextView textView = view.findViewById(R.id.toast_text);
        textView.setText(message);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setDuration(duration);
        toast.setGravity(gravity, x, y);
        toast.setView(view);
        toast.show();
    }

    public static void show(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

}
