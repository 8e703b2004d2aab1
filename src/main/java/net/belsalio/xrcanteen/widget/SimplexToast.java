/*
 * Shows toasts through one shared static Toast that is created once and then reused for each
 * message. init builds it and stores its default vertical offset in yOffset, which each show call
 * reapplies with the requested gravity. All show overloads lead to the four-argument form, which
 * creates the toast on first use from the application context, then sets text, duration and
 * gravity and records when the message should end.
 */
package net.belsalio.xrcanteen.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 请确保使用时传入的都是ApplicationContext
 */
public class SimplexToast{
    private static int yOffset;
    private static long nextTimeMillis ;
    private static Toast mToast ;



    private SimplexToast(Context context){
    }

    public static Toast init(Context context) {
        if(context == null)
            throw new IllegalArgumentException("Context should not be null!!!");

        if (mToast == null) {
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            // Captured only when the toast is created, so later gravity changes keep the
            // platform's default spacing.
            yOffset = mToast.getYOffset();
        }

        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.BOTTOM, 0, yOffset);
        mToast.setMargin(0f, 0f);

        return mToast;
    }

    public static void show(String msg){
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(String msg, int duration){
        show(null, msg, Gravity.BOTTOM, duration);
    }

    public static void show(Context context, int resId){
        show(context, context.getResources().getString(resId));
    }

    public static void show(Context context, String msg){
        show(context, msg, Gravity.BOTTOM);
    }

    public static void show(Context context, String msg, int gravity){
        show(context, msg, gravity, Toast.LENGTH_SHORT);
    }

    public static void show(Context ctx, String message, int gravity, int duration){

        long currentTimeMillis = System.currentTimeMillis();


        if (mToast == null)
            init(ctx.getApplicationContext());

        mToast.setText(message);
        mToast.setDuration(duration);
        mToast.setGravity(gravity, 0, yOffset);

        // LENGTH_LONG counts as 3500 ms and any other duration as 2000 ms, e.g. a short toast at
        // time t gives t + 2000.
        nextTimeMillis = currentTimeMillis +
                (duration == Toast.LENGTH_LONG ? 3500 : 2000);
        mToast.show();
    }
}
