/*
 * Shows one category of a paged news and ad feed in a list, with a header row that reports the
 * connection state. configFragment registers for EventBus events, creates the presenter and
 * requests the first page. getNewsList receives each page, and getFeedBody builds the request from
 * the category argument, the device, the location and the last paging cursor. Two pieces of state
 * are shared: mList, which the adapter reads directly, and accessTokensBean, the cursor from the
 * last response. isPullRefresh is set before each request and decides whether results replace or
 * extend the list, and which way the cursor moves.
 */
package cn.selsafen.celldataking.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.body.FeedBody;
import cn.selsafen.celldataking.common.LogManager;
import cn.selsafen.celldataking.common.NetworkUtils;
import cn.selsafen.celldataking.common.ToastUtils;
import cn.selsafen.celldataking.entity.ConnectStatusEnent;
import cn.selsafen.celldataking.entity.MessageEvent;
import cn.selsafen.celldataking.entity.NewsEntity;
import cn.selsafen.celldataking.entity.Result;
import cn.selsafen.celldataking.manager.TasksManager;
import cn.selsafen.celldataking.presenter.NewsListPresenter;
import cn.selsafen.celldataking.presenter.impl.NewsListPresenterImpl;
import cn.selsafen.celldataking.ui.Activity.NewsDetailsActivity;
import cn.selsafen.celldataking.ui.adapter.NewsAdapter;
import cn.selsafen.celldataking.utils.AppUtils;
import cn.selsafen.celldataking.utils.EncodeUtils;
import cn.selsafen.celldataking.view.NewsListView;
import cn.selsafen.celldataking.widget.XRecyclerView.XRecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListFragment extends BaseFragment implements NewsListView {

    /**
     * Bundle key for the feed category passed to getInstance; getFeedBody reads it, and the value
     * "news_local" also adds the city.
     */
    public static final String ARGS1 = "args1";
    /**
     * Passed by reference to NewsAdapter, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<NewsEntity.AdsBean> mList = new ArrayList<>();
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private NewsListPresenter mPresenter;
    /**
     * True for a swipe refresh and false for load-more; each handler sets it before requesting.
     */
    private boolean isPullRefresh = false;
    NewsAdapter adapter;
    /**
     * Stays null until the first response arrives, so the first request carries no cursor tokens
     * at all.
     */
    private NewsEntity.AccessTokensBean accessTokensBean;
    @BindView(R.id.act_recycler_variety_recycler)
    XRecyclerView mRecy;
    @BindView(R.id.sf_loading_bg)
    ShimmerFrameLayout sf_loading_bg;
    /**
     * Not bound by view binding: setConnectStatus creates it from the header layout, so it is null
     * until initViews runs.
     */
    TextView tvConnectStatus;

    public static NewsListFragment getInstance(String args1) {
        NewsListFragment newsListFragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString(ARGS1, args1);
        newsListFragment.setArguments(args);
        return newsListFragment;
    }

    public NewsListFragment() {

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void loadDatas() {

    }

    @Override
    protected void initViews(View view) {
        initRefreshView();
        // The shimmer placeholder shows while no items are held, for example on first creation
        // before any response.
        if (mList.size() == 0 || mList.size() <= 0) {
            sf_loading_bg.setVisibility(View.VISIBLE);
            sf_loading_bg.startShimmer();
        } else {
            sf_loading_bg.setVisibility(View.GONE);
        }
    }

    @Override
    public void configFragment() {
        EventBus.getDefault().register(this);
        mPresenter = new NewsListPresenterImpl(this);
        // First request: isPullRefresh is still false and accessTokensBean is null, so getFeedBody
        // adds no cursor.
        mPresenter.getNewsList(AppUtils.getHeader());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hintLoading() {

    }

    @Override
    public void getNewsList(NewsEntity newsBean) {
        LogManager.d(newsBean.toString());
        // A swipe refresh replaces the list, while load-more appends the new page after the
        // existing items.
        if (isPullRefresh) {
            mList.clear();
        }
        // The returned tokens become the cursor for the next request in either direction.
        accessTokensBean = newsBean.getAccess_tokens();
        mList.addAll(newsBean.getAds());
        // When the feed reports no more pages, further load-more is stopped; the swipe handler
        // calls mRecy.reset() before its next request.
        if (!newsBean.getAccess_tokens().getJinritoutiaofeed().isHas_more()) {
            ToastUtils.showToast("已加载全部数据");
            mRecy.noMoreLoading();
        }
        updateView();
    }

    @Override
    public FeedBody getFeedBody() {
        FeedBody feedBody = new FeedBody();
        if (getArguments() != null) {
            feedBody.setCategory(getArguments().getString(ARGS1));
            if ("news_local".equals(getArguments().getString(ARGS1))) {
                // Removes every 市 character from the stored city name before it is sent.
                feedBody.setCity(AppUtils.getCity().replaceAll("市", ""));
            }
        }
        if (!AppUtils.isLogin()) {
            // Only for logged-out users: device info is serialized to JSON, converted to bytes and
            // base64-encoded.
            feedBody.setDevice(EncodeUtils.base64Encode2String(EncodeUtils.strToByteArray(new Gson().toJson(AppUtils.getDevice()))));
        }
        feedBody.setLatitude(AppUtils.getLat());
        feedBody.setLongitude(AppUtils.getLont());
        if (accessTokensBean != null) {
            feedBody.setAccess_tokens(AppUtils.modelA2B(accessTokensBean, FeedBody.AccessTokensBean.class));
            // The cursor direction follows the request type. On refresh with a saved
            // max_behot_time of 500, the copied token gets min 500 and max 0, asking for newer
            // items. If the saved max is 0, the body's top-level min_behot_time is set to the
            // current time in seconds instead. Load-more mirrors this, using the saved min as the
            // new max.
            if (isPullRefresh) {
                if (accessTokensBean.getJinritoutiaofeed().getMax_behot_time() == 0) {
                    feedBody.setMin_behot_time(System.currentTimeMillis() / 1000);
                } else {
                    feedBody.getAccess_tokens().getJinritoutiaofeed().setMin_behot_time(accessTokensBean.getJinritoutiaofeed().getMax_behot_time());
                    feedBody.getAccess_tokens().getJinritoutiaofeed().setMax_behot_time(0L);
                }
            } else {
                if (accessTokensBean.getJinritoutiaofeed().getMin_behot_time() == 0) {
                    feedBody.setMax_behot_time(System.currentTimeMillis() / 1000);
                } else {
                    feedBody.getAccess_tokens().getJinritoutiaofeed().setMax_behot_time(accessTokensBean.getJinritoutiaofeed().getMin_behot_time());
                    feedBody.getAccess_tokens().getJinritoutiaofeed().setMin_behot_time(0L);
                }
            }
        }
        Logger.d("feedbody"+feedBody.toString());
        return feedBody;
    }

    @Override
    public void connectError(Result result) {
        // On failure, both spinners stop so the user can retry; the list and the cursor are left
        // unchanged.
        mRecy.refreshComplete();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Runs after each successful page. It toggles the placeholder by list size, redraws the
     * adapter and ends both the swipe and load-more indicators.
     */
    private void updateView() {
        if (mList == null || mList.size() <= 0) {
            sf_loading_bg.setVisibility(View.VISIBLE);
            sf_loading_bg.startShimmer();
        } else {
            sf_loading_bg.setVisibility(View.GONE);
            sf_loading_bg.stopShimmer();
        }
        adapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        adapter.notifyItemRemoved(adapter.getItemCount());
        mRecy.refreshComplete();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The bound view may already have been cleared, so it is checked for null before the
        // shimmer animation stops.
        if (sf_loading_bg != null) {
            sf_loading_bg.stopShimmer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TasksManager.getInstance().onDestroy();
        if (adapter != null) {
            adapter.unregisterInstalledReceiver();
        }
        // Pairs with the register call in configFragment.
        EventBus.getDefault().unregister(this);
    }

    private void initRefreshView() {
        swipeRefreshLayout.setColorSchemeResources(R.color.color_login_btn);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MobclickAgent.onEvent(mContext, "new_fefresh");
                // The swipe handler itself sets isPullRefresh before the request, because
                // getNewsList and getFeedBody read it.
                mRecy.reset();
                isPullRefresh = true;
                mPresenter.getNewsList(AppUtils.getHeader());
            }
        });
        mRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Refreshing is handled by the SwipeRefreshLayout, so the list view itself is used only
        // for load-more.
        mRecy.setPullRefreshEnabled(false);
        mRecy.clearHeader();
        setConnectStatus();
        adapter = new NewsAdapter(mList, mContext);
        mRecy.setAdapter(adapter);
        mRecy.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                MobclickAgent.onEvent(mContext, "new_loadmore");
                isPullRefresh = false;
                mPresenter.getNewsList(AppUtils.getHeader());
            }
        });
        adapter.setOnItemClickListener(new NewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Positions below 2 are not list items
                if (position < 2) {
                    return;
                }
                // Every click-tracking URL of the item is reported before any navigation happens.
                if (mList.get(position - 2).getClicks() != null && mList.get(position - 2).getClicks().size() != 0) {
                    for (String url : mList.get(position - 2).getClicks()) {
                        AppUtils.adClient(url);
                    }
                }
                // The item is marked as viewed and the list is redrawn.
                mList.get(position - 2).setLook(true);
                adapter.notifyDataSetChanged();
                // For click type 3, the deep link is opened with ACTION_VIEW. Its check URLs are
                // reported before startActivity, so they are sent even if no app handles the link
                // and the exception is caught.
                if (mList.get(position - 2).getClicktype() == 3) {
                    if (!TextUtils.isEmpty(mList.get(position - 2).getDeeplink())) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mList.get(position - 2).getDeeplink()));
                            if (mList.get(position - 2).getCheck_deeplinks() != null) {
                                for (String url : mList.get(position - 2).getCheck_deeplinks()) {
                                    AppUtils.adClient(url);
                                }
                            }
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Other click types open the details screen with the item's curl, title and
                    // text, using a slide transition.
                    MobclickAgent.onEvent(mContext, "new_details");
                    Intent intent = new Intent(mContext, NewsDetailsActivity.class);
                    intent.putExtra("curl", mList.get(position - 2).getCurl());
                    intent.putExtra("title", mList.get(position - 2).getTitle());
                    intent.putExtra("text", mList.get(position - 2).getText());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                }
            }

            @Override
            public void onItemLongClick(View itemView, int position) {
            }
        });
    }

    private void setConnectStatus() {
        // Inflated against mRecy without attaching, so the header gets layout params from the
        // list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_header, mRecy, false);
        tvConnectStatus = view.findViewById(R.id.tv_connect_status);
        updateDataHeaderConnectView(tvConnectStatus);
        mRecy.clearHeader();
        mRecy.addHeaderView(view);
    }

    /**
     * Any MessageEvent causes the connection header to be recomputed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hiddenChange(MessageEvent event) {
        updateDataHeaderConnectView(tvConnectStatus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectStatusChange(ConnectStatusEnent enent) {
        // The event can arrive before initViews has created the header, hence the null check.
        if (tvConnectStatus != null) {
            updateDataHeaderConnectView(tvConnectStatus);
        }
    }

    /**
     * Wi-Fi is checked first. Without it, a running service whose name is the vpn_service string
     * shows a green message; otherwise an orange not-connected message appears.
     */
    private void updateDataHeaderConnectView(TextView tvConnectStatus) {
        if (tvConnectStatus == null) {
            return;
        }
        if (NetworkUtils.isWifiConnected(mContext)) {
            tvConnectStatus.setTextColor(Color.parseColor("#52C22E"));
            tvConnectStatus.setText(mContext.getResources().getString(R.string.connect_wifi));
        } else if (AppUtils.isServiceRunning(mContext, mContext.getString(R.string.vpn_service))) {
            if (NetworkUtils.isWifiConnected(mContext)) {
                tvConnectStatus.setTextColor(Color.parseColor("#52C22E"));
                tvConnectStatus.setText(mContext.getResources().getString(R.string.connect_wifi));
            } else {
                tvConnectStatus.setTextColor(Color.parseColor("#52C22E"));
                tvConnectStatus.setText("正在免流量上网");
            }
        } else {
            tvConnectStatus.setTextColor(Color.parseColor("#F5A623"));
            tvConnectStatus.setText("未连接应急流量王");
        }
    }

}
