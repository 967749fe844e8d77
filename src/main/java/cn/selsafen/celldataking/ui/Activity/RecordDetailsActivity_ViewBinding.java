/*
 * Connects RecordDetailsActivity's annotated text fields, its resubmit button and its back handler
 * to views found under a source view, and undoes this in unbind. Views holding click listeners are
 * kept in fields so unbind can later detach them.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
  private RecordDetailsActivity target;

  private View view2131296307;

  private View view2131296382;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  @UiThread
  public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailsActivity_ViewBinding(final RecordDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws naming the field if the id is missing or the view has another type.
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tv_phonenum'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    // The resubmit button is looked up once and used both as the btn_recharge field and as the
    // patchOrder click target.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btn_recharge' and method 'patchOrder'");
    // castView checks the found view is a Button before assigning it.
    target.btn_recharge = Utils.castView(view, R.id.btn_recharge, "field 'btn_recharge'", Button.class);
    view2131296307 = view;
    // Rapid repeat clicks are dropped, so patchOrder is not sent twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.patchOrder();
      }
    });
    target.tv_goods_mb = Utils.findRequiredViewAsType(source, R.id.tv_goods_mb, "field 'tv_goods_mb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'goBack'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  /**
   * A second call throws, because target is cleared at the start of the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_subject = null;
    target.tv_amount = null;
    target.tv_status = null;
    target.tv_phonenum = null;
    target.tv_create_time = null;
    target.tv_order_id = null;
    target.btn_recharge = null;
    target.tv_goods_mb = null;

    // Detaching listeners stops the views from holding the binding and the activity.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
