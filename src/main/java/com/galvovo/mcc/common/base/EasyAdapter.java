/*
 * Base list adapter that keeps its own copy of the rows in datas and recycles row holders through
 * each view's tag. Subclasses only create holders. getView reuses the holder tagged on a
 * convertView, and refresh or clear replace the rows and notify the list.
 */
package com.galvovo.mcc.common.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xybt.framework.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows are EasyViewHolder.AdapterViewHolders: a row is created by
 * createViewHolder (given the row's position) and bound with setData on every getView.
 */
public abstract class EasyAdapter<T> extends BaseAdapter {
    protected Page page;
    protected List<T> datas = new ArrayList<>();

    public EasyAdapter(Page page) {
        this.page = page;
    }

    protected abstract EasyViewHolder.AdapterViewHolder<T> createViewHolder(ViewGroup parent, int position);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across a refresh.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        EasyViewHolder.AdapterViewHolder<T> holder;
        if (convertView == null) {
            // The position is seen only when a new holder is made. A recycled view keeps the
            // holder built for an earlier position, so a subclass that picks its layout by
            // position must allow for reuse.
            holder = createViewHolder(parent, position);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (EasyViewHolder.AdapterViewHolder<T>) convertView.getTag();
        }
        holder.setData(getItem(position));
        return convertView;
    }

    public void refresh(List<T> list) {
        datas.clear();
        // A null list empties the adapter instead of throwing.
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    /** A row of this adapter with its layout. */
    protected class EasySimpleViewHolder extends EasyViewHolder.AdapterViewHolder<T> {
        protected EasySimpleViewHolder(ViewGroup parent, int layoutResId) {
            super(EasyAdapter.this, parent, layoutResId);
        }
    }
}
