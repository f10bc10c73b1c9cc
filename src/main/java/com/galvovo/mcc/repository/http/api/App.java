/*
 * Wraps each app-wide endpoint in one method. Each method resolves a service key through
 * getServiceUrl to an absolute URL and hands the page, bean and callback to the shared HttpClient.
 * Every method whose name starts with get uses GET, and the others use POST. HttpApi.init must
 * have run first, because getHttp returns the static client that init sets. The callback's type
 * parameter fixes what the answer's data is parsed into.
 */
package com.galvovo.mcc.repository.http.api;

import com.galvovo.mcc.repository.http.HttpApiBase;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.app.ConfigResponseBean;
import com.galvovo.mcc.repository.http.entity.app.HomeIndexResponseBean;
import com.galvovo.mcc.repository.http.entity.app.RedRoundBean;
import com.galvovo.mcc.repository.http.entity.app.TabBarListResponseBean;
import com.galvovo.mcc.repository.http.entity.coupon.RedPackageFragmentBean;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.galvovo.mcc.repository.http.param.app.BarListRequestBean;
import com.galvovo.mcc.repository.http.param.app.BrInfoRequestBean;
import com.galvovo.mcc.repository.http.param.app.Md5InfoRequestBean;
import com.galvovo.mcc.repository.http.param.app.SelectPhoneRequestBean;
import com.galvovo.mcc.repository.http.param.app.VerificationInfoBean;
import com.galvovo.mcc.util.ConfigUtil;
import com.xybt.framework.Page;

import java.util.List;

/**
 * The app-wide endpoints, in the shape of User: a service key, the request bean and the callback.
 */
public class App extends HttpApiBase {

    /** The remote config, from ConfigUtil.CUR_SERVICE_CONFIG_URL itself. */
    public void getConfig(Page page, BaseRequestBean param, HttpCallback<ConfigResponseBean> callback) {
        // Goes straight to the configured address, with no service-key lookup and no getUrl call,
        // so the full URL in the constant is used unchanged.
        getHttp().get(page, ConfigUtil.CUR_SERVICE_CONFIG_URL, param, callback);
    }

    public void getIndex(Page page, BaseRequestBean param, HttpCallback<HomeIndexResponseBean> callback) {
        String urlPath = getServiceUrl("creditAppIndex");
        getHttp().get(page, urlPath, param, callback);
    }

    /**
     * POSTs under the creditAppCheckPicCode key; its data comes back as a plain String.
     */
    public void updateVerificationInfo(Page page, VerificationInfoBean param, HttpCallback<String> callback) {
        String urlPath = getServiceUrl("creditAppCheckPicCode");
        getHttp().post(page, urlPath, param, callback);
    }

    public void selectPhone(Page page, SelectPhoneRequestBean param, HttpCallback<String> callback) {
        String urlPath = getServiceUrl("creditAppSelectPhone");
        getHttp().post(page, urlPath, param, callback);
    }

    /**
     * GETs the red-dot flags and parses them into RedRoundBean, one int per mine-page item.
     */
    public void getHotDot(Page page, BaseRequestBean param, HttpCallback<RedRoundBean> callback) {
        String urlPath = getServiceUrl("creditAppHotDot");
        getHttp().get(page, urlPath, param, callback);
    }

    /**
     * Parsed into TabBarListResponseBean, with one ItemBean per tab.
     */
    public void getTabbarList(Page page, BarListRequestBean param, HttpCallback<TabBarListResponseBean> callback) {
        String urlPath = getServiceUrl("creditAppTabBarList");
        getHttp().get(page, urlPath, param, callback);
    }

    public void uploadMd5Info(Page page, Md5InfoRequestBean param, HttpCallback<String> callback) {
        String urlPath = getServiceUrl("creditAppUploadMd5Info");
        getHttp().post(page, urlPath, param, callback);
    }

    /**
     * Target of BaiRongRepository.sendInfoToBr, which passes a null page.
     */
    public void sendBrInfo(Page page, BrInfoRequestBean param, HttpCallback<String> callback) {
        String urlPath = getServiceUrl("creditAppBrInfo");
        getHttp().post(page, urlPath, param, callback);
    }

    /**
     * Red packages and cash red envelopes share the item bean and differ only by service key, so
     * both answers parse into a list of RedPackageFragmentBean.
     */
    public void getRedPackages(Page page, BaseRequestBean param, HttpCallback<List<RedPackageFragmentBean>> callback) {
        String urlPath = getServiceUrl("creditCouponRedPackages");
        getHttp().get(page, urlPath, param, callback);
    }

    public void getCashRedEnvelopes(Page page, BaseRequestBean param, HttpCallback<List<RedPackageFragmentBean>> callback) {
        String urlPath = getServiceUrl("creditCouponCashRedEnvelopes");
        getHttp().get(page, urlPath, param, callback);
    }
}
