/*
 * Shows a two-page message screen, with a message center page and a chat page in a ViewPager,
 * switched by tapping two title labels. selectedTab records which title is active, the same click
 * branch moves the pager, and boldSelectedTab restyles both labels from selectedTab. Entering this
 * screen turns off fling handling in ControlFragment through its static console flag. Two icon
 * buttons send a read-all request through MessageApi and open the contacts screen.
 */
package net.belsalio.xrcanteen.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.MessageApi;
import net.belsalio.xrcanteen.app.message.activity.ContactActivity;
import net.belsalio.xrcanteen.app.message.adapter.MessageChatAdapter;
import net.belsalio.xrcanteen.app.message.fragment.ChatFragment;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.base.fragments.BaseFragment;
import net.belsalio.xrcanteen.widget.ControlScrollViewPager;

public class MessageChatFragment extends BaseFragment {
    @BindView(R.id.tv_title1_message)
    TextView tvTitle1Message;
    @BindView(R.id.tv_title2_message)
    TextView tvTitle2Message;
    @BindView(R.id.iv_allreada_message)
    ImageView ivAllreadaMessage;
    @BindView(R.id.iv_contact_message)
    ImageView ivContactMessage;
    @BindView(R.id.vp)
    ControlScrollViewPager vp;

    /**
     * 1 goes with page 0 and 2 with page 1. It must change together with vp's current item and
     * boldSelectedTab styling.
     */
    private int selectedTab = 1;//1消息中心2私信

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Clears ControlFragment.console so that swipes forwarded by the host stop paging the
        // control view. ControlFragment sets the flag back when it enters again.
        if (enter)
            ControlFragment.console = false;
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Styles the titles before the pager exists, so the first title starts bold to match page
        // 0, which is selected below.
        boldSelectedTab();
        // The order must match mTitles and the values of selectedTab: index 0 is the message center
        // and index 1 is chat.
        mFragments.add(Fragment.instantiate(getContext(), TheerMessageFragment.class.getName(), getArguments()));
        mFragments.add(new ChatFragment());
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        vp.setCurrentItem(0);
    }
    private MyPagerAdapter mAdapter;
    private MessageChatAdapter adapter;
    /**
     * Filled in initWidget; the adapter reads it for both the page count and the pages.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles are indexed by pager position, so they need the same order as mFragments.
     */
    private final String[] mTitles = {"消息中心", "聊天"};

    @OnClick({R.id.tv_title1_message, R.id.tv_title2_message, R.id.iv_allreada_message, R.id.iv_contact_message})
    public void onViewClicked(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Uses the same shared time check as ControlFragment.onClick.
        if (currentTime - forbidClickListener.lastTime > forbidClickListener.MIN_CLICK_TIME) {
            forbidClickListener.lastTime = currentTime;
            switch (view.getId()) {
                case R.id.tv_title1_message:
                    // Tapping the title that is already active does nothing; only a change of tab
                    // moves the pager and restyles the titles.
                    if (selectedTab == 2) {
                        selectedTab = 1;
                        vp.setCurrentItem(0);
                        boldSelectedTab();
                    }
                    break;
                case R.id.tv_title2_message:
                    if (selectedTab == 1) {
                        selectedTab = 2;
                        vp.setCurrentItem(1);
                        boldSelectedTab();
                    }

                    break;
                case R.id.iv_allreada_message:
                    readAll();
                    break;
                case R.id.iv_contact_message:
                    ContactActivity.show(getActivity());
                    break;
            }
        }
    }

    private void readAll() {
        // Every callback ignores the response, so nothing on screen changes after the request,
        // whether it succeeds or fails.
        MessageApi.readAllMsg("0", new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            }
        });
    }

    private void boldSelectedTab() {
        // Any value other than 1 styles the second title as selected. The active title gets black
        // bold text and the other gets grey normal text.
        if (selectedTab == 1) {
            tvTitle1Message.setTextColor(Color.parseColor("#000000"));
            tvTitle1Message.setTypeface(null, Typeface.BOLD);

            tvTitle2Message.setTextColor(Color.parseColor("#999999"));
            tvTitle2Message.setTypeface(null, Typeface.NORMAL);
        } else {
            tvTitle2Message.setTextColor(Color.parseColor("#000000"));
            tvTitle2Message.setTypeface(null, Typeface.BOLD);

            tvTitle1Message.setTextColor(Color.parseColor("#999999"));
            tvTitle1Message.setTypeface(null, Typeface.NORMAL);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_chat;
    }

    /**
     * Returns the prebuilt instances from mFragments by position. getPageTitle accepts only
     * position 0 or 1; any other position makes mTitles throw ArrayIndexOutOfBoundsException.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
