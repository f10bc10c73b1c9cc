/*
 * Holds the old mine page's data: an active entry with URL and title, credit amounts, a list of
 * tagged rows, the wheel messages, a card URL and a verify_info int. Three nested beans give the
 * lists and the credit block their shape, and none of them has logic.
 */
package com.galvovo.mcc.repository.http.entity.user;

import java.util.List;

/**
 * Content of the old mine page.
 */
public class MoreContentBean {
    private String active_url;
    private String active_title;
    private CreditInfoBean credit_info;
    private List<MoreItem> item_list;
    /**
     * Wheel messages, each wrapped in an ItemBean that holds one string.
     */
    private List<ItemBean> user_info_show_message;
    private String card_url;
    /**
     * An int flag; an unset value reads 0.
     */
    private int verify_info;

    public String getActive_url() {
        return active_url;
    }

    public void setActive_url(String active_url) {
        this.active_url = active_url;
    }

    public String getActive_title() {
        return active_title;
    }

    public void setActive_title(String active_title) {
        this.active_title = active_title;
    }

    public CreditInfoBean getCredit_info() {
        return credit_info;
    }

    public void setCredit_info(CreditInfoBean credit_info) {
        this.credit_info = credit_info;
    }

    public List<MoreItem> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<MoreItem> item_list) {
        this.item_list = item_list;
    }

    public List<ItemBean> getUser_info_show_message() {
        return user_info_show_message;
    }

    public void setUser_info_show_message(List<ItemBean> user_info_show_message) {
        this.user_info_show_message = user_info_show_message;
    }

    public String getCard_url() {
        return card_url;
    }

    public void setCard_url(String card_url) {
        this.card_url = card_url;
    }

    public int getVerify_info() {
        return verify_info;
    }

    public void setVerify_info(int verify_info) {
        this.verify_info = verify_info;
    }

    /**
     * Amounts in cents; card_amount may be text.
     */
    public static class CreditInfoBean {
        /**
         * Because it can be text, parse card_amount only after checking it. For example, 150000
         * cents is 1500.00, while non-numeric text must be shown as is.
         */
        private String card_amount;
        /**
         * An int of cents, so the largest amount it holds is 2147483647 cents, about 21.47 million
         * units.
         */
        private int card_unused_amount;

        public String getCard_amount() {
            return card_amount;
        }

        public void setCard_amount(String card_amount) {
            this.card_amount = card_amount;
        }

        public int getCard_unused_amount() {
            return card_unused_amount;
        }

        public void setCard_unused_amount(int card_unused_amount) {
            this.card_unused_amount = card_unused_amount;
        }
    }

    /**
     * One message of the wheel.
     */
    public static class ItemBean {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * One row; its tag picks what a tap does.
     */
    public static class MoreItem {
        /**
         * An unset value reads 0.
         */
        private int tag;
        private String title;
        /**
         * Paired with title for the row; null when the row has none.
         */
        private String url;

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
