/*
 * Binds the dialog's title, tip, cancel, confirm and wheel views by resource id into its fields.
 * It routes clicks on cancel and confirm to the dialog's onViewClicked. The constructor must run
 * before those fields are used. unbind reverses the wiring and may run only once.
 */
package com.galvovo.mcc.common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;
import com.galvovo.mcc.ui.number.NumberGrayPicker;

public class PickerStyleDiaog_ViewBinding<T extends PickerStyleDiaog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the cancel view's click listener; view2131624301 does the same for
   * confirm.
   */
  private View view2131624299;

  private View view2131624301;

  @UiThread
  public PickerStyleDiaog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.common_dialog_picker_dialog_cancel_tv, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.common_dialog_picker_dialog_cancel_tv, "field 'tvCancel'", TextView.class);
    view2131624299 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap doesn't run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.common_dialog_picker_dialog_title_tv, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.common_dialog_picker_dialog_tip_tv, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.common_dialog_picker_dialog_confirm_tv, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.common_dialog_picker_dialog_confirm_tv, "field 'tvConfirm'", TextView.class);
    view2131624301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.common_dialog_picker_dialog_numberPicker, "field 'numberPicker'", NumberGrayPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvTips = null;
    target.tvConfirm = null;
    target.numberPicker = null;

    // Removing the listeners stops the views from calling back into the dialog after unbinding.
    view2131624299.setOnClickListener(null);
    view2131624299 = null;
    view2131624301.setOnClickListener(null);
    view2131624301 = null;

    this.target = null;
  }
}
