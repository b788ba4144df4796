/*
 * Checks the update flow from the main screen: each test opens Act_Main or the settings screen,
 * acts on the Dialog_Update prompt, and then reads the result. The result shows up in toasts, in
 * the latest dialog Robolectric records, in the activity intents started on the application, in
 * the decline time SpUtil keeps, and in the file written to disk. download() and daysAgo() rebuild
 * the file path and the timestamp format the app uses, so the assertions can compare against them.
 * The forced and package-signature cases change the server data or the shadow package manager
 * before the main screen opens.
 */
package com.quavero.tbsbusinessplus.module.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.setting.ui.Act_User_Setting;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.quavero.tbsbusinessplus.widget.Dialog_Update;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import server.Data;

/**
 * The update check: the prompt Act_Main shows when the server has a newer version, the download
 * and package check of UpdateManager, a decline, a forced update, and the check by hand from the
 * settings screen.
 */
public class UpdateCheckTest extends MainTest {

    /** The package UpdateManager saves today's download as. */
    private static File download() {
        // The path is the app's external downloads folder, then TBSUpdate, then today's date as
        // eight digits (year, month, day) plus .apk; Locale.US keeps those digits ASCII whatever
        // the device locale.
        return new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "TBSUpdate/" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".apk");
    }

    /**
     * Uses the same "yyyy-MM-dd HH:mm:ss" pattern that the decline test parses back from SpUtil.
     * The 24L makes the product a long: with int arithmetic, 25 days would be 2,160,000,000 ms and
     * overflow past 2,147,483,647.
     */
    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000));
    }

    private static AlertDialog downloadDialog() {
        // The assertion fails unless the most recent dialog is an AlertDialog that is still
        // showing, so a later step cannot read a stale progress dialog.
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest instanceof AlertDialog && latest.isShowing());
        return (AlertDialog) latest;
    }

    @Test
    public void openingOffersTheUpdateAndRefusesAForeignPackage() {
        openMain();
        Dialog_Update prompt = updatePrompt();
        // Each line of the server's change list ends in its own newline, including the last one.
        assertEquals("新增订单搜索按小区查找\n优化消息列表加载速度\n修复部分机型闪退问题\n",
                ((TextView) prompt.findViewById(R.id.tv_update_content)).getText().toString());
        // An optional update shows the agree/disagree row and hides the single force button.
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.ll_update_choose).getVisibility());
        assertEquals(View.GONE, prompt.findViewById(R.id.tv_force).getVisibility());

        prompt.findViewById(R.id.tv_agree).performClick();
        assertFalse(prompt.isShowing());
        AlertDialog progress = downloadDialog();
        // The cancel button is visible because this update is not forced; the forced test expects
        // it GONE.
        assertEquals(View.VISIBLE, progress.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        ProgressBar bar = progress.findViewById(R.id.progress_update);

        // No archive info is registered in this test, so the downloaded file does not pass the
        // package check. The failure toast comes only after the transfer has run.
        awaitToast("安装包校验失败，请稍候再试");
        assertFalse(progress.isShowing());
        // The bar tops out at 100 and must have reached at least 99, which shows the download
        // finished before the check rejected it.
        assertTrue(bar.getMax() == 100 && bar.getProgress() >= 99);
        // The rejected package is removed from disk, and no install screen is started.
        assertFalse(download().exists());
        assertNull(shadowOf((Application) app()).getNextStartedActivity());
    }

    @Test
    public void aPackageSignedAsTheAppIsInstalledThroughTheFileProvider() throws Exception {
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        Signature[] signatures = {new Signature("0a1b2c3d")};
        // The installed app and the archive at the exact download path get the same Signature
        // array and package name, which lets the package check pass.
        packages.getInternalMutablePackageInfo(app().getPackageName()).signatures = signatures;
        PackageInfo archive = new PackageInfo();
        archive.packageName = app().getPackageName();
        archive.signatures = signatures;
        packages.setPackageArchiveInfo(download().getAbsolutePath(), archive);

        openMain();
        updatePrompt().findViewById(R.id.tv_agree).performClick();
        // A one-element array lets the lambda below store the intent it finds, since a captured
        // local must be effectively final.
        Intent[] install = new Intent[1];
        await("install", () -> (install[0] = shadowOf((Application) app()).getNextStartedActivity()) != null);

        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The content URI is made of the authority (package name plus ".fileProvider"), the
        // "update" path, and then today's file name.
        assertEquals("content://" + app().getPackageName() + ".fileProvider/update/" + download().getName(),
                install[0].getData().toString());
        // Without the read grant, the installer could not open the content URI.
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The saved file must match the server's app-update.apk byte for byte.
        assertArrayEquals(data().file("app-update.apk"), Files.readAllBytes(download().toPath()));
    }

    @Test
    public void aDeclineIsStoredAndSilencesThePromptForThreeDays() throws Exception {
        openMain();
        updatePrompt().findViewById(R.id.tv_disagree).performClick();
        // After a decline, no prompt remains showing.
        assertNull(updatePrompt());
        Date declined = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(SpUtil.getUpdate(app()));
        // The stored decline time must parse in the daysAgo pattern and be within one minute of
        // now.
        assertTrue(Math.abs(System.currentTimeMillis() - declined.getTime()) < 60_000);

        // Clearing Robolectric's dialog record means that only a prompt shown by the next openMain
        // can be found.
        ShadowDialog.reset();
        openMain();
        // A decline made moments ago still keeps the prompt away.
        assertNull(updatePrompt());

        // A decline four days old is past the three-day quiet period, so the prompt returns.
        SpUtil.setUpdate(app(), daysAgo(4));
        openMain();
        assertNotNull(updatePrompt());
    }

    @Test
    public void aForcedUpdateOffersOnlyTheForceButtonAgainAfterAFailedDownload() {
        // With this version data the prompt appears in its forced form, as the following
        // assertions check.
        data().setLatestVersion("2.0.0", "1", Arrays.asList("必须更新"));
        openMain();
        Dialog_Update prompt = updatePrompt();
        assertEquals(View.GONE, prompt.findViewById(R.id.ll_update_choose).getVisibility());
        assertEquals(View.VISIBLE, prompt.findViewById(R.id.tv_force).getVisibility());
        // A forced prompt cannot be cancelled, so back cannot skip it.
        assertFalse(shadowOf(prompt).isCancelable());

        // Stopping the server makes the download fail with a network error.
        server.stop();
        prompt.findViewById(R.id.tv_force).performClick();
        assertFalse(prompt.isShowing());
        AlertDialog progress = downloadDialog();
        // During a forced download there is neither a cancel button nor a cancel by back.
        assertEquals(View.GONE, progress.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(progress).isCancelable());

        awaitToast("网络断开，请稍候再试");
        assertFalse(progress.isShowing());
        // After the failure the progress dialog closes and the forced prompt comes back, so the
        // force button is the only way on.
        assertTrue(prompt.isShowing());
    }

    @Test
    public void settingsLastRowShowsThePendingUpdateAndChecksByHand() {
        signedIn();
        // A decline one day old is still inside the quiet period, yet the settings row must still
        // mark the pending update.
        SpUtil.setUpdate(app(), daysAgo(1));
        Act_User_Setting setting = idle(Robolectric.buildActivity(Act_User_Setting.class).setup().get());
        RecyclerView rows = setting.findViewById(R.id.recyclerview);
        // The adapter's last position holds the check-update row.
        View last = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView;
        assertEquals("检查更新", ((TextView) last.findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals(View.VISIBLE, last.findViewById(R.id.view_item_remind).getVisibility());

        // A check started by hand shows the prompt despite the recent decline.
        last.performClick();
        idle(setting);
        assertNotNull(updatePrompt());
    }
}
