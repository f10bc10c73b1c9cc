/*
 * Jump entity carrying the url that PageCommand passes to the in-app web page. It is also the base
 * of entities that add conditions to a url.
 */
package com.galvovo.mcc.common.router.entity;

import com.galvovo.mcc.common.router.CommandEntity;

/**
 * Opens a web page.
 */
public class UrlCommandEntity extends CommandEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
