/*
 * Drives the news tab against the test backend. Categories become tabs, and the feed fills an
 * XRecyclerView whose adapter wraps the items with two headers and a footer. Scrolls, refreshes,
 * taps and ad downloads are checked through the views and through the backend's report counts.
 * Tests call layout() before touching view holders so the list has children to return.
 */
package cn.selsafen.celldataking;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import cn.selsafen.celldataking.ui.Activity.NewsDetailsActivity;
import cn.selsafen.celldataking.ui.adapter.NewsAdapter;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.widget.DownloadProgressButton;
import cn.selsafen.celldataking.widget.XRecyclerView.XRecyclerView;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class NewsTest extends AppTestBase {

    /**
     * Waits for three category tabs and the first page's four items.
     */
    private static Host openNews() {
        Host host = new Host();
        host.tap("rb_news");
        host.until(() -> ((TabLayout) host.view("tl_news")).getTabCount() == 3 && items(host) == 4);
        return host;
    }

    private static XRecyclerView list(Host host) {
        return (XRecyclerView) host.view("act_recycler_variety_recycler");
    }

    /**
     * The feed items shown: the wrapped list less its refresh header, status header and footer.
     */
    private static int items(Host host) {
        // Returns -1 while the list or its adapter is absent, so conditions such as items(host) ==
        // 4 stay false instead of throwing.
        return list(host) == null || list(host).getAdapter() == null ? -1 : list(host).getAdapter().getItemCount() - 3;
    }

    private static void layout(View view) {
        // Measures and lays out at a fixed 480 by 800, so the RecyclerView creates and binds its
        // visible rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void categoriesBecomeTabsAndTheFirstPageIsShown() {
        Host host = openNews();
        TabLayout tabs = (TabLayout) host.view("tl_news");
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("本地", tabs.getTabAt(1).getText().toString());
        assertEquals("视频", tabs.getTabAt(2).getText().toString());
        assertEquals("未连接应急流量王", host.text("tv_connect_status"));
    }

    @Test
    public void pullRefreshReplacesThePageAndLoadMoreAppendsUntilTheEnd() throws Exception {
        Host host = openNews();
        XRecyclerView recycler = list(host);
        layout(recycler);
        // Scrolls to the footer and lays out again so the scroll takes effect; the idle state
        // reported next triggers load more, and the page grows from 4 to 8 items.
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        layout(recycler);
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        host.until(() -> items(host) == 8);
        // A second idle report at the end asks for more, gets none and shows the all-loaded toast,
        // leaving 8 items.
        recycler.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        host.until(() -> "已加载全部数据".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(8, items(host));

        // SwipeRefreshLayout keeps its listener in a private field, read by reflection so
        // onRefresh can be called without a touch gesture; the refresh replaces the list with the
        // first page of 4.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(host.view("swipeRefreshLayout"))).onRefresh();
        host.until(() -> items(host) == 4);
    }

    @Test
    public void tappingAnArticleReportsItAndOpensItsDetails() {
        Host host = openNews();
        XRecyclerView recycler = list(host);
        layout(recycler);
        // Waits for the view report of the first article, a1, which is sent once the rows are
        // bound.
        host.until(() -> backend.reportCount("report/views/a1") > 0);
        // Layout positions 0 and 1 are the two headers, so position 2 is the first article.
        recycler.findViewHolderForLayoutPosition(2).itemView.performClick();
        host.until(() -> host.top() instanceof NewsDetailsActivity);
        assertEquals("移动数据免流量上网指南", host.text("tv_news_title"));
        // Exactly one click report is expected.
        host.until(() -> backend.reportCount("report/clicks/a1") == 1);
    }

    @Test
    public void anH5CategoryOpensItsPage() {
        Host host = openNews();
        ((TabLayout) host.view("tl_news")).getTabAt(2).select();
        host.until(() -> host.view("newsh5WebView") != null
                && (backend.baseUrl() + "h5/video").equals(shadowOf((WebView) host.view("newsh5WebView")).getLastLoadedUrl()));
    }

    @Test
    public void anAdDownloadsItsApkThroughFileDownloaderAndOffersInstall() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Host host = openNews();
        XRecyclerView recycler = list(host);
        layout(recycler);
        // Position 4 is the third feed item, the ad row.
        DownloadProgressButton button = recycler.findViewHolderForLayoutPosition(4).itemView.findViewById(R.id.tvAdIconDownLoad);
        assertEquals(app.getString(R.string.downloa_start), button.getText().toString());
        button.performClick();
        File apk = new File(Environment.getExternalStorageDirectory(), "selsafen/apk/flowkeeperad1.apk");
        // The button text turns to the install label when the download finishes; the file then
        // holds 256 * 1024 bytes.
        host.until(() -> app.getString(R.string.downloa_install).equals(button.getText().toString()));
        assertEquals(256 * 1024, apk.length());
        // Download start and completion are each reported once.
        host.until(() -> backend.reportCount("report/check_downloads/ad1") == 1
                && backend.reportCount("report/check_downloadeds/ad1") == 1);
        button.performClick();
        host.until(() -> !host.systemScreens().isEmpty() && backend.reportCount("report/check_installs/ad1") == 1);
        assertEquals("application/vnd.android.package-archive", host.systemScreens().get(0).getType());
        // Another app's install is not the ad's.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        // Runs the broadcast's receivers before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
        // A probe sent through the same ad client after the broadcast gives a point to wait on;
        // once the probe arrives, the test checks that no installed report came for ad1.
        AppUtils.adClient(backend.baseUrl() + "report/probe");
        host.until(() -> backend.reportCount("report/probe") == 1);
        assertEquals(0, backend.reportCount("report/check_installeds/ad1"));
    }

    @Test
    public void viewTypesFollowTheTemplateAndWhetherItIsAnAd() {
        Host host = openNews();
        XRecyclerView recycler = list(host);
        layout(recycler);
        // Positions 2 to 5 are the four first-page items, and the third of them is the ad.
        assertEquals(NewsAdapter.TYPE_PULL_IMAGE, recycler.getAdapter().getItemViewType(2));
        assertEquals(NewsAdapter.TYPE_RIGHT_IMAGE, recycler.getAdapter().getItemViewType(3));
        assertEquals(NewsAdapter.TYPE_AD_RIGHT_IMAGE, recycler.getAdapter().getItemViewType(4));
        assertEquals(NewsAdapter.TYPE_THREE_IMAGE, recycler.getAdapter().getItemViewType(5));
    }
}
