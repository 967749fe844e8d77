/*
 * Shows one news category as a web page whose address comes from the arguments set by getInstance.
 * initViews configures the WebView and loads that address, the share icon opens a share panel
 * whose failures are reported through umShareListener, and onHiddenChanged restores the status bar
 * colour whenever the fragment is shown.
 */
package cn.selsafen.celldataking.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.common.ToastUtils;
import cn.selsafen.celldataking.statusbar.Eyes;

import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class NewsH5Fragment extends BaseFragment {
    public static final String ARGS1 = "args1";

    @BindView(R.id.newsh5WebView)
    WebView newsWebView;

    /**
     * Only failures are acted on: a toast names the share target and the error message. Start,
     * result and cancel are ignored, and an error with no throwable shows nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (throwable != null) {
                ToastUtils.showToast(share_media + " 分享失败" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    @OnClick(R.id.iv_share)
    public void share() {
        // Called by the generated binding when the share icon is tapped; the panel offers only the
        // two listed targets and reports back to umShareListener.
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).open();
    }

    /**
     * Stores the page address under ARGS1; initViews reads it back from the arguments.
     */
    public static NewsH5Fragment getInstance(String url) {
        NewsH5Fragment fragment = new NewsH5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS1, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // A null or empty address returns before any setup, leaving the WebView unconfigured and
        // blank.
        if (TextUtils.isEmpty(getArguments().getString(ARGS1)))
            return;

        WebSettings settings = newsWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP content.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A default WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app, and the WebChromeClient lets the page use browser features such as
        // JavaScript dialogs.
        newsWebView.setWebViewClient(new WebViewClient());
        newsWebView.setWebChromeClient(new WebChromeClient());
        Logger.d(getArguments().getString(ARGS1));
        newsWebView.loadUrl(getArguments().getString(ARGS1));
    }

    @Override
    protected void loadDatas() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_news_h5;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only the shown case acts: the status bar colour is reapplied each time the fragment
        // returns to the front.
        if (!hidden) {
            if (!hidden) {
                Eyes.setStatusBarLightMode((Activity) mContext, Color.parseColor("#0285F0"));
            }
        }
    }
}
