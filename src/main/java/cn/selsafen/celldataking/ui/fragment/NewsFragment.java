/*
 * Shows the news tab: a status line about the connection and a tab strip over a pager whose pages
 * are built from categories fetched through a presenter. loadDatas creates the presenter and asks
 * for categories, and the answer arrives in getCategories, which builds one page fragment per
 * supported category and wires the adapter, pager and tabs together. isLoadSuccess links that
 * callback to onHiddenChanged, which asks again each time the fragment is shown until one load has
 * succeeded. wrapTabIndicatorToTitle and settingMargin then reshape the tab views so each
 * indicator spans only its title.
 */
package cn.selsafen.celldataking.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.common.NetworkUtils;
import cn.selsafen.celldataking.entity.CategoriesEntity;
import cn.selsafen.celldataking.entity.MessageEvent;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.presenter.CategoriesPresenter;
import cn.selsafen.celldataking.presenter.impl.CategoriesPresenterImpl;
import cn.selsafen.celldataking.statusbar.Eyes;
import cn.selsafen.celldataking.ui.adapter.NewsListVpAdapter;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.view.CategoriesView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsFragment extends BaseFragment implements CategoriesView {
    /**
     * Key under which newInstance stores its argument in the fragment's Bundle.
     */
    public static final String ARGS1_KEY = "args1";
    private CategoriesPresenter mPresenter;
    @BindView(R.id.tv_connect_status)
    TextView tvConnectStatus;
    @BindView(R.id.vp_news)
    ViewPager vpNews;
    private TabLayout tlNews;
    /**
     * Categories that got a page, kept in the same order as mFragments so that index i of each
     * list describes the same tab; cleared and refilled in place on each non-empty answer.
     */
    private List<CategoriesEntity> categoriesEntityList = new ArrayList<>();
    private List<Fragment> mFragments;
    /**
     * Becomes true only after getCategories has installed an adapter; until then onHiddenChanged
     * repeats the request each time the fragment is shown.
     */
    private boolean isLoadSuccess = false;
    private NewsListVpAdapter mAdapter;

    /**
     * Puts param1 into the arguments Bundle rather than a field, so the value survives the system
     * recreating the fragment.
     */
    public static NewsFragment newInstance(String param1) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(ARGS1_KEY, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void configFragment() {

    }

    @Override
    protected void initViews(View view) {
        // Called only here, so the status text shows the service and network state at view
        // creation and is not refreshed later by this class.
        setConnectStatus();
        tlNews = view.findViewById(R.id.tl_news);
    }

    @Override
    protected void loadDatas() {
        // Passing this fragment lets the presenter call back into the CategoriesView methods
        // below; mPresenter stays null until this line, which onHiddenChanged checks before
        // retrying.
        mPresenter = new CategoriesPresenterImpl(this);
        mPresenter.getCategories();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_news;
    }

    private void setConnectStatus() {
        // Three outcomes: if the service named by the vpn_service string is not running, a warning
        // colour and not-connected text are shown; otherwise the text depends on whether Wi-Fi is
        // connected, both in the same colour.
        if (!(AppUtils.isServiceRunning(this.mContext, this.mContext.getString(R.string.vpn_service)))) {
            tvConnectStatus.setTextColor(Color.parseColor("#F5A623"));
            tvConnectStatus.setText("未连接应急流量王");
        } else {
            if (NetworkUtils.isWifiConnected(mContext)) {
                tvConnectStatus.setTextColor(Color.parseColor("#52C22E"));
                tvConnectStatus.setText("正在使用WIFI上网");
            } else {
                tvConnectStatus.setTextColor(Color.parseColor("#52C22E"));
                tvConnectStatus.setText("正在免流量上网");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment comes back to the front: reapplies the status bar colour,
        // posts an empty MessageEvent to EventBus subscribers, retries the load if needed and
        // passes the action tag to AppUtils.
        if (!hidden) {
            // 在最前端显示 相当于调用了onResume();
            Eyes.setStatusBarLightMode((Activity) mContext, Color.parseColor("#0285F0"));
            EventBus.getDefault().post(new MessageEvent());
            // If the fragment is shown before loadDatas has run, mPresenter is null and no retry
            // is made here.
            if (!isLoadSuccess && mPresenter != null) {
                mPresenter.getCategories();
            }
            AppUtils.addAction(mContext, "openNewsAct");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hintLoading() {
    }

    @Override
    public void connectError(Result result) {
    }

    /**
     * 包裹Indicator使长度等于Title的长度
     *
     * @param externalMarginInPx Indicator两端超出Title的长度
     * @param internalMarginInPx 中间间隔的长度
     */
    public void wrapTabIndicatorToTitle(TabLayout tabLayout, int externalMarginInPx, int internalMarginInPx) {
        // Relies on the TabLayout keeping its tab views in one strip ViewGroup as its first child;
        // if that child is not a ViewGroup nothing is changed.
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            int childCount = ((ViewGroup) tabStrip).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tabView = tabStripGroup.getChildAt(i);
                //set minimum width to 0 for instead for small texts, indicator is not wrapped as expected
                tabView.setMinimumWidth(0);
                // set padding to 0 for wrapping indicator as title
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
                // setting custom margin between tabs
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    // With externalMarginInPx 50, internalMarginInPx 20 and three tabs, tab 0 gets
                    // start 50/end 20, tab 1 gets 20/20 and tab 2 gets 20/50, so neighbouring tabs
                    // sit 40 px apart; a single tab takes the i == 0 branch and gets 50/20.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    //set margin
                    if (i == 0) {
                        // left
                        settingMargin(layoutParams, externalMarginInPx, internalMarginInPx);
                    } else if (i == childCount - 1) {
                        // right
                        settingMargin(layoutParams, internalMarginInPx, externalMarginInPx);
                    } else {
                        // internal
                        settingMargin(layoutParams, internalMarginInPx, internalMarginInPx);
                    }

                }
            }

            // The margins were changed on the existing layout params, so a new layout pass is
            // requested to apply them.
            tabLayout.requestLayout();
        }
    }

    private void settingMargin(ViewGroup.MarginLayoutParams layoutParams, int start, int end) {
        // Start and end margins follow the layout direction and exist only from API 17; older
        // versions fall back to left and right.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
        } else {
            layoutParams.leftMargin = start;
            layoutParams.rightMargin = end;
        }
    }

    @Override
    public void getCategories(List<CategoriesEntity> categoriesEntityList) {
        // A null or empty answer changes nothing and leaves isLoadSuccess false, so the next time
        // the fragment is shown the request is made again.
        if (categoriesEntityList == null || categoriesEntityList.size() == 0)
            return;
        this.categoriesEntityList.clear();
        mFragments = new ArrayList<>();
        // Types other than "json", "h5" and "sdk" get neither a fragment nor a title, so the two
        // lists given to the adapter stay the same length.
        for (CategoriesEntity category : categoriesEntityList) {
            if (category.getType().equals("json"))
                mFragments.add(NewsListFragment.getInstance(category.getIdentify()));
            else if (category.getType().equals("h5") || category.getType().equals("sdk")) {
                mFragments.add(NewsH5Fragment.getInstance(category.getUrl()));
            } else {
                continue;
            }
            this.categoriesEntityList.add(category);
        }
        // 0 is TabLayout.MODE_SCROLLABLE, so any number of tabs scroll sideways instead of being
        // squeezed into the screen width.
        tlNews.setTabMode(0);
        // The adapter receives the activity's fragment manager and the two parallel lists;
        // setupWithViewPager below then takes each tab title from this adapter.
        mAdapter =
                new NewsListVpAdapter(getActivity().getSupportFragmentManager(), getActivity(), mFragments, this.categoriesEntityList);
        // Keeps one page on each side of the current one alive, so neighbouring news pages are not
        // rebuilt on every swipe.
        vpNews.setOffscreenPageLimit(1);
        vpNews.setAdapter(mAdapter);
        tlNews.setupWithViewPager(vpNews);
        // Must follow setupWithViewPager, which creates the tab views that this call resizes; here
        // every margin is 50 px.
        wrapTabIndicatorToTitle(tlNews, 50, 50);
        isLoadSuccess = true;
    }
}
