/*
 * Ties FlowRecordActivity's list field and back button to views found under a root view, and
 * releases them in unbind. The one-argument constructor uses the window's decor view as that root.
 * unbind can run only once, because the first call nulls target and a second call throws
 * IllegalStateException.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;

public class FlowRecordActivity_ViewBinding implements Unbinder {
  private FlowRecordActivity target;

  private View view2131296382;

  @UiThread
  public FlowRecordActivity_ViewBinding(FlowRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowRecordActivity_ViewBinding(final FlowRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if lv_records is missing or is not a ListView, so the layout must provide it.
    target.lvRecords = Utils.findRequiredViewAsType(source, R.id.lv_records, "field 'lvRecords'", ListView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'goBack'");
    // Kept so that unbind can detach the click listener later.
    view2131296382 = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap calls
    // goBack once.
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
    FlowRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the views are cleared, which marks the binding as released.
    this.target = null;

    target.lvRecords = null;

    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
