/*
 * Base for dialogs whose whole content is one layout: a subclass names it in getLayoutId, and the
 * constructor inflates it, binds the annotated fields with ButterKnife, then hands the view to
 * initView.
 */
package com.galvovo.mcc.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Base of the app's dialogs: the constructor inflates getLayoutId(), binds its views and calls
 * initView with it.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Called from the super constructor, so it runs before the subclass's field initializers
        // and constructor body.
        initView(view);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    public void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public Display getDefaultDisplay() {
        return ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
