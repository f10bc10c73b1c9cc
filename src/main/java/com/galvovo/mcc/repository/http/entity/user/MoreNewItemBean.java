/*
 * Describes one row in two parts: StyleBean for how it looks and OperateBean for the tap.
 * MySettingBean lists these rows, and OperateBean links to OperateDialogBean for a confirm dialog.
 * All members are data holders with no logic.
 */
package com.galvovo.mcc.repository.http.entity.user;

import com.galvovo.mcc.repository.http.entity.base.OperateDialogBean;

/**
 * A row of the new mine page or of settings: its look and what a tap does.
 */
public class MoreNewItemBean {
    private StyleBean style;
    private OperateBean operate;

    public StyleBean getStyle() {
        return style;
    }

    public void setStyle(StyleBean style) {
        this.style = style;
    }

    public OperateBean getOperate() {
        return operate;
    }

    public void setOperate(OperateBean operate) {
        this.operate = operate;
    }

    /**
     * Row type 2 title, 5 divider, 6 red dot, others interval.
     */
    public static class StyleBean {
        /**
         * An unset value reads 0, which is none of 2, 5 or 6, so it falls among the interval rows.
         */
        private int type;
        private String key;
        private String title;
        private String icon;
        /**
         * A second text beside title, null when absent.
         */
        private String value;
        /**
         * Kept as a string, so comparing two stamps means parsing them first. As strings,
         * "999999999" sorts after "1700000000" because '9' is greater than '1'.
         */
        private String redhot_timestamp;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getRedhot_timestamp() {
            return redhot_timestamp;
        }

        public void setRedhot_timestamp(String redhot_timestamp) {
            this.redhot_timestamp = redhot_timestamp;
        }
    }

    /**
     * A tap routes jump, shows toast_tip and opens dialog.
     */
    public static class OperateBean {
        /**
         * Jump targets are strings, here and in OperateDialogBean alike.
         */
        private String jump;
        private String toast_tip;
        /**
         * Null when the answer has none.
         */
        private OperateDialogBean dialog;

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        public String getToast_tip() {
            return toast_tip;
        }

        public void setToast_tip(String toast_tip) {
            this.toast_tip = toast_tip;
        }

        public OperateDialogBean getDialog() {
            return dialog;
        }

        public void setDialog(OperateDialogBean dialog) {
            this.dialog = dialog;
        }
    }
}
