package net.belsalio.xrcanteen.app.text;

import android.graphics.Paint;

public class PaintUtils {

    public static int getTheTextNeedWidth(Paint paint,String str) {
        float[] widths = new float[str.length()];
        paint.getTextWidths(str, widths);
        float width = 0;
        for (float x : widths) {
            // Sums the fractional widths; the total is rounded up once at the end.
            width = width + x;
        }
        return (int) Math.ceil(width);
    }
}
