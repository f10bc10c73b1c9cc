/*
 * Binds a TitleViewHolder's icon, title and subtitle views from the row view passed to the
 * constructor, and releases them in unbind. Each lookup throws if the id is absent, and a second
 * unbind throws because target is already null.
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

public class MoreItemAdapter$TitleViewHolder_ViewBinding<T extends MoreItemAdapter.TitleViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MoreItemAdapter$TitleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.iconImage = Utils.findRequiredViewAsType(source, R.id.common_item_title_icon_iv, "field 'iconImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.common_item_title_title_tv, "field 'titleText'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.common_item_title_subtitle_tv, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iconImage = null;
    target.titleText = null;
    target.tvSubTitle = null;

    // Target is cleared last so the null check above catches a repeated call.
    this.target = null;
  }
}
