package com.galvovo.mcc.repository.http;

import com.galvovo.framework.http.HttpClient;
import com.galvovo.mcc.MyApplication;

/**
 * Base of the API classes: service keys resolve through the config to absolute URLs.
 */
public class HttpApiBase {
    protected String getServiceUrl(String key) {
        return HttpApi.getUrl(MyApplication.getConfig().getServiceUrl(key));
    }

    protected HttpClient getHttp() {
        return HttpApi.http;
    }
}
