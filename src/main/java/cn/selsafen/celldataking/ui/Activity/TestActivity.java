/*
 * Screen that only supplies the activity_test layout to BaseActivity; its view, data and listener
 * hooks are empty.
 */
package cn.selsafen.celldataking.ui.Activity;

import cn.selsafen.celldataking.R;

public class TestActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_test;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadDatas() {
    }

    @Override
    public void setListener() {
    }

}
