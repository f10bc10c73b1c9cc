package com.galvovo.mcc.repository.http.entity.app;

/**
 * The config, bundled in assets/config.json and served remotely.
 */
public class ConfigResponseBean {
    private ConfigItemBean item;

    public ConfigItemBean getItem() {
        return item;
    }

    public void setItem(ConfigItemBean item) {
        this.item = item;
    }
}
