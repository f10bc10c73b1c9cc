package com.galvovo.mcc.repository.http.param;

import com.galvovo.mcc.BuildConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the request beans: their fields are the request's parameters.
 */
public class BaseRequestBean {
    /**
     * The headers every request and image load sends; a new map each call, so callers may add to it.
     */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("clientType", "android");
        headers.put("appVersion", BuildConfig.VERSION_NAME);
        return headers;
    }
}
