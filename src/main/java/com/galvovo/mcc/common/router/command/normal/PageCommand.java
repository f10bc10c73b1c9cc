/*
 * Maps page-opening types to screens. The static block registers this command with one entity
 * class per group of types, so CommandRouter parses each jump into the subclass that start later
 * casts to. start switches on the type and opens the activity through the request's page.
 */
package com.galvovo.mcc.common.router.command.normal;

import android.content.Intent;

import com.galvovo.mcc.certification_center.CertificationCenterActivity;
import com.galvovo.mcc.common.router.Command;
import com.galvovo.mcc.common.router.CommandEntity;
import com.galvovo.mcc.common.router.entity.UrlCommandEntity;
import com.galvovo.mcc.common.router.entity.cc.CertificatCenterCommandEntity;
import com.galvovo.mcc.common.router.entity.cc.CertificationUrlCommandEntity;
import com.galvovo.mcc.common.webview.page.LoanWebViewActivity;
import com.galvovo.mcc.more.setting.SettingsActivity;

/**
 * Opens a page: the certification center (3), a web page (2004 help, 2006 message center, 2007
 * invitation, 2009 an item's own link), the bank card page (1004: the certification center until
 * certified) and settings (2008).
 */
public class PageCommand extends Command<CommandEntity> {
    static {
        // The entity classes decide what gets parsed: type 3 is read for verify_type, 2004 to 2009
        // for url, 1004 for both url and verify_info, and 2008 needs only the type.
        register(PageCommand.class, CertificatCenterCommandEntity.class, 3);
        register(PageCommand.class, UrlCommandEntity.class, 2004, 2006, 2007, 2009);
        register(PageCommand.class, CertificationUrlCommandEntity.class, 1004);
        register(PageCommand.class, CommandEntity.class, 2008);
    }

    @Override
    public void start() {
        switch (getType()) {
            case 3:
                certificationCenter(((CertificatCenterCommandEntity) request.getData()).getVerify_type());
                break;
            case 2004:
                webView("帮助中心");
                break;
            case 2006:
                webView("消息中心");
                break;
            case 2007:
                webView("我的邀请");
                break;
            case 2009:
                // An empty title lets the web page supply its own title.
                webView("");
                break;
            case 1004:
                // Any value other than 1, including a missing field read as 0, sends the user to
                // the certification center with verify type 0 instead of the page.
                if (((CertificationUrlCommandEntity) request.getData()).getVerify_info() == 1) {
                    webView("银行卡");
                } else {
                    certificationCenter(0);
                }
                break;
            case 2008:
                request.startActivity(new Intent(request.getActivity(), SettingsActivity.class));
                break;
        }
    }

    private void certificationCenter(int verifyType) {
        Intent intent = new Intent(request.getActivity(), CertificationCenterActivity.class);
        // The verify type travels as an int extra for the certification center to read.
        intent.putExtra(CertificationCenterActivity.KEY_CERTIFICATION_AUTH_TYPE, verifyType);
        request.startActivity(intent);
    }

    private void webView(String title) {
        Intent intent = new Intent(request.getActivity(), LoanWebViewActivity.class);
        intent.putExtra("title", title);
        // This cast holds for every caller here: types 2004 to 2009 are parsed as
        // UrlCommandEntity, and 1004 as its subclass.
        intent.putExtra("url", ((UrlCommandEntity) request.getData()).getUrl());
        request.startActivity(intent);
    }
}
