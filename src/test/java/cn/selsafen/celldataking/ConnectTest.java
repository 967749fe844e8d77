/*
 * Drives the app end to end through Host against the backend server started in AppTestBase. Each
 * test signs in a phone number of its own, opens the main screen and taps its connect button. It
 * then checks the connection state through the services Host lists as running and the status text,
 * through what the backend recorded, and through notifications and toasts. The last tests feed
 * traffic figures straight into AppUtils to pin down how the remaining allowance is worked out.
 */
package cn.selsafen.celldataking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import cn.selsafen.celldataking.common.SpUtils;
import cn.selsafen.celldataking.entity.TrafficLastEntity;
import cn.selsafen.celldataking.service.FlowSendService;
import cn.selsafen.celldataking.service.HeartbeatService;
import cn.selsafen.celldataking.service.PritaRiaService;
import cn.selsafen.celldataking.ui.Activity.FlowDetailsActivity;
import cn.selsafen.celldataking.ui.Activity.LoginActivity;
import cn.selsafen.celldataking.ui.Activity.MainActivity;
import cn.selsafen.celldataking.ui.fragment.ConnectFragment;
import cn.selsafen.celldataking.utils.AppUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

public class ConnectTest extends AppTestBase {

    /**
     * Connected needs all three services running and the status reading the connect_vpn string.
     * Disconnected needs all three stopped and the connect_no string, so a state with only some
     * services left over matches neither.
     */
    private static boolean connected(Host host) {
        return host.isRunning(PritaRiaService.class) && host.isRunning(HeartbeatService.class)
                && host.isRunning(FlowSendService.class)
                && host.text("tv_conndpect_status").equals(context().getString(R.string.connect_vpn));
    }

    private static boolean disconnected(Host host) {
        return !host.isRunning(PritaRiaService.class) && !host.isRunning(HeartbeatService.class)
                && !host.isRunning(FlowSendService.class)
                && host.text("tv_conndpect_status").equals(context().getString(R.string.connect_no));
    }

    /**
     * Stores a backend session, opens the main screen and waits for the remaining figure to read
     * 710 before tapping, so the tap comes after the app has shown the backend's traffic reply.
     */
    private static Host connect(String phone) throws Exception {
        loginAs(phone);
        Host host = new Host();
        host.until(() -> "710".equals(host.text("tv_remain")));
        host.tap("iv_connect");
        host.until(() -> connected(host));
        return host;
    }

    @Test
    public void connectsAndDisconnectsFromTheMainScreen() throws Exception {
        Host host = connect("13812340001");
        assertTrue(AppUtils.getHeartbeatUrl().startsWith(backend.baseUrl() + "heartbeat?session="));
        host.tap("iv_connect");
        host.until(() -> disconnected(host));
    }

    @Test
    public void anErrorHeartbeatEndsTheConnection() throws Exception {
        Host host = connect("13812340002");
        // Points the heartbeat at a session the backend does not know, then moves the main
        // looper's clock on 45 seconds so that any work posted on it comes due. The error answer
        // must stop every service and post a notification.
        SpUtils.saveSpString("heart_beart", "heart_beart_url", backend.baseUrl() + "heartbeat?session=unknown");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        host.until(() -> disconnected(host));
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("应急流量王已断开，请重新连接方可使用",
                shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));
    }

    @Test
    public void reportsTheAppsTrafficToTheBackend() throws Exception {
        // The 10 KB received before connecting must not be counted. After 2048 * 1024 more bytes,
        // the backend must show a consume of exactly 2048, which is the new traffic in KB.
        ShadowTrafficStats.setMobileRxBytes(10 * 1024);
        Host host = connect("13812340003");
        String token = AppUtils.getHeader();
        ShadowTrafficStats.setMobileRxBytes(10 * 1024 + 2048 * 1024);
        host.until(() -> get("traffic/last", token).contains("\"consume\":2048,"));
        assertTrue(connected(host));
    }

    @Test
    public void wifiStopsTheVpnAndMobileDataReconnectsIt() throws Exception {
        Host host = connect("13812340004");
        setNetwork(ConnectivityManager.TYPE_WIFI);
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // On Wi-Fi only the VPN and heartbeat services are waited for, not FlowSendService.
        host.until(() -> !host.isRunning(PritaRiaService.class) && !host.isRunning(HeartbeatService.class));
        assertEquals(context().getString(R.string.connect_no), host.text("tv_conndpect_status"));
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        host.until(() -> connected(host));
    }

    @Test
    public void refusesToConnectLoggedOutOffChinaMobileAndWithNoDataLeft() throws Exception {
        // Logged out, the tap opens LoginActivity. It is finished so that Host pops it and resumes
        // the main screen.
        Host host = new Host();
        host.tap("iv_connect");
        host.until(() -> host.top() instanceof LoginActivity);
        host.top().finish();

        // A 130 number is signed in while the SIM stays set to China Mobile, so the refusal rests
        // on the signed-in number. The tap must show the toast and start no service.
        loginAs("13012340005");
        Host unicom = new Host();
        unicom.until(() -> "710".equals(unicom.text("tv_remain")));
        unicom.tap("iv_connect");
        assertEquals("暂只支持移动用户", ShadowToast.getTextOfLatestToast());
        assertFalse(unicom.isRunning(PritaRiaService.class));

        String token = loginAs("13812340005");
        // 720 MB of monthly use is 20 over the 700, and 20 MB of extra use is 10 over the daily
        // 10. That leaves nothing, so the screen shows 0 with the used-up status and the tap is
        // refused.
        post("traffic/count", "{\"consume\":" + 720 * 1024 + ",\"extraConsume\":" + 20 * 1024 + "}", token);
        Host empty = new Host();
        empty.until(() -> "0".equals(empty.text("tv_remain")));
        assertEquals("流量已用完，充值后再使用", empty.text("tv_conndpect_status"));
        empty.tap("iv_connect");
        assertEquals("您的套餐已用尽，请充值后使用!", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isRunning(PritaRiaService.class));
    }

    @Test
    public void aConnectionTheBackendRefusesShowsItsMessage() throws Exception {
        String phone = "13812340006";
        loginAs(phone);
        Host host = new Host();
        host.until(() -> "710".equals(host.text("tv_remain")));
        // Signs the same phone in again at the backend, outside the app, after the main screen has
        // loaded. The connect tap must then fail with the login error, clear the app's session and
        // start no service.
        post("user/sms/" + phone, "", null);
        post("user/signin/" + backend.lastSmsCode(phone), "{\"id\":\"" + phone + "\"}", null);
        host.tap("iv_connect");
        host.until(() -> "登录验证失败，请重新登录！".equals(host.text("tv_conndpect_status")));
        assertFalse(AppUtils.isLogin());
        assertFalse(host.isRunning(PritaRiaService.class));
    }

    /**
     * Builds a traffic reply from megabytes. Consume and extra use are stored in KB, hence the
     * factor 1024, alongside the fixed 710 given, 700 monthly and 10 daily.
     */
    private static TrafficLastEntity figures(long consumeMb, long extraMb, int bought) {
        TrafficLastEntity entity = new TrafficLastEntity();
        entity.setConsume(consumeMb * 1024);
        entity.setExtraConsume(extraMb * 1024);
        entity.setTotal_buy(bought);
        entity.setTotal_give(710);
        entity.setNew_user_700mb(700);
        entity.setGive_user_daily_10mb(10);
        return entity;
    }

    @Test
    public void aSecondStartLeavesNothingPollingAfterTheDisconnect() throws Exception {
        ShadowTrafficStats.setMobileRxBytes(10 * 1024);
        Host host = connect("13812340008");
        String token = AppUtils.getHeader();
        // Starts both services a second time while connected; the single disconnect below must
        // still stop them completely.
        AppUtils.startHearBeatService(context());
        AppUtils.startSendFlowService(context());
        host.tap("iv_connect");
        host.until(() -> disconnected(host));
        // A leftover timer would show up as a notification from the bad URL or as a nonzero
        // consume from the new traffic. The sleep gives requests made off the main thread real
        // time to reach the backend.
        SpUtils.saveSpString("heart_beart", "heart_beart_url", backend.baseUrl() + "heartbeat?session=unknown");
        ShadowTrafficStats.setMobileRxBytes(10 * 1024 + 2048 * 1024);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        Thread.sleep(1500);
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertTrue(get("traffic/last", token).contains("\"consume\":0,"));
    }

    @Test
    public void aReplyWithNoTrafficAtAllShowsNoPercent() throws Exception {
        loginAs("13812340009");
        Host host = new Host();
        host.until(() -> "710".equals(host.text("tv_remain")));
        // Hands an entity with every figure zero straight to the connect fragment. The progress
        // must then read 0% rather than a ratio over a zero total.
        for (Fragment fragment : ((MainActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConnectFragment) {
                ((ConnectFragment) fragment).getTrafficLast(new TrafficLastEntity());
            }
        }
        assertEquals("0%", host.text("tv_progress"));
    }

    @Test
    public void remainingFiguresFollowEachAllowanceRule() {
        // nothing used: 700 monthly + 10 daily + 100 bought
        assertEquals(810, AppUtils.getCountRemind(figures(0, 0, 100)));
        // The app's own figure leaves out the daily 10: 700 monthly + 100 bought = 800.
        assertEquals(800, AppUtils.getAppCountRemind(figures(0, 0, 100)));
        // extra use beyond the daily 10 is taken from the purchase
        assertEquals(700 + 95, AppUtils.getCountRemind(figures(0, 15, 100)));
        // monthly overrun taken from the daily remainder, then from the purchase
        assertEquals(96, AppUtils.getCountRemind(figures(710, 4, 100)));
        // The 10 MB overrun uses up the 6 left of the daily 10 and takes 4 from the 100 bought, so
        // both figures agree at 96.
        assertEquals(96, AppUtils.getAppCountRemind(figures(710, 4, 100)));
        // monthly overrun with no daily remainder goes to the purchase
        assertEquals(75, AppUtils.getCountRemind(figures(720, 10, 95)));
        // monthly used up and nothing bought: only the daily remainder is left, not for the app
        assertEquals(6, AppUtils.getCountRemind(figures(700, 4, 0)));
        assertEquals(0, AppUtils.getAppCountRemind(figures(700, 4, 0)));
        // Overrunning the month by 100 and the day by 20 takes 120 from the 50 bought, and the
        // figure stops at 0 instead of going negative.
        assertEquals(0, AppUtils.getCountRemind(figures(800, 30, 50)));
    }

    @Test
    public void theDetailsScreenShowsTheSameRemainingFigure() throws Exception {
        String token = loginAs("13812340007");
        // 300 MB monthly and 4 MB extra used leave 400 + 6 = 406 remaining and 304 used. The
        // details screen must split that 406 into 400 for the app and 6 for the day.
        post("traffic/count", "{\"consume\":" + 300 * 1024 + ",\"extraConsume\":" + 4 * 1024 + "}", token);
        Host host = new Host();
        host.until(() -> "406".equals(host.text("tv_remain")));
        host.tap("tv_details");
        host.until(() -> host.top() instanceof FlowDetailsActivity && "406".equals(host.text("tv_count_remind")));
        assertEquals("304", host.text("tv_count_used"));
        assertEquals("400M", host.text("tv_zs_app_remind"));
        assertEquals("6M", host.text("tv_zs_day_remind"));
    }
}
