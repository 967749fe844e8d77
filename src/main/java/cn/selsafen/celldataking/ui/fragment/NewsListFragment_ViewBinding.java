/*
 * Binds the fragment's three layout views for butterknife: the constructor looks each one up by id
 * in source and assigns it to the matching field, and a missing view fails at bind time. unbind
 * clears the fields and drops the target, so a second unbind call throws IllegalStateException.
 */
package cn.selsafen.celldataking.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.widget.XRecyclerView.XRecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  @UiThread
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sf_loading_bg = Utils.findRequiredViewAsType(source, R.id.sf_loading_bg, "field 'sf_loading_bg'", ShimmerFrameLayout.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.act_recycler_variety_recycler, "field 'mRecy'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.sf_loading_bg = null;
    target.mRecy = null;
  }
}
