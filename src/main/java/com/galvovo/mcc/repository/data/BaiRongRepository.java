/*
 * Builds a request bean from the step flag and the device's manufacturer and model, then posts it
 * through HttpApi.app().sendBrInfo. It passes no page and callbacks that do nothing, so the call
 * is fire-and-forget.
 */
package com.galvovo.mcc.repository.data;

import android.content.Context;
import android.os.Build;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.param.app.BrInfoRequestBean;

/**
 * Sends the device's risk-control information to the server; flag says at which step (0 login).
 */
public class BaiRongRepository {
    public static void sendInfoToBr(Context context, int flag) {
        BrInfoRequestBean bean = new BrInfoRequestBean();
        bean.setFlag(flag);
        bean.setDevice(Build.MANUFACTURER + " " + Build.MODEL);
        // With a null page, HttpApi's error listener skips the image-code dialog even when the
        // answer carries code 3000.
        HttpApi.app().sendBrInfo(null, bean, new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
            }

            @Override
            public void onFailed(HttpError error) {
            }
        });
    }
}
