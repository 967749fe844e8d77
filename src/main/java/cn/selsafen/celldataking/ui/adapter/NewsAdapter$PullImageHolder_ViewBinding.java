/*
 * Resolves the six view fields of NewsAdapter.PullImageHolder in an inflated top-image news row
 * and releases them in unbind. The image is bound as a plain ImageView and the rest as TextViews.
 * Every lookup is required, so a layout missing any of these ids fails when the holder is created,
 * not later at bind time.
 */
package cn.selsafen.celldataking.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.selsafen.celldataking.R;

public class NewsAdapter$PullImageHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the binding as already cleared.
   */
  private NewsAdapter.PullImageHolder target;

  @UiThread
  public NewsAdapter$PullImageHolder_ViewBinding(NewsAdapter.PullImageHolder target, View source) {
    this.target = target;

    target.tvRichTitle = Utils.findRequiredViewAsType(source, R.id.tvRichTitle, "field 'tvRichTitle'", TextView.class);
    target.ivRichImg = Utils.findRequiredViewAsType(source, R.id.ivRichImg, "field 'ivRichImg'", ImageView.class);
    target.tvRichLable = Utils.findRequiredViewAsType(source, R.id.tvRichLable, "field 'tvRichLable'", TextView.class);
    target.tvRichSource = Utils.findRequiredViewAsType(source, R.id.tvRichSource, "field 'tvRichSource'", TextView.class);
    target.tvRichComentCount = Utils.findRequiredViewAsType(source, R.id.tvRichComentCount, "field 'tvRichComentCount'", TextView.class);
    target.tvRichComentPublishTime = Utils.findRequiredViewAsType(source, R.id.tvRichComentPublishTime, "field 'tvRichComentPublishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.PullImageHolder target = this.target;
    // Throws on a repeated unbind instead of ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRichTitle = null;
    target.ivRichImg = null;
    target.tvRichLable = null;
    target.tvRichSource = null;
    target.tvRichComentCount = null;
    target.tvRichComentPublishTime = null;
  }
}
