/*
 * Binds a RedHotViewHolder to its row layout: the constructor looks up four views by id in the
 * given source view and stores them in the holder's fields, and unbind later nulls those fields.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.galvovo.mcc.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;

public class MoreItemAdapter$RedHotViewHolder_ViewBinding<T extends MoreItemAdapter.RedHotViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MoreItemAdapter$RedHotViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // has another type.
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.common_item_red_hot_icon_iv, "field 'iconImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.common_item_red_hot_title_tv, "field 'titleText'", TextView.class);
    target.redHotImage = Utils.findRequiredViewAsType(source, R.id.common_item_red_hot_reddot_iv, "field 'redHotImage'", ImageView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.common_item_title_subtitle_tv, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconImage = null;
    target.titleText = null;
    target.redHotImage = null;
    target.tvSubTitle = null;

    this.target = null;
  }
}
