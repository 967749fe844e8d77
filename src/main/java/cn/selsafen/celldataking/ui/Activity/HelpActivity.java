/*
 * Static help screen: it only inflates activity_help and closes itself when the back button is
 * tapped, and its setListener, initViews and loadDatas hooks do nothing.
 */
package cn.selsafen.celldataking.ui.Activity;

import butterknife.OnClick;

import cn.selsafen.celldataking.R;

public class HelpActivity extends BaseActivity {
    @Override
    public void setListener() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadDatas() {

    }

    @OnClick(R.id.imgbtn_back)
    public void goBack() {
        finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_help;
    }
}
