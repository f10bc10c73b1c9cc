/*
 * Checks the update dialog that MainActivity shows after the test server's config is seeded with
 * androidVersion 1.0.1 and an update_msg, both set by offerUpdate, which also waits for the
 * SweetAlertDialog to appear. In the optional case, the apk is downloaded as latest.apk under
 * external files and an install intent is started for it. Cancelling clears the saved update bean.
 * In the forced case there is no cancel button, and a failed download finishes the screen.
 */
package com.galvovo.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.sdk.component.ui.dailog.SweetAlertDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The remote config's update, optional or forced, downloaded from the server. */
public class UpdateTest extends AppTestBase {

    @Test
    public void anOptionalUpdateDownloadsTheApk() throws Exception {
        MainActivity main = offerUpdate(0, "/download/huishou.apk");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The size line and the features are joined with CRLF, and the bold markup in new_features
        // does not appear in the dialog text.
        assertNotNull(text(dialog, "文件大小：12M\r\n修复问题"));
        assertTrue(text(dialog, "取消").isShown());
        text(dialog, "更新").performClick();
        idleUntil(() -> "已更新完成".equals(ShadowToast.getTextOfLatestToast()));
        File apk = new File(main.getExternalFilesDir(null), "latest.apk");
        assertTrue(apk.isFile());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void cancellingAnOptionalUpdateForgetsIt() throws Exception {
        offerUpdate(0, "/download/huishou.apk");
        // The update bean is saved from the config before the dialog is answered, so cancelling
        // has something to clear.
        assertNotNull(SPApi.config().getUpdateBean());
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(SPApi.config().getUpdateBean());
    }

    @Test
    public void aForcedUpdateHasNoCancelAndAFailedDownloadClosesTheScreen() throws Exception {
        MainActivity main = offerUpdate(1, "/download/missing.apk");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNull(text(dialog, "取消"));
        text(dialog, "更新").performClick();
        idleUntil(() -> "更新失败，请重新尝试".equals(ShadowToast.getTextOfLatestToast()));
        // A forced update offers no way past a failed download, so the activity finishes after the
        // failure toast.
        assertTrue(main.isFinishing());
    }

    private static MainActivity offerUpdate(int force, String apk) throws Exception {
        JsonObject config = server.seed.getAsJsonObject("config");
        config.addProperty("androidVersion", "1.0.1");
        // is_force_upgrade is the caller's 0 or 1, and ard_url is a path on the test server;
        // missing.apk is used for the failing download.
        config.add("update_msg", JsonParser.parseString("{ard_size:'12M',new_features:'<b>修复问题</b>',is_force_upgrade:"
                + force + ",ard_url:'" + apk + "'}"));
        MainActivity main = startMain().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        return main;
    }
}
