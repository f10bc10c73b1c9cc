package com.galvovo.mcc.repository.http.param.user;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

/**
 * Ends the session.
 */
public class LogoutRequestBean extends BaseRequestBean {
}
