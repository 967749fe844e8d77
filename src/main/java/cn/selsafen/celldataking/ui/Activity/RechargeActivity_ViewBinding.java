/*
 * Connects RechargeActivity's annotated fields and its back, record and buy click handlers to
 * views found under a source view, and undoes all of it in unbind. Each view holding a click
 * listener is kept in a field so unbind can detach the listener.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.widget.RaiseNumberAnimTextView;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view2131296382;

  private View view2131296663;

  private View view2131296301;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing or the view is not of the
    // given type.
    target.gvAmount = Utils.findRequiredViewAsType(source, R.id.gv_amount, "field 'gvAmount'", GridView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", TextView.class);
    target.tvPackPrice = Utils.findRequiredViewAsType(source, R.id.tv_pack_price, "field 'tvPackPrice'", TextView.class);
    target.llBuyDes = Utils.findRequiredViewAsType(source, R.id.ll_buy_des, "field 'llBuyDes'", LinearLayout.class);
    target.tvPackDesc = Utils.findRequiredViewAsType(source, R.id.tv_pack_desc, "field 'tvPackDesc'", TextView.class);
    target.tv_flow_remind = Utils.findRequiredViewAsType(source, R.id.tv_flow_remind, "field 'tv_flow_remind'", RaiseNumberAnimTextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'goBack'");
    view2131296382 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'toRecord'");
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'btnBuy'");
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBuy();
      }
    });
  }

  /**
   * May be called once only; a second call throws because target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the views.
    target.gvAmount = null;
    target.tvSalePrice = null;
    target.tvPackPrice = null;
    target.llBuyDes = null;
    target.tvPackDesc = null;
    target.tv_flow_remind = null;

    // Listeners are removed so the views no longer reference the binding or the activity.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
  }
}
