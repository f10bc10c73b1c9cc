/*
 * Data holder for one transaction record. It keeps strings for apply time, payment amount,
 * repayment channel, display text, jump value, latest operation time and a jump link, plus an int
 * loan status. Each value has a plain getter and setter. Two int constants and a source-only
 * annotation name the credit-line display values.
 */
package com.galvovo.mcc.repository.http.entity.loan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description: 每笔交易
 */
public class TransactionRecordListBean {
    private String applyTime;
    /**
     * The amount is kept as a string, so this class does no number parsing or formatting.
     */
    private String paymentAmount;
    //还款渠道
    private String bankName;
    //借款状态
    private int status;

    private String text;
    private String jump;
    /**
     * 操作时间或放款失败时间
     */
    private String latestTime;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * type
     * string
     * 跳转链接
     */
    private String arrow_url;

    public String getArrow_url() {
        return arrow_url;
    }

    public void setArrow_url(String arrow_url) {
        this.arrow_url = arrow_url;
    }


    /**
     * 0 means not shown and 1 means heartbeat. CLStatus has SOURCE retention, so it exists only in
     * source. Nothing here checks status or any other field against these values.
     */
    public static final int CREDIT_LINE_GONE = 0;//不显示
    public static final int CREDIT_LINE_VS = 1;//心跳

    /*
    * 0不显示
    * 1心跳
    * */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CLStatus {
    }

}
