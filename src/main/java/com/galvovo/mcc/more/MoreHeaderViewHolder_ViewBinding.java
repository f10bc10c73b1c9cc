/*
 * Binds MoreHeaderViewHolder in the ButterKnife manner. The constructor looks up each view in
 * source by id and assigns it to the target's package-private field, and it routes header clicks
 * through a DebouncingOnClickListener to onViewClicked. unbind nulls every field and removes the
 * click listener. Each binding can be unbound only once.
 */
package com.galvovo.mcc.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovo.mcc.R;

public class MoreHeaderViewHolder_ViewBinding<T extends MoreHeaderViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View headerView;

  @UiThread
  public MoreHeaderViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.more_main_new_header_view_phone_tv, "field 'tvUserPhone'", TextView.class);
    target.tvAuthState = Utils.findRequiredViewAsType(source, R.id.more_main_new_header_view_auth_tv, "field 'tvAuthState'", TextView.class);
    target.tvHaveQuota = Utils.findRequiredViewAsType(source, R.id.more_main_new_header_view_haveQuota_tv, "field 'tvHaveQuota'", TextView.class);
    target.tvHaveQuotaLable = Utils.findRequiredViewAsType(source, R.id.more_main_new_header_view_haveQuotaLable_tv, "field 'tvHaveQuotaLable'", TextView.class);
    target.tvAvailableQuota = Utils.findRequiredViewAsType(source, R.id.more_main_new_header_view_availableQuota_tv, "field 'tvAvailableQuota'", TextView.class);
    target.tvAvailableQuotaLable = Utils.findRequiredViewAsType(source, R.id.more_main_new_header_view_availableQuotaLable_tv, "field 'tvAvailableQuotaLable'", TextView.class);
    target.wheelViewRoot = Utils.findRequiredViewAsType(source, R.id.more_main_new_header_view_wheel_ll, "field 'wheelViewRoot'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.more_main_new_header_view_header, "method 'onViewClicked'");
    headerView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserPhone = null;
    target.tvAuthState = null;
    target.tvHaveQuota = null;
    target.tvHaveQuotaLable = null;
    target.tvAvailableQuota = null;
    target.tvAvailableQuotaLable = null;
    target.wheelViewRoot = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the released target.
    headerView.setOnClickListener(null);
    headerView = null;

    this.target = null;
  }
}
