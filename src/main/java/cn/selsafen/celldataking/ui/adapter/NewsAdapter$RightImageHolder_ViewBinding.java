/*
 * Wires the six view fields of NewsAdapter.RightImageHolder to the views of an inflated side-image
 * news row, and sets them back to null in unbind. The lookups happen in the constructor, before
 * the adapter's onBindViewHolder writes title, image, label, source, comment count and time into
 * these views.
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

public class NewsAdapter$RightImageHolder_ViewBinding implements Unbinder {
  private NewsAdapter.RightImageHolder target;

  @UiThread
  public NewsAdapter$RightImageHolder_ViewBinding(NewsAdapter.RightImageHolder target, View source) {
    this.target = target;

    target.tvIconTitle = Utils.findRequiredViewAsType(source, R.id.tvIconTitle, "field 'tvIconTitle'", TextView.class);
    // Bound as a plain ImageView; the adapter loads it with Glide as a center-cropped bitmap.
    target.ivIconImg = Utils.findRequiredViewAsType(source, R.id.ivIconImg, "field 'ivIconImg'", ImageView.class);
    target.tvIconLable = Utils.findRequiredViewAsType(source, R.id.tvIconLable, "field 'tvIconLable'", TextView.class);
    target.tvIconSource = Utils.findRequiredViewAsType(source, R.id.tvIconSource, "field 'tvIconSource'", TextView.class);
    target.tvIconComentCount = Utils.findRequiredViewAsType(source, R.id.tvIconComentCount, "field 'tvIconComentCount'", TextView.class);
    target.tvIconComentPublishTime = Utils.findRequiredViewAsType(source, R.id.tvIconComentPublishTime, "field 'tvIconComentPublishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.RightImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is dropped first, a second unbind fails at the null check rather than
    // touching a released holder.
    this.target = null;

    target.tvIconTitle = null;
    target.ivIconImg = null;
    target.tvIconLable = null;
    target.tvIconSource = null;
    target.tvIconComentCount = null;
    target.tvIconComentPublishTime = null;
  }
}
