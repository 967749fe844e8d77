/*
 * Feedback screen whose hooks are all empty and whose content view id is zero.
 */
package cn.selsafen.celldataking.ui.Activity;

/**
 * 用户反馈
 */

public class FeedbackActivity extends BaseActivity {
    @Override
    protected int getContentView() {

        return 0;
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
