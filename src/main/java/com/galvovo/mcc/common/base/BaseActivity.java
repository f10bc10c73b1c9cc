/*
 * Implements Page over the activity itself and holds a Handler and at most one custom numeric
 * keyboard at a time. Subclasses supply the layout id and the three setup hooks. Routed commands
 * that started an activity get the first claim on its result, before the framework's default
 * handling.
 */
package com.galvovo.mcc.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.galvovo.mcc.common.router.CommandRouter;
import com.galvovo.mcc.ui.keyboard.KeyboardNumberUtil;
import com.xybt.framework.Page;

/**
 * Base of the app's screens. onCreate sets the content view, binds the views, then calls initView,
 * initListener and loadData in that order. Activity results go to the routed commands first.
 */
public abstract class BaseActivity extends FragmentActivity implements Page {
    /**
     * Created with the activity on the main thread, so anything posted to it runs there.
     */
    private final Handler handler = new Handler();
    private KeyboardNumberUtil keyboardNumberUtil;

    protected abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        // Binding must come after setContentView, because it looks views up in the inflated
        // layout, and before initView, which may use the bound fields.
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initListener();
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A command that handled the result returns true and the result stops here; otherwise
        // super dispatches it, for example to fragments.
        if (!CommandRouter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public Handler getHandler() {
        return handler;
    }

    /** Opens the custom keyboard in container, typing into target. */
    public void showKeyboard(View container, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE type, TextView target) {
        // Each call replaces the previous helper, so isKeyboardShow and hideKeyboard act only on
        // the keyboard shown most recently.
        keyboardNumberUtil = new KeyboardNumberUtil(this, container, type, target);
        keyboardNumberUtil.showKeyboard();
    }

    public boolean isKeyboardShow() {
        // False before any keyboard has been shown.
        return keyboardNumberUtil != null && keyboardNumberUtil.isKeyboardShow();
    }

    public void hideKeyboard() {
        if (keyboardNumberUtil != null) {
            keyboardNumberUtil.hideKeyboard();
        }
    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View root() {
        // The framework's content frame, which is the parent of the inflated layout and not the
        // layout itself.
        return findViewById(android.R.id.content);
    }
}
