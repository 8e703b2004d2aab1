/*
 * An EditText for money-style amounts whose limits come from XML attributes or setters. setFilters
 * discards the filters it is given and installs AmountFilter and LengthFilter. LengthFilter checks
 * the text each edit would produce against a digits-and-points pattern, an exclusive maximum and a
 * decimal-place limit. isConformRules then checks the finished text for leading-zero and point
 * rules, and getContent scales the value by Multiple and formats it.
 */
package net.belsalio.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import java.text.DecimalFormat;

import net.belsalio.common.R;

public class AmountEditText extends EditText {
    private int Multiple = 1;//乘几
    private int POINTER_LENGTH = 2;
    /**
     * Exclusive upper bound used by LengthFilter. init always replaces this default: with 100000
     * when the XML attribute is absent, and with 1 when there is no AttributeSet, so that case
     * accepts only values below 1 until setMAX_VALUE is called.
     */
    private int MAX_VALUE = 1000;

    private Context mContext;

    public AmountEditText(Context context) {
        super(context);
        init(null, context);
    }

    public AmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public AmountEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context context) {
        mContext = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AmountEditText, 0, 0);
            MAX_VALUE = a.getInteger(R.styleable.AmountEditText_max, 100000);
            POINTER_LENGTH = a.getInteger(R.styleable.AmountEditText_pointer, 2);
            a.recycle();
        } else {
            MAX_VALUE = 1;
            POINTER_LENGTH = 2;
        }

    }


    @Override
    public void setFilters(InputFilter[] filters) {
        // Whatever array is passed is ignored, including a maxLength set from XML, and each call
        // installs new filter instances.
        super.setFilters(new InputFilter[]{new AmountFilter(), new LengthFilter()});
    }

    public void setPOINTER_LENGTH(int POINTER_LENGTH) {
        this.POINTER_LENGTH = POINTER_LENGTH;
    }

    public void setMAX_VALUE(int MAX_VALUE) {
        this.MAX_VALUE = MAX_VALUE;
    }


    private class LengthFilter implements InputFilter {

        /**
         * 返回 source 表示输入合法，原样填入；
         * 返回 dest 中被替换的旧内容表示拒绝本次输入。
         */
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            String Source = source.toString();
            String Dest = dest.toString();

            //当删除的时候
            if (source.length() == 0) {
                // A pure deletion is accepted without any checks, so removing the 1 from "1.5"
                // leaves ".5" in the field.
                if (dend > dstart) {
                    int Length = dest.length();
                    return "";
                }
            }

            //非法判断
            if (TextUtils.isEmpty(Source)) {
                return "";
            }
            //合并后的字符串
            String temp = Dest.substring(0, dstart)
                    + Source.substring(start, end)
                    + Dest.substring(dend, dest.length());
            // temp is the whole text after the edit; e.g. dest "12.3" with the cursor at the end
            // and source "4" gives "12.34".
            Log.v("temp", "-" + temp);
            // The pattern admits any number of points, so the checks below refuse a leading point
            // and a second point.
            if (!temp.matches(REGEX)) {
                Log.d("TAG", "!纯数字加小数点");
                return dest.subSequence(dstart, dend); // 非法删除情况下返回dest旧值;注意返回旧值
            } else {
                if (temp.contains(POINTER)) {
                    if (temp.startsWith(POINTER)) {
                        Log.d("TAG", "第一位就是小数点");
                        return dest.subSequence(dstart, dend); // 非法删除情况下返回dest旧值;注意返回旧值
                    }
                    if (temp.indexOf(POINTER) != temp.lastIndexOf(POINTER)) {
                        Log.d("TAG", "不止一个小数点");
                        return dest.subSequence(dstart, dend); // 非法删除情况下返回dest旧值;注意返回旧值
                    }
                }
                // temp is non-empty here and has one point at most, not at the start, so parsing
                // succeeds; "12." parses as 12.0.
                double tempValue = Double.parseDouble(temp);
                if (tempValue >= MAX_VALUE) {
                    Log.d("TAG", "超出最大值");
                    return dest.subSequence(dstart, dend); // 非法删除情况下返回dest旧值;注意返回旧值
                }
                if (temp.contains(POINTER)) {
                    if (temp.endsWith(POINTER)) {//如果最后一位是小数点就可以
                    } else {
                        // A trailing point is handled above because split drops the empty last
                        // part, and index 1 would not exist; with POINTER_LENGTH 2, "3.14" passes
                        // and "3.141" is refused.
                        String str = temp.split("\\.")[1];//通过小数点
                        if (str.length() > POINTER_LENGTH) {
                            Log.d("TAG", "保证小数点后只能输入两位");
                            return dest.subSequence(dstart, dend); // 非法删除情况下返回dest旧值;注意返回旧值
                        }
                    }
                } else {
                    // Only a leading "00" is refused while typing, so "05" gets through here and
                    // is caught later by isConformRules.
                    if (temp.startsWith(POINTER) || temp.startsWith(ZERO_ZERO)) {
                        Log.d("TAG", "首位只能有一个0");
                        return dest.subSequence(dstart, dend); // 非法删除情况下返回dest旧值;注意返回旧值
                    }
                }
            }
            Log.d("TAG", "正常情况");
            return source;//合法情况下返回source，表示source内容有效，正常填入
        }

        private static final String REGEX = "([0-9]|\\.)*"; // 纯数字加小数点
        private static final String POINTER = "."; // 小数点
        private static final String ZERO_ZERO = "00"; // 首位输入00，出现异常

    }

    /**
     * Empty text or a leading point fails, and a leading zero must be followed directly by the
     * point and something after it, so "0.5" passes while "0.", "00.5", "0" and "05" fail.
     */
    public boolean isConformRules() {//符合规则
        String content = super.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (content.contains(".")) {
            if (content.startsWith(".")) {
                return false;
            }
            if (content.startsWith("0")) {
                int zeroIndex = content.indexOf("0");
                int pointIndex = content.indexOf(".");
                if (pointIndex - zeroIndex != 1) {
                    return false;
                }
                if (TextUtils.equals("0.", content)) {
                    return false;
                }
            }
        } else {
            if (!content.contains(".")) {
                if (content.startsWith("0")) {
                    return false;
                }
            }
        }
        return true;
    }

    public int getMultiple() {
        return Multiple;
    }

    public void setMultiple(int multiple) {
        Multiple = multiple;
    }

    /**
     * Returns "" for empty text, otherwise value times Multiple with two decimals; e.g. "12.5"
     * gives "12.50" with Multiple 1 and "1250.00" with Multiple 100.
     */
    public String getContent() {
        String content = super.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return new DecimalFormat("#####0.00").format(Double.parseDouble(content) * Multiple);
    }
}
