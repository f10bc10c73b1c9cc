package com.galvovo.mcc.events.main;

import com.galvovo.mcc.events.UIBaseEvent;

/**
 * Checks the main screen's tab with this id.
 */
public class ChangeTabMainEvent extends UIBaseEvent {
    private final int tab;

    public ChangeTabMainEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
