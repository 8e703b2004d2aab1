/*
 * A RelativeLayout that inflates an image view and a text view and fills them from the button_text
 * and button_image attributes. It is itself clickable and focusable, so it takes clicks as a
 * single button, and its setters forward to the child views.
 */
package net.belsalio.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.belsalio.common.R;

public class ImageTextButton extends RelativeLayout {
    private TextView textView;
    private ImageView imgView;


    public ImageTextButton(Context context) {
        this(context, null);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageTextButton);
        // Either value is null when its attribute is absent, which leaves the text or the image
        // empty.
        String text = a.getString(R.styleable.ImageTextButton_button_text);
        Drawable img = a.getDrawable(R.styleable.ImageTextButton_button_image);
        a.recycle();
        // 关联布局
        LayoutInflater.from(context).inflate(R.layout.ui_image_text_button, this, true);
        imgView = (ImageView)findViewById(R.id.imgview);
        textView = (TextView)findViewById(R.id.textview);
        // 初始化自定义属性
        textView.setText(text);
        imgView.setImageDrawable(img);
        setClickable(true);
        setFocusable(true);
    }

    public void setImgResource(int resid){
        imgView.setImageResource(resid);
    }

    public void setText(String text){
        textView.setText(text);
    }
    public void setTextColor(int color){
        textView.setTextColor(color);
    }
    /**
     * The size is read as sp, as TextView.setTextSize(float) does.
     */
    public void setTextSize(float sizeSp){
        textView.setTextSize(sizeSp);
    }

}
