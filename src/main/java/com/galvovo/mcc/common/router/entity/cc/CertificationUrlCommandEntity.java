package com.galvovo.mcc.common.router.entity.cc;

import com.galvovo.mcc.common.router.entity.UrlCommandEntity;

/**
 * Opens a page that needs certification: verify_info 1 means certified.
 */
public class CertificationUrlCommandEntity extends UrlCommandEntity {
    private int verify_info;

    public int getVerify_info() {
        return verify_info;
    }

    public void setVerify_info(int verify_info) {
        this.verify_info = verify_info;
    }
}
