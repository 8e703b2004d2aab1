/*
 * Shows one notification in detail. show() packs a MessageLogBean into the intent under "message",
 * and initData reads it back to fill the title, the formatted creation date and the content, which
 * is prefixed with an inline white square icon. A missing bundle, bean or nested message leaves
 * the views empty.
 */
package net.belsalio.xrcanteen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.span.QMUIAlignMiddleImageSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.MessageLogBean;
import net.belsalio.xrcanteen.utils.DateUtils;

public class NotifyDetailActivity extends BaseActivity {

    @BindView(R.id.tv_pub_date)
    TextView tv_pub_date;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;

    MessageLogBean detail;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_notify_detail;
    }

    @Override
    protected void initWidget()
    {
        super.initWidget();

        // The top bar's back button simply finishes the activity; the title is left-aligned beside
        // it.
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn,R.id.tv_id).setOnClickListener(v ->{finish();});

        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle(R.string.notify_detail);

    }

    @Override
    protected void initData()
    {
        super.initData();
        Bundle bundle = this.getIntent().getExtras();

        if (bundle != null) {
            // The cast needs the extra to be the MessageLogBean that show() puts under the same
            // key.
            detail = (MessageLogBean) bundle.getSerializable("message");
            if (detail != null && detail.getMessage() != null) {
                tv_title.setText(detail.getMessage().getTitle());
                tv_pub_date.setText(DateUtils.format(detail.getCreated_at()));

                // The 20dp size is the icon's side, and the 4dp value is its corner radius in
                // createDrawableWithSize.
                int size = QMUIDisplayHelper.dp2px(mContext, 20);
                // The six-character "[icon]" placeholder fills indices 0 to 6, which setSpan
                // covers with the image span, so the real content starts at index 6.
                SpannableString spannableString = new SpannableString("[icon]" + detail.getMessage().getContent());
                Drawable drawable = QMUIDrawableHelper.createDrawableWithSize(getResources(), size, size, QMUIDisplayHelper.dp2px(mContext, 4), ContextCompat.getColor(mContext, R.color.white));
                // A drawable needs bounds before a span can draw it; the null check only skips
                // this step.
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                }
                QMUIAlignMiddleImageSpan span = new QMUIAlignMiddleImageSpan(drawable, QMUIAlignMiddleImageSpan.ALIGN_MIDDLE, 2);
                spannableString.setSpan(span, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tv_content.setText(spannableString);
            }
        }
    }

    /**
     * The bean travels as a Serializable extra, matching the getSerializable call in initData.
     */
    public static void show(Context context, MessageLogBean bean)
    {
        Intent intent = new Intent(context, NotifyDetailActivity.class);
        intent.putExtra("message", bean);
        context.startActivity(intent);
    }
}
