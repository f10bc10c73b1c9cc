package com.galvovo.mcc.repository.http.param;

/**
 * Base of the response beans.
 */
public class BaseResponseBean {
}
