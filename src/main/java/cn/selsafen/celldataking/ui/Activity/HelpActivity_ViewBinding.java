/*
 * Attaches HelpActivity's goBack to the back button under a root view and detaches it in unbind.
 * It fills no activity fields and installs only one click listener. unbind throws
 * IllegalStateException if it is called again after target has been cleared.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View view2131296382;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // The decor view is used as the root so that the whole window content is searched for
    // imgbtn_back.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if imgbtn_back is not in the layout.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'goBack'");
    view2131296382 = view;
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
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
  }
}
