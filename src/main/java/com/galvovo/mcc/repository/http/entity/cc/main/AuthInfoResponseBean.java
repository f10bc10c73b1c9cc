/*
 * Holds the certification-center answer fetched by Cc.getVerificationInfo. It has a header with
 * the overall state, a page title, an update-button flag, a reload interval and three sections
 * under the keys baseOne, baseTwo and plus. Each SectionBean groups titled ItemBeans, and each
 * ItemBean has status text and a jump string. These beans hold data only; nothing here validates
 * or orders them.
 */
package com.galvovo.mcc.repository.http.entity.cc.main;

import java.util.List;

/**
 * The certification center: its header, three sections, reload timer (seconds) and update button.
 */
public class AuthInfoResponseBean {
    private HeaderBean header;
    /**
     * An unset value reads 0. With seconds as the unit, 30 means a reload every half minute.
     */
    private int refresh_time;
    /**
     * The three sections share one bean type and differ only by the key they come from; any of
     * them stays null if absent.
     */
    private SectionBean baseOne_authinfo;
    private SectionBean baseTwo_authinfo;
    private SectionBean plus_authinfo;
    /**
     * Kept as an int rather than a boolean, so an unset value reads 0.
     */
    private int isShowUpdateBtn;
    private String title;

    public HeaderBean getHeader() {
        return header;
    }

    public void setHeader(HeaderBean header) {
        this.header = header;
    }

    public int getRefresh_time() {
        return refresh_time;
    }

    public void setRefresh_time(int refresh_time) {
        this.refresh_time = refresh_time;
    }

    public SectionBean getBaseOne_authinfo() {
        return baseOne_authinfo;
    }

    public void setBaseOne_authinfo(SectionBean baseOne_authinfo) {
        this.baseOne_authinfo = baseOne_authinfo;
    }

    public SectionBean getBaseTwo_authinfo() {
        return baseTwo_authinfo;
    }

    public void setBaseTwo_authinfo(SectionBean baseTwo_authinfo) {
        this.baseTwo_authinfo = baseTwo_authinfo;
    }

    public SectionBean getPlus_authinfo() {
        return plus_authinfo;
    }

    public void setPlus_authinfo(SectionBean plus_authinfo) {
        this.plus_authinfo = plus_authinfo;
    }

    public int getIsShowUpdateBtn() {
        return isShowUpdateBtn;
    }

    public void setIsShowUpdateBtn(int isShowUpdateBtn) {
        this.isShowUpdateBtn = isShowUpdateBtn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The certification state: status 3 is finished.
     */
    public static class HeaderBean {
        /**
         * An unset value reads 0, which is not the finished value 3.
         */
        private int status;
        private String title;
        private String tips;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    /**
     * A section of certification items.
     */
    public static class SectionBean {
        private String title;
        /**
         * Null when the section has no items.
         */
        private List<ItemBean> item;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }
    }

    /**
     * One certification item; a tap routes its jump.
     */
    public static class ItemBean {
        private String title;
        /**
         * Status is text to show, not a code, so it can't be compared against numbers.
         */
        private String status_text;
        private String jump;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }
}
