package com.galvovo.mcc.repository.http.param.cc.main;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

/**
 * Asks the server to update the credit limit.
 */
public class UpdateLimitRequestBean extends BaseRequestBean {
}
