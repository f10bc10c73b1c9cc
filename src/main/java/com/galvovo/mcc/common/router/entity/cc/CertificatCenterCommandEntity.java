package com.galvovo.mcc.common.router.entity.cc;

import com.galvovo.mcc.common.router.CommandEntity;

/**
 * Opens the certification center at a verify type.
 */
public class CertificatCenterCommandEntity extends CommandEntity {
    private int verify_type;

    public int getVerify_type() {
        return verify_type;
    }

    public void setVerify_type(int verify_type) {
        this.verify_type = verify_type;
    }
}
