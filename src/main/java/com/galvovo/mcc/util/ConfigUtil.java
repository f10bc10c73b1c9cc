package com.galvovo.mcc.util;

import android.content.Context;

import com.galvovo.mcc.BuildConfig;
import com.galvovo.mcc.repository.http.entity.app.ConfigItemBean;
import com.galvovo.mcc.repository.share_preference.SPApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The service paths of the applied config, by key. CUR_SERVICE_CONFIG_URL, the remote config's
 * address, comes from the build's package environment; the system property mcc.config.url replaces
 * it.
 */
public class ConfigUtil {
    public static String CUR_SERVICE_CONFIG_URL;

    private final Map<String, String> serviceUrls = new HashMap<>();

    public ConfigUtil(Context context) {
        BuildConfig.PACKAGE_ENV.setConfigUrl();
        CUR_SERVICE_CONFIG_URL = System.getProperty("mcc.config.url", CUR_SERVICE_CONFIG_URL);
    }

    /** Takes the item's service paths and stores the values the screens read through SPApi.config(). */
    public void initServiceConfig(ConfigItemBean item) {
        if (item.getDataUrl() != null) {
            serviceUrls.putAll(item.getDataUrl());
        }
        SPApi.config().save(item);
    }

    public String getServiceUrl(String key) {
        return serviceUrls.get(key);
    }
}
