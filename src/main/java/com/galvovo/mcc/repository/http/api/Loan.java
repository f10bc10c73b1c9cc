/*
 * Holds the single order-list endpoint, which resolves its service key to an absolute URL and GETs
 * through the shared client, parsing the data into TransactionBean.
 */
package com.galvovo.mcc.repository.http.api;

import com.galvovo.mcc.repository.http.HttpApiBase;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.loan.TransactionBean;
import com.galvovo.mcc.repository.http.param.loan.TransactionRequestBean;
import com.xybt.framework.Page;

/**
 * The recycle-order endpoints.
 */
public class Loan extends HttpApiBase {

    public void getMyLoanOrders(Page page, TransactionRequestBean param, HttpCallback<TransactionBean> callback) {
        String urlPath = getServiceUrl("creditLoanGetMyOrders");
        getHttp().get(page, urlPath, param, callback);
    }
}
