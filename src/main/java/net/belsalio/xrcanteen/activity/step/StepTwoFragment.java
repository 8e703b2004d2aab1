/*
 * Second step of a multi-step setup form, where the user picks a map location and confirms a shop
 * address. The results go into the parent StepMainFragment, which the caller must supply through
 * setParent before any result or click arrives. Tapping the map row opens BaiduMapActivity with
 * request code 99. onActivityResult then either copies the returned address, adcode and
 * coordinates into the parent and the two views, or clears them all. Next only advances when both
 * the typed address and the parent's adcode are non-blank, and Previous hands control back to the
 * parent.
 */
package net.belsalio.xrcanteen.activity.step;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BaiduMapActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.smart.SmartFragment;

public class StepTwoFragment extends SmartFragment implements View.OnClickListener {
    @BindView(R.id.mTvSelectedCity)
    TextView mTvSelectedCity;

    @BindView(R.id.et_input_address)
    EditText et_input_address;

    @BindView(R.id.select_baidu_map)
    LinearLayout select_baidu_map;

    @BindView(R.id.btn_next)
    QMUIRoundButton btn_next;

    @BindView(R.id.btn_pre)
    QMUIRoundButton btn_pre;

    /**
     * Holds the shared form state and the page switching; the result path and both buttons
     * dereference it, so setParent must be called first.
     */
    private StepMainFragment parent;

    public void setParent(StepMainFragment parent) {
        this.parent = parent;
    }

    public static StepTwoFragment newInstance() {
        Bundle args = new Bundle();

        StepTwoFragment fragment = new StepTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = View.inflate(getContext(), R.layout.fragment_step_two, null);
        ButterKnife.bind(this, root);
        // num is reset to 0 on each view creation, and Next later asks the parent for page num +
        // 1.
        num = 0;
        return root;
    }

    @Override
    public void initList() {
        select_baidu_map.setOnClickListener(new forbidClickListener() {
            @Override
            protected void forbidClick(View v) {
                Intent intent = new Intent(getContext(), BaiduMapActivity.class);
                // Request code 99 is matched in onActivityResult, which reads the address,
                // province, city, district, adcode, latitude and longitude extras from the reply.
                startActivityForResult(intent, 99);
            }
        });

        super.initList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            String address = data.getStringExtra("address");
            // Strips the province, city and district prefix from the full address, which
            // mTvSelectedCity shows on its own. For example, province "A", city "B", district "C"
            // and address "ABCRoad 5" leave "Road 5".
            address = address.replace(String.format("%s%s%s", data.getStringExtra("province"), data.getStringExtra("city"), data.getStringExtra("district")), "");
            parent.setAdcode(data.getStringExtra("adcode"));
            parent.setAddress(address);
            parent.setLatitude(data.getStringExtra("latitude"));
            parent.setLongitude(data.getStringExtra("longitude"));
            mTvSelectedCity.setText(String.format("%s %s %s", data.getStringExtra("province"), data.getStringExtra("city"), data.getStringExtra("district")));
            et_input_address.setText(address);
        } else {
            parent.setAdcode("");
            parent.setAddress("");
            parent.setLatitude("");
            parent.setLongitude("");
            mTvSelectedCity.setText("选择定位");
            et_input_address.setText("");
        }
    }

    @OnClick({R.id.btn_next, R.id.btn_pre})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                parent.back();
                break;
            case R.id.btn_next:
                String address = et_input_address.getText().toString().trim();
                // The adcode is set only by a successful map pick, so typing an address by hand is
                // not enough to pass this check.
                String adcode = parent.getAdcode().trim();
                if (TextUtils.isEmpty(address) || TextUtils.isEmpty(adcode)) {
                    Toast.makeText(getContext(), "请设置店铺地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                parent.show(num + 1);
                break;
        }
    }

}
