/*
 * Binds ConnectFragment's views from its inflated layout. The constructor looks up each required
 * view by id, stores typed references in the fragment's fields, and attaches debounced click
 * listeners that call the fragment's handlers. unbind reverses this by clearing those fields and
 * detaching the listeners, and it may be called only once per binding.
 */
package cn.selsafen.celldataking.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.widget.RaiseNumberAnimTextView;

public class ConnectFragment_ViewBinding implements Unbinder {
  private ConnectFragment target;

  /**
   * Each view that gets a click listener is kept here so unbind can detach it. Two of them,
   * rl_details and tv_details, have no field in the fragment.
   */
  private View ivConnectView;

  private View llGiftView;

  private View rlDetailsView;

  private View tvDetailsView;

  @UiThread
  public ConnectFragment_ViewBinding(final ConnectFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup or the cast throw, with the field
    // or method named in the message. The layout must therefore contain every id used here.
    View view;
    target.tvConndpectStatus = Utils.findRequiredViewAsType(source, R.id.tv_conndpect_status, "field 'tvConndpectStatus'", TextView.class);
    target.progressbarFlow = Utils.findRequiredViewAsType(source, R.id.progressbar_flow, "field 'progressbarFlow'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_connect, "field 'ivConnect' and method 'clickConnectBtn'");
    target.ivConnect = Utils.castView(view, R.id.iv_connect, "field 'ivConnect'", ImageView.class);
    ivConnectView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap on the connect button calls clickConnectBtn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConnectBtn();
      }
    });
    target.tvRemain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tvRemain'", RaiseNumberAnimTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gift, "field 'llGift' and method 'intentLogin'");
    target.llGift = Utils.castView(view, R.id.ll_gift, "field 'llGift'", LinearLayout.class);
    llGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentLogin();
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", RaiseNumberAnimTextView.class);
    // rl_details and tv_details serve only as click targets. Their views are kept for unbind but
    // not assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.rl_details, "method 'intentDetail'");
    rlDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "method 'intentFlowDetails'");
    tvDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentFlowDetails();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectFragment target = this.target;
    // target is set to null on the first call, so a second unbind fails here.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.tvConndpectStatus = null;
    target.progressbarFlow = null;
    target.tv_progress = null;
    target.tvDesc = null;
    target.ivConnect = null;
    target.tvRemain = null;
    target.llGift = null;
    target.tvTotal = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer reference the fragment.
    ivConnectView.setOnClickListener(null);
    ivConnectView = null;
    llGiftView.setOnClickListener(null);
    llGiftView = null;
    rlDetailsView.setOnClickListener(null);
    rlDetailsView = null;
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;
  }
}
