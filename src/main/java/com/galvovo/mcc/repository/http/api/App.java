package com.galvovo.mcc.repository.http.api;

import com.galvovo.mcc.repository.http.HttpApiBase;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.app.RedRoundBean;
import com.galvovo.mcc.repository.http.entity.app.TabBarListResponseBean;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.galvovo.mcc.repository.http.param.app.BarListRequestBean;
import com.galvovo.mcc.repository.http.param.app.SelectPhoneRequestBean;
import com.galvovo.mcc.repository.http.param.app.VerificationInfoBean;
import com.xybt.framework.Page;

/**
 * The app-wide endpoints, in the shape of User: a service key, the request bean and the callback.
 */
public class App extends HttpApiBase {

    public void updateVerificationInfo(Page page, VerificationInfoBean param, HttpCallback<String> callback) {
        String urlPath = getServiceUrl("creditAppCheckPicCode");
        getHttp().post(page, urlPath, param, callback);
    }

    public void selectPhone(Page page, SelectPhoneRequestBean param, HttpCallback<String> callback) {
        String urlPath = getServiceUrl("creditAppSelectPhone");
        getHttp().post(page, urlPath, param, callback);
    }

    public void getHotDot(Page page, BaseRequestBean param, HttpCallback<RedRoundBean> callback) {
        String urlPath = getServiceUrl("creditAppHotDot");
        getHttp().get(page, urlPath, param, callback);
    }

    public void getTabbarList(Page page, BarListRequestBean param, HttpCallback<TabBarListResponseBean> callback) {
        String urlPath = getServiceUrl("creditAppTabBarList");
        getHttp().get(page, urlPath, param, callback);
    }
}
