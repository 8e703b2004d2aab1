/*
 * Container of the four-step barber wizard. It creates the steps, adds them all to one frame,
 * shows the first and switches between them by index. Steps share state through it: step two sets
 * the nick, step three the avatar Uri and uploaded token, and step four reads them to submit.
 * clear ends the wizard by handing control back to the activity.
 */
package net.belsalio.xrcanteen.activity.barber;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.smart.SmartFragment;

/**
 * 主界面相关
 */
public class StepBarberFragment extends SmartFragment {
    /**
     * Step currently shown. show(int) hides it and compares its num with the target's index to
     * choose the direction.
     */
    private SmartFragment currentFragment;
    /**
     * Steps in order, so each list index equals that step's num, 0 to 3.
     */
    private ArrayList<SmartFragment> fragments = new ArrayList<>();
    private StepBarberActivity parent;
    private Uri profile;
    private String nick;
    private String profile_token;// 头像地址

    public void setParent(StepBarberActivity parent) {
        this.parent = parent;
    }

    public static StepBarberFragment newInstance() {
        Bundle args = new Bundle();
        StepBarberFragment fragment = new StepBarberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getContext(), R.layout.fragment_step_main, null);
    }

    @Override
    public void initList() {
        super.initList();
        StepBarberOneFragment stepOneFragment = StepBarberOneFragment.newInstance();
        stepOneFragment.setParent(this);
        fragments.add(stepOneFragment);

        StepBarberTwoFragment stepTwoFragment = StepBarberTwoFragment.newInstance();
        stepTwoFragment.setParent(this);
        fragments.add(stepTwoFragment);

        StepBarberThreeFragment stepThreeFragment = StepBarberThreeFragment.newInstance();
        stepThreeFragment.setParent(this);
        fragments.add(stepThreeFragment);

        StepBarberFourFragment stepFourFragment = StepBarberFourFragment.newInstance();
        stepFourFragment.setParent(this);
        fragments.add(stepFourFragment);

        // All four are added up front; later switching goes only through hide and show.
        addChild(stepOneFragment, R.id.mainFG_frameLayout, null);
        addChild(stepTwoFragment, R.id.mainFG_frameLayout, null);
        addChild(stepThreeFragment, R.id.mainFG_frameLayout, null);
        addChild(stepFourFragment, R.id.mainFG_frameLayout, null);

        show(stepOneFragment, null, true);
        currentFragment = stepOneFragment;
    }

    /**
     * num must be 0..3 while the list is filled, because ArrayList.get throws outside that range
     * and after clear empties the list. Going back, e.g. from 2 to 1, sets left to true, so the
     * current step is hidden with false and the target shown with true; going forward flips both
     * flags.
     */
    public void show(int num) {
        SmartFragment fragment = fragments.get(num);
        if (fragment != null) {
            boolean left = currentFragment.num > num;
            hide(currentFragment, null, !left);
            show(fragment, null, left);
            currentFragment = fragment;
        }
    }

    public void clear() {
        // fragments.get(0) must be read before clear empties the list.
        removeBrothers(fragments.get(0), null);
        fragments.clear();
        parent.dispose();
    }

    public void setProfile(Uri profile) {
        this.profile = profile;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public Uri getProfile() {
        return profile;
    }

    public String getNick() {
        return nick;
    }

    public String getProfile_token() {
        return profile_token;
    }

    public void setProfile_token(String profile_token) {
        this.profile_token = profile_token;
    }
}
