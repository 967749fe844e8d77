/*
 * Generated ButterKnife binder that looks up the activity's text views, progress bars and both
 * charts under a root view and stores them in its fields. It then wires the recharge, get-flow and
 * back buttons to the matching activity methods. It keeps the three button views so unbind can
 * detach their listeners, and it clears the target reference first so a second unbind is rejected.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class FlowDetailsActivity_ViewBinding implements Unbinder {
  private FlowDetailsActivity target;

  /**
   * Held only so unbind can remove the click listeners set here.
   */
  private View rechargeView;
  private View getFlowView;
  private View backView;

  @UiThread
  public FlowDetailsActivity_ViewBinding(FlowDetailsActivity target) {
    // Uses the window's decor view as root, so it must run after the content view is set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowDetailsActivity_ViewBinding(final FlowDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another class; the quoted
    // text names the field in that error.
    target.tvCountRemind = Utils.findRequiredViewAsType(source, R.id.tv_count_remind, "field 'tvCountRemind'", TextView.class);
    target.tvCountUsed = Utils.findRequiredViewAsType(source, R.id.tv_count_used, "field 'tvCountUsed'", TextView.class);
    target.tvTcRemind = Utils.findRequiredViewAsType(source, R.id.tv_tc_remind, "field 'tvTcRemind'", TextView.class);
    target.tv_zs_day_remind = Utils.findRequiredViewAsType(source, R.id.tv_zs_day_remind, "field 'tv_zs_day_remind'", TextView.class);
    target.tv_zs_day_count = Utils.findRequiredViewAsType(source, R.id.tv_zs_day_count, "field 'tv_zs_day_count'", TextView.class);
    target.fb_zs_day = Utils.findRequiredViewAsType(source, R.id.fb_zs_day, "field 'fb_zs_day'", ProgressBar.class);
    target.tv_zs_day_progress = Utils.findRequiredViewAsType(source, R.id.tv_zs_day_progress, "field 'tv_zs_day_progress'", TextView.class);
    target.fb_zs_app = Utils.findRequiredViewAsType(source, R.id.fb_zs_app, "field 'fb_zs_app'", ProgressBar.class);
    target.tv_zs_app_progress = Utils.findRequiredViewAsType(source, R.id.tv_zs_app_progress, "field 'tv_zs_app_progress'", TextView.class);
    target.tv_zs_app_remind = Utils.findRequiredViewAsType(source, R.id.tv_zs_app_remind, "field 'tv_zs_app_remind'", TextView.class);
    target.tv_zs_app_count = Utils.findRequiredViewAsType(source, R.id.tv_zs_app_count, "field 'tv_zs_app_count'", TextView.class);
    target.tvTcCount = Utils.findRequiredViewAsType(source, R.id.tv_tc_count, "field 'tvTcCount'", TextView.class);
    target.pbTC = Utils.findRequiredViewAsType(source, R.id.pb_tc, "field 'pbTC'", ProgressBar.class);
    target.tv_tc_progress = Utils.findRequiredViewAsType(source, R.id.tv_tc_progress, "field 'tv_tc_progress'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.flow_pieChart, "field 'mChart'", PieChart.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.flow_barChart, "field 'mBarChart'", BarChart.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'intentRecharge'");
    rechargeView = view;
    // The debouncing listener ignores rapid repeat clicks before passing one on to the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentRecharge();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_flow, "method 'getFlow'");
    getFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getFlow();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowDetailsActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references into the view tree, so the activity must not touch
    // these views afterwards.
    target.tvCountRemind = null;
    target.tvCountUsed = null;
    target.tvTcRemind = null;
    target.tv_zs_day_remind = null;
    target.tv_zs_day_count = null;
    target.fb_zs_day = null;
    target.tv_zs_day_progress = null;
    target.fb_zs_app = null;
    target.tv_zs_app_progress = null;
    target.tv_zs_app_remind = null;
    target.tv_zs_app_count = null;
    target.tvTcCount = null;
    target.pbTC = null;
    target.tv_tc_progress = null;
    target.mChart = null;
    target.mBarChart = null;

    // Listeners are removed so the buttons no longer hold the anonymous classes that reference the
    // activity.
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    getFlowView.setOnClickListener(null);
    getFlowView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
