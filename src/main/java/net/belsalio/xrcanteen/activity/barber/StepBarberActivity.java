/*
 * Hosts the barber setup wizard. initWidget places one StepBarberFragment in the content frame.
 * When setup succeeds, that fragment calls dispose, which removes it, opens role selection and
 * closes this screen.
 */
package net.belsalio.xrcanteen.activity.barber;

import android.content.Intent;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.SelectRoleActivity2;
import net.belsalio.xrcanteen.activity.step.BaseActivity;

public class StepBarberActivity extends BaseActivity {
    private StepBarberFragment mainFragment;// 主界面相关

    /**
     * 初始化相关
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        mainFragment = StepBarberFragment.newInstance();
        mainFragment.setParent(this);
        addMain(mainFragment, R.id.contentFrameLayout, null);
        show(mainFragment, null, true);
    }

    public void dispose(){
        remove(mainFragment, null);
        startActivity(new Intent(mContext, SelectRoleActivity2.class));
        // Must follow startActivity so the slide-up animation applies to that transition.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_barber_step_main;
    }
}
