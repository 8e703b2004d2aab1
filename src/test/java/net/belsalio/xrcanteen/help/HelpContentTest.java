/*
 * Robolectric tests for the help material: role-specific training videos and the help article
 * reached from the boss workbench. The first test sets the static role in FunctionControllerView
 * before building the video list, since the list's layout follows that role. The second loads the
 * boss main screen from the fake server, taps the help module in its grid, and opens the article
 * the tap requested.
 */
package net.belsalio.xrcanteen.help;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.BossMainActivity;
import net.belsalio.xrcanteen.activity.VideoPlayerActivity;
import net.belsalio.xrcanteen.activity.article.ArticleCategoryActivity;
import net.belsalio.xrcanteen.activity.article.ArticleDetailActivity;
import net.belsalio.xrcanteen.bean.ModuleBean;
import net.belsalio.xrcanteen.widget.FunctionControllerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Training videos for the signed-in role; a help article, opened from the workbench. */
public class HelpContentTest extends AppTestCase {

    @Test
    public void aBarberOpensATrainingVideo() {
        // The role must be set before the activity is built; the test expects role 2 to show the
        // barber section and hide the boss one.
        FunctionControllerView.role = 2;
        ArticleCategoryActivity videos = Robolectric.buildActivity(ArticleCategoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, videos.findViewById(R.id.sv_barber).getVisibility());
        assertEquals(View.GONE, videos.findViewById(R.id.sv_boss).getVisibility());
        tap(videos.findViewById(R.id.ll_seven_barber));
        Intent play = shadowOf(videos).getNextStartedActivity();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        // The player must receive exactly this video address through the started Intent.
        assertEquals("https://media.example/studyVideo/barber/hui_yuan_ka_jiao_fei.mp4",
                shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void theHelpModuleOpensAHelpArticle() {
        // The workbench grid loads modules for a signed-in boss, so sign-in comes first.
        signInAsBoss("13915000021", "帮助剪艺");
        BossMainActivity main = Robolectric.buildActivity(BossMainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.gridView_first);
        waitFor(() -> grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The grid is searched by module name rather than position, so its order does not
            // matter.
            if ("使用帮助".equals(((ModuleBean) grid.getAdapter().getItem(i)).getName())) {
                // `getView` with a null convert view builds a fresh row, and the click is made on
                // its `ll_main` child.
                tap(grid.getAdapter().getView(i, null, grid).findViewById(R.id.ll_main));
            }
        }
        Intent help = shadowOf(main).getNextStartedActivity();
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class, help).setup().get();
        assertEquals("一.上线流程", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) article.findViewById(R.id.tv_content)).getText().toString().contains("1.上传本店logo"));
    }
}
