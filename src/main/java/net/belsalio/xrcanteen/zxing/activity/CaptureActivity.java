/*
 * Runs a camera-preview scanner: once the SurfaceView's surface exists, and after asking for the
 * camera permission if needed, it opens the camera and gets every preview frame. Each frame is
 * decoded over its full size; the first text found is set as the result and the screen finishes.
 * Destroying the surface stops and releases the camera.
 */
package net.belsalio.xrcanteen.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.R;

/**
 * 扫二维码：相机预览的每一帧交给 zxing 解码，读出文字后以 "result" 返回给调用方（请求码 10011）
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends FragmentActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
        findViewById(R.id.capture_cancel).setOnClickListener(v -> finish());
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without permission nothing opens yet; the grant callback below calls this method again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // The callback set here is what makes onPreviewFrame run for every frame.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            AppContext.showToastShort("无法打开相机");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Reuses the same holder, since the surface was already created while permission was
            // missing.
            surfaceCreated(((SurfaceView) findViewById(R.id.capture_preview)).getHolder());
        } else {
            AppContext.showToastShort("请允许使用相机后再扫码");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            // The frame callback is cleared before stopping and releasing, so no frame arrives for
            // a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulled so a second teardown does not release it again.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeFrame(data, size.width, size.height);
    }

    /** 解码一帧（NV21，前 width*height 字节是亮度）；读出文字即返回给调用方，返回是否读出 */
    public boolean decodeFrame(byte[] data, int width, int height) {
        // The luminance source covers the whole frame with no crop and no mirroring.
        String text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        if (text == null) {
            return false;
        }
        setResult(RESULT_OK, new Intent().putExtra("result", text));
        finish();
        return true;
    }

    static String decode(LuminanceSource source) {
        try {
            // A new reader per frame; it tries the formats MultiFormatReader supports.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // A frame with no readable code throws ReaderException and is simply skipped.
            return null;
        }
    }
}
