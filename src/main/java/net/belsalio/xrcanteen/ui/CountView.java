/*
 * Lets the user pick a whole number between min and max, either with the decrease and increase
 * buttons or by typing in the amount field, and shows an optional subtitle. Every change goes
 * through the field's text. The buttons and setCount write text, and afterTextChanged parses it,
 * replaces an out-of-range number with the nearest bound, and only then calls the listener. The
 * size of the buttons and the field comes from XML attributes read once in the constructor.
 */
package net.belsalio.xrcanteen.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.belsalio.xrcanteen.R;

public class CountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private OnCountChangeListener mListener;
    private EditText etAmount;
    private IconView ivDecrease,ivIncrease;
    /**
     * Last parsed value, which starts at 1, inside the default range of 1 to 999.
     */
    private int count = 1;
    private int max = 999;
    private int min = 1;
    private TextView tvSubtitle;

    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_view_count, this);
        etAmount =  findViewById(R.id.etAmount);
        etAmount.addTextChangedListener(this);
        tvSubtitle= findViewById(R.id.tv_subtitle);
        ivDecrease = findViewById(R.id.iv_decrease);
        ivIncrease= findViewById(R.id.iv_increase);

        ivDecrease.setOnClickListener(this);
        ivIncrease.setOnClickListener(this);

        // The amount field's width and text size come from the tvWidth and tvTextSize attributes
        // of R.styleable.CountView.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountView);
        // Missing width attributes fall back to WRAP_CONTENT. A missing text size gives 0, which
        // below means the layout's size is kept.
        int btnWidth = a.getDimensionPixelSize(R.styleable.CountView_btnWidth, LayoutParams.WRAP_CONTENT);
        int amtWidth = a.getDimensionPixelSize(R.styleable.CountView_tvWidth, LayoutParams.WRAP_CONTENT);
        int amtTextSize = a.getDimensionPixelSize(R.styleable.CountView_tvTextSize, 0);
        int btnTextSize= a.getDimensionPixelSize(R.styleable.CountView_btnTextSize,0);
        String subTitle=a.getString(R.styleable.CountView_subTitle);
        // An empty or missing subtitle leaves the layout's own text.
        if (!TextUtils.isEmpty(subTitle))
            tvSubtitle.setText(subTitle);
        // The TypedArray must be recycled after all values have been read from it.
        a.recycle();
        // One LayoutParams object is shared by both buttons, so they always have the same width.
        LayoutParams btnParam = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        ivDecrease.setLayoutParams(btnParam);
        ivIncrease.setLayoutParams(btnParam);
        if(btnTextSize!=0){
            ivDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnTextSize);
            ivIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX,btnTextSize);
        }

        LinearLayout.LayoutParams amtParam = new LinearLayout.LayoutParams(amtWidth, LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(amtParam);
        if(amtTextSize!=0){
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX,amtTextSize);
        }
    }

    public void setOnAmountChangeListener(OnCountChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text, such as while the user clears the field, leaves count unchanged and calls no
        // listener.
        if(editable.toString().isEmpty()){
            return;
        }
        // count takes the typed value before the range check. Setting the clamped text runs this
        // method again. For example, with max 999, typing 1500 sets count to 1500 and writes
        // "999", and the second pass sets count to 999 and calls the listener with 999.
        count = Integer.valueOf(editable.toString());
        if(count>max){
            etAmount.setText(String.format("%s", max));
            return;
        }
        if(count<min){
            etAmount.setText(String.format("%s", min));
            return;
        }
        if (null != mListener) {
            mListener.onCountChange(this, count);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.iv_decrease: {
                // The button never takes count below 1, even when min is lower. For example, with
                // min 1, a count of 2 becomes 1, and at 1 nothing happens.
                if (count > 1 && count>= min) {
                    count--;
                    // setText triggers afterTextChanged, which calls the listener.
                    etAmount.setText(String.format("%s", count));
                }
                break;
            }
            case R.id.iv_increase: {
                // For example, with max 999 the button stops at 999.
                if(count<max) {
                    count++;
                    etAmount.setText(String.format("%s", count));
                }
                break;
            }

            default: {
                break;
            }
        }
        // Runs after either button, so the amount field loses focus.
        etAmount.clearFocus();
    }

    public interface OnCountChangeListener {
        void onCountChange(View view, int count);
    }

    /**
     * Takes effect on the next text change; the current count is not checked again here.
     */
    public void setMax(int max) {
        this.max = max;
    }
    public void setMin(int min) {
        this.min = min;
    }

    public int getCount() {
        return count;
    }
    /**
     * Goes through the text field, so an out-of-range value is replaced by a bound and the
     * listener is called.
     */
    public void setCount(int count) {
        this.count = count;
        etAmount.setText(String.format("%s", count));
    }
}
