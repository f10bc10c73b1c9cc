/*
 * Shows a non-cancelable update prompt built from an UpdateBean. Confirming dismisses the prompt
 * and starts the APK download through UpdateView. Cancelling dismisses it and clears the stored
 * update bean. When is_force_upgrade equals 1, the cancel button is hidden, so the user can only
 * update, and a failed download then finishes the hosting activity.
 */
package com.galvovo.mcc.main.update;

import android.text.Html;

import com.galvovo.mcc.repository.http.entity.app.UpdateBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.sdk.component.ui.dailog.SweetAlertDialog;
import com.xybt.framework.Page;

public class UploadApkDialog {
    private final Page page;
    private UpdateBean bean;
    /**
     * Holds the prompt only from show() until the first button click, when closeAlertDialog sets
     * it back to null.
     */
    private SweetAlertDialog dialog;

    public UploadApkDialog(Page page, UpdateBean bean) {
        this.page = page;
        this.bean = bean;
    }

    public void show() {
        dialog = new SweetAlertDialog(page.context());
        dialog.setCancelable(false);
        dialog.setTitleText("更新提示");
        String mess = "文件大小：" + bean.getArd_size();
        // Feature notes are added only when they are non-blank. Html.fromHtml returns a Spanned,
        // and concatenating it into a String keeps only its plain text.
        if (bean.getNew_features() != null && !bean.getNew_features().trim().isEmpty()) {
            mess += "\r\n" + Html.fromHtml(bean.getNew_features());
        }
        dialog.setContentText(mess);
        // A forced upgrade (value 1) hides the cancel button and gives it no text; any other value
        // shows a "取消" button.
        dialog.showCancelButton(bean.getIs_force_upgrade() != 1);
        dialog.setCancelText(bean.getIs_force_upgrade() == 1 ? null : "取消");
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                closeAlertDialog();
                // Only the cancel path clears the saved update bean; the confirm path leaves it
                // stored.
                SPApi.config().setUpdateBean(null);
            }
        });
        dialog.setConfirmText("更新");
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                closeAlertDialog();
                downloadApk();
            }
        });
        dialog.show();
    }

    private void downloadApk() {
        UpdateView updateView = new UpdateView(page, new UpdateView.UpdateListener() {
            @Override
            public void onUpdateFailed() {
                // On a forced upgrade the app cannot go on without the new version, so a failure
                // closes the activity after the toast.
                if (bean.getIs_force_upgrade() == 1) {
                    page.showToast("更新失败，请重新尝试");
                    page.activity().finish();
                } else {
                    page.showToast("更新失败");
                }
            }

            @Override
            public void onUpdateComplete() {
                page.showToast("已更新完成");
            }
        });
        // The download is always saved under the fixed name "latest.apk".
        updateView.downloadNewVersionApk(bean.getArd_url(), "latest.apk");
    }

    private void closeAlertDialog() {
        // The isShowing check avoids dismissing a dialog that is already closed. The field is
        // nulled either way, so a repeated call does nothing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
