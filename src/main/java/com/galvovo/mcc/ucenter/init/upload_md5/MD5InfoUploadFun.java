/*
 * Takes the challenge from an error's detail JSON, hashes it together with the phone into an MD5
 * hex answer and uploads that answer. When the upload succeeds it resends the register-code
 * request, so the caller's callback receives the outcome of that second request. A failure at any
 * step, whether parsing, hashing or uploading, reaches the same callback's onFailed.
 */
package com.galvovo.mcc.ucenter.init.upload_md5;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.param.app.Md5InfoRequestBean;
import com.galvovo.mcc.repository.http.param.user.RegisterPhoneRequestBean;
import com.xybt.framework.Page;

import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Answers the server's MD5 challenge (error 100) for a phone, then asks for the register code again
 * with the same callback.
 */
public class MD5InfoUploadFun {
    private final Page page;

    public MD5InfoUploadFun(Page page) {
        this.page = page;
    }

    /** detailMessage is the error's detail, {"challenge": "..."}; the answer is MD5(challenge + phone). */
    public void execute(String detailMessage, final String phone, final HttpCallback<String> retryCallback) {
        Md5InfoRequestBean bean = new Md5InfoRequestBean();
        bean.setPhone(phone);
        try {
            String challenge = new JSONObject(detailMessage).getString("challenge");
            byte[] md5 = MessageDigest.getInstance("MD5").digest((challenge + phone).getBytes("UTF-8"));
            // Signum 1 keeps the value positive, and %032x pads it to 32 lowercase hex digits, so
            // a digest that starts with a zero byte still gives 32 characters instead of 30.
            bean.setMd5(String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            // Errors from the JSON, the digest or the encoding all end here with code 100 and the
            // exception text as detail; nothing is uploaded.
            retryCallback.onFailed(new HttpError(100, "验证失败,请稍候再试", String.valueOf(e)));
            return;
        }
        HttpApi.app().uploadMd5Info(page, bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                RegisterPhoneRequestBean request = new RegisterPhoneRequestBean();
                request.setPhone(phone);
                HttpApi.user().getVerifyCode4Register(page, request, retryCallback);
            }

            @Override
            public void onFailed(HttpError error) {
                retryCallback.onFailed(error);
            }
        });
    }
}
