package cn.selsafen.celldataking.ui.Activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.RadioGroup;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.common.BottomTabUtils;
import cn.selsafen.celldataking.common.UpdateManager;
import cn.selsafen.celldataking.ui.fragment.ConnectFragment;
import cn.selsafen.celldataking.ui.fragment.MineFragment;
import cn.selsafen.celldataking.ui.fragment.NewsFragment;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.widget.GiftPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the connect, news and mine tabs under a bottom RadioGroup. A user who is not
 * logged in is shown the gift popup, and an update check runs at launch.
 */
public class MainActivity extends BaseActivity {
    /**
     * The request code GiftPopup starts the login with.
     */
    public static final int GIFT_LOGIN_REQUESTCODE = 102;
    private List<Fragment> mFragments;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        mFragments = new ArrayList<>();
        mFragments.add(ConnectFragment.newInstance("", ""));
        mFragments.add(NewsFragment.newInstance(""));
        mFragments.add(MineFragment.newInstance("", ""));
        final RadioGroup rgTab = findViewById(R.id.rg_tab);
        new BottomTabUtils(rgTab, mFragments, getSupportFragmentManager(), R.id.fl_container);
        if (!AppUtils.isLogin()) {
            rgTab.post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        new GiftPopup(MainActivity.this).showAtLocation(rgTab, Gravity.CENTER, 0, 0);
                    }
                }
            });
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void loadDatas() {
        UpdateManager.getUpdateManager().requestAppUpdate(this, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A login started from the gift popup comes back to the activity; the tabs refresh
        // themselves from it as they do for their own login requests.
        if (requestCode == GIFT_LOGIN_REQUESTCODE) {
            for (Fragment fragment : mFragments) {
                if (fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
