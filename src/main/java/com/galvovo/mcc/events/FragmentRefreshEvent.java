package com.galvovo.mcc.events;

/**
 * Reloads the fragments that show server data; code is the RefreshUIEvent type that led to it.
 */
public class FragmentRefreshEvent {
    private final int code;

    public FragmentRefreshEvent() {
        this(0);
    }

    public FragmentRefreshEvent(int code) {
        this.code = code;
    }
}
