package cn.selsafen.celldataking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.selsafen.celldataking.ui.Activity.MainActivity;
import cn.selsafen.celldataking.ui.fragment.ConnectFragment;
import cn.selsafen.celldataking.ui.fragment.MineFragment;
import cn.selsafen.celldataking.ui.fragment.NewsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainScreenTest extends AppTestBase {

    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            boolean tab = fragment instanceof ConnectFragment || fragment instanceof NewsFragment || fragment instanceof MineFragment;
            if (tab && fragment.isAdded() && !fragment.isHidden()) {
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
        assertEquals("- -", ((TextView) activity.findViewById(R.id.tv_remain)).getText().toString());

        activity.findViewById(R.id.rb_news).performClick();
        waitUntil(() -> shown(activity) instanceof NewsFragment);
        activity.findViewById(R.id.rb_mine).performClick();
        waitUntil(() -> shown(activity) instanceof MineFragment);
        assertEquals(activity.getString(R.string.login_login), ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        activity.findViewById(R.id.rb_connect).performClick();
        waitUntil(() -> shown(activity) instanceof ConnectFragment);
    }
}
