package net.belsalio.xrcanteen.help;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.VideoPlayerActivity;
import net.belsalio.xrcanteen.activity.article.ArticleCategoryActivity;
import net.belsalio.xrcanteen.app.text.forbidClickListener;
import net.belsalio.xrcanteen.buiness.article.activity.ArticleDetailActivity;
import net.belsalio.xrcanteen.widget.FunctionControllerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** P1 training videos for the signed-in role; P2 a help article from the server. */
public class HelpContentTest extends AppTestCase {

    @Test
    public void aBarberOpensATrainingVideo() {
        FunctionControllerView.role = 2;
        ArticleCategoryActivity videos = Robolectric.buildActivity(ArticleCategoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, videos.findViewById(R.id.sv_barber).getVisibility());
        assertEquals(View.GONE, videos.findViewById(R.id.sv_boss).getVisibility());
        forbidClickListener.lastTime = 0;
        videos.findViewById(R.id.ll_seven_barber).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        assertEquals("https://media.example/studyVideo/barber/hui_yuan_ka_jiao_fei.mp4",
                shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void anArticleIsReadFromTheServer() {
        signUp("13915000021", "secret");
        signIn("13915000021", "secret");
        long id = (Long) server.data.table("article").insert("title", "上线流程", "content", "上传本店logo和环境图").get("id");
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TextView content = article.findViewById(R.id.tv_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals("上线流程", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("上传本店logo和环境图", content.getText().toString());

        ArticleDetailActivity missing = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("id", id + 100)).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("文章不存在", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
    }
}
