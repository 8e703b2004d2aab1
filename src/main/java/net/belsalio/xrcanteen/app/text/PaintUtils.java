package net.belsalio.xrcanteen.app.text;

import android.graphics.Paint;

public class PaintUtils {

    public static int getTheTextNeedWidth(Paint paint,String str) {
        float[] widths = new float[str.length()];
        paint.getTextWidths(str, widths);
        int width = 0;
        for (float x : widths) {
            // Truncates at each step: widths 2.6 and 2.6 give 4, not 5.
            width = (int) (width + x);
        }
        return width;
    }
}
