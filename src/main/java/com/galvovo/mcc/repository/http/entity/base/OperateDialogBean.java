/*
 * Carries the texts of a confirm dialog (title, body and two button labels) plus the jump target
 * as a string. MoreNewItemBean.OperateBean holds one of these as its dialog.
 */
package com.galvovo.mcc.repository.http.entity.base;

/**
 * A dialog a tap opens; sure routes its jump.
 */
public class OperateDialogBean {
    private String title;
    private String content;
    /**
     * Button labels are texts only; the cancel button has no jump of its own.
     */
    private String surebtn_text;
    private String cancelbtn_text;
    private String jump;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSurebtn_text() {
        return surebtn_text;
    }

    public void setSurebtn_text(String surebtn_text) {
        this.surebtn_text = surebtn_text;
    }

    public String getCancelbtn_text() {
        return cancelbtn_text;
    }

    public void setCancelbtn_text(String cancelbtn_text) {
        this.cancelbtn_text = cancelbtn_text;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
