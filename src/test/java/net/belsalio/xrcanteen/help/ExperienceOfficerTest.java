/*
 * Robolectric tests that walk a signed-in boss through the experience-officer screens against the
 * fake server behind AppTestCase. Each test seeds rows into `server.data` tables, builds the
 * activities with Robolectric, and waits for the views to fill. Wherever a tap starts another
 * screen, the test hands the recorded Intent to the next activity it builds. Rows are only read
 * after the local `layout` helper has laid out the list. Results are checked on screen or in the
 * server's tables afterwards.
 */
package net.belsalio.xrcanteen.help;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.message.activity.DialogueActivity;
import net.belsalio.xrcanteen.app.trialer.DetailsrCommentsView;
import net.belsalio.xrcanteen.app.trialer.activity.ExperienceDetailsrActivity;
import net.belsalio.xrcanteen.app.trialer.activity.ExperienceOfficer;
import net.belsalio.xrcanteen.app.trialer.activity.ExperienceReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A boss browses the experience officers, one officer's reports, and reads and likes a report. */
public class ExperienceOfficerTest extends AppTestCase {

    /**
     * RecyclerView creates no view holders until it is measured and laid out, so without this
     * `findViewHolderForAdapterPosition` returns null. The 1000×4000 box is large enough for every
     * row these tests seed to be bound at once.
     */
    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
    }

    @Test
    public void aBossReadsAnOfficersReport() {
        // The returned store row is the boss's own store; the report below is filed against its
        // id.
        Map<String, Object> store = signInAsBoss("13915000031", "体验剪艺");
        Map<String, Object> model = server.data.table("model").insert("name", "小雅", "gender", "女", "age", 22, "hair", "长发", "face", "https://media.example/xy.jpg", "fans_count", 3,
                "features", Arrays.asList("长发"), "contact_mobile", "13915000032", "wxnumber", "xy");
        // A second officer, so the list must show two rows and the first row's count has to belong
        // to the right officer.
        server.data.table("model").insert("name", "小雯", "gender", "女", "age", 24, "hair", "短发", "face", "https://media.example/xw.jpg", "fans_count", 5,
                "features", Arrays.asList("短发"), "contact_mobile", "13915000033", "wxnumber", "xw");
        Map<String, Object> picture = Collections.singletonMap("picture", Collections.singletonMap("image", "https://media.example/r.jpg"));
        Map<String, Object> report = server.data.table("report").insert("member_id", model.get("id"), "store_id", store.get("id"),
                "title", "剪发体验", "content", "手艺很好", "created_at", "2026-12-15 11:00:00", "cover", Collections.singletonMap("type", 1),
                "imgs", Collections.singletonList(picture), "score_attitude", 5, "score_skill", 4, "score_appearance", 5);
        // A like from user 0 is seeded in advance. The officer page therefore shows one like
        // before the boss acts, and the boss's like below raises the total to 2.
        server.data.table("report_like").insert("report_id", report.get("id"), "user_id", 0L);

        ExperienceOfficer officers = Robolectric.buildActivity(ExperienceOfficer.class).setup().get();
        RecyclerView list = officers.findViewById(R.id.recyclerView);
        // The adapter fills asynchronously from the server, so the test waits for both officers
        // before laying out.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        // 小雅 has exactly one report, so her row reads "体验报告 1".
        assertEquals("体验报告 1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_num_list_offcer)).getText().toString());
        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llt_list_offcer));
        // The Intent recorded by the tap carries the officer's identity into the details screen
        // built next.
        Intent details = shadowOf(officers).getNextStartedActivity();

        ExperienceDetailsrActivity officer = Robolectric.buildActivity(ExperienceDetailsrActivity.class, details).setup().get();
        TextView name = officer.findViewById(R.id.tv_name_experience_detailsr);
        // The name appears only after the details request answers; the counters are read after
        // this point.
        waitFor(() -> "小雅".equals(name.getText().toString()));
        // Her page counts her reports and the likes and collections they have.
        assertEquals("1", ((TextView) officer.findViewById(R.id.tv_release_experience_detailsr)).getText().toString());
        // One like, the seeded one; no collections were seeded, hence "0" on the next line.
        assertEquals("1", ((TextView) officer.findViewById(R.id.tv_praise_experience_detailsr)).getText().toString());
        assertEquals("0", ((TextView) officer.findViewById(R.id.tv_collection_experience_detailsr)).getText().toString());
        RecyclerView reports = officer.findViewById(R.id.recy_experience_detailsr);
        waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() == 1);
        layout(reports);
        // Tapping this view of the single report row opens the report reader, as the next
        // assertion checks.
        tap(reports.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_video_no));
        Intent open = shadowOf(officer).getNextStartedActivity();
        assertEquals(ExperienceReportActivity.class.getName(), open.getComponent().getClassName());

        ExperienceReportActivity reading = Robolectric.buildActivity(ExperienceReportActivity.class, open).setup().get();
        TextView title = reading.findViewById(R.id.tv_title_expression_report);
        waitFor(() -> "剪发体验".equals(title.getText().toString()));

        // An empty anonymous Answer; its `body` is set once the like request returns, which is
        // what the wait below polls.
        Answer like = new Answer() {
        };
        // The like goes straight through the API rather than through a view, and names the seeded
        // report by its id.
        XRCanteenApi.like_report_app(1, ((Long) report.get("id")).intValue(), like);
        waitFor(() -> like.body != null);
        // Counts the like rows for this report in the server's table: the seeded one plus the
        // boss's.
        assertEquals(2, server.data.table("report_like").where(l -> report.get("id").equals(l.get("report_id"))).size());
    }

    /** A boss starts a private chat from an officer's page and leaves it: the page is answered OK. */
    @Test
    public void aChatLeftFromAnOfficersPageAnswersOk() {
        signInAsBoss("13915000037", "私信剪艺");
        Map<String, Object> model = server.data.table("model").insert("name", "小芸", "gender", "女", "age", 21, "hair", "长发", "face", "", "fans_count", 2,
                "features", Arrays.asList("长发"), "contact_mobile", "13915000038", "wxnumber", "xy2");
        // The details screen is opened directly with the officer id as the "id" extra, skipping
        // the list screen.
        Intent open = new Intent().putExtra("id", ((Long) model.get("id")).intValue());
        ExperienceDetailsrActivity officer = Robolectric.buildActivity(ExperienceDetailsrActivity.class, open).setup().get();
        TextView name = officer.findViewById(R.id.tv_name_experience_detailsr);
        waitFor(() -> "小芸".equals(name.getText().toString()));
        tap(officer.findViewById(R.id.tv_btn_experience_detailsr));
        // The chat screen must be started for a result; the test checks request code 1101 on the
        // next line.
        ShadowActivity.IntentForResult chat = shadowOf(officer).getNextStartedActivityForResult();
        assertEquals(1101, chat.requestCode);
        DialogueActivity screen = Robolectric.buildActivity(DialogueActivity.class, chat.intent).setup().get();
        // Leaving the chat through its back icon must finish the screen with RESULT_OK set.
        tap(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** A report row reused for a lower-scored report shows that report's stars, as a fresh row does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReusedReportRowShowsItsOwnStars() {
        // The GraphicsMode annotation above makes Robolectric draw real pixels, which the `centre`
        // colour comparisons depend on.
        Map<String, Object> store = signInAsBoss("13915000039", "评分剪艺");
        Map<String, Object> model = server.data.table("model").insert("name", "小琪", "gender", "女", "age", 22, "hair", "长发", "face", "", "fans_count", 1,
                "features", Arrays.asList("长发"), "contact_mobile", "13915000040", "wxnumber", "xq2");
        Map<String, Object> picture = Collections.singletonMap("picture", Collections.singletonMap("image", "https://media.example/r.jpg"));
        // Two reports with every score at 2 and at 10 respectively, so their fifth stars are drawn
        // differently.
        for (int score : new int[]{2, 10}) {
            server.data.table("report").insert("member_id", model.get("id"), "store_id", store.get("id"),
                    "title", "体验" + score, "content", "满意", "created_at", "2026-12-15 11:00:00", "cover", Collections.singletonMap("type", 1),
                    "imgs", Collections.singletonList(picture), "score_attitude", score, "score_skill", score, "score_appearance", score);
        }
        Intent open = new Intent().putExtra("id", ((Long) model.get("id")).intValue());
        ExperienceDetailsrActivity officer = Robolectric.buildActivity(ExperienceDetailsrActivity.class, open).setup().get();
        RecyclerView reports = officer.findViewById(R.id.recy_experience_detailsr);
        waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() == 2);
        layout(reports);
        RecyclerView.ViewHolder best = reports.findViewHolderForAdapterPosition(0);
        ImageView fifth = best.itemView.findViewById(R.id.iv_attitude5_expression_detail_list);
        ImageView fresh = reports.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_attitude5_expression_detail_list);
        // First confirms that the fifth star differs between the two rows; otherwise the final
        // assertion would prove nothing.
        waitFor(() -> fifth.getDrawable() != null && fresh.getDrawable() != null && centre(fifth) != centre(fresh));
        // Rebinds the first row's holder with the second report's data, as happens when a
        // scrolled-off row is reused. Any star state left over from the first bind would show up
        // here.
        reports.getAdapter().bindViewHolder(best, 1);
        waitFor(() -> fifth.getDrawable() != null);
        // After rebinding, the reused row's fifth star must match the one in the row that was
        // bound fresh.
        assertEquals(centre(fresh), centre(fifth));
    }

    /** The colour at the middle of the star's picture. */
    private static int centre(ImageView star) {
        // The drawable is drawn into a 16×16 bitmap, and the pixel at (8, 8) is the middle. Two
        // stars compare equal when that colour matches.
        Bitmap drawn = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        Drawable picture = star.getDrawable();
        picture.setBounds(0, 0, 16, 16);
        picture.draw(new Canvas(drawn));
        return drawn.getPixel(8, 8);
    }

    /** A boss taps a comment to answer it, thinks better of it, and comments on the report itself. */
    @Test
    public void aCommentAfterAnAbandonedReplyIsATopComment() {
        // Sign-in yields the store row that the report is filed under.
        Map<String, Object> store = signInAsBoss("13915000035", "评论剪艺");
        Map<String, Object> model = server.data.table("model").insert("name", "小晴", "gender", "女", "age", 23, "hair", "短发", "face", "", "fans_count", 1,
                "features", Arrays.asList("短发"), "contact_mobile", "13915000036", "wxnumber", "xq");
        Map<String, Object> picture = Collections.singletonMap("picture", Collections.singletonMap("image", "https://media.example/r.jpg"));
        Map<String, Object> report = server.data.table("report").insert("member_id", model.get("id"), "store_id", store.get("id"),
                "title", "烫发体验", "content", "很满意", "created_at", "2026-12-15 11:00:00", "cover", Collections.singletonMap("type", 1),
                "imgs", Collections.singletonList(picture), "score_attitude", 5, "score_skill", 4, "score_appearance", 5);
        int reportId = ((Long) report.get("id")).intValue();
        // Seeds one existing comment on the report through the API, so the comment sheet has a row
        // to tap.
        answerTo(answer -> XRCanteenApi.add_comment_report_app(reportId, 0, "第一条", 0, 0, answer));

        Intent open = new Intent().putExtra("id", ((Long) model.get("id")).intValue());
        ExperienceDetailsrActivity officer = Robolectric.buildActivity(ExperienceDetailsrActivity.class, open).setup().get();
        RecyclerView reports = officer.findViewById(R.id.recy_experience_detailsr);
        waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() == 1);
        layout(reports);
        // Opens the comment sheet for the single report row.
        tap(reports.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_speak_expression_detail_list));
        Dialog sheet = null;
        // The sheet is found among all dialogs shown so far; the last DetailsrCommentsView wins.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof DetailsrCommentsView) {
                sheet = shown;
            }
        }
        RecyclerView comments = sheet.findViewById(R.id.mListView);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        layout(comments);
        // Tapping the existing comment starts a reply to it.
        tap(comments.findViewHolderForAdapterPosition(0).itemView);
        tap(sheet.findViewById(R.id.rlt_comments_speak));
        // This tap drops the reply started above, before any text is entered.
        tap(sheet.findViewById(R.id.rlt_comments_speak_no));
        ((EditText) sheet.findViewById(R.id.et_comments_speak)).setText("第二条");
        tap(sheet.findViewById(R.id.btn_comments_speak));
        waitFor(() -> server.data.table("report_comment").find("content", "第二条") != null);
        // A parent_id of 0 means the new comment is attached to the report, not to the abandoned
        // reply target.
        assertEquals(0L, server.data.table("report_comment").find("content", "第二条").get("parent_id"));
    }
}
