/*
 * Three certification-center endpoints, built like App's: each resolves its service key to an
 * absolute URL and sends the bean through the shared client. Only getVerificationInfo reads by GET
 * and parses into AuthInfoResponseBean; the other two POST and receive String data.
 */
package com.galvovo.mcc.repository.http.api;

import com.galvovo.mcc.repository.http.HttpApiBase;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.cc.main.AuthInfoResponseBean;
import com.galvovo.mcc.repository.http.param.cc.main.LiftQuotaRequestBean;
import com.galvovo.mcc.repository.http.param.cc.main.MoxieStatusRequestBean;
import com.galvovo.mcc.repository.http.param.cc.main.UpdateLimitRequestBean;
import com.xybt.framework.Page;

/**
 * The certification-center endpoints.
 */
public class Cc extends HttpApiBase {

    /**
     * A POST, though its name starts with get; its data stays a String.
     */
    public void getUpdateLimit(Page page, UpdateLimitRequestBean param, HttpCallback<String> callback) {
        String urlPath = getServiceUrl("creditCcUpdateLimit");
        getHttp().post(page, urlPath, param, callback);
    }

    public void getVerificationInfo(Page page, LiftQuotaRequestBean param, HttpCallback<AuthInfoResponseBean> callback) {
        String urlPath = getServiceUrl("creditCcGetVerificationInfo");
        getHttp().get(page, urlPath, param, callback);
    }

    /**
     * Reports the moxie status by POST.
     */
    public void uploadMoxieStatus(Page page, MoxieStatusRequestBean param, HttpCallback<String> callback) {
        String urlPath = getServiceUrl("creditCcUploadMoxieStatus");
        getHttp().post(page, urlPath, param, callback);
    }
}
