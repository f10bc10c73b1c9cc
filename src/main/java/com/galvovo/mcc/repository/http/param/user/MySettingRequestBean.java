package com.galvovo.mcc.repository.http.param.user;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

/**
 * Asks for the settings entries.
 */
public class MySettingRequestBean extends BaseRequestBean {
}
