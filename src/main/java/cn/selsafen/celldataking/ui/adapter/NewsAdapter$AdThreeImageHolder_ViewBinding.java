/*
 * Binds the eleven view fields of NewsAdapter.AdThreeImageHolder, three image views among them, to
 * views found in an inflated three-image ad row, and nulls them all in unbind. The constructor and
 * unbind walk the same field list, so a field added to the holder needs a matching line in both
 * places. unbind may run only once per binding.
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

public class NewsAdapter$AdThreeImageHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to reject a second call.
   */
  private NewsAdapter.AdThreeImageHolder target;

  @UiThread
  public NewsAdapter$AdThreeImageHolder_ViewBinding(NewsAdapter.AdThreeImageHolder target,
      View source) {
    this.target = target;

    target.tvAdMultiTitle = Utils.findRequiredViewAsType(source, R.id.tvAdMultiTitle, "field 'tvAdMultiTitle'", TextView.class);
    // The three image slots map in order to ids ivAdMultiImg1 to ivAdMultiImg3, which the adapter
    // fills with materials 0, 1 and 2.
    target.ivAdMultiImg1 = Utils.findRequiredViewAsType(source, R.id.ivAdMultiImg1, "field 'ivAdMultiImg1'", LoweImageView.class);
    target.ivAdMultiImg2 = Utils.findRequiredViewAsType(source, R.id.ivAdMultiImg2, "field 'ivAdMultiImg2'", LoweImageView.class);
    target.ivAdMultiImg3 = Utils.findRequiredViewAsType(source, R.id.ivAdMultiImg3, "field 'ivAdMultiImg3'", LoweImageView.class);
    target.tvAdMultLable = Utils.findRequiredViewAsType(source, R.id.tvAdMultLable, "field 'tvAdMultLable'", TextView.class);
    target.tvAdMultSource = Utils.findRequiredViewAsType(source, R.id.tvAdMultSource, "field 'tvAdMultSource'", TextView.class);
    target.tvAdMultComentCount = Utils.findRequiredViewAsType(source, R.id.tvAdMultComentCount, "field 'tvAdMultComentCount'", TextView.class);
    target.tvAdMultComentPublishTime = Utils.findRequiredViewAsType(source, R.id.tvAdMultComentPublishTime, "field 'tvAdMultComentPublishTime'", TextView.class);
    target.rlAdMultDownLoad = Utils.findRequiredViewAsType(source, R.id.rlAdMultDownLoad, "field 'rlAdMultDownLoad'", RelativeLayout.class);
    // The button id is tvAdIconDownLoad, not a Mult-named id, so the ad_three_img layout must
    // carry a view with that id.
    target.tvAdMultDownLoad = Utils.findRequiredViewAsType(source, R.id.tvAdIconDownLoad, "field 'tvAdMultDownLoad'", DownloadProgressButton.class);
    target.tvAdMultContent = Utils.findRequiredViewAsType(source, R.id.tvAdMultContent, "field 'tvAdMultContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.AdThreeImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdMultiTitle = null;
    target.ivAdMultiImg1 = null;
    target.ivAdMultiImg2 = null;
    target.ivAdMultiImg3 = null;
    target.tvAdMultLable = null;
    target.tvAdMultSource = null;
    target.tvAdMultComentCount = null;
    target.tvAdMultComentPublishTime = null;
    target.rlAdMultDownLoad = null;
    target.tvAdMultDownLoad = null;
    target.tvAdMultContent = null;
  }
}
