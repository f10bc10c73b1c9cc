package com.galvovo.mcc.events;

/**
 * The answer to the image verification code.
 */
public class CheckVerifyCodeEvent {
    private final boolean success;

    public CheckVerifyCodeEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
