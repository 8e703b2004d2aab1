/*
 * Shows a single notice's title, date and content, read from the "message" extra that show() puts
 * on the intent. The top bar gets a left-aligned title and a back button that finishes the screen.
 */
package net.belsalio.xrcanteen.app.message.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.message.bean.TheerMessageBean;
import net.belsalio.xrcanteen.base.activities.BaseActivity;

/**
 * 一条通知的详情：标题、时间和内容，通知由 show() 以 Serializable "message" 传入
 */
public class MessageNoticeActivity extends BaseActivity {

    public static void show(Context context, TheerMessageBean bean) {
        Intent intent = new Intent(context, MessageNoticeActivity.class);
        // The "message" key must match the one initWidget reads back with getSerializableExtra.
        intent.putExtra("message", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_detail;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.addLeftImageButton(R.mipmap.new_backbtn, R.id.tv_id).setOnClickListener(v -> finish());
        topBar.setTitleGravity(Gravity.LEFT);
        topBar.setTitle(R.string.notify_detail);
        TheerMessageBean bean = (TheerMessageBean) getIntent().getSerializableExtra("message");
        // Without the extra, bean is null and the three text views keep their layout defaults.
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(bean.getTitle());
            ((TextView) findViewById(R.id.tv_pub_date)).setText(bean.getCreated_at());
            String content = bean.getContent();
            // A sub content is added on its own line after the content; for example, content "A"
            // with sub content "B" shows "A\nB".
            if (bean.getSub_content() != null) {
                content = content + "\n" + bean.getSub_content();
            }
            ((TextView) findViewById(R.id.tv_content)).setText(content);
        }
    }
}
