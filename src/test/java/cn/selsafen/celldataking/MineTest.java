/*
 * Drives the mine tab and the screens behind it: FAQ, settings, sign-out, app update download,
 * sharing and feedback. answerDialog finds the latest AlertDialog that belongs to the screen on
 * top and clicks one of its buttons. The update tests set a version on the test backend and reset
 * it to 0 in finally, so later tests see no update. File checks run against Robolectric's external
 * storage, which is marked as mounted first.
 */
package cn.selsafen.celldataking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.selsafen.celldataking.ui.Activity.DeeplinkActivity;
import cn.selsafen.celldataking.ui.Activity.DownloadActivity;
import cn.selsafen.celldataking.ui.Activity.HelpActivity;
import cn.selsafen.celldataking.ui.Activity.MainActivity;
import cn.selsafen.celldataking.ui.Activity.QuestionActivity;
import cn.selsafen.celldataking.ui.Activity.SetActivity;
import cn.selsafen.celldataking.ui.Activity.TestActivity;
import cn.selsafen.celldataking.utils.AppUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTestBase {

    /**
     * Opens the mine tab without waiting; callers wait for whatever they need next.
     */
    private static Host openMine() {
        Host host = new Host();
        host.tap("rb_mine");
        return host;
    }

    /**
     * Dialog contexts can be wrappers around the activity, so this unwraps ContextWrapper layers
     * until it reaches an Activity or a context that is not a wrapper.
     */
    private static Context owner(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static void answerDialog(Host host, int button) {
        // Waits for a showing AlertDialog whose context resolves to the top activity, so a dialog
        // left over from an earlier screen is not clicked.
        host.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && owner(ShadowDialog.getLatestDialog().getContext()) == host.top());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // An always-true condition; it gives the host one more run so the click's handlers take
        // effect before the caller asserts.
        host.until(() -> true);
    }

    @Test
    public void theFaqOpensAnAnswerAndTheVisitIsRecorded() throws Exception {
        // loginAs signs the number in, so the visit is recorded under it.
        loginAs("13912340201");
        Host host = openMine();
        host.tap("ll_question");
        host.until(() -> host.top() instanceof QuestionActivity);
        ExpandableListView list = (ExpandableListView) host.view("elv_question");
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(1);
        // getChildView is called directly with no convert view, so the answer row is built without
        // depending on the list laying out.
        View answer = list.getExpandableListAdapter().getChildView(1, 0, true, null, list);
        assertEquals(context().getString(R.string.answer_2), ((TextView) answer.findViewById(R.id.view_content)).getText().toString());
        // The recorded action is the screen pair, the phone and the device IMEI, separated by
        // spaces.
        host.until(() -> backend.actions().contains("mineAct-questionAct 13912340201 " + cn.selsafen.celldataking.common.PhoneUtils.getIMEI()));
    }

    @Test
    public void settingsShowTheVersionAndClearTheCache() {
        Host host = openMine();
        host.tap("ll_set");
        host.until(() -> host.top() instanceof SetActivity);
        assertEquals("1.0.0", host.text("tv_version"));
        // With no session the sign-out button is hidden.
        assertEquals(View.GONE, host.view("btn_exit").getVisibility());
        host.tap("ll_clear_cache");
        answerDialog(host, DialogInterface.BUTTON_POSITIVE);
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        // After clearing, the cache size reads 0.00kb.
        assertEquals("0.00kb", host.text("tv_cache"));
        host.tap("ll_use_help");
        host.until(() -> host.top() instanceof HelpActivity);
    }

    @Test
    public void signingOutClearsTheSessionAndTheMineTabShowsLoggedOut() throws Exception {
        loginAs("13912340202");
        Host host = openMine();
        host.until(() -> "710M".equals(host.text("tv_flow")));
        host.tap("ll_set");
        host.until(() -> host.top() instanceof SetActivity);
        host.tap("btn_exit");
        answerDialog(host, DialogInterface.BUTTON_POSITIVE);
        assertFalse(AppUtils.isLogin());
        assertEquals(View.GONE, host.view("btn_exit").getVisibility());
        host.tap("imgbtn_back");
        host.until(() -> host.top() instanceof MainActivity);
        assertEquals(context().getString(R.string.login_login), host.text("tv_phone"));
        // Once logged out, the flow label is empty.
        assertEquals("", host.text("tv_flow"));
    }

    @Test
    public void aNewerVersionIsDownloadedAndOfferedForInstall() {
        // Without mounted external storage the download has nowhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend.setUpdate(2, false);
        try {
            Host host = openMine();
            // The launch check offers it first; later, from the settings.
            answerDialog(host, DialogInterface.BUTTON_NEGATIVE);
            host.tap("ll_set");
            host.until(() -> host.top() instanceof SetActivity);
            host.tap("ll_version");
            // Two confirmations are needed: the update offer, then the cost warning.
            answerDialog(host, DialogInterface.BUTTON_POSITIVE);
            answerDialog(host, DialogInterface.BUTTON_POSITIVE);
            File apk = new File(Environment.getExternalStorageDirectory(), "selsafen/update/celldataking_2.apk");
            // Waits until the apk reaches 256 * 1024 = 262144 bytes and an outside screen has been
            // started.
            host.until(() -> apk.length() == 256 * 1024 && !host.systemScreens().isEmpty());
            // The first started outside screen is the install request for the downloaded apk.
            Intent install = host.systemScreens().get(0);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            backend.setUpdate(0, false);
        }
    }

    @Test
    public void aCancelledDownloadLeavesTheNextUpdateToInstall() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend.setUpdate(3, false);
        try {
            Host host = openMine();
            answerDialog(host, DialogInterface.BUTTON_POSITIVE);
            // The cost warning is accepted and the download cancelled before the app hears that it ended.
            host.until(() -> ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs main-looper tasks one at a time until the progress dialog's cancel view exists,
            // so the cancel lands before the download can report completion.
            while (ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_cancel) == null) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_cancel).performClick();
            // Gives the download thread a second to stop after the cancel.
            Thread.sleep(1000);
            // Removes whatever the cancelled download left, so the install offered later must come
            // from a second, complete download.
            for (File file : new File(Environment.getExternalStorageDirectory(), "selsafen/update").listFiles()) {
                file.delete();
            }
            host.tap("ll_set");
            host.until(() -> host.top() instanceof SetActivity);
            host.tap("ll_version");
            answerDialog(host, DialogInterface.BUTTON_POSITIVE);
            answerDialog(host, DialogInterface.BUTTON_POSITIVE);
            host.until(() -> !host.systemScreens().isEmpty());
            // The install URI names version 3's file.
            assertTrue(host.systemScreens().get(0).getData().toString().endsWith("celldataking_3.apk"));
        } finally {
            backend.setUpdate(0, false);
        }
    }

    @Test
    public void theLatestVersionIsSaidSo() {
        Host host = openMine();
        host.tap("ll_set");
        host.until(() -> host.top() instanceof SetActivity);
        // With the backend update reset to 0, the version check shows the up-to-date toast.
        host.tap("ll_version");
        host.until(() -> "当前版本为最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inviteSharesAndFeedbackWritesAMail() {
        Host host = openMine();
        host.tap("ll_invite");
        host.until(() -> !host.systemScreens().isEmpty());
        // The share goes through a chooser, which carries the real share intent in EXTRA_INTENT.
        Intent share = host.systemScreens().get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(context().getString(R.string.share_url)));
        host.tap("ll_feedback");
        // The feedback chooser is read from Robolectric's started-activity queue.
        Intent feedback = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(feedback);
        assertEquals(Intent.ACTION_SENDTO, ((Intent) feedback.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void thePlainScreensOpenOnTheirLayouts() {
        // These screens are only checked to inflate: each must find its root or content view.
        assertNotNull(Robolectric.buildActivity(DeeplinkActivity.class).setup().get().findViewById(android.R.id.content));
        assertNotNull(Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.rl_downLoad));
        assertNotNull(Robolectric.buildActivity(TestActivity.class).setup().get().findViewById(android.R.id.content));
    }
}
