/*
 * Drives the boss's trial-recruitment screens end to end under Robolectric: rows are seeded into
 * the fake server's tables through server.data, the screens act on them, and the same rows are
 * read back. Each step builds one activity, takes the intent it started from shadowOf, and builds
 * the next activity from that intent, so the screens are chained by hand in the order a user
 * reaches them. The application helper seeds a recruitment, a model and one application, then
 * writes the status fields a test needs. The cancel-request and completed-trial tests open the
 * detail screen straight from that application's id. Assertions read the maps that insert
 * returned, so they rely on those maps being the rows the server later changes.
 */
package net.belsalio.xrcanteen.help;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.api.remote.XRCanteenApi;
import net.belsalio.xrcanteen.app.trialer.activity.AddTrialerActivity;
import net.belsalio.xrcanteen.app.trialer.activity.ConfirmRecruitmentActivity;
import net.belsalio.xrcanteen.app.trialer.activity.RecruitingDetailActivity;
import net.belsalio.xrcanteen.app.trialer.activity.TrialerHomeController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.sheet;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A boss publishes recruitments, sees them listed and recruits an applicant for a service at a time. */
public class TrialRecruitmentTest extends AppTestCase {

    /**
     * Covers the whole path from the home list to a confirmed recruitment. Two recruitments and
     * two services exist, so the list order and the service pick are both checked, not just the
     * first row.
     */
    @Test
    public void aBossRecruitsAnApplicantForAService() {
        // The returned store map supplies store_id for every seeded row below.
        Map<String, Object> store = signInAsBoss("13915000011", "试发剪艺");
        // Two services are inserted in this order, so the picker later lists them at positions 0
        // and 1.
        server.data.table("service").insert("store_id", store.get("id"), "name", "洗剪吹", "price", "38");
        server.data.table("service").insert("store_id", store.get("id"), "name", "烫发", "price", "198");
        // The empty Answer subclass is the callback that add_recruit fills in. Its user() is
        // checked right after the call, so the reply must be in place by the time add_recruit
        // returns.
        Answer first = new Answer() {
        };
        XRCanteenApi.add_recruit("招募短发模特", "https://media.example/a.jpg", null, "2", "2", "18-25岁", "短发", "", "", first);
        assertTrue(first.user().isOk());
        Answer second = new Answer() {
        };
        // Published second, this one shows at row 0 of the home list, as the check on row 0
        // expects.
        XRCanteenApi.add_recruit("招募烫发模特", "https://media.example/b.jpg", null, "1", "3", "不限", "长发", "", "", second);
        assertTrue(second.user().isOk());
        // The application must point at the short-hair recruitment, which is looked up by title
        // because add_recruit returns no id here.
        Map<String, Object> recruit = server.data.table("recruit").find("title", "招募短发模特");
        // A customer applies from the customer's app.
        Map<String, Object> model = server.data.table("model").insert("name", "小美", "face", "", "fans_count", 12,
                "features", Arrays.asList("圆脸"), "contact_mobile", "13915000012", "wxnumber", "xm");
        // Status starts at 1. The final assertions expect confirmation to move this same map to
        // status 2 and to fill in services and appointment_time.
        Map<String, Object> application = server.data.table("recruit_member").insert("recruit_id", recruit.get("id"),
                "member_id", model.get("id"), "store_id", store.get("id"), "status", 1, "created_at", "2026-12-15 10:00:00");

        TrialerHomeController home = Robolectric.buildActivity(TrialerHomeController.class).setup().get();
        RecyclerView published = home.findViewById(R.id.recyclerView);
        // The count reaches 2 only once the home screen's load of published recruitments has
        // finished.
        waitFor(() -> published.getAdapter().getItemCount() == 2);
        // Without measure and layout, the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        published.measure(0, 0);
        published.layout(0, 0, 1000, 4000);
        RecyclerView.ViewHolder row = published.findViewHolderForAdapterPosition(0);
        assertEquals("招募烫发模特", ((TextView) row.itemView.findViewById(R.id.tv_text4)).getText().toString());
        // Row 1 holds the first recruitment published, the one the seeded application belongs to.
        tap(published.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llt_itemView));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(RecruitingDetailActivity.class.getName(), detail.getComponent().getClassName());

        RecruitingDetailActivity detailScreen = Robolectric.buildActivity(RecruitingDetailActivity.class, detail).setup().get();
        ListView applicants = detailScreen.findViewById(R.id.mListView_recruiting_detail);
        // The adapter is still null until the applicants load, so it is checked before getCount is
        // called.
        waitFor(() -> applicants.getAdapter() != null && applicants.getAdapter().getCount() == 1);
        ListAdapter adapter = applicants.getAdapter();
        // The row is built directly through the adapter because the ListView itself is never laid
        // out here.
        View applicant = adapter.getView(0, null, applicants);
        assertEquals("小美", ((TextView) applicant.findViewById(R.id.tv_name_list_detail)).getText().toString());
        tap(applicant.findViewById(R.id.tv_btn_list_detail));
        // The confirm screen is started for a result, and its request code is checked, so a change
        // to that code shows up here.
        ShadowActivity.IntentForResult confirm = shadowOf(detailScreen).getNextStartedActivityForResult();
        assertEquals(1111, confirm.requestCode);

        ConfirmRecruitmentActivity confirmScreen = Robolectric.buildActivity(ConfirmRecruitmentActivity.class, confirm.intent).setup().get();
        assertEquals("小美", ((TextView) confirmScreen.findViewById(R.id.tv_name_confirm)).getText().toString());
        // Submitting before a service is chosen must only warn; the screen stays open for the
        // steps below.
        confirmScreen.findViewById(R.id.btn_qmuir_confirm_traler).performClick();
        assertEquals("请选择服务项目", ShadowToast.getTextOfLatestToast());
        // The condition is already true, so this call only adds a wait step between the toast and
        // the next click.
        waitFor(() -> true);
        confirmScreen.findViewById(R.id.llt_service_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        ListView services = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Both services of the store are offered.
        assertEquals(2, services.getAdapter().getCount());
        // Position 1 picks the second service inserted, which is the name the final check expects
        // in services.
        services.performItemClick(null, 1, 1);
        waitFor(() -> true);
        confirmScreen.findViewById(R.id.tv_time_confirm).performClick();
        // Accepting the time dialog as it opens leaves whatever time it preselects, so the test
        // cannot know the exact value.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_comment_pop));
        waitFor(() -> true);
        // With a service and a time set, the second submit succeeds and finishes the screen.
        confirmScreen.findViewById(R.id.btn_qmuir_confirm_traler).performClick();
        waitFor(confirmScreen::isFinishing);

        assertEquals(2, application.get("status"));
        assertEquals("烫发", application.get("services"));
        // Only the shape is checked: a four-digit year, then month, day, hour and minute, with
        // unpadded parts allowed.
        assertTrue(((String) application.get("appointment_time")).matches("\\d{4}-\\d+-\\d+ \\d+:\\d+"));
    }

    /** A recruited customer asks to cancel; the boss sees the request, agrees, and the trial reads as cancelled by them. */
    @Test
    public void aBossAgreesToAnApplicantsCancelRequest() {
        Map<String, Object> store = signInAsBoss("13915000041", "取消剪艺");
        // Status 2 with is_apply set stands for a recruited applicant who has asked to cancel.
        Map<String, Object> application = application(store, "status", 2, "is_apply", 1);
        // The row id is stored as a Long, but the screen reads an int extra, hence intValue().
        Intent open = new Intent().putExtra("id", ((Long) application.get("id")).intValue()).putExtra("type", 2);
        RecruitingDetailActivity detail = Robolectric.buildActivity(RecruitingDetailActivity.class, open).setup().get();
        TextView state = detail.findViewById(R.id.tv_text2_recruiting_detail);
        // The request text appears only after the detail load, so the test waits for it rather
        // than asserting it at once.
        waitFor(() -> "对方征求取消体验行程".equals(state.getText().toString()));
        TextView agree = detail.findViewById(R.id.tv_text3_recruiting_detail);
        assertEquals("同意", agree.getText().toString());
        tap(agree);
        // Agreeing asks for confirmation in a dialog, and its OK button sends the agreement.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok_pop));
        // The wait compares against a boxed Integer because the map holds Objects, and the server
        // is expected to write 4 into this same map.
        waitFor(() -> Integer.valueOf(4).equals(application.get("status")));
        // A fresh screen with the same intent checks that the cancelled text comes from the
        // reloaded row, not from state left in the first screen.
        RecruitingDetailActivity again = Robolectric.buildActivity(RecruitingDetailActivity.class, open).setup().get();
        TextView cancelled = again.findViewById(R.id.tv_text2_recruiting_detail);
        waitFor(() -> "对方取消体验行程".equals(cancelled.getText().toString()));
    }

    /** A boss publishes a recruitment from the form, with its picture uploaded to OSS and two services. */
    @Test
    public void aBossPublishesARecruitmentWithAPicture() throws Exception {
        Map<String, Object> store = signInAsBoss("13915000021", "招募剪艺");
        server.data.table("service").insert("store_id", store.get("id"), "name", "洗剪吹", "price", "38");
        server.data.table("service").insert("store_id", store.get("id"), "name", "烫发", "price", "198");
        // The temporary file only needs to exist with some bytes, since its contents are never
        // read back.
        File picture = File.createTempFile("recruit", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});

        TrialerHomeController home = Robolectric.buildActivity(TrialerHomeController.class).setup().get();
        home.findViewById(R.id.add_trialer).performClick();
        ShadowActivity.IntentForResult form = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AddTrialerActivity.class.getName(), form.intent.getComponent().getClassName());
        AddTrialerActivity screen = Robolectric.buildActivity(AddTrialerActivity.class, form.intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_title_add_traler)).setText("招募染发模特");
        ((EditText) screen.findViewById(R.id.et_time_add_traler)).setText("2");
        tap(screen.findViewById(R.id.iv_add_traler));
        Intent photo = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker's result is delivered by hand with the file's URI, which starts the upload
        // the next wait depends on.
        shadowOf(screen).receiveResult(photo, 1001, new Intent().setData(Uri.fromFile(picture)));
        View publish = screen.findViewById(R.id.btn_qmuir_add_traler);
        // The publish button turns on once the picture is uploaded and the count is typed.
        waitFor(() -> {
            ((EditText) screen.findViewById(R.id.et_num_add_traler)).setText("05");
            // The count is retyped as "05" on every check, so the button can turn on. That padded
            // value is what the next publish refuses.
            return publish.isEnabled();
        });
        // The upload toast is read after the wait, which shows the upload finished before
        // publishing.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.btn_qmuir_add_traler));
        // "05" passes the enabled check but fails the count check made on publish.
        assertEquals("请正确输入招募人数", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.et_num_add_traler)).setText("2");
        waitFor(() -> true);
        tap(screen.findViewById(R.id.llt_service_add_traler));
        ListView services = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(2, services.getAdapter().getCount());
        // Each row is ticked through its own view, built from the adapter, since the dialog's list
        // is not laid out.
        for (int i = 0; i < 2; i++) {
            services.getAdapter().getView(i, null, services).findViewById(R.id.rlt_add_list).performClick();
        }
        // Confirming the dialog copies the ticked services onto the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add).performClick();
        waitFor(() -> true);
        tap(screen.findViewById(R.id.btn_qmuir_add_traler));
        waitFor(screen::isFinishing);

        // The form hands RESULT_OK back to the home screen that started it for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Map<String, Object> recruit = server.data.table("recruit").find("title", "招募染发模特");
        assertEquals(2, recruit.get("num"));
        // Both ticked names are joined by "、" in list order.
        assertEquals("洗剪吹、烫发", recruit.get("services_name"));
        // age and hair left unchosen: none is asked for
        assertEquals("", recruit.get("age"));
        assertEquals("", recruit.get("hair"));
        // The first stored object's key is taken. The picture is the only upload in this test, so
        // the recruitment's imgs must end with it.
        String key = (String) server.data.table("oss_object").where(o -> true).get(0).get("key");
        assertTrue(((String) recruit.get("imgs")).endsWith(key));
    }

    /** On the recruitment form, a service found by its name and ticked is the one the form lists. */
    @Test
    public void aBossPicksAServiceFoundByItsName() {
        Map<String, Object> store = signInAsBoss("13915000051", "搜索剪艺");
        server.data.table("service").insert("store_id", store.get("id"), "name", "洗剪吹", "price", "38");
        server.data.table("service").insert("store_id", store.get("id"), "name", "烫发", "price", "198");

        AddTrialerActivity screen = Robolectric.buildActivity(AddTrialerActivity.class).setup().get();
        // The dialog returned by sheet for the service row holds the search field, the search
        // button and the results.
        Dialog sheet = sheet(screen.findViewById(R.id.llt_service_add_traler));
        ((EditText) sheet.findViewById(R.id.et_pop_name)).setText("烫发");
        sheet.findViewById(R.id.rlt_add).performClick();
        // Only the found row is ticked, so exactly one service may reach the form.
        tap(sheet.findViewById(R.id.rlt_add_edit));
        sheet.findViewById(R.id.tv_add).performClick();
        RecyclerView chosen = screen.findViewById(R.id.recy_service_add_traler);
        // One row is expected because only the ticked search result may be listed, not the whole
        // menu.
        assertEquals(1, chosen.getAdapter().getItemCount());
    }

    /** A trial the boss confirmed complete, before the officer has written the report: its report line opens nothing. */
    @Test
    public void aCompletedTrialWithoutAReportOpensNoReport() {
        Map<String, Object> store = signInAsBoss("13915000061", "完成剪艺");
        // Status 3 with is_complete and a completion time stands for a trial the boss confirmed
        // but that has no report yet.
        Map<String, Object> application = application(store, "status", 3, "is_complete", 1, "complete_time", "2026-12-16 10:00:00");
        Intent open = new Intent().putExtra("id", ((Long) application.get("id")).intValue()).putExtra("type", 2);
        RecruitingDetailActivity detail = Robolectric.buildActivity(RecruitingDetailActivity.class, open).setup().get();
        TextView state = detail.findViewById(R.id.tv_text2_recruiting_detail);
        // The state line starts with the completion-time label once the row has loaded; tapping
        // earlier would test nothing.
        waitFor(() -> state.getText().toString().startsWith("完成时间"));
        tap(detail.findViewById(R.id.tv_text8_recruiting_detail));
        // No report exists, so the report line must start no activity at all.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** The store's short-hair recruitment with one applicant, 小美, whose application for 烫发 also has these fields. */
    private Map<String, Object> application(Map<String, Object> store, Object... fields) {
        // The recruitment is inserted with status 1, and only its id is kept for the application.
        Object recruit = server.data.table("recruit").insert("store_id", store.get("id"), "title", "招募短发模特", "imgs", "",
                "num", 1, "hours", "2", "created_at", "2026-12-15 10:00:00", "status", 1).get("id");
        Object model = server.data.table("model").insert("name", "小美", "face", "", "fans_count", 12, "features", Arrays.asList("圆脸")).get("id");
        // No status is set here, so each caller supplies the one its test needs through fields.
        Map<String, Object> application = server.data.table("recruit_member").insert("recruit_id", recruit, "member_id", model,
                "store_id", store.get("id"), "services", "烫发", "created_at", "2026-12-15 10:00:00");
        // Fields are read as key-value pairs. For ("status", 2, "is_apply", 1), i=0 puts status 2,
        // i=2 puts is_apply 1, and i=4 stops. An odd trailing key is skipped because i + 1 must
        // stay within the array.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            // The values are written into the inserted map after insert, so they reach the server
            // only if that map is the stored row.
            application.put((String) fields[i], fields[i + 1]);
        }
        return application;
    }
}
