/*
 * A list adapter for phone model entries. Each row shows its bean's name. When the row's select
 * image is clicked, the bean's type is passed to the Callback given at construction. Rows are
 * inflated from home_select_phone_item, and their field and click handler are bound through
 * ButterKnife annotations. SelectPhoneWindow creates this adapter and dismisses itself from the
 * callback.
 */
package com.galvovo.mcc.common.router.command.upload.phone;

import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.EasyAdapter;
import com.galvovo.mcc.common.base.EasyViewHolder;
import com.galvovo.mcc.common.router.entity.SelectPhoneCommandEntity;
import com.xybt.framework.Page;

class SelectPhoneAdapter extends EasyAdapter<SelectPhoneCommandEntity.SelectPhoneBean> {

    public interface Callback {
        void onSelected(int phoneType);
    }

    /**
     * The callback must not be null, because onSelected calls it without a check.
     */
    private final Callback callback;

    public SelectPhoneAdapter(Page page, @NonNull Callback callback) {
        super(page);
        this.callback = callback;
    }

    @Override
    protected ViewHolder createViewHolder(ViewGroup parent, int type) {
        // The view type is ignored, so there is only one kind of row.
        return new ViewHolder(this, parent);
    }

    class ViewHolder extends EasyViewHolder.AdapterViewHolder<SelectPhoneCommandEntity.SelectPhoneBean> {

        public ViewHolder(EasyAdapter<SelectPhoneCommandEntity.SelectPhoneBean> adapter, ViewGroup parent) {
            super(adapter, parent, R.layout.home_select_phone_item);
        }

        @BindView(R.id.home_selectPhone_item_text)
        TextView phoneNameText;

        @OnClick(R.id.home_selectPhone_item_select_img)
        public void onSelected() {
            // Before the first setData, data is null and a click does nothing.
            if (data != null) {
                int phoneType = data.getType();
                callback.onSelected(phoneType);
            }
        }

        @Override
        public void setData(SelectPhoneCommandEntity.SelectPhoneBean data) {
            super.setData(data);
            // A null bean leaves the text as it was.
            if (this.data != null) {
                phoneNameText.setText(this.data.getName());
            }
        }
    }
}
