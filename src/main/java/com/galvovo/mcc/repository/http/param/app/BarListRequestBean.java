package com.galvovo.mcc.repository.http.param.app;

import com.galvovo.mcc.repository.http.param.BaseRequestBean;

/**
 * Asks for the tab bar list.
 */
public class BarListRequestBean extends BaseRequestBean {
}
