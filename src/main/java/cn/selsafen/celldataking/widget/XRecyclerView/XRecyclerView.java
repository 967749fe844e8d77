/*
 * Adds pull-to-refresh and load-more to a RecyclerView by wrapping the caller's adapter and
 * watching touch and scroll events. The flags isRefreshing, isLoadingData and isNoMore gate the
 * two LoadingListener calls: the owner must call refreshComplete when a load ends, or
 * noMoreLoading and later reset, or that kind of load is not started again, and a refresh in
 * progress also blocks load-more. The refresh header, footer and added headers are single view
 * instances reused for their rows.
 */
package cn.selsafen.celldataking.widget.XRecyclerView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that wraps its adapter: position 0 is the pull-to-refresh header, the added
 * header views follow it, then the adapter's items, then the load-more footer. Reaching the
 * footer while idle asks the LoadingListener for more until noMoreLoading() is called.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Negative types keep clear of the wrapped adapter's own view types, which this code never
     * translates.
     */
    private static final int TYPE_REFRESH_HEADER = -5;
    private static final int TYPE_FOOTER = -3;
    /**
     * Header rows use TYPE_HEADER_BASE minus their position: position 1 gives -1001, position 2
     * gives -1002.
     */
    private static final int TYPE_HEADER_BASE = -1000;
    /**
     * How far, in pixels, the list must be pulled down at its top to refresh.
     */
    private static final float REFRESH_DISTANCE = 150;
    private final List<View> headerViews = new ArrayList<>();
    private TextView refreshHeader;
    private TextView footerView;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean isLoadingData = false;
    private boolean isRefreshing = false;
    private boolean isNoMore = false;
    /**
     * -1 means no gesture is being tracked; ACTION_DOWN sets it and the end of a gesture clears
     * it.
     */
    private float lastY = -1;
    /**
     * Downward finger travel summed only while the list sits at its top; upward travel subtracts.
     */
    private float pulled = 0;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden, the header row at position 0 takes no height until a pull shows it.
        refreshHeader = newTextView("下拉刷新");
        refreshHeader.setVisibility(GONE);
        footerView = newTextView("加载更多");
    }

    private TextView newTextView(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setText(text);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void addHeaderView(View view) {
        // Every later position shifts, so the whole wrapped list is refreshed.
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void clearHeader() {
        headerViews.clear();
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /**
     * Ends a refresh or a load-more in progress.
     */
    public void refreshComplete() {
        isLoadingData = false;
        isRefreshing = false;
        refreshHeader.setVisibility(GONE);
        // After noMoreLoading the footer keeps its "没有更多了" text.
        if (!isNoMore) {
            footerView.setText("加载更多");
        }
    }

    /**
     * No more pages: load-more stays off until reset().
     */
    public void noMoreLoading() {
        isLoadingData = false;
        isNoMore = true;
        footerView.setText("没有更多了");
    }

    public void reset() {
        // isNoMore is cleared first so that refreshComplete restores the footer's "加载更多" text.
        isNoMore = false;
        refreshComplete();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The adapter must be non-null, as an observer is registered on it directly.
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        // Every change of the inner adapter becomes a full refresh of the wrapper, because its
        // positions are offset by the header rows and the ranges aren't translated.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                wrapAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more starts only when scrolling stops, a listener is set and no refresh, load or
        // no-more state is active.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || isNoMore || isRefreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Only LinearLayoutManager or its subclasses trigger it. Example: 2 added headers and 10
        // items make 14 rows, the footer at 13; the load starts once position 13 is visible.
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 1) {
            isLoadingData = true;
            footerView.setText("正在加载…");
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // With pull refresh off, no listener, or a refresh running, touches go straight to normal
        // scrolling.
        if (pullRefreshEnabled && loadingListener != null && !isRefreshing) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getRawY();
                    pulled = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // canScrollVertically(-1) is false only at the top, so pulls count only there;
                    // pulling 200 px down makes pulled 200, above 150, and the text asks to
                    // release.
                    if (lastY >= 0 && !canScrollVertically(-1)) {
                        pulled += e.getRawY() - lastY;
                        refreshHeader.setVisibility(pulled > 0 ? VISIBLE : GONE);
                        refreshHeader.setText(pulled > REFRESH_DISTANCE ? "释放立即刷新" : "下拉刷新");
                    }
                    // Updated on every move, so travel is counted from where the list reached its
                    // top.
                    lastY = e.getRawY();
                    break;
                // Any other action, including up, cancel and a second finger going down, ends the
                // gesture and starts a refresh only if the pull went past REFRESH_DISTANCE.
                default:
                    lastY = -1;
                    if (pulled > REFRESH_DISTANCE) {
                        isRefreshing = true;
                        refreshHeader.setText("正在刷新…");
                        loadingListener.onRefresh();
                    } else {
                        refreshHeader.setVisibility(GONE);
                    }
                    pulled = 0;
                    break;
            }
        }
        // The event always reaches the normal handling, so the list keeps scrolling while pull
        // distance is tracked.
        return super.onTouchEvent(e);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Maps wrapped positions to header, item and footer rows and passes item rows to the inner
     * adapter at shifted positions.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            // Never fewer than 2 rows, since the refresh header and the footer are present even
            // for an empty adapter.
            return 1 + headerViews.size() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position <= headerViews.size()) {
                return TYPE_HEADER_BASE - position;
            }
            // Example: with 2 headers, position 3 is inner position 0.
            int adapterPosition = position - 1 - headerViews.size();
            if (adapterPosition < adapter.getItemCount()) {
                return adapter.getItemViewType(adapterPosition);
            }
            return TYPE_FOOTER;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(detach(refreshHeader));
            } else if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(detach(footerView));
            } else if (viewType <= TYPE_HEADER_BASE) {
                // Decodes the header index: type -1001 gives -1000 + 1001 - 1 = 0.
                return new SimpleViewHolder(detach(headerViews.get(TYPE_HEADER_BASE - viewType - 1)));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        /**
         * The same view instance is handed to each new holder of its type, and RecyclerView
         * rejects a view that still has a parent.
         */
        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int adapterPosition = position - 1 - headerViews.size();
            // Only inner items are bound; header and footer views carry their own content.
            if (position > headerViews.size() && adapterPosition < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, adapterPosition);
            }
        }
    }

    /**
     * ViewHolder is abstract, so this empty subclass wraps the fixed header and footer views.
     */
    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
