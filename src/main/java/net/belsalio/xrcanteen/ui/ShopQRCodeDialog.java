/*
 * Dialog that shows a QR code for given content with a title. The private theme constructor
 * inflates the layout, removes the window title, and makes a tap on the outer layout dismiss the
 * dialog. init renders the content into a bitmap and keeps it in a field. dismiss recycles that
 * bitmap, so init is expected again before the dialog is shown a second time. onCreate stretches
 * the window to fill the screen and centers it.
 */
package net.belsalio.xrcanteen.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.utils.QrCodeUtils;

public class ShopQRCodeDialog extends Dialog {

    private ImageView mIvCode;
    private FrameLayout onAirLayout;
    private Bitmap bitmap;
    private TextView mTvTitle;


    /**
     * requestWindowFeature has to come before setContentView, since Android rejects feature
     * requests once content has been set.
     */
    private ShopQRCodeDialog(Context context, int theme) {
        super(context, theme);

        View layout = getLayoutInflater().inflate(R.layout.dialog_shop_qr_code, null);
        onAirLayout = (FrameLayout)layout.findViewById(R.id.onAirLayout);
        mIvCode = (ImageView)layout.findViewById(R.id.iv_qr_code);
        mTvTitle = (TextView)layout.findViewById(R.id.tv_qr_title);
        //去除默认窗口title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Returning false leaves the long-press unconsumed, so it has no effect of its own.
        mIvCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // Taps that reach the outer layout close the dialog; the tap goes through the overridden
        // dismiss, which frees the bitmap.
        onAirLayout.setOnClickListener(v -> {
            dismiss();
        });


        super.setContentView(layout);
    }

    /**
     * The only public constructor; it always uses the App_Theme_Tweet_Main style.
     */
    public ShopQRCodeDialog(Context context) {
        this(context, R.style.App_Theme_Tweet_Main);
    }


    private ShopQRCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }



    /**
     * The title is set even if QR creation fails. On WriterException the image view is cleared.
     */
    public void init(String content, String title) {
        mTvTitle.setText(title);
        try {
            // The bitmap is kept in a field so that dismiss can recycle it later.
            bitmap = QrCodeUtils.Create2DCode(content);
            mIvCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            mIvCode.setImageBitmap(null);
            e.printStackTrace();
        }
    }



    @Override
    public void dismiss() {
        super.dismiss();

        // The isRecycled check keeps a second dismiss from recycling the same bitmap twice;
        // recycling runs after the window is closed.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        getWindow().getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams attributes = getWindow().getAttributes();

        // Both sizes are set after super.onCreate, so the window fills the screen and the outer
        // layout catches taps everywhere.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 高度设置为屏幕的高度
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;

        getWindow().setAttributes(attributes);

    }
}
