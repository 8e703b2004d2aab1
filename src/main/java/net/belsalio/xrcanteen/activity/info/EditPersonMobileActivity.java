/*
 * Reuses the whole nickname-edit flow for the mobile number by overriding its hooks: the layout
 * and field, the extra key, the validation and the API call. The extra key is used both to prefill
 * the field and to return the value. show() starts the page for a result with
 * MyInfoActivity.TYPE_MOBILE, so the caller can tell this reply apart from the nickname one.
 */
package net.belsalio.xrcanteen.activity.info;

import android.app.Activity;
import android.content.Intent;

import com.loopj.android.http.TextHttpResponseHandler;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.barber.activity.MyInfoActivity;
import net.belsalio.xrcanteen.utils.Utils;

/**
 * 修改本人手机号（update_employee_info），与改昵称同一流程
 */
public class EditPersonMobileActivity extends EditPersonNickActivity {

    public static void show(Activity activity, String mobile) {
        Intent intent = new Intent(activity, EditPersonMobileActivity.class);
        intent.putExtra("mobile", mobile);
        activity.startActivityForResult(intent, MyInfoActivity.TYPE_MOBILE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_mobile;
    }

    @Override
    protected int getEditTextId() {
        return R.id.et_mobile;
    }

    @Override
    protected String key() {
        // The same key reads the incoming extra in initData and names the returned value, so it
        // must match the extra that show() puts.
        return "mobile";
    }

    @Override
    protected String check(String value) {
        // Utils.isMobile decides the format. A null return lets the save go ahead; any other text
        // is toasted and stops it.
        return Utils.isMobile(value) ? null : "请输入正确的手机号";
    }

    @Override
    protected void post(String value, TextHttpResponseHandler handler) {
        XRCanteenApi.modifyMobile(value, handler);
    }
}
