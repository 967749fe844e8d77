/*
 * Takes its title and page address from the starting Intent in initViews, and the back button
 * finishes it; loadDatas has nothing to load.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.selsafen.celldataking.R;

/**
 * One article of the feed: its title and its page (the "curl" extra) in a WebView.
 */
public class NewsDetailsActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_news_details;
    }

    @Override
    public void initViews() {
        TextView title = findViewById(R.id.tv_news_title);
        // A missing title extra passes null, which shows as empty text.
        title.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.wv_news);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        // Without a curl extra the page stays blank and only the title shows.
        if (getIntent().getStringExtra("curl") != null) {
            webView.loadUrl(getIntent().getStringExtra("curl"));
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.imgbtn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadDatas() {
    }
}
