/*
 * Shows a short toast built from the toast_view layout and keeps a single Toast in a static field,
 * so each new ToastView cancels the one before it. setGravity, setDuration and show all act on
 * that shared toast, so they reach whichever instance was built last. setLongTime stretches the
 * display by calling show once a second on a Timer. The static cancel stops the latest such timer
 * and the shared toast.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import net.belsalio.xrcanteen.R;

public class ToastView {
    private Timer timer;
    /**
     * Holds the timer of the latest setLongTime call on any instance, so the static cancel can
     * stop it without needing an instance.
     */
    private static Timer longTimer;
    /**
     * Milliseconds still to show; each timer tick lowers it by 1000.
     */
    private int time;
    public  static Toast toast;

    /**
     * Toast构造
     * @param mContext  上下文
     * @param text   吐司显示内容
     */
    public ToastView(Context mContext, String text) {
        //自定义布局,用于Toast显示
        View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_view, null);
        TextView textView = layout.findViewById(R.id.toast_text);
        //设置Toast显示内容
        textView.setText(text);
        //判断Toast是否为空,不为空关闭显示,重新赋值
        if (toast != null) {
            // Cancelling the previous shared toast stops toasts from queueing behind each other.
            toast.cancel();
        }
        toast = new Toast(mContext);
        //设置Toast显示时间(0短时间，1长时间)
        toast.setDuration(Toast.LENGTH_SHORT);
        //设置布局参数
        toast.setView(layout);
    }

    /**
     * 重载Toast构造
     * @param mContext 上下文
     * @param text    吐司显示内容
     */
    public ToastView(Context mContext, int text){
        //自定义布局,用于Toast显示
        View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_view, null);
        TextView textView = layout.findViewById(R.id.toast_text);
        //设置Toast显示内容
        textView.setText(text);
        //判断Toast是否为空,不为空关闭显示,重新赋值
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(mContext);
        //设置Toast显示时间(0短时间，1长时间)
        toast.setDuration(Toast.LENGTH_SHORT);
        //设置布局参数
        toast.setView(layout);
    }

    /**
     *  setGravity用来设置Toast显示的位置;Gravity.CENTER,0,0三个参数
     *  表示Toast在屏幕的中央显示.水平向右偏移0个单位,垂直向下偏移0个单位
     */
    public void setGravity(int gravity, int xOffset, int yOffset){
        toast.setGravity(gravity,xOffset,yOffset);
    }

    /**
     * 设置显示时间
     * @param time  0短时间，1长时间
     */
    public void setDuration(int time){
        toast.setDuration(time);
    }

    /**
     * 设置长吐司显示时间长度
     * @param milliseconds  显示存在时间
     */
    public void setLongTime(int milliseconds){
        this.time = milliseconds;
        // Stops this instance's earlier timer so that two schedules never both call show.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        longTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //每秒重新显示一次，剩余时间减一秒
                if (time - 1000 >=0){
                    show();
                    time -= 1000;
                }else {
                    timer.cancel();
                }
            }
        },0,1000);
    }

    /**
     * 显示Toast
     */
    public void show(){
        toast.show();
    }

    /**
     * 取消显示
     */
    public static void cancel(){
        if (longTimer != null) {
            longTimer.cancel();
        }
        if (toast != null) {
            toast.cancel();
        }
    }
}
