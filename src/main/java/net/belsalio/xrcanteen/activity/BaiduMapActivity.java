/*
 * Address form that checks the typed province, city, district, street and 6-digit area code. It
 * returns them as result extras, as if a point had been picked on a map. Latitude and longitude
 * are sent as empty strings.
 */
package net.belsalio.xrcanteen.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseActivity;

/**
 * 选择店铺地址。地图库不可得，地址由用户填写：省、市、区、区划代码和街道门牌，
 * 以选点的形式（完整地址 address、province、city、district、adcode、latitude、longitude）交回。
 */
public class BaiduMapActivity extends BaseActivity {
    QMUITopBarLayout mTopBar;
    EditText et_province;
    EditText et_city;
    EditText et_district;
    EditText et_adcode;
    EditText et_address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_map;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTopBar = findViewById(R.id.topbar);
        et_province = findViewById(R.id.et_province);
        et_city = findViewById(R.id.et_city);
        et_district = findViewById(R.id.et_district);
        et_adcode = findViewById(R.id.et_adcode);
        et_address = findViewById(R.id.et_address);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
        // The back button finishes without setResult, so the caller receives RESULT_CANCELED and
        // no data.
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn, R.id.tv_id).setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle("选择定位");
    }

    void confirm() {
        String province = et_province.getText().toString().trim();
        String city = et_city.getText().toString().trim();
        String district = et_district.getText().toString().trim();
        String adcode = et_adcode.getText().toString().trim();
        String street = et_address.getText().toString().trim();
        // The area code is not part of this emptiness check; the digit check below covers it.
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district) || TextUtils.isEmpty(street)) {
            AppContext.showToastShort("请填写完整地址");
            return;
        }
        // matches needs the whole trimmed string to be six digits: "110105" passes, while "11010"
        // and "11010a" get the toast.
        if (!adcode.matches("\\d{6}")) {
            AppContext.showToastShort("请输入6位区划代码");
            return;
        }
        Intent data = new Intent();
        // The parts are joined with no separators, so "A", "B", "C" and "D" give "ABCD".
        data.putExtra("address", province + city + district + street);
        data.putExtra("province", province);
        data.putExtra("city", city);
        data.putExtra("district", district);
        data.putExtra("adcode", adcode);
        // Callers that parse these as numbers get "" from this screen.
        data.putExtra("latitude", "");
        data.putExtra("longitude", "");
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
