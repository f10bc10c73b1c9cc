/*
 * Handles seven router types whose payload needs nothing beyond the base CommandEntity. Each type
 * maps to one action: starting login through UserCenter, opening one of five activities, or
 * launching an installed app by package name. Each activity is started through
 * request.startActivity, and the Intent's context is request.getActivity(). A type that is not
 * matched in the switch does nothing.
 */
package com.galvovo.mcc.common.router.command.normal;

import android.content.Intent;

import com.galvovo.mcc.common.router.Command;
import com.galvovo.mcc.common.router.CommandEntity;
import com.galvovo.mcc.coupon.BenefitActivity;
import com.galvovo.mcc.coupon.cash_red_envelope.CashRedEnvelopeActivity;
import com.galvovo.mcc.home.record.RecycleRecordActivity;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.UserCenter;
import com.galvovo.mcc.ucenter.password.login.ForgetPwdActivity;
import com.galvovo.mcc.ucenter.password.pay.ForgetPayPwdActivity;
import com.galvovo.utils.ToastUtil;
import com.galvovo.utils.ViewUtil;

public class SimpleCommand extends Command<CommandEntity> {
    static {
        // The registration order differs from the switch order. Each registered type has exactly
        // one case.
        register(SimpleCommand.class, CommandEntity.class, 23, 1, 2,
                8, 14, 2005, 2010);
    }

    @Override
    public void start() {
        switch (getType()) {
            case 23:
                // Login goes through UserCenter with the Page, not with an Intent built here.
                UserCenter.instance().toLogin(request.getPage());
                break;
            case 1:
                forgetPwd();
                break;
            case 2:
                forgetPayPwd();
                break;
            case 8:
                recycleRecords();
                break;
            case 14:
                gotoWeChat();
                break;
            case 2005:
                gotoMyDiscount();
                break;
            case 2010:
                gotoXjhb();
                break;
        }
    }

    private void forgetPwd() {
        Intent intent = new Intent(request.getActivity(), ForgetPwdActivity.class);
        // The stored login user name is passed to the forgot-password screen as the "user_name"
        // extra.
        intent.putExtra("user_name", SPApi.user().getLoginUserName());
        request.startActivity(intent);
    }

    private void forgetPayPwd() {
        Intent intent = new Intent(request.getActivity(), ForgetPayPwdActivity.class);
        request.startActivity(intent);
    }

    private void recycleRecords() {
        Intent intent = new Intent(request.getActivity(), RecycleRecordActivity.class);
        request.startActivity(intent);
    }

    private void gotoWeChat() {
        // openAppByPackageName returns false when the app with package com.tencent.mm cannot be
        // opened. In that case a toast asks the user to check that it is installed or to open it
        // by hand.
        boolean isNormal = ViewUtil.openAppByPackageName(request.getActivity(), "com.tencent.mm");
        if (!isNormal) {
            ToastUtil.show(request.getActivity(), "请检查是否安装微信或手动打开微信订阅");
        }
    }

    private void gotoMyDiscount() {
        Intent intent = new Intent(request.getActivity(), BenefitActivity.class);
        request.startActivity(intent);
    }

    private void gotoXjhb() {
        Intent intent = new Intent(request.getActivity(), CashRedEnvelopeActivity.class);
        request.startActivity(intent);
    }
}
