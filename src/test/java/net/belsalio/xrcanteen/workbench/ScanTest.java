/*
 * Checks the scan path from the boss workbench. The scan icon starts CaptureActivity for result,
 * and the test feeds the scanner synthetic camera frames through decodeFrame. The decoded text is
 * then passed back to the workbench with receiveResult. A blank frame must decode to nothing and
 * leave the scanner open. A frame drawn from a zxing QR code must decode to the same text and
 * finish the scanner with that text in the "result" extra. The workbench then rejects plain text
 * with a toast, and turns a store code in JSON form into a pending staff application on the
 * server.
 */
package net.belsalio.xrcanteen.workbench;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.buiness.account.AccountHelper;
import net.belsalio.xrcanteen.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workbench's scan button opens the scanner, which decodes a camera frame and hands the text back. */
public class ScanTest extends AppTestCase {

    @Test
    public void theScannerReadsAQrCodeFromAFrameAndTheWorkbenchHandlesIt() throws WriterException {
        signInAsBoss("13903000021", "扫码店");
        long userId = AccountHelper.getUserId();
        // boss_id 0 makes this a store the scanning user does not own, so scanning its code means
        // applying to work there.
        Map<String, Object> other = server.data.table("store").insert("name", "隔壁店", "logo", "", "boss_id", 0L);
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        // The workbench's module grid filling up shows that its start-up requests have finished,
        // so the scan icon is ready.
        waitFor(() -> ((GridView) main.findViewById(R.id.gridView_first)).getAdapter().getCount() > 0);
        tap(main.findViewById(R.id.iv_scanf));
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan must be started with this request code. The result is later replayed against
        // the same intent.
        assertEquals(10011, scan.requestCode);

        // The scanner is built from the workbench's own intent, as Android would start it.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // An NV21 frame needs width × height × 3/2 bytes: for 200 × 200 that is 40000 luminance
        // bytes plus 20000 colour bytes, 60000 in all.
        byte[] blank = new byte[200 * 200 * 3 / 2];
        Arrays.fill(blank, (byte) 255);
        // An all-white frame holds no code. decodeFrame answers false, and the scanner must stay
        // open for the next frame.
        assertFalse(scanner.decodeFrame(blank, 200, 200));
        assertFalse(scanner.isFinishing());

        // Plain text that is not a store's JSON code, used to check both the round trip and the
        // workbench's rejection.
        String code = "APPOINT-20261215-0001";
        assertTrue(scanner.decodeFrame(frame(code, 200), 200, 200));
        // A successful decode ends the scanner at once and returns the text under the "result"
        // extra.
        assertTrue(scanner.isFinishing());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(code, result.getStringExtra("result"));

        // Not a store code: the workbench says so.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, result);
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());

        // A store's code names its handler: the user applies to work there.
        String store = "{\"scene\":\"AddBarberHandler\",\"param\":\"" + other.get("id") + "\"}";
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("result", store));
        waitFor(() -> "申请已提交，等待店长审核".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one staff row must exist for this user and store, with status 0, the state an
        // application has before the store approves it.
        assertEquals(1, server.data.table("staff").where(s -> s.get("store_id").equals(other.get("id"))
                && s.get("user_id").equals(userId) && s.get("status").equals(0)).size());
    }

    /** A camera frame (NV21: the luminance plane, then the colour plane) showing a QR code made with zxing. */
    private static byte[] frame(String text, int size) throws WriterException {
        // zxing draws the code as a size × size matrix in which true marks a dark module.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] frame = new byte[size * size * 3 / 2];
        // 128 is the neutral value for the colour plane. The luminance plane is overwritten next.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // The luminance plane is the first size × size bytes, row by row. Dark modules get
                // 0 and light ones 255, so a camera would see black on white.
                frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        // Returns the whole frame, luminance then colour, in the layout decodeFrame expects.
        return frame;
    }
}
