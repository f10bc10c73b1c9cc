/*
 * Static click handlers for the "more" page's loan record and certification entries. Each handler
 * sends its tracking event, routes through a command entity with a fixed numeric type, and then
 * marks that entry's red dot as touched for the page's activity.
 */
package com.galvovo.mcc.more;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.BuriedPointCount;
import com.galvovo.mcc.common.router.CommandEntity;
import com.galvovo.mcc.common.router.entity.cc.CertificatCenterCommandEntity;
import com.galvovo.mcc.repository.http.entity.user.MoreNewBean;
import com.xybt.framework.Page;

public class MoreClickHelper {
    public static void clickLoanRecord(Page page) {
        BuriedPointCount.sendEvent(R.array.bpc_My_my_record);
        CommandEntity commandRequest = new CommandEntity();
        commandRequest.setType(8);
        commandRequest.request().setPage(page).router();
        // The key names which red dot is marked touched; clickCcAuth uses KEY_AUTH_CC.
        MoreRedPointHelper.setTouchedShowRecordRedDot(page.activity(), MoreNewBean.KEY_LOAN_RECORD, true);
    }

    public static void clickCcAuth(Page page) {
        BuriedPointCount.sendEvent(R.array.bpc_My_my_infor);
        CertificatCenterCommandEntity commandRequest = new CertificatCenterCommandEntity();
        // Certification routing uses type 3 with verify_type 0 on its own entity class, while the
        // loan record uses a plain CommandEntity with type 8.
        commandRequest.setType(3);
        commandRequest.setVerify_type(0);
        commandRequest.request().setPage(page).router();
        // The red dot is marked touched only after the route request has been issued.
        MoreRedPointHelper.setTouchedShowRecordRedDot(page.activity(), MoreNewBean.KEY_AUTH_CC, true);
    }
}
