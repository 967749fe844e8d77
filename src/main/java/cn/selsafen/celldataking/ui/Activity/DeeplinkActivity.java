/*
 * Screen that shows only the activity_deeplink layout; its view setup, listener and data-loading
 * hooks all do nothing.
 */
package cn.selsafen.celldataking.ui.Activity;

import cn.selsafen.celldataking.R;

/**
 * 指定跳转页面的activity
 */

public class DeeplinkActivity extends BaseActivity {
    @Override
    protected int getContentView() {

        return R.layout.activity_deeplink;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadDatas() {

    }
}
