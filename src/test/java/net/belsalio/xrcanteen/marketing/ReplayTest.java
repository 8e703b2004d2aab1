/*
 * Seeds two replays for the signed-in boss's store and two visit rows for one of them, then drives
 * the playback list. One replay's visitors screen is searched by name, and the other replay is
 * opened in the video screen and deleted. Rows returned by insert are read again after the screens
 * act, so a change such as the deleted flag is seen through the same map.
 */
package net.belsalio.xrcanteen.marketing;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.live.PlaybackActivity;
import net.belsalio.xrcanteen.app.live.Video2Activity;
import net.belsalio.xrcanteen.app.live.VisitorsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The store's replays are listed, one's visitors looked up, and one deleted. */
public class ReplayTest extends AppTestCase {

    /**
     * Inserts a finished, not-deleted replay owned by the store's boss. Its record_url is built
     * from the server's base URL plus the name, so each replay gets its own playback address.
     */
    private static Map<String, Object> replay(Map<String, Object> store, String name) {
        return server.data.table("live").insert("store_id", store.get("id"), "user_id", store.get("boss_id"), "name", name,
                "picture", "cover.jpg", "status", 0, "is_hot", 0, "like_num", 0, "share_count", 0, "start_time", 1L,
                "end_time", 2L, "record_url", server.url() + "live/record/" + name + ".mp4", "deleted", 0);
    }

    @Test
    public void replaysAreListedTheirVisitorsSearchedAndOneDeleted() {
        Map<String, Object> store = signInAsBoss("13911000051", "回放店");
        Map<String, Object> first = replay(store, "春季新品");
        Map<String, Object> second = replay(store, "夏季新品");
        // Both visit rows belong to the second replay. 小王's visit names 小李 as its master, so 小李
        // appears in it too.
        server.data.table("live_visit").insert("live_id", second.get("id"), "member_name", "小李", "member_face", "",
                "master_member_id", 0, "fans_count", 0, "counts", 0, "status", 1,
                "created_at", "2026-12-01 10:00:00", "updated_at", "2026-12-01 10:05:00");
        server.data.table("live_visit").insert("live_id", second.get("id"), "member_name", "小王", "member_face", "",
                "master_member_id", 7, "master_name", "小李", "master_face", "", "fans_count", 1, "counts", 3, "status", 1,
                "created_at", "2026-12-01 10:01:00", "updated_at", "2026-12-01 10:09:00");
        PlaybackActivity playback = Robolectric.buildActivity(PlaybackActivity.class).setup().get();
        RecyclerView replays = playback.findViewById(R.id.recy_playback);
        // The measure and layout below make the rows' view holders exist so they can be tapped.
        waitFor(() -> replays.getAdapter().getItemCount() == 2);
        replays.measure(0, 0);
        replays.layout(0, 0, 1000, 2000);

        // Position 0 is the replay inserted later, 夏季新品, which owns both visit rows, so its
        // visitors screen lists two.
        tap(replays.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llt_title_play));
        VisitorsActivity visitors = Robolectric.buildActivity(VisitorsActivity.class,
                shadowOf(playback).getNextStartedActivity()).setup().get();
        RecyclerView visits = visitors.findViewById(R.id.recy_visitors);
        waitFor(() -> visits.getAdapter().getItemCount() == 2);
        EditText search = visitors.findViewById(R.id.ev_visitors);
        search.setText("小王");
        // The IME send action runs the search; only one visit has 小王 as its member name, so the
        // list drops to one.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> visits.getAdapter().getItemCount() == 1);

        // Position 1 is therefore the first replay, whose record_url the started intent carries as
        // url.
        tap(replays.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_title_play));
        Intent open = shadowOf(playback).getNextStartedActivity();
        assertEquals(first.get("record_url"), open.getStringExtra("url"));
        Video2Activity video = Robolectric.buildActivity(Video2Activity.class, open).setup().get();
        video.findViewById(R.id.iv_vedio_detall).performClick();
        video.findViewById(R.id.tv_ont2).performClick();
        // The delete confirmation is a popup window, not a dialog, so it is reached through the
        // application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_video_one).performClick();
        waitFor(video::isFinishing);
        // The replay map is the server row, so the deleted flag read here is the one the screen
        // set.
        assertEquals(1, first.get("deleted"));
        // Answering RESULT_OK to the playback screen makes it reload, now without the deleted
        // replay.
        shadowOf(playback).receiveResult(open, Activity.RESULT_OK, new Intent());
        waitFor(() -> replays.getAdapter().getItemCount() == 1);
    }
}
