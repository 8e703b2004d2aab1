/*
 * Shows the service agreement screen from a fixed layout, and the back icon closes it with
 * finish() to return to the screen that opened it.
 */
package net.belsalio.xrcanteen.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.ui.IconView;

/**
 * 是个软件服务协议的界面
 *
 */
public class AgreementServices extends AppCompatActivity {

    /**
     * setContentView has to run first so that iv_back exists when it is looked up and given its
     * click listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_services);
        ((IconView)findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementServices.this.finish();
            }
        });
    }
}
