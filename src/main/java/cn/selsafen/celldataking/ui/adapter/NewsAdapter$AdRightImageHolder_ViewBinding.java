/*
 * Looks up the seven view fields of NewsAdapter.AdRightImageHolder in an inflated side-image ad
 * row, stores them on the holder and clears them again in unbind. The lookups run in the
 * constructor, so the fields are usable as soon as the holder's ButterKnife.bind call returns.
 */
package cn.selsafen.celldataking.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.widget.DownloadProgressButton;
import cn.selsafen.celldataking.widget.LoweImageView;

public class NewsAdapter$AdRightImageHolder_ViewBinding implements Unbinder {
  private NewsAdapter.AdRightImageHolder target;

  @UiThread
  public NewsAdapter$AdRightImageHolder_ViewBinding(NewsAdapter.AdRightImageHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent from source or the view is
    // not of the stated class; the quoted text only names the field in that message.
    target.tvAdIconTitle = Utils.findRequiredViewAsType(source, R.id.tvAdIconTitle, "field 'tvAdIconTitle'", TextView.class);
    target.ivAdIconImg = Utils.findRequiredViewAsType(source, R.id.ivAdIconImg, "field 'ivAdIconImg'", LoweImageView.class);
    target.tvAdIconLable = Utils.findRequiredViewAsType(source, R.id.tvAdIconLable, "field 'tvAdIconLable'", TextView.class);
    target.tvAdIconSource = Utils.findRequiredViewAsType(source, R.id.tvAdIconSource, "field 'tvAdIconSource'", TextView.class);
    target.rlAdIconDownLoad = Utils.findRequiredViewAsType(source, R.id.rlAdIconDownLoad, "field 'rlAdIconDownLoad'", RelativeLayout.class);
    // This button uses id tvAdIconDownLoad, the same id the other two ad holders use for their
    // buttons.
    target.tvAdIconDownLoad = Utils.findRequiredViewAsType(source, R.id.tvAdIconDownLoad, "field 'tvAdIconDownLoad'", DownloadProgressButton.class);
    target.tvAdIconContent = Utils.findRequiredViewAsType(source, R.id.tvAdIconContent, "field 'tvAdIconContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.AdRightImageHolder target = this.target;
    // A second unbind finds target already null and throws, instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdIconTitle = null;
    target.ivAdIconImg = null;
    target.tvAdIconLable = null;
    target.tvAdIconSource = null;
    target.rlAdIconDownLoad = null;
    target.tvAdIconDownLoad = null;
    target.tvAdIconContent = null;
  }
}
