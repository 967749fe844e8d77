/*
 * Attaches the eight view fields of NewsAdapter.ThreeImageHolder to the views of an inflated
 * three-image news row, and detaches them in unbind. The three images are LoweImageView instances,
 * while title, label, source, count and time are TextViews. Every lookup is required, so inflating
 * a layout that lacks one of these ids makes holder creation throw.
 */
package cn.selsafen.celldataking.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;
import cn.selsafen.celldataking.widget.LoweImageView;

public class NewsAdapter$ThreeImageHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null value tells unbind that the fields were
   * already released.
   */
  private NewsAdapter.ThreeImageHolder target;

  @UiThread
  public NewsAdapter$ThreeImageHolder_ViewBinding(NewsAdapter.ThreeImageHolder target, View source) {
    this.target = target;

    target.tvMultiTitle = Utils.findRequiredViewAsType(source, R.id.tvMultiTitle, "field 'tvMultiTitle'", TextView.class);
    // Ids ivMultiImg1 to ivMultiImg3 receive materials 0, 1 and 2 when the adapter finds exactly
    // three materials.
    target.ivMultiImg1 = Utils.findRequiredViewAsType(source, R.id.ivMultiImg1, "field 'ivMultiImg1'", LoweImageView.class);
    target.ivMultiImg2 = Utils.findRequiredViewAsType(source, R.id.ivMultiImg2, "field 'ivMultiImg2'", LoweImageView.class);
    target.ivMultiImg3 = Utils.findRequiredViewAsType(source, R.id.ivMultiImg3, "field 'ivMultiImg3'", LoweImageView.class);
    target.tvMultLable = Utils.findRequiredViewAsType(source, R.id.tvMultLable, "field 'tvMultLable'", TextView.class);
    target.tvMultSource = Utils.findRequiredViewAsType(source, R.id.tvMultSource, "field 'tvMultSource'", TextView.class);
    target.tvMultComentCount = Utils.findRequiredViewAsType(source, R.id.tvMultComentCount, "field 'tvMultComentCount'", TextView.class);
    target.tvMultComentPublishTime = Utils.findRequiredViewAsType(source, R.id.tvMultComentPublishTime, "field 'tvMultComentPublishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ThreeImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind stops at the null check
    // above.
    this.target = null;

    target.tvMultiTitle = null;
    target.ivMultiImg1 = null;
    target.ivMultiImg2 = null;
    target.ivMultiImg3 = null;
    target.tvMultLable = null;
    target.tvMultSource = null;
    target.tvMultComentCount = null;
    target.tvMultComentPublishTime = null;
  }
}
