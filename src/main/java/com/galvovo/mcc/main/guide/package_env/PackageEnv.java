/*
 * Defines the build environments and, for each, how the service config address is chosen. Each
 * constant's setConfigUrl writes the shared static ConfigUtil.CUR_SERVICE_CONFIG_URL, so the last
 * call wins for all readers. debug and dev leave that field as it is. They are the only constants
 * with canSelectUrl set to true. release delegates to product, so both write the same address.
 */
package com.galvovo.mcc.main.guide.package_env;

import com.galvovo.mcc.util.ConfigUtil;

public enum PackageEnv {
    dtest1(false) {
        @Override
        public void setConfigUrl() {
            ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://dtest1-service.example/credit/web/credit-app/config";
        }
    },
    dtest2(false) {
        @Override
        public void setConfigUrl() {
            ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://dtest2-service.example/credit/web/credit-app/config";
        }
    },
    rtest(false) {
        @Override
        public void setConfigUrl() {
            ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://rtest-service.example/credit/web/credit-app/config";
        }
    },
    pre(false) {
        @Override
        public void setConfigUrl() {
            ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://pre-service.example/credit/web/credit-app/config";
        }
    },
    product(false) {
        @Override
        public void setConfigUrl() {
            ConfigUtil.CUR_SERVICE_CONFIG_URL = "https://service.example/credit/web/credit-app/config";
        }
    },
    /**
     * Leaves the current config URL unchanged, so whatever value the field already holds stays in
     * effect.
     */
    debug(true) {
        @Override
        public void setConfigUrl() {

        }
    },
    dev(true) {
        @Override
        public void setConfigUrl() {

        }
    },
    release(false) {
        @Override
        public void setConfigUrl() {
            // Delegates rather than repeating the address, so release and product cannot drift
            // apart.
            product.setConfigUrl();
        }
    };

    public abstract void setConfigUrl();

    /**
     * True only for debug and dev, the two constants whose setConfigUrl writes nothing.
     */
    private final boolean canSelectUrl;

    PackageEnv(boolean canSelectUrl) {
        this.canSelectUrl = canSelectUrl;
    }

    public boolean isCanSelectUrl() {
        return canSelectUrl;
    }

    /**
     * Identity check on the release constant alone, so product returns false even though it writes
     * the same URL.
     */
    public boolean isRelease() {
        return this == release;
    }
}
