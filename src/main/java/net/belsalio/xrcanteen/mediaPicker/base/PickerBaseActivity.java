/*
 * Base activity that hides the support action bar right after creation when the theme provides
 * one. A theme without an action bar yields null, hence the check.
 */
package net.belsalio.xrcanteen.mediaPicker.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 选图流程各界面的基类：界面自带 Titlebar，因此隐藏系统的 ActionBar
 */
public class PickerBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
