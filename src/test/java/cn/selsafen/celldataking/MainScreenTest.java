/*
 * Checks the main screen's three tabs and its gift popup. shown() finds which tab fragment is
 * visible, and each step clicks a radio button and waits until that fragment is the only one
 * showing. The gift test goes from the popup to login and then to the signed-in main screen.
 */
package cn.selsafen.celldataking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.selsafen.celldataking.ui.Activity.LoginActivity;
import cn.selsafen.celldataking.ui.Activity.MainActivity;
import cn.selsafen.celldataking.ui.fragment.ConnectFragment;
import cn.selsafen.celldataking.ui.fragment.MineFragment;
import cn.selsafen.celldataking.ui.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainScreenTest extends AppTestBase {

    /**
     * Returns the single added, unhidden tab fragment, or null while there is none; other fragment
     * types are ignored.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            boolean tab = fragment instanceof ConnectFragment || fragment instanceof NewsFragment || fragment instanceof MineFragment;
            if (tab && fragment.isAdded() && !fragment.isHidden()) {
                // Fails at once, inside the polled condition, if two tab fragments are visible
                // together.
                assertTrue("only one tab shows", visible == null);
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void opensOnConnectTabAndSwitchesThroughTheThreeTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> shown(activity) instanceof ConnectFragment);
        // With no session, the remaining figure shows the placeholder "- -".
        assertEquals("- -", ((TextView) activity.findViewById(R.id.tv_remain)).getText().toString());

        activity.findViewById(R.id.rb_news).performClick();
        waitUntil(() -> shown(activity) instanceof NewsFragment);
        activity.findViewById(R.id.rb_mine).performClick();
        waitUntil(() -> shown(activity) instanceof MineFragment);
        // The mine tab shows the login prompt string in place of a phone number.
        assertEquals(activity.getString(R.string.login_login), ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        activity.findViewById(R.id.rb_connect).performClick();
        waitUntil(() -> shown(activity) instanceof ConnectFragment);
    }

    @Test
    public void theGiftPopupLogsANewUserInAndTheTabsShowTheUser() {
        Host host = new Host();
        // Robolectric records the latest popup window on the application shadow; the test waits
        // for the gift popup to appear there.
        host.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow gift = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(gift.isShowing());
        gift.getContentView().findViewById(R.id.iv_gift_open).performClick();
        host.until(() -> host.top() instanceof LoginActivity);
        // Opening the gift dismisses the popup before the login screen takes over.
        assertFalse(gift.isShowing());
        signInOnScreen(host, "13912340301");
        host.until(() -> host.top() instanceof MainActivity && "710".equals(host.text("tv_remain")));
        // Once the user is signed in, the gift entry on the main screen is hidden.
        assertEquals(View.GONE, host.view("ll_gift").getVisibility());
    }
}
