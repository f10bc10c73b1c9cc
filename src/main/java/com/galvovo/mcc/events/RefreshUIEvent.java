package com.galvovo.mcc.events;

/**
 * Asks the screens to refresh: types 0 to 2 reload the fragments, 4 follows a new trade password
 * (carried as message). Type 0 with gotoLiftquota 6 also opens the certification center.
 */
public class RefreshUIEvent extends UIBaseEvent {
    private final int type;
    private String message;
    private int gotoLiftquota;

    public RefreshUIEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getGotoLiftquota() {
        return gotoLiftquota;
    }

    public void setGotoLiftquota(int gotoLiftquota) {
        this.gotoLiftquota = gotoLiftquota;
    }
}
