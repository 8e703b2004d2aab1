/*
 * Screen that shows its layout, hands off to UIHelper.showScanActivity, and plays a push-up
 * transition. When a result arrives with RESULT_OK and request code 10011, it passes the "result"
 * string extra to OrderDetailActivity.show with mode 8. It then closes itself.
 */
package net.belsalio.xrcanteen.app.scanning;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.newreservationorder.activity.OrderDetailActivity;
import net.belsalio.xrcanteen.utils.UIHelper;

public class ScanningActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_scanning);
        UIHelper.showScanActivity(this);
        // Replaces the animation of the latest window transition with the push-up in/out pair.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10011: scan request code, 8: order detail mode for scanned orders
        if (resultCode == Activity.RESULT_OK && requestCode == 10011) {
            OrderDetailActivity.show(this, 8, null, data.getStringExtra("result"));
        }
        // This runs for every result, including cancelled scans and other request codes, so this
        // screen never stays open after it gets any result back.
        finish();
    }
}
