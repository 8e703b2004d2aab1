/*
 * Chat-style screen opened for one ExperienceDetailsrBean. initBundle reads the bean, the recruit
 * id and the type from the launch extras. initWidget then shows the bean's name and shows the
 * recruiting bar when type is 1. A single click handler serves the tappable controls and drops any
 * click that comes too soon after the last accepted one. Two flags drive the bottom input area:
 * textMode switches between text and voice through getVoice(), and addDialogue toggles the extra
 * panel through getAddDialogue().
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.Calendar;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.app.trialer.PopTextView;
import net.belsalio.xrcanteen.app.trialer.activity.ConfirmRecruitmentActivity;
import net.belsalio.xrcanteen.app.trialer.bean.ExperienceDetailsrBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.base.smart.InputHelper;
import net.belsalio.xrcanteen.ui.IconView;
import net.belsalio.xrcanteen.widget.RecyclerRefreshLayout;

public class DialogueActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    IconView ivBack;
    @BindView(R.id.tv_name_dialogue)
    TextView tv_name_dialogue;
    @BindView(R.id.iv_detail_dialogue)
    ImageView iv_detail_dialogue;
    @BindView(R.id.recycler_dialogue)
    RecyclerView recycler_dialogue;
    @BindView(R.id.refreshLayout_dialogue)
    RecyclerRefreshLayout refreshLayout_dialogue;
    @BindView(R.id.it_voice_dialogue)
    ImageView it_voice_dialogue;
    @BindView(R.id.tv_voice_dialogue)
    TextView tv_voice_dialogue;
    @BindView(R.id.et_message_dialogue)
    EditText et_message_dialogue;
    @BindView(R.id.iv_expression_dialogue)
    ImageView iv_expression_dialogue;
    @BindView(R.id.tv_message_dialogue)
    TextView tv_message_dialogue;
    @BindView(R.id.iv_add_dialogue)
    ImageView iv_add_dialogue;
    @BindView(R.id.llt_view_dialogue)
    LinearLayout llt_view_dialogue;
    @BindView(R.id.llt_recruiting_dialogue)
    LinearLayout llt_recruiting_dialogue;
    @BindView(R.id.llt_gallery_dialogue)
    LinearLayout llt_gallery_dialogue;
    @BindView(R.id.llt_camara_dialogue)
    LinearLayout llt_camara_dialogue;
    @BindView(R.id.llt_ticket_dialogue)
    LinearLayout llt_ticket_dialogue;
    @BindView(R.id.llt_position_dialogue)
    LinearLayout llt_position_dialogue;
    @BindView(R.id.it_voice2_dialogue)
    ImageView it_voice2_dialogue;
    @BindView(R.id.iv_expression2_dialogue)
    ImageView iv_expression2_dialogue;
    @BindView(R.id.rltv_add_dialogue)
    RelativeLayout rltv_add_dialogue;
    @BindView(R.id.tv_add_dialogue)
    TextView tv_add_dialogue;
    @BindView(R.id.tv_btn_no_recruiting_dialogue)
    TextView tv_btn_no_recruiting_dialogue;
    @BindView(R.id.tv_btn_recruiting_dialogue)
    TextView tv_btn_recruiting_dialogue;
    @BindView(R.id.tv_title_recruiting_dialogue)
    TextView tv_title_recruiting_dialogue;
    @BindView(R.id.tv_note_dialogue)
    TextView tv_note_dialogue;
    @BindView(R.id.llt_experiencer_dialogue)
    LinearLayout llt_experiencer_dialogue;
    /**
     * addDialogue decides what the next getAddDialogue() call does: true shows the add panel,
     * false hides it. textMode does the same for getVoice() and the voice button.
     */
    private boolean addDialogue = true;
    private boolean textMode = true;
    /**
     * Vertical slide animations built in initWidget. Their distances are fractions of the animated
     * view's own height.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private ExperienceDetailsrBean bean;
    /**
     * Passed on to ConfirmRecruitmentActivity together with bean.
     */
    private int recruit_id;
    private int type = 1;//1 显示招聘操作栏，其他值隐藏

    @Override
    protected void initWindow() {
        // dark is cleared before super.initWindow(), so the base class sees the new value while it
        // sets up the window.
        dark = false;
        super.initWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialogue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Uses request code 1101. Since finish() always sets RESULT_OK, the caller sees OK for every
     * close that goes through finish().
     */
    public static void show(Activity activity, ExperienceDetailsrBean bean, int recruit_id, int type) {
        Intent intent = new Intent(activity, DialogueActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("recruit_id", recruit_id);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1101);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // When a bundle is present and the bean is missing, this returns false at once without
        // calling super. A missing "type" key reads as 0 and hides the recruiting bar. With no
        // bundle at all, recruit_id stays 0 and type stays 1.
        if (bundle != null) {
            bean = (ExperienceDetailsrBean) bundle.getSerializable("bean");
            if (bean == null) {
                return false;
            }
            recruit_id = bundle.getInt("recruit_id");
            type = bundle.getInt("type");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request-1111 result with RESULT_OK sets type to 2 and hides the recruiting bar. That
        // is the same state initWidget gives any type other than 1.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            type = 2;
            llt_recruiting_dialogue.setVisibility(View.GONE);
        }
    }


    @Override
    public void finish() {
        // Every close path through finish(), including the back icon, returns RESULT_OK with an
        // empty Intent.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        //上下平移动画
        mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        // mShowAction moves the view up by its own height over 500 ms. For a 200 px tall view, the
        // Y offset goes from 0 to -200 px.
        mShowAction.setDuration(500);

        // mHiddenAction runs the reverse movement: for the same 200 px view, the offset goes from
        // -200 px back to 0.
        mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        mHiddenAction.setDuration(500);
        tv_name_dialogue.setText(bean.getName());
        // Type 1 shows the recruiting bar. Any other value, including 0 from a missing extra,
        // hides it.
        if (type == 1) {
            llt_recruiting_dialogue.setVisibility(View.VISIBLE);
        } else {
            llt_recruiting_dialogue.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_detail_dialogue, R.id.it_voice_dialogue, R.id.it_voice2_dialogue, R.id.tv_voice_dialogue, R.id.tv_message_dialogue, R.id.iv_expression_dialogue, R.id.iv_expression2_dialogue, R.id.iv_add_dialogue, R.id.tv_btn_no_recruiting_dialogue, R.id.tv_btn_recruiting_dialogue, R.id.llt_experiencer_dialogue, R.id.llt_camara_dialogue, R.id.llt_gallery_dialogue, R.id.llt_ticket_dialogue, R.id.llt_position_dialogue, R.id.tv_add_dialogue})
    public void onViewClicked(View view) {
        // lastTime is read through the class, so the time stamp is shared. A click accepted
        // elsewhere through forbidClickListener also blocks clicks here until MIN_CLICK_TIME has
        // passed.
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if ((nowTime - forbidClickListener.lastTime) > forbidClickListener.MIN_CLICK_TIME) {
            // 如果两次操作时间间隔大于指定的时间，则执行操作
            forbidClickListener.lastTime = nowTime;
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_detail_dialogue:

                    break;
                case R.id.it_voice_dialogue:
                    getVoice();
                    break;
                case R.id.it_voice2_dialogue:
                    // Hides the keyboard and the emoji panel. Forcing textMode to true makes
                    // getVoice() always switch to voice mode here.
                    InputHelper.hideSoftInput(et_message_dialogue);
                    rltv_add_dialogue.setVisibility(View.GONE);
                    textMode = true;
                    getVoice();
                    break;
                case R.id.iv_expression_dialogue:
                    // Forcing addDialogue to false makes getAddDialogue() hide the add panel.
                    // After that, rltv_add_dialogue is shown and the keyboard is opened.
                    addDialogue = false;
                    getAddDialogue();
                    rltv_add_dialogue.setVisibility(View.VISIBLE);
                    InputHelper.showSoftInput(et_message_dialogue);
                    break;
                case R.id.iv_add_dialogue:
                    // Returns to text mode first: the voice button is hidden and the voice icon
                    // restored. It then toggles the add panel according to the current
                    // addDialogue.
                    textMode = true;
                    tv_voice_dialogue.setVisibility(View.GONE);
                    Glide.with(this).load(R.mipmap.icon_voice).into(it_voice_dialogue);
                    getAddDialogue();

                    break;
                case R.id.iv_expression2_dialogue:
                    InputHelper.showSoftInput(et_message_dialogue);
                    break;
                case R.id.tv_add_dialogue:
                    InputHelper.hideSoftInput(et_message_dialogue);
                    break;
                case R.id.tv_voice_dialogue:
                    // Hides the add panel without changing the voice or text mode.
                    addDialogue = false;
                    getAddDialogue();
                    break;
                case R.id.tv_message_dialogue:
                    addDialogue = false;
                    getAddDialogue();
                    rltv_add_dialogue.setVisibility(View.VISIBLE);
                    InputHelper.showSoftInput(et_message_dialogue);
                    break;
                case R.id.tv_btn_no_recruiting_dialogue:
                    //不通过拒绝
                    PopTextView popText = new PopTextView(this, "确认对方不合适吗？", "确认后，将删除此条聊天信息");
                    popText.show();
                    popText.setOnPopTextListener(item -> popText.dismiss());
                    break;
                case R.id.tv_btn_recruiting_dialogue:
                    // Opens the confirmation screen with this chat's bean and recruit_id.
                    ConfirmRecruitmentActivity.show(this, bean, recruit_id);
                    break;
            }
        }
    }

    /**
     * Flips textMode. When textMode is true, this switches to voice: tv_voice_dialogue is shown
     * and the toggle gets the keyboard icon. When it is false, this switches back to text with the
     * voice icon. Either way, the add panel is then forced closed.
     */
    private void getVoice() {
        if (textMode) {
            textMode = false;
            tv_voice_dialogue.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.icon_keyboard).into(it_voice_dialogue);
        } else {
            textMode = true;
            tv_voice_dialogue.setVisibility(View.GONE);
            Glide.with(this).load(R.mipmap.icon_voice).into(it_voice_dialogue);
        }
        // Setting the flag to false before the call makes getAddDialogue() take its hide branch.
        // That branch leaves addDialogue true, so the next add tap opens the panel.
        addDialogue = false;
        getAddDialogue();
    }

    /**
     * Toggles the add panel and flips addDialogue. Example from the initial value true: the first
     * add tap shows llt_view_dialogue with the keyboard icon and sets the flag to false. The
     * second tap hides the panel with the more icon and sets the flag back to true.
     */
    private void getAddDialogue() {
        if (addDialogue) {
            addDialogue = false;
            llt_view_dialogue.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.mipmap.icon_keyboard).into(iv_add_dialogue);
        } else {
            addDialogue = true;
            llt_view_dialogue.setVisibility(View.GONE);
            Glide.with(this).load(R.mipmap.icon_more).into(iv_add_dialogue);
        }
    }
}
