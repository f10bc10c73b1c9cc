/*
 * Handles router type 5003 by showing a bottom popup that lists the phone models sent in the
 * entity. A null or empty list aborts the command with an error toast and a caught-exception
 * report that carries the user id. The window is created once per command instance and reused;
 * each start refreshes its data before showing it.
 */
package com.galvovo.mcc.common.router.command.upload;

import android.view.Gravity;

import com.galvovo.mcc.common.router.Command;
import com.galvovo.mcc.common.router.command.upload.phone.SelectPhoneWindow;
import com.galvovo.mcc.common.router.entity.SelectPhoneCommandEntity;
import com.galvovo.mcc.ucenter.UserCenter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class SelectPhoneCommand extends Command<SelectPhoneCommandEntity> {

    static {
        register(SelectPhoneCommand.class, SelectPhoneCommandEntity.class, 5003);
    }

    private SelectPhoneWindow selectPhoneWindow;

    @Override
    public void start() {
        List<SelectPhoneCommandEntity.SelectPhoneBean> selectPhones = request.getData().getSelectPhone();
        if (selectPhones == null || selectPhones.isEmpty()) {
            request.getPage().showToast("服务器异常，请稍后再试");
            // The exception is reported without being thrown, so the app keeps running.
            CrashReport.postCatchedException(new Throwable("不能选择机型, uid:" + UserCenter.instance().getUid()));
            return;
        }
        // The window is created lazily, and a later start on the same command reuses it.
        if (selectPhoneWindow == null) {
            selectPhoneWindow = new SelectPhoneWindow(request.getPage());
        }
        selectPhoneWindow.setData(selectPhones);
        // The window is anchored at the bottom centre of the page root, with zero offsets.
        selectPhoneWindow.showAtLocation(request.getPage().root(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
