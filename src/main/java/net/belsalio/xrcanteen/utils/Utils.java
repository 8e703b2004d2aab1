/*
 * Groups static helpers: parsing a response body into JSON or plain text, scaling bitmaps to fit
 * bounds, reading the app version, showing alert and progress dialogs, validating emails and
 * mobile numbers, and parsing, multiplying and formatting prices. The progress dialog and the
 * click timer keep state in static fields shared by all callers.
 */
package net.belsalio.xrcanteen.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONTokener;

public class Utils {

    /**
     * Only text that starts with { or [ after trimming goes to JSONTokener, giving a JSONObject or
     * JSONArray, and malformed JSON throws JSONException; anything else comes back as the trimmed
     * String.
     */
    public static Object parseResponse(String strObject) throws JSONException {

        String object = strObject.trim();
        Object json = null;
        if (object.startsWith("{") || object.startsWith("[")) {
            json = new JSONTokener(object).nextValue();
        }
        if (json == null) {
            json = object;
        }
        return json;
    }


    /**
     * Fits the longer side to newHeight and keeps the aspect ratio: 2000×1000 with newHeight 500
     * scales by 0.25 to 500×250; a bitmap already within bounds goes through createBitmap(origin)
     * unscaled.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        if (height <= newHeight && width <= newHeight) {
            return Bitmap.createBitmap(origin);
        }
        float scale = ((float) newHeight) / (width > height ? width : height);

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap origin, int newHeight, int newMaxWidth) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        if (height <= newHeight && width <= newMaxWidth) {
            return Bitmap.createBitmap(origin);
        }
        // Takes the smaller ratio so both limits hold: 1000 wide by 2000 high with newHeight 500
        // and newMaxWidth 400 gives 0.25 against 0.4, so 0.25 and 250×500.
        float scaleHeight = (float) newHeight / height;
        float scaleWidth = (float) newMaxWidth / width;
        float scale = scaleHeight < scaleWidth ? scaleHeight : scaleWidth;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
    }


    /**
     * Returns "" when the package lookup fails or the version name is null or empty.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    public static void alertdialog(Context mContext, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        builder.show();
    }

    private static long lastClickTime;

    /**
     * Returns false when called within 500 ms of the previous call and true otherwise; either way
     * lastClickTime moves to now, so taps every 400 ms keep returning false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime <= 500) {
            lastClickTime = time;
            return false;
        }
        lastClickTime = time;
        return true;
    }

    /**
     * Holds the dialog from the most recent showDialog call, which is the one dismisDialog closes.
     */
    public static ProgressDialog m_Dialog;
    public static boolean bl = true;

    public static void showDialog(Context mContext, String title, String content) {
        m_Dialog = ProgressDialog.show(mContext, title, content);
    }

    public static void dismisDialog() {
        if (m_Dialog != null) {
            m_Dialog.dismiss();
        }
    }

    public static boolean isEmail(String text) {
        String str = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(text);
        return m.matches();
    }

    /**
     * A mainland mobile number: eleven digits, 1, then 3 to 9, then nine more. The sign-in,
     * sign-up, password and wizard forms validate with it, and so does isMobile.
     */
    public static final String MOBILE_RE = "^[1][3-9][\\d]{9}$";

    /**
     * 判断输入的是否是手机号
     */
    public static boolean isMobile(final String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(MOBILE_RE);
    }

    /**
     * A price as typed: null, empty or a partial number such as a lone decimal point counts as 0.
     */
    public static float priceOf(String text) {
        try {
            return TextUtils.isEmpty(text) ? 0f : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Multiplies price by count exactly, from the price as the float prints it: 1.1 × 3 gives 3.3,
     * not 3.3000002, and 30.0 × 2 gives 60.0.
     */
    public static BigDecimal times(float price, int count) {
        return new BigDecimal(String.valueOf(price)).multiply(BigDecimal.valueOf(count));
    }

    /**
     * Builds # plus k zeros after a point: k=2 gives "#.00", so 1.5 prints "1.50" and 0.5 prints
     * ".50"; a non-numeric price makes Float.parseFloat throw NumberFormatException.
     */
    public static String formatPrice(String price,int k){
        if (TextUtils.isEmpty(price)){
            price = "0";
        }
        //k代表保留的小数位数
        StringBuffer sb = new StringBuffer("#");
        String zeroFraction = ".";
        if (k > 0) {
            sb.append(".");
            for (int i = 0; i < k; i++) {
                sb.append("0");
                zeroFraction += "0";
            }
        }
        DecimalFormat df = new DecimalFormat(sb.toString());
        String val = df.format(Float.parseFloat(price));
        // Zero prints as a bare ".00", so it becomes "0.00" and then "0"; the replace also drops
        // an all-zero fraction elsewhere, turning "12.00" into "12".
        if (val.equals(zeroFraction)){
            val = "0"+zeroFraction;
        }
        val = val.replace(zeroFraction,"");

        if (val != null) {
            // Restores the leading zero that "#" leaves out: ".50" becomes "0.50" and "-.50"
            // becomes "-0.50"; a trailing point, if any, is then cut.
            if (val.substring( 0, 1).equals(".")) {
                val = "0" +val;
            }
            if (val.substring( 0, 1).equals("-")&&val.substring(1, 2).equals(".")) {
                val = "-0" +val.substring(1, val.length());
            }
            if(val.substring(val.length()-1, val.length()).equals(".")){
                val = val.substring(0, val.length()-1);
            }
        }
        return val;
    }
}
