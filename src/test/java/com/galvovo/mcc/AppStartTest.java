/*
 * Checks the application's start-up state and the HTTP login call against the stub server. Each
 * login test passes a callback that stores its outcome in an array slot. It then waits with
 * idleUntil, which steps the main looper until the slot is filled, because answers arrive from
 * worker threads.
 */
package com.galvovo.mcc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.user.UserInfoItemBean;
import com.galvovo.mcc.repository.http.param.user.LoginRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.util.ConfigUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/** The Application's start, and the HTTP layer against the stub server. */
public class AppStartTest extends AppTestBase {

    @Test
    public void startSetsUpTheMainProcessFromTheBundledConfig() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, MyApplication.app);
        // Reads the first log entry under the MyApplication tag; get(0) throws if nothing was
        // logged there.
        assertTrue(ShadowLog.getLogsForTag("MyApplication").get(0).msg.contains("channelName:huishou"));
        assertEquals("/credit/user/login", MyApplication.getConfig().getServiceUrl("creditUserLogin"));
        // The configured path is relative, and HttpApi.getUrl must prefix it with the stub
        // server's base to equal server.url of the same path.
        assertEquals(server.url("/credit/user/login"), HttpApi.getUrl(MyApplication.getConfig().getServiceUrl("creditUserLogin")));
        assertEquals("/credit/web/page/help", SPApi.config().getUrlHelp());
        assertTrue(app.getSharedPreferences("sp_app", Context.MODE_PRIVATE).getBoolean("load_config", false));
        assertTrue(new File(app.imgPath).isDirectory());
    }

    @Test
    public void answersReachTheirCallbacks() throws Exception {
        // One slot per request, holding either the data or the HttpError, so both logins are in
        // flight together and one wait covers both.
        final Object[] got = new Object[2];
        HttpApi.user().login(null, login("13800000001", "abc123"), new HttpCallback<UserInfoItemBean>() {
            @Override
            public void onSuccess(int code, String message, UserInfoItemBean data) {
                got[0] = data;
            }

            @Override
            public void onFailed(HttpError error) {
                got[0] = error;
            }
        });
        // Same phone with a wrong password, which the server answers with error code 1 and the
        // message checked below.
        HttpApi.user().login(null, login("13800000001", "wrong1"), new HttpCallback<UserInfoItemBean>() {
            @Override
            public void onSuccess(int code, String message, UserInfoItemBean data) {
                got[1] = data;
            }

            @Override
            public void onFailed(HttpError error) {
                got[1] = error;
            }
        });
        idleUntil(() -> got[0] != null && got[1] != null);
        assertEquals("10001", ((UserInfoItemBean) got[0]).getItem().getUid());
        HttpError error = (HttpError) got[1];
        assertEquals(1, error.getErrCode());
        assertEquals("账号或密码错误", error.getErrMessage());
    }

    @Test
    public void anUnreachableServerReachesOnFailed() throws Exception {
        String configUrl = ConfigUtil.CUR_SERVICE_CONFIG_URL;
        // Only this static changes, yet login is expected to fail, so the request address follows
        // CUR_SERVICE_CONFIG_URL.
        ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://127.0.0.1:9/credit/web/credit-app/config";
        final HttpError[] got = new HttpError[1];
        try {
            HttpApi.user().login(null, login("13800000001", "abc123"), new HttpCallback<UserInfoItemBean>() {
                @Override
                public void onSuccess(int code, String message, UserInfoItemBean data) {
                }

                @Override
                public void onFailed(HttpError error) {
                    got[0] = error;
                }
            });
            idleUntil(() -> got[0] != null);
        } finally {
            // Restored in finally because the field is static: a timeout in idleUntil would
            // otherwise leave later tests in the same JVM on the unreachable address.
            ConfigUtil.CUR_SERVICE_CONFIG_URL = configUrl;
        }
        // A transport failure arrives as code -1 with a detail message, not as a server error
        // code.
        assertEquals(-1, got[0].getErrCode());
        assertNotNull(got[0].getDetailMessage());
    }

    private static LoginRequestBean login(String phone, String password) {
        LoginRequestBean bean = new LoginRequestBean();
        bean.setUsername(phone);
        bean.setPassword(password);
        return bean;
    }
}
