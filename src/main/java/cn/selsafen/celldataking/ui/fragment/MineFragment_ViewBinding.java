/*
 * Binds MineFragment's four display fields and seven clickable rows from its layout. The
 * constructor looks up each required view by id, assigns the text and image views to the fragment,
 * and gives each row a debounced listener that calls the matching @OnClick method. unbind clears
 * the fields, detaches the listeners and nulls the kept views, and it throws if called a second
 * time.
 */
package cn.selsafen.celldataking.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * The seven rows are kept only so unbind can remove their listeners. None of them is assigned to
   * the fragment.
   */
  private View llQuestionView;

  private View llInviteView;

  private View llSetView;

  private View llRechargeView;

  private View linearLayoutLoginView;

  private View llFlowView;

  private View llFeedbackView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the expected type, with
    // the field named in the message.
    target.tv_flow = Utils.findRequiredViewAsType(source, R.id.tv_flow, "field 'tv_flow'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'question'");
    llQuestionView = view;
    // A tap that arrives right after another is ignored, so a double tap opens QuestionActivity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.question();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invite, "method 'share'");
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'toSetActivity'");
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'intentRecord'");
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentRecord();
      }
    });
    // linear_layout_login routes to doLogin, which chooses between traffic details and login based
    // on the current login state.
    view = Utils.findRequiredView(source, R.id.linear_layout_login, "method 'doLogin'");
    linearLayoutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flow, "method 'toFlowDetailsActivity'");
    llFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFlowDetailsActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'toFeedBack'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFeedBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    // target is cleared before anything else, and that is what makes a repeated unbind fail at the
    // check above.
    this.target = null;

    target.tv_flow = null;
    target.iv_head = null;
    target.tvPhone = null;
    target.tvOperator = null;

    // Removing the listeners drops the anonymous classes that hold target, so the row views no
    // longer keep the fragment reachable.
    llQuestionView.setOnClickListener(null);
    llQuestionView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    linearLayoutLoginView.setOnClickListener(null);
    linearLayoutLoginView = null;
    llFlowView.setOnClickListener(null);
    llFlowView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
  }
}
