/*
 * Answer of Loan.getMyLoanOrders: a help-link string and a list of TransactionRecordListBean
 * entries, each null when absent.
 */
package com.galvovo.mcc.repository.http.entity.loan;

import java.util.List;

/**
 * One page of recycle orders and the help link.
 */
public class TransactionBean {
    private String link_url;
    /**
     * Its element type resolves from this same package, since nothing imports it.
     */
    private List<TransactionRecordListBean> item;

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public List<TransactionRecordListBean> getItem() {
        return item;
    }

    public void setItem(List<TransactionRecordListBean> item) {
        this.item = item;
    }
}
