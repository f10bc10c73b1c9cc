/*
 * Lets fragments act as a Page. Context, activity and toasts are delegated to the host activity,
 * and the inflated layout is exposed as root. Unlike in the activity base, initListener is
 * optional and empty by default.
 */
package com.galvovo.mcc.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.xybt.framework.Page;

/**
 * Base of the app's fragments. Each view creation inflates rootView, binds the views, then calls
 * initView, initListener and loadData in that order.
 */
public abstract class BaseFragment extends Fragment implements Page {
    protected View rootView;

    protected abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    protected void initListener() {
    }

    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        initView(savedInstanceState);
        initListener();
        // Runs on every view creation, so a fragment whose view is rebuilt from the back stack
        // loads its data again.
        loadData();
        return rootView;
    }

    public Context getContext() {
        // Null while the fragment is detached, just as getActivity is.
        return getActivity();
    }

    @Override
    public Context context() {
        return getActivity();
    }

    @Override
    public Activity activity() {
        return getActivity();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View root() {
        return rootView;
    }
}
