/*
 * Ties LoginActivity's five view fields and four click handlers to views found under a root view,
 * and releases them in unbind. Each clickable view is kept in its own field so unbind can remove
 * its listener later. Every listener is a debouncing listener that forwards to exactly one
 * activity method. The one-argument constructor searches the window's decor view. A missing id or
 * wrong view type makes the constructor throw, and a second unbind call throws
 * IllegalStateException.
 */
package cn.selsafen.celldataking.ui.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;

/**
 * 登录界面.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296308;

  private View view2131296631;

  private View view2131296382;

  private View view2131296306;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvLoginTopPrompt = Utils.findRequiredViewAsType(source, R.id.tv_login_top_prompt, "field 'tvLoginTopPrompt'", TextView.class);
    target.tvLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // btn_verfy is both a field and a click target, so it is looked up once as a plain View and
    // then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.btn_verfy, "field 'btnVerfy' and method 'getVerfy'");
    target.btnVerfy = Utils.castView(view, R.id.btn_verfy, "field 'btnVerfy'", Button.class);
    view2131296308 = view;
    // Repeat clicks in quick succession are ignored, so a double tap does not request a code
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerfy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'intentServiceAgree'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentServiceAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'goBack'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'doLogin'");
    view2131296306 = view;
    // Debouncing here likewise keeps a double tap from sending two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled; a repeat call finds
    // null and throws.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means any later use of them after unbind fails fast
    // instead of touching detached views.
    target.tvLoginTopPrompt = null;
    target.tvLoginPhone = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnVerfy = null;

    // Each stored view has its listener removed, which drops the activity reference captured by
    // the anonymous listeners.
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;
  }
}
