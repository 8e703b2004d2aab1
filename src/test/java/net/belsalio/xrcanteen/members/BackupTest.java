/*
 * Runs the member-card backup screen twice. With no cards the backup fails with a toast. After two
 * cards are added it writes a backup row and a .json file. The storage permission and a mounted
 * external-storage state are set up before the screen opens so that the file can be saved.
 */
package net.belsalio.xrcanteen.members;

import android.Manifest;
import android.os.Environment;

import net.belsalio.xrcanteen.AppTestCase;
import net.belsalio.xrcanteen.R;
import net.belsalio.xrcanteen.app.store.activity.BackupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static net.belsalio.xrcanteen.AppTestCase.Views.shows;
import static net.belsalio.xrcanteen.AppTestCase.Views.tap;
import static net.belsalio.xrcanteen.AppTestCase.Views.texts;
import static net.belsalio.xrcanteen.members.RechargeAndChargeTest.card;
import static net.belsalio.xrcanteen.members.RechargeAndChargeTest.rechargeCardType;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boss backs the member cards up and saves the file. */
@Config(qualifiers = "h4000dp")
public class BackupTest extends AppTestCase {

    @Test
    public void theBossBacksTheCardsUpIntoAFile() {
        Map<String, Object> store = signInAsBoss("13909000021", "会员店");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        tap(backup.findViewById(R.id.qb_backup));
        // With no cards yet, the backup is refused with the failure toast.
        waitFor(() -> "备份失败，请检查店铺的会员信息！".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> type = rechargeCardType(store);
        card(store, type, "李雷", "13909000211", "80.00");
        card(store, type, "李华", "13909000212", "20.00");
        tap(backup.findViewById(R.id.qb_backup));
        // The success dialog's text starts with 保存成功 and carries the saved file's name, which is
        // checked for .json below.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("保存成功")));
        // The screen shows how many cards were backed up, here the two just issued.
        waitFor(() -> shows(backup.getWindow().getDecorView(), "(2条数据)"));
        // Only the second tap produced a backup row; the refused first tap left none for this
        // store.
        assertEquals(1, server.data.table("member_backup").where(b -> b.get("store_id").equals(store.get("id"))).size());
        String saved = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream()
                .filter(t -> t.startsWith("保存成功")).findFirst().get();
        assertTrue(saved.endsWith(".json"));
    }
}
