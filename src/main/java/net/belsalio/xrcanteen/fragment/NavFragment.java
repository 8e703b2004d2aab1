/*
 * Runs the bottom tab bar. Each NavigationButton is paired in initWidget with a fragment class,
 * and selecting a button detaches the previous tab's fragment and attaches the new one, creating
 * it on first use with the role as argument. setup must be called before any selection, since it
 * supplies the FragmentManager and container id that every transaction uses; it also removes
 * leftover fragments and opens the control tab. Re-tapping the current tab makes no transaction
 * and instead notifies the reselect listener.
 */
package net.belsalio.xrcanteen.fragment;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.belsalio.common.widget.drawable.shape.BorderShape;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.base.fragments.XRBaseFragment;
import net.belsalio.xrcanteen.common.RoleState;

public class NavFragment extends XRBaseFragment implements View.OnClickListener {

    @BindView(R.id.nav_item_control)
    NavigationButton mNavControl;

    @BindView(R.id.nav_item_message)
    NavigationButton mNavMessage;
    @BindView(R.id.nav_item_release)
    NavigationButton navItemRelease;
    @BindView(R.id.nav_item_my)
    NavigationButton navItemMy;

    /**
     * The selected button; each button keeps its own fragment via setFragment, so this is all
     * doSelect needs to find what to detach.
     */
    private NavigationButton mCurrentNavButton;
    private int mContainerId;
    private FragmentManager mFragmentManager;
    private OnNavigationReselectListener mOnNavigationReselectListener;
    public static int ty= 1;

    /**
     * Passed as the "role" argument to each tab fragment when it is first created.
     */
    public RoleState role;
    private Context mContext;

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The tab bar background layers the list_divider_color border shape over solid white.
        ShapeDrawable lineDrawable = new ShapeDrawable(new BorderShape(new RectF(0, 1, 0, 0)));
        lineDrawable.getPaint().setColor(getResources().getColor(R.color.list_divider_color));
        Drawable backgroundDrawable = new LayerDrawable(new Drawable[]{
                new ColorDrawable(getResources().getColor(R.color.white)),
                lineDrawable
        });
        root.setBackgroundDrawable(backgroundDrawable);

        // Returning false leaves the touch unconsumed, so the click that follows still reaches
        // onClick.
        mNavControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                BossMainActivity.rlt_no.setVisibility(View.GONE);
                return false;
            }
        });
        // init pairs the button with the fragment class that doTabChanged later instantiates by
        // name through getClx.
        mNavControl.init(R.drawable.tab_icon_work,
                R.string.main_tab_name_three_control,
                ControlFragment.class);
        mNavMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                BossMainActivity.rlt_no.setVisibility(View.GONE);
                return false;
            }
        });
        mNavMessage.init(R.drawable.tab_icon_message,
                R.string.main_tab_name_three_message,
                MessageChatFragment.class);

        navItemMy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                BossMainActivity.rlt_no.setVisibility(View.GONE);
                return false;
            }
        });
        navItemMy.init(R.drawable.tab_icon_my,
                R.string.main_tab_name_three_my,
                MyFragment.class);

    }

    @Override
    @OnClick({R.id.nav_item_control, R.id.nav_item_my, R.id.nav_item_release, R.id.nav_item_message})
    public void onClick(View v) {
        if (v instanceof NavigationButton) {
            doSelect((NavigationButton) v);
        }

    }

    public void setup(Context context, FragmentManager fragmentManager, int containerId
            , RoleState role, OnNavigationReselectListener listener) {

        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
        mOnNavigationReselectListener = listener;
        this.role = role;
        // Old fragments are removed before the first selection so the control tab's fragment is
        // not added alongside ones still held by the manager.
        clearOldFragment();

        doSelect(mNavControl);
    }

    /**
     * Neither select nor selectMy reads type. select opens the message tab and selectMy opens the
     * my tab, and both do nothing before the views are bound.
     */
    public void select(int type) {
        if (mNavMessage != null) {
            doSelect(mNavMessage);
        }

    }

    public void selectMy(int type) {
        if (navItemMy != null) {
            doSelect(navItemMy);
        }
    }

    /**
     * 清除掉中途添加的fragment
     */
    private void clearOldFragment() {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        List<Fragment> fragments = mFragmentManager.getFragments();

        // With nothing to remove, no transaction is committed.
        if (ft == null || fragments == null || fragments.size() == 0)
            return;
        boolean isDoCommit = false;
        for (Fragment fragment : fragments) {
            // This fragment is skipped so the bar does not remove itself.
            if (fragment != this && fragment != null) {
                ft.remove(fragment);
                isDoCommit = true;
            }
        }
        // commitNow runs the removals at once, before setup queues the control tab's transaction.
        if (isDoCommit)
            ft.commitNow();
    }

    private void doSelect(NavigationButton newNavButton) {
        NavigationButton oldNavButton = null;
        if (mCurrentNavButton != null) {
            oldNavButton = mCurrentNavButton;
            // Example: tapping message twice. The first tap switches tabs; the second finds old
            // equal to new and only reports a reselect.
            if (oldNavButton == newNavButton) {
                onReselect(oldNavButton);
                return;
            }
            oldNavButton.setSelected(false);
        }
        newNavButton.setSelected(true);
        doTabChanged(oldNavButton, newNavButton);
        mCurrentNavButton = newNavButton;
    }

    @SuppressWarnings("ConstantConditions")
    private void doTabChanged(NavigationButton oldNavButton, NavigationButton newNavButton) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (oldNavButton != null && oldNavButton.getFragment() != null) {
            // detach keeps the fragment instance, so selecting the tab later reattaches it instead
            // of creating another.
            ft.detach(oldNavButton.getFragment());
        }
        if (newNavButton != null) {
            if (newNavButton.getFragment() == null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("role", role);
                // Created only once per button; the button's tag becomes the fragment tag.
                Fragment fragment = Fragment.instantiate(mContext,
                        newNavButton.getClx().getName(), bundle);
                ft.add(mContainerId, fragment, newNavButton.getTag());
                newNavButton.setFragment(fragment);
            } else {
                ft.attach(newNavButton.getFragment());
            }
        }
        // commit is asynchronous, so the switch shows up after this returns.
        ft.commit();
    }

    private void onReselect(NavigationButton navigationButton) {
        OnNavigationReselectListener listener = mOnNavigationReselectListener;
        if (listener != null) {
            listener.onReselect(navigationButton);
        }
    }

    /**
     * Implemented by the caller of setup to react to a tap on the tab that is already selected.
     */
    public interface OnNavigationReselectListener {
        void onReselect(NavigationButton navigationButton);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        super.initData();
    }
    /**
     * Puts count on the message tab's red dot; usable only after the views are bound.
     */
    public void showNotify(int count){
        mNavMessage.showRedDot(count);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nav;
    }

}
