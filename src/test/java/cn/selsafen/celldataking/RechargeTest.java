/*
 * Covers flow details, recharge and order records against the test backend. Each test signs in a
 * fresh number with loginAs and opens the screens through a Host. Order and traffic state are read
 * back with get and post, using the token stored in the "user_info" preferences. Payment goes
 * through payFor, which picks a package and confirms in the buy popup. Without
 * AlipayAnswers.paid(true) the payment fails, and backend.markPaid changes an order's state on the
 * server side.
 */
package cn.selsafen.celldataking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cn.selsafen.celldataking.common.SpUtils;
import cn.selsafen.celldataking.entity.FlowPackagesEntity;
import cn.selsafen.celldataking.ui.Activity.FlowDetailsActivity;
import cn.selsafen.celldataking.ui.Activity.FlowRecordActivity;
import cn.selsafen.celldataking.ui.Activity.LoginActivity;
import cn.selsafen.celldataking.ui.Activity.RechargeActivity;
import cn.selsafen.celldataking.ui.Activity.RecordDetailsActivity;

import com.alipay.sdk.app.AlipayAnswers;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RechargeTest extends AppTestBase {

    /**
     * Waits for the main screen's remaining figure of 710 before tapping details, so the details
     * screen opens with the session's data loaded.
     */
    private static Host openDetails(String phone) throws Exception {
        loginAs(phone);
        Host host = new Host();
        host.until(() -> "710".equals(host.text("tv_remain")));
        host.tap("tv_details");
        host.until(() -> host.top() instanceof FlowDetailsActivity && "710".equals(host.text("tv_count_remind")));
        return host;
    }

    private static Host openRecharge(String phone) throws Exception {
        Host host = openDetails(phone);
        host.tap("btn_recharge");
        // The screen is ready once the recharge grid lists three packages.
        host.until(() -> host.top() instanceof RechargeActivity && ((GridView) host.view("gv_amount")).getCount() == 3);
        return host;
    }

    private static void payForFirstPackage(Host host) {
        payFor(host, 0);
    }

    private static void payFor(Host host, int position) {
        GridView grid = (GridView) host.view("gv_amount");
        // Clicks the grid item at position, passing the position as the item id too.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // The screen's buy button opens the popup; the view lookup on the next line then finds the
        // popup's own btn_buy.
        host.tap("btn_buy");
        // The buy popup lies on top now: its own btn_buy orders, and the app hears back only when
        // the host next lets it run.
        host.view("btn_buy").performClick();
    }

    /**
     * Opens the details from the connect tab for phone after it used consumeMb and extraMb.
     */
    private static Host detailsAfterUse(String phone, int consumeMb, int extraMb, String remaining) throws Exception {
        String token = loginAs(phone);
        // Usage is posted in KB, so 100 MB becomes 102400. With 100 and 3 MB used, the details
        // show 103 used and 710 − 103 = 607 left.
        post("traffic/count", "{\"consume\":" + consumeMb * 1024 + ",\"extraConsume\":" + extraMb * 1024 + "}", token);
        Host host = new Host();
        host.tap("tv_details");
        host.until(() -> host.top() instanceof FlowDetailsActivity && remaining.equals(host.text("tv_count_remind")));
        return host;
    }

    @Test
    public void detailsShowThePieTheAllowancesAndTheWeek() throws Exception {
        Host host = detailsAfterUse("13912340101", 100, 3, "607");
        assertEquals("103", host.text("tv_count_used"));
        assertEquals("600M", host.text("tv_zs_app_remind"));
        assertEquals("85%", host.text("tv_zs_app_progress"));
        assertEquals("7M", host.text("tv_zs_day_remind"));
        assertEquals("0M", host.text("tv_tc_remind"));
        // The pie's first entry is the used flow and the second is the remaining flow.
        List<PieEntry> pie = ((PieChart) host.view("flow_pieChart")).getData().getDataSet().getValues();
        assertEquals(103f, pie.get(0).getValue(), 0);
        assertEquals(607f, pie.get(1).getValue(), 0);
        // The week bar chart loads after the rest of the screen, so the test waits for it.
        host.until(() -> ((BarChart) host.view("flow_barChart")).getData() != null);
        BarChart week = (BarChart) host.view("flow_barChart");
        // A null data set counts as 0 entries, so a missing set fails the assertion instead of
        // throwing.
        assertEquals(7, week.getData().getDataSetByIndex(0) == null ? 0 : ((com.github.mikephil.charting.data.BarDataSet) week.getData().getDataSetByIndex(0)).getEntryCount());
        // The seventh and last bar, index 6, holds the 103 MB just posted.
        assertEquals(103f, ((com.github.mikephil.charting.data.BarDataSet) week.getData().getDataSetByIndex(0)).getValues().get(6).getY(), 0);

        host.tap("btn_recharge");
        host.until(() -> host.top() instanceof RechargeActivity);
        // The recharge screen shows the same remaining 607.
        assertEquals("607", host.text("tv_flow_remind"));
    }

    @Test
    public void rechargeListsPackagesBySizeAndAnUnpaidPaymentFails() throws Exception {
        Host host = openRecharge("13912340102");
        GridView grid = (GridView) host.view("gv_amount");
        // Packages come in ascending size: 500, 1024 and 2048 MB.
        assertEquals(500, ((FlowPackagesEntity) grid.getItemAtPosition(0)).getGoods_flow_mb());
        assertEquals(1024, ((FlowPackagesEntity) grid.getItemAtPosition(1)).getGoods_flow_mb());
        assertEquals(2048, ((FlowPackagesEntity) grid.getItemAtPosition(2)).getGoods_flow_mb());
        payForFirstPackage(host);
        assertEquals("6.00", host.text("tv_pack_price"));
        assertEquals("8.00", host.text("tv_sale_price"));
        // Without paid(true) the payment fails, yet the backend lists the 500 MB package's order
        // as wait_pay.
        host.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(get("order/list", SpUtils.getSpString("user_info", "token_key", "")).contains("\"goods_id\":\"cm_500\",\"goods_type\":\"1\",\"goods_flow_mb\":500,\"order_status\":\"wait_pay\""));
    }

    @Test
    public void aPaidPaymentRefreshesTheFigures() throws Exception {
        AlipayAnswers.paid(true);
        Host host = openRecharge("13912340103");
        String token = SpUtils.getSpString("user_info", "token_key", "");
        // Cleared here and asserted set after payment, so only the paid refresh can have set it.
        SpUtils.savaSpBoolean("flow_nofit_info", "flow_notif_0M", false);
        payForFirstPackage(host);
        // The payment side confirms the order before the app hears back from the backend.
        while (!get("order/list", token).contains("wait_pay")) {
            Thread.sleep(20);
        }
        // Replaces the whole list with the orderid of the last order whose fields, up to its
        // closing brace, include wait_pay. For [{"orderid":"CD12",…,"order_status":"wait_pay"}]
        // the result is CD12; with no match the string comes back unchanged.
        String orderid = get("order/list", token).replaceAll(".*\"orderid\":\"(CD\\d+)\",[^}]*wait_pay.*", "$1");
        backend.markPaid(orderid, true);
        // 710 + 500 = 1210 once the 500 MB package is credited.
        host.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()) && "1210".equals(host.text("tv_flow_remind")));
        assertTrue(SpUtils.getSpBoolean("flow_nofit_info", "flow_notif_0M", false));
        host.tap("imgbtn_back");
        host.until(() -> host.top() instanceof FlowDetailsActivity && "1210".equals(host.text("tv_count_remind")));
        // The details screen shows the bought package as 500M.
        assertEquals("500M", host.text("tv_tc_count"));
    }

    @Test
    public void recordsListOrdersAndAnUnpaidOrderIsNotRecharged() throws Exception {
        Host host = openRecharge("13912340104");
        payForFirstPackage(host);
        host.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        host.tap("tv_record");
        // There are two records: the failed order and the gift.
        host.until(() -> host.top() instanceof FlowRecordActivity && ((ListView) host.view("lv_records")).getCount() == 2);
        ListView records = (ListView) host.view("lv_records");
        View unpaid = records.getAdapter().getView(0, null, records);
        assertEquals("应急流量王 500M", ((android.widget.TextView) unpaid.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("充值失败", ((android.widget.TextView) unpaid.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("赠送流量", ((android.widget.TextView) records.getAdapter().getView(1, null, records).findViewById(R.id.tv_status)).getText().toString());

        records.performItemClick(unpaid, 0, 0);
        host.until(() -> host.top() instanceof RecordDetailsActivity);
        // The failed order shows its 6.00 price as negative and offers a recharge retry.
        assertEquals("-6.00", host.text("tv_amount"));
        assertEquals("13912340104", host.text("tv_phonenum"));
        assertEquals(View.VISIBLE, host.view("btn_recharge").getVisibility());
        host.tap("btn_recharge");
        // Retrying an unpaid order fails, and the status stays as it was.
        host.until(() -> "充值失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("充值失败", host.text("tv_status"));
        host.tap("imgbtn_back");
        host.until(() -> host.top() instanceof FlowRecordActivity);

        records = (ListView) host.view("lv_records");
        // The second record is the gift: no charge, 700M, and no retry button.
        records.performItemClick(records.getChildAt(1), 1, 1);
        host.until(() -> host.top() instanceof RecordDetailsActivity);
        assertEquals("赠送流量", host.text("tv_status"));
        assertEquals("-0.00", host.text("tv_amount"));
        assertEquals("700M", host.text("tv_goods_mb"));
        assertEquals(View.GONE, host.view("btn_recharge").getVisibility());
    }

    @Test
    public void aPaidOrderIsRechargedOnceFromItsRecord() throws Exception {
        Host host = openRecharge("13912340105");
        String token = SpUtils.getSpString("user_info", "token_key", "");
        // Position 2 is the 2048 MB package, shown as 2G and credited as total_buy 2048.
        payFor(host, 2);
        host.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        String orderid = get("order/list", token).replaceAll(".*\"orderid\":\"(CD\\d+)\",[^}]*wait_pay.*", "$1");
        // The order is marked paid on the backend after the app has already seen the payment fail,
        // so the recharge must come from the record screen.
        backend.markPaid(orderid, false);
        host.tap("tv_record");
        host.until(() -> host.top() instanceof FlowRecordActivity && ((ListView) host.view("lv_records")).getCount() == 2);
        ListView records = (ListView) host.view("lv_records");
        records.performItemClick(records.getChildAt(0), 0, 0);
        host.until(() -> host.top() instanceof RecordDetailsActivity);
        assertEquals("应急流量王 2G", host.text("tv_subject"));
        host.tap("btn_recharge");
        host.until(() -> "充值成功".equals(host.text("tv_status")));
        // After success the retry button is hidden, so the order cannot be recharged a second time
        // from here.
        assertEquals(View.GONE, host.view("btn_recharge").getVisibility());
        assertTrue(get("traffic/last", token).contains("\"total_buy\":2048"));
        Activity details = host.top();
        host.tap("imgbtn_back");
        // Leaving after a successful recharge returns RESULT_OK to the screen that opened the
        // record.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    @Test
    public void anOperatorWithNoPackagesAndALoggedOutUserAreHandled() throws Exception {
        // A 189 number maps to 电信, for which the backend offers no packages, so recharge shows the
        // empty-packages toast and an empty grid.
        loginAs("18912340106");
        Host telecom = new Host();
        telecom.until(() -> "710".equals(telecom.text("tv_remain")));
        telecom.tap("tv_details");
        telecom.until(() -> telecom.top() instanceof FlowDetailsActivity);
        telecom.tap("btn_recharge");
        telecom.until(() -> "当前账号运营商流量包套餐为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((GridView) telecom.view("gv_amount")).getCount());

        // Emptying the token logs the user out for the next host.
        SpUtils.saveSpString("user_info", "token_key", "");
        Host loggedOut = new Host();
        loggedOut.tap("rb_mine");
        // With no session, details open from the mine tab's flow entry.
        loggedOut.tap("ll_flow");
        loggedOut.until(() -> loggedOut.top() instanceof FlowDetailsActivity);
        loggedOut.tap("btn_recharge");
        loggedOut.until(() -> loggedOut.top() instanceof LoginActivity);
        signInOnScreen(loggedOut, "13912340106");
        // After signing in from the recharge redirect, the app lands back on the recharge screen
        // with its three packages.
        loggedOut.until(() -> loggedOut.top() instanceof RechargeActivity && ((GridView) loggedOut.view("gv_amount")).getCount() == 3);
    }

    @Test
    public void detailsOfAUserPastTheMonthlyAllowance() throws Exception {
        // 705 + 2 = 707 MB used leaves 710 − 707 = 3 MB, while the app allowance shows 0M and 0%.
        Host host = detailsAfterUse("13912340107", 705, 2, "3");
        assertEquals("0M", host.text("tv_zs_app_remind"));
        assertEquals("0%", host.text("tv_zs_app_progress"));
        assertEquals("3M", host.text("tv_zs_day_remind"));
        assertEquals("707", host.text("tv_count_used"));
    }
}
