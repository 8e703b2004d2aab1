/*
 * A counter control. The minus and plus buttons move amount within 1 to goods_storage and write it
 * into the EditText, while typed text is parsed back into amount by afterTextChanged, which caps
 * it at goods_storage. Both paths report to OnAmountChangeListener, so a button press that changes
 * the text reaches the listener twice: first from afterTextChanged and then from onClick.
 */
package net.belsalio.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.belsalio.common.R;

/**
 * 商品数量增减并显示
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private Button btnDecrease;
    private Button btnIncrease;
    private EditText etAmount;
    private int amount = 1;
    /**
     * Upper cap for both the buttons and typed text. With the default of 1, the plus button does
     * nothing until setGoodsStorage is called, and lowering the cap does not clamp the current
     * amount.
     */
    private int goods_storage = 1;
    private static final String TAG = "AmountView";

    private OnAmountChangeListener mListener;

    public int getAmount() {
        return amount;
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);

        // Defaults: the buttons wrap their content, the text field is 80 px wide, and a text size
        // of 0 keeps the size from the layout.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = array.getDimensionPixelSize(R.styleable.AmountView_btnWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        int tvWidth = array.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        int tvTextSize = array.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = array.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        array.recycle();
        // One LayoutParams instance is shared by both buttons.
        LayoutParams btnParams = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        etAmount.setLayoutParams(new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT));
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }

    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        mListener = listener;
    }

    public void setGoodsStorage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        // Bounds are checked before amount changes; e.g. with goods_storage 3 and amount 3, plus
        // leaves it at 3, yet the listener below is still called.
        if (v.getId() == R.id.btnDecrease) {
            if (amount > 1) {
                amount--;
                etAmount.setText(String.format("%s", amount));
            }
        } else if (v.getId() == R.id.btnIncrease) {
            if (amount < goods_storage) {
                amount++;
                etAmount.setText(String.format("%s", amount));
            }

        }
        etAmount.clearFocus();
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().isEmpty())
            return;

        // Integer.valueOf throws NumberFormatException for text that is not an int, such as more
        // than ten digits; only the upper bound is enforced, so a typed 0 is kept.
        amount = Integer.valueOf(s.toString());
        // The replacement text re-enters afterTextChanged with the capped value, which then
        // notifies; e.g. with storage 5, typing 8 briefly sets amount to 8 and then to 5.
        if (amount > goods_storage)
            etAmount.setText(String.format("%s", goods_storage));
        else {
            if (mListener != null) {
                mListener.onAmountChange(this, amount);
            }
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
