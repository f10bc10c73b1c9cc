/*
 * Binds the views of SelectPhoneAdapter's ViewHolder. The constructor puts the name TextView into
 * phoneNameText and wires clicks on the select image to onSelected through a debouncing listener.
 * unbind clears both of these and the target reference. It can run only once: a second call throws
 * IllegalStateException.
 */
package com.galvovo.mcc.common.router.command.upload.phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;

public class SelectPhoneAdapter$ViewHolder_ViewBinding<T extends SelectPhoneAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View selectImgView;

  @UiThread
  public SelectPhoneAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view is not a TextView. The
    // quoted string names the field in that failure message.
    target.phoneNameText = Utils.findRequiredViewAsType(source, R.id.home_selectPhone_item_text, "field 'phoneNameText'", TextView.class);
    selectImgView = Utils.findRequiredView(source, R.id.home_selectPhone_item_select_img, "method 'onSelected'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so
    // onSelected is not called twice by a double tap.
    selectImgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelected();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneNameText = null;

    // Removing the listener drops the anonymous listener, which holds the target.
    selectImgView.setOnClickListener(null);
    selectImgView = null;

    this.target = null;
  }
}
