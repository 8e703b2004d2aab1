/*
 * Started through show() with a long id extra and rejected in initBundle unless that id is
 * positive. It blanks its title and body in initWidget and fills them in initData from the
 * request's result map under the keys title and content. A reply flagged for login opens sign-in,
 * other server errors show the returned message, and a failed request shows a fixed one.
 */
package net.belsalio.xrcanteen.buiness.article.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

import net.belsalio.xrcanteen.AppOperator;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.base.activities.BaseActivity;
import net.belsalio.xrcanteen.bean.base.ResultBean;
import net.belsalio.xrcanteen.utils.DialogHelper;
import net.belsalio.xrcanteen.utils.UIHelper;

/**
 * Shows one article from the server (Article/getdetail): its title and text.
 */
public class ArticleDetailActivity extends BaseActivity {
    QMUITopBarLayout mTopBar;
    TextView tv_title;
    TextView tv_content;

    private long articleId;

    public static void show(Context context, long articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        // Stored under "id" as a long, which initBundle reads back with getLong.
        intent.putExtra("id", articleId);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // A null bundle, or one without the key, gives 0.
        articleId = bundle == null ? 0 : bundle.getLong("id");
        // With an id of 0 or below, super.initBundle is skipped and false is returned.
        return articleId > 0 && super.initBundle(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_detail_activity;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTopBar = findViewById(R.id.topbar);
        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        mTopBar.addLeftImageButton(R.mipmap.new_backbtn, R.id.tv_id).setOnClickListener(v -> finish());
        mTopBar.setTitleGravity(Gravity.LEFT);
        mTopBar.setTitle(R.string.course_detail);
        tv_title.setText("");
        // Both views stay blank until the request finishes, so no layout placeholder text shows.
        tv_content.setText("");
    }

    @Override
    protected void initData() {
        super.initData();
        XRCanteenApi.getArticleDetail(articleId, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Gson returns null for an empty body; then none of the branches below run and the
                // views stay blank.
                ResultBean<Map<String, String>> bean = AppOperator.createGson().fromJson(responseString,
                        new TypeToken<ResultBean<Map<String, String>>>() {
                        }.getType());
                // A reply flagged by isLogin goes to sign-in before the ok check is made.
                if (bean != null && bean.isLogin()) {
                    UIHelper.showSigninActivity(mContext);
                } else if (bean != null && bean.isOk() && bean.getResult() != null) {
                    tv_title.setText(bean.getResult().get("title"));
                    tv_content.setText(bean.getResult().get("content"));
                } else if (bean != null) {
                    DialogHelper.getMessageDialog(mContext, bean.getMessage()).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network or HTTP failure: a fixed message, whatever the status code.
                DialogHelper.getMessageDialog(mContext, "加载异常").show();
            }
        });
    }
}
