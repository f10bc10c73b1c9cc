package com.galvovo.mcc.repository.http;

import android.content.Context;

import com.galvovo.framework.http.HttpClient;
import com.galvovo.framework.http.UserAgent;
import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.repository.http.api.App;
import com.galvovo.mcc.repository.http.api.Cc;
import com.galvovo.mcc.repository.http.api.Loan;
import com.galvovo.mcc.repository.http.api.User;
import com.galvovo.mcc.repository.http.fun.CheckVerificationCodeDialog;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.galvovo.mcc.util.ConfigUtil;
import com.xybt.framework.Page;

import java.util.Map;

/**
 * Entry to the server's APIs. Service paths are made absolute against the origin of
 * ConfigUtil.CUR_SERVICE_CONFIG_URL. An answer with CODE_CHECK_IMAGE_CODE asks for the image code
 * first, so its dialog is shown before the request's own callback runs.
 */
public class HttpApi {
    public static final int CODE_CHECK_IMAGE_CODE = 3000;

    static HttpClient http;
    private static final App APP = new App();
    private static final Loan LOAN = new Loan();
    private static final Cc CC = new Cc();

    public static void init(Context context, String channelName) {
        Map<String, String> headers = new BaseRequestBean().getHeaders();
        headers.put("User-Agent", UserAgent.get());
        headers.put("channel", channelName);
        http = new HttpClient(context, headers, new HttpClient.ErrorListener() {
            @Override
            public void onError(Page page, HttpError error) {
                if (error.getErrCode() == CODE_CHECK_IMAGE_CODE && page != null) {
                    CheckVerificationCodeDialog.getInstance(page).show();
                }
            }
        });
    }

    public static void cancelRequest(Context context) {
        http.cancelAll();
    }

    /** A service path made absolute, e.g. /credit/user/login on the config's server; a full URL is kept. */
    public static String getUrl(String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String config = ConfigUtil.CUR_SERVICE_CONFIG_URL;
        return config.substring(0, config.indexOf('/', config.indexOf("//") + 2)) + url;
    }

    public static User user() {
        return User.instance();
    }

    public static App app() {
        return APP;
    }

    public static Loan loan() {
        return LOAN;
    }

    public static Cc cc() {
        return CC;
    }
}
