/*
 * Butter Knife binding for NewsH5Fragment: it stores the WebView in the fragment's field and gives
 * the share icon a debouncing click listener that calls share(). The icon is kept in a field so
 * unbind can detach that listener; unbind then clears the references, and calling it twice throws.
 */
package cn.selsafen.celldataking.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;

public class NewsH5Fragment_ViewBinding implements Unbinder {
  private NewsH5Fragment target;

  private View ivShare;

  @UiThread
  public NewsH5Fragment_ViewBinding(final NewsH5Fragment target, View source) {
    this.target = target;

    target.newsWebView = Utils.findRequiredViewAsType(source, R.id.newsh5WebView, "field 'newsWebView'", WebView.class);
    ivShare = Utils.findRequiredView(source, R.id.iv_share, "method 'share'");
    // The debouncing listener ignores rapid repeat taps, so one quick burst of taps opens the
    // share panel only once.
    ivShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsH5Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsWebView = null;

    ivShare.setOnClickListener(null);
    ivShare = null;
  }
}
