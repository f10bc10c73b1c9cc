package com.galvovo.mcc.repository.http.param.user;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

/**
 * Asks for the signed-in user's mine page.
 */
public class MoreRequestBean extends BaseRequestBean {
}
