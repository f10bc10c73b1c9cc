package com.galvovo.mcc.repository.http.entity.app;

/**
 * Red dots of the mine page items: 1 shows the dot until it is tapped.
 */
public class RedRoundBean {
    private int lend_record;
    private int message;
    private int benefit;

    public int getLend_record() {
        return lend_record;
    }

    public void setLend_record(int lend_record) {
        this.lend_record = lend_record;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public int getBenefit() {
        return benefit;
    }

    public void setBenefit(int benefit) {
        this.benefit = benefit;
    }
}
