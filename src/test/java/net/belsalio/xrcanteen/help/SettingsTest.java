/*
 * Robolectric test of the settings screen: the receive-messages toggle, the screens its items
 * open, and an update check against version rows seeded on the fake server. The toggle's effect is
 * read back through `AppContext`. Each settings item is clicked in turn and its started Intent
 * checked. The last Intent, for the upgrade screen, is reused to build that screen, where a check
 * runs first with no versions and then with two.
 */
package net.belsalio.xrcanteen.help;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import net.belsalio.xrcanteen.AppContext;
import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.activity.SettingActivity;
import net.belsalio.xrcanteen.activity.setting.ContactUsActivity;
import net.belsalio.xrcanteen.activity.setting.SecurityActivity;
import net.belsalio.xrcanteen.activity.setting.VersionUpgradeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings switch message reception, open security and contact, and check for an update. */
public class SettingsTest extends AppTestCase {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theSettingsFindAndDownloadANewVersion() {
        signUp("13915000001", "secret");
        signIn("13915000001", "secret");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The stored flag reads true before the toggle is touched; the default of true also covers
        // an unset key.
        assertTrue(AppContext.get("KEY_RECEIVE_MESSAGE", true));
        settings.findViewById(R.id.tb_receive_messages).performClick();
        // The condition is always true, so waitFor returns at its first check; the assertion then
        // follows waitFor's run.
        waitFor(() -> true);
        assertFalse(AppContext.get("KEY_RECEIVE_MESSAGE", true));

        int[] items = {R.id.ll_security, R.id.ll_contact_us, R.id.ll_version_upgrade};
        Class<?>[] screens = {SecurityActivity.class, ContactUsActivity.class, VersionUpgradeActivity.class};
        Intent upgrade = null;
        // After the loop, `upgrade` holds the Intent from the last item, the version-upgrade
        // screen.
        for (int i = 0; i < items.length; i++) {
            settings.findViewById(items[i]).performClick();
            waitFor(() -> true);
            upgrade = shadowOf(settings).getNextStartedActivity();
            assertEquals(screens[i].getName(), upgrade.getComponent().getClassName());
        }

        // The running version is the newest: nothing to do.
        VersionUpgradeActivity check = Robolectric.buildActivity(VersionUpgradeActivity.class, upgrade).setup().get();
        check.findViewById(R.id.btn_check_update).performClick();
        // With no version rows seeded yet, the check must report the app as up to date.
        waitFor(() -> "已是最新版本".equals(text(check, R.id.tv_update_info)));

        server.data.table("app_version").insert("version", "1.2", "apk_url", server.url() + "common/app_download?version=1.2",
                "log", "修复问题", "constraint", 0);
        // Both versions are newer than the running one. The test expects 1.10 to win, although a
        // plain string comparison would rank "1.10" below "1.2".
        server.data.table("app_version").insert("version", "1.10", "apk_url", server.url() + "common/app_download?version=1.10",
                "log", "新增招募", "constraint", 0);
        check.findViewById(R.id.btn_check_update).performClick();
        waitFor(() -> text(check, R.id.tv_update_info).startsWith("发现新版本 1.10"));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming the dialog starts the download of that version's apk_url.
        confirm.findViewById(R.id.yes).performClick();
        waitFor(() -> text(check, R.id.tv_update_info).startsWith("下载完成"));
        // The finished message ends with the last segment of the apk_url, including its query
        // string.
        assertEquals("下载完成：app_download?version=1.10", text(check, R.id.tv_update_info));
    }
}
