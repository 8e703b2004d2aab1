/*
 * Holds the store wizard's steps and the data they collect. initList builds both step fragments,
 * gives each this fragment as its parent, adds them as children in mainFG_frameLayout and shows
 * the first. show(num) switches steps by list index and picks the slide direction from the current
 * step's num. back() and clear() hand control back to StepMainActivity. The string fields start
 * empty and are filled through setters for the final step to read.
 */
package net.belsalio.xrcanteen.activity.step;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.smart.SmartFragment;

/**
 * 开店向导的主碎片：各步按 num 排好（0 选地址，1 填店名并建店），保存各步填的店铺资料。
 */
public class StepMainFragment extends SmartFragment {
    private SmartFragment currentFragment;
    /**
     * The order of adds sets each step's index: 0 for StepTwoFragment and 1 for StepThreeFragment.
     * show(num) uses num as that index and also compares it with a step's num field.
     */
    private ArrayList<SmartFragment> fragments = new ArrayList<>();
    /**
     * Set by StepMainActivity before the fragment is added; back() and clear() use it.
     */
    private StepMainActivity parent;

    /**
     * Starts as empty strings, not null, so values not yet filled read as "".
     */
    private String adcode = "";
    private String address = "";
    private String latitude = "";
    private String longitude = "";
    private String doornum = "";
    private String name = "";
    private String invite_code = "";
    private String uid = "";
    private String mobile = "";
    private String weixin = "";

    public void setParent(StepMainActivity parent) {
        this.parent = parent;
    }

    public static StepMainFragment newInstance() {
        Bundle args = new Bundle();
        StepMainFragment fragment = new StepMainFragment();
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
        StepTwoFragment stepTwoFragment = StepTwoFragment.newInstance();
        stepTwoFragment.setParent(this);
        fragments.add(stepTwoFragment);

        StepThreeFragment stepThreeFragment = StepThreeFragment.newInstance();
        stepThreeFragment.setParent(this);
        fragments.add(stepThreeFragment);

        for (SmartFragment fragment : fragments) {
            addChild(fragment, R.id.mainFG_frameLayout, null);
        }
        show(stepTwoFragment, null, true);
        // currentFragment must be set here, because show(num) reads its num on the first switch.
        currentFragment = stepTwoFragment;
    }

    public void show(int num) {
        // A num outside 0..size-1 throws IndexOutOfBoundsException, which includes any call after
        // clear() has emptied the list.
        SmartFragment fragment = fragments.get(num);
        // Going back from step num 1 to 0 makes left true: the current step is hidden with false
        // and the target shown with true. Going forward from 0 to 1 reverses both flags.
        boolean left = currentFragment.num > num;
        hide(currentFragment, null, !left);
        show(fragment, null, left);
        currentFragment = fragment;
    }

    /**
     * 第一步后退：离开向导
     */
    public void back() {
        parent.finish();
    }

    /**
     * 店铺已建好：移除各步并结束向导
     */
    public void clear() {
        removeBrothers(fragments.get(0), null);
        // Emptied after the removal call, then dispose() on the parent closes the activity last.
        fragments.clear();
        parent.dispose();
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * doornum, name, invite_code and uid have getters but no setters here, so they read as ""
     * unless assigned inside this class.
     */
    public String getDoornum() {
        return doornum;
    }

    public String getName() {
        return name;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
