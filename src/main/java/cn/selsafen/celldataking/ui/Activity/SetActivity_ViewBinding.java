/*
 * Butter Knife binding for the settings screen: the constructor looks up six clickable views and
 * two text views in the root, stores the exit button and both labels on the activity, and wires
 * each clickable view to its handler through a debouncing listener that drops rapid repeat taps.
 * Each clickable view is kept in a field so unbind can detach its listener; unbind nulls the
 * activity fields and throws if called twice.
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

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View view2131296304;

  private View view2131296382;

  private View view2131296435;

  private View view2131296436;

  private View view2131296420;

  private View view2131296431;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // btn_exit is both a bound field and a click target, so one lookup serves both and castView
    // checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'exitApp'");
    target.btnExit = Utils.castView(view, R.id.btn_exit, "field 'btnExit'", Button.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitApp();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // Views bound only for clicks are found untyped, since nothing beyond View is needed to attach
    // a listener.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'goBack'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_help, "method 'intentHelp'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "method 'updateVersion'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'clearCache'");
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'intentServiceAgree'");
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentServiceAgree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    // A second unbind fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnExit = null;
    target.tvVersion = null;
    target.tvCache = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, and nulling the
    // fields releases the views as well.
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
