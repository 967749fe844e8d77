/*
 * Connects the seven view fields of NewsAdapter.AdPullImageHolder to views inside an inflated ad
 * row, and later disconnects them. The constructor resolves each id inside source, checks the
 * view's class and writes the view to the holder. unbind first detaches the holder and then nulls
 * the same seven fields, so a binding can be undone once and the holder must not use its views
 * afterwards.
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

public class NewsAdapter$AdPullImageHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that null is how a repeated unbind is
   * recognised.
   */
  private NewsAdapter.AdPullImageHolder target;

  @UiThread
  public NewsAdapter$AdPullImageHolder_ViewBinding(NewsAdapter.AdPullImageHolder target,
      View source) {
    this.target = target;

    target.tvAdRichTitle = Utils.findRequiredViewAsType(source, R.id.tvAdRichTitle, "field 'tvAdRichTitle'", TextView.class);
    target.ivAdRichImg = Utils.findRequiredViewAsType(source, R.id.ivAdRichImg, "field 'ivAdRichImg'", LoweImageView.class);
    target.tvAdRichLable = Utils.findRequiredViewAsType(source, R.id.tvAdRichLable, "field 'tvAdRichLable'", TextView.class);
    target.tvAdRichSource = Utils.findRequiredViewAsType(source, R.id.tvAdRichSource, "field 'tvAdRichSource'", TextView.class);
    target.rlAdRichDownLoad = Utils.findRequiredViewAsType(source, R.id.rlAdRichDownLoad, "field 'rlAdRichDownLoad'", RelativeLayout.class);
    // The download button comes from id tvAdIconDownLoad rather than an id named after the Rich
    // fields, so the ad_pull_img layout has to contain a view with that id.
    target.tvAdRichDownLoad = Utils.findRequiredViewAsType(source, R.id.tvAdIconDownLoad, "field 'tvAdRichDownLoad'", DownloadProgressButton.class);
    target.tvAdRichContent = Utils.findRequiredViewAsType(source, R.id.tvAdRichContent, "field 'tvAdRichContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.AdPullImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdRichTitle = null;
    target.ivAdRichImg = null;
    target.tvAdRichLable = null;
    target.tvAdRichSource = null;
    target.rlAdRichDownLoad = null;
    target.tvAdRichDownLoad = null;
    target.tvAdRichContent = null;
  }
}
