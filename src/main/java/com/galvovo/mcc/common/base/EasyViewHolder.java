package com.galvovo.mcc.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.xybt.framework.Page;

/**
 * Holds a view and the data bound to it. The constructor binds the views, then calls initView.
 */
public class EasyViewHolder<V extends View, T> {
    protected Page page;
    protected V root;
    protected T data;

    public EasyViewHolder(Page page, V root) {
        this.page = page;
        this.root = root;
        ButterKnife.bind(this, root);
        initView();
    }

    protected void initView() {
    }

    public V getRoot() {
        return root;
    }

    public void setData(T data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    protected <E extends View> E $(int id) {
        return (E) root.findViewById(id);
    }

    /**
     * A list row of an EasyAdapter: inflates its layout into the list, then calls initLisenter
     * after initView.
     */
    public static class AdapterViewHolder<T> extends EasyViewHolder<View, T> {
        public AdapterViewHolder(EasyAdapter<T> adapter, ViewGroup parent, int layoutResId) {
            super(adapter.page, LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
            initLisenter();
        }

        protected void initLisenter() {
        }
    }
}
