/*
 * Shows a modal dialog where the user types the code from a server-loaded picture and submits it.
 * getInstance keeps one shared instance and builds it on first use. builder inflates and sizes the
 * layout, creates the non-cancelable Dialog, wires the listeners and loads the first picture; show
 * then displays it. Submitting sends the code through HttpApi.app().updateVerificationInfo and
 * posts a CheckVerifyCodeEvent with the outcome on the default EventBus. dismiss closes the dialog
 * and clears the shared instance, so the next getInstance builds a fresh one.
 */
package com.galvovo.mcc.repository.http.fun;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.MyApplication;
import com.galvovo.mcc.R;
import com.galvovo.mcc.events.CheckVerifyCodeEvent;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.param.app.VerificationInfoBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;
import com.xybt.framework.Page;
import com.xybt.lib.image.loader.glide.GlideImageLoader;

import de.greenrobot.event.EventBus;

public class CheckVerificationCodeDialog {

    private Display display;

    /**
     * While this is set, getInstance returns it and ignores the page passed in. A second page
     * therefore gets a dialog bound to the first page until dismiss clears it.
     */
    private static CheckVerificationCodeDialog checkVerificationCodeDialog;

    private String img_url;

    private Page page;

    private Dialog dialog;

    private TextView tv_message;
    private TextView tv_confirm;
    private ImageView img_code;
    private EditText ed_code;
    /**
     * The constructor only stores the page and its default display. The dialog stays null until
     * builder runs, and show does nothing before that.
     */
    public CheckVerificationCodeDialog(Page page) {
        this.page = page;
        WindowManager windowManager = (WindowManager) page.context().getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public static CheckVerificationCodeDialog getInstance(Page page) {

        if (null == checkVerificationCodeDialog) {
            checkVerificationCodeDialog = new CheckVerificationCodeDialog(page);
            checkVerificationCodeDialog.builder();
        }
        return checkVerificationCodeDialog;
    }

    public CheckVerificationCodeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(page.context()).inflate(R.layout.common_confirm_verification_code_dialog,
                null);

        // The minimum width is the screen width less ConvertUtil.dip2px of 40 for the page's
        // context.
        view.setMinimumWidth(display.getWidth() - ConvertUtil.dip2px(page.context(), 40));

        tv_message = (TextView) view.findViewById(R.id.tv_message);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        img_code = (ImageView) view.findViewById(R.id.img_code);
        ed_code = (EditText) view.findViewById(R.id.ed_code);

        dialog = new Dialog(page.context(), R.style.ActionSheetDialogStyle);
        // The back key and outside touches do not close the dialog; in this class only a
        // successful check calls dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // 将布局设置给Dialog
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        initClick();
        getImage();
        return this;
    }

    public void initClick() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = ed_code.getText().toString().trim();
                if (StringUtil.isBlank(code)) {
                    page.showToast("验证码不能为空！");
                    return;
                } else {
                    VerificationInfoBean param = new VerificationInfoBean();
                    param.setSign(code);
                    HttpApi.app().updateVerificationInfo(page, param, new HttpCallback<String>() {
                        @Override
                        public void onSuccess(int code, String message, String data) {
                            // On success the result is posted as true, then dismiss tears down the
                            // dialog and the shared instance.
                            EventBus.getDefault().post(new CheckVerifyCodeEvent(true));
                            dismiss();
                        }

                        @Override
                        public void onFailed(HttpError error) {
                            // On failure the result is posted as false and the dialog stays open.
                            // setErrorText clears the input, which fires afterTextChanged and
                            // disables the confirm button, then shows the server message as a red
                            // hint.
                            EventBus.getDefault().post(new CheckVerifyCodeEvent(false));
                            setErrorText(error.getErrMessage());
                        }
                    });

                }
            }
        });

        img_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImage();
            }
        });

        ed_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = ed_code.getText().toString().trim();
                // The text is trimmed, so input of only spaces keeps confirm disabled, matching
                // the blank check on click.
                if (code.length() > 0) {
                    tv_confirm.setEnabled(true);
                } else {
                    tv_confirm.setEnabled(false);
                }
            }
        });

    }

    private void getImage() {
        // Appending the current time in milliseconds makes each URL differ, so the image loader
        // fetches a new picture rather than reusing a cached one. Tapping the picture repeats
        // this.
        String url = HttpApi.getUrl(MyApplication.getConfig().getServiceUrl("CreditUserGetPicCode")+"?time="+System.currentTimeMillis());
        GlideImageLoader.loadImageViewFitCenter(page, url, img_code);
    }

    private void setErrorText(String msg){
        ed_code.setText("");
        ed_code.setHint(msg);
        ed_code.setHintTextColor(Color.parseColor("#f41c1c"));
    }

    /**
     * After dismiss the dialog field is null, so calling show on that old instance does nothing.
     */
    public void show() {
        if (null == dialog) {
            return;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Clearing these fields releases the page and lets getInstance build a new dialog next
        // time.
        dialog = null;
        page = null;
        checkVerificationCodeDialog = null;
    }
}
