/*
 * Displays the service agreement page stored in the app's assets in a WebView, with a back button
 * that closes the screen.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.selsafen.celldataking.R;

public class ServiceAgreementActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;

    @OnClick(R.id.imgbtn_back)
    public void goBack() {
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_service_agreement;
    }

    @Override
    public void loadDatas() {

    }

    @Override
    public void initViews() {
        webView.loadUrl("file:///android_asset/service.html");
    }

    @Override
    public void setListener() {

    }
}
