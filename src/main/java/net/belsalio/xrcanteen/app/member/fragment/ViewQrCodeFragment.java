/*
 * Shows one QR code built from the signed-in user's id and a card type id. show packs the code
 * text into the arguments under "qrcode", and initData encodes it into a bitmap and puts it into
 * the bound image view.
 */
package net.belsalio.xrcanteen.app.member.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.zxing.WriterException;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.utils.QrCodeUtils;

public class ViewQrCodeFragment extends BaseFragment {
    /**
     * Assigned by ViewQrCodeFragment_ViewBinding. It is not private so that class can set it.
     */
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;

    public ViewQrCodeFragment() {
    }

    /**
     * Builds the code text as "<user id>&<card type id>"; user 12 with card type 7 gives "12&7".
     */
    public static BaseFragment show(String cardTypeId) {

        Bundle bundle = new Bundle();
        bundle.putString("qrcode", String.format("%s&%s", AccountHelper.getUserId(), cardTypeId));
        BaseFragment fragment = new ViewQrCodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments nothing is drawn and the image view stays empty.
        if (getArguments() != null) {
            String qrcode = getArguments().getString("qrcode");
            Bitmap image = null;
            try {
                // If encoding throws WriterException, the stack trace is printed and no image is
                // set.
                image = QrCodeUtils.Create2DCode(qrcode);
                iv_qr_code.setImageBitmap(image);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_qrcode;
    }
}
