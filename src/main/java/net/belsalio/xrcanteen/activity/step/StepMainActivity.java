/*
 * Hosts the store-opening wizard. initWidget creates StepMainFragment, links it back to this
 * activity, adds it to llt_00 and shows it. When the last step has created the store, the fragment
 * calls dispose(). dispose() removes the fragment, sets RESULT_OK, opens the boss main page with
 * an upward slide and closes the wizard.
 */
package net.belsalio.xrcanteen.activity.step;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.common.RoleState;

/**
 * 开店向导：StepMainFragment 里依次是选地址、填店名，建店成功后以店长身份进入主界面。
 */
public class StepMainActivity extends BaseActivity {
    @BindView(R.id.btn_01)
    Button btn01;
    @BindView(R.id.btn_02)
    Button btn02;
    @BindView(R.id.llt_00)
    LinearLayout llt00;

    private StepMainFragment mainFragment;

    @Override
    protected void initWidget() {
        super.initWidget();
        mainFragment = StepMainFragment.newInstance();
        // The parent is set before the fragment is added, because back() and clear() in the
        // fragment call into it.
        mainFragment.setParent(this);
        addMain(mainFragment, R.id.llt_00, null);
        show(mainFragment, null, true);
    }

    /**
     * 店铺已建好：结果交回打开向导的页面，进入店长主界面
     */
    public void dispose() {
        remove(mainFragment, null);
        setResult(Activity.RESULT_OK);
        BossMainActivity.show(mContext, RoleState.BOSS);
        // Called right after starting the boss page, so the upward slide applies to that switch.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_step_main;
    }
}
