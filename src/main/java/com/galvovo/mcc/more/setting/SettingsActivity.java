/*
 * Registers on the default EventBus in initView and unregisters in onDestroy. loadData fetches the
 * user's settings: it fills the adapter rows, stores whether a pay password exists and relabels
 * the trade password entry to match. A tap on that entry either routes command request 2 (password
 * set) or opens SetTradePwdActivity (not set). Logout asks the server first; only on success does
 * it clear UserCenter, route command request 4 and finish. A RefreshUIEvent of type 4 reloads the
 * settings, so the entry's label and tap target follow a newly set password.
 */
package com.galvovo.mcc.more.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.BaseActivity;
import com.galvovo.mcc.common.router.CommandRequest;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.more.MoreItemAdapter;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.user.MySettingBean;
import com.galvovo.mcc.repository.http.param.user.LogoutRequestBean;
import com.galvovo.mcc.repository.http.param.user.MySettingRequestBean;
import com.galvovo.mcc.ucenter.UserCenter;
import com.galvovo.mcc.ucenter.password.pay.SetTradePwdActivity;
import com.galvovo.mcc.ui.title.ToolBarTitleView;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;

import de.greenrobot.event.EventBus;

/**
 * Settings (command 2008): the user's setting rows, the trade password (set it, or find it once
 * set) and logout, which goes back to the home tab.
 */
public class SettingsActivity extends BaseActivity {
    private MoreItemAdapter adapter;
    private TextView tradePwdText;
    /**
     * False until the first load succeeds, so a tap before then opens SetTradePwdActivity even if
     * a password exists.
     */
    private boolean payPasswordSet;

    @Override
    protected int getContentViewId() {
        return R.layout.settings_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        adapter = new MoreItemAdapter(this);
        adapter.setLogin_state(true);
        ((ListView) findViewById(R.id.settings_list)).setAdapter(adapter);
        tradePwdText = (TextView) findViewById(R.id.settings_trade_pwd_tv);
    }

    @Override
    public void initListener() {
        ((ToolBarTitleView) findViewById(R.id.settings_title)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tradePwdText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (payPasswordSet) {
                    // With a password set, the tap routes command request 2 from this page instead
                    // of opening the set screen.
                    new CommandRequest<>(2).setPage(SettingsActivity.this).router();
                } else {
                    startActivity(new Intent(SettingsActivity.this, SetTradePwdActivity.class));
                }
            }
        });
        findViewById(R.id.settings_logout_tv).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                HttpApi.user().logout(SettingsActivity.this, new LogoutRequestBean(), new HttpCallback<String>() {
                    @Override
                    public void onSuccess(int code, String message, String data) {
                        // The local logout happens only after the server agrees. On failure the
                        // user stays logged in and sees a toast.
                        UserCenter.instance().logout();
                        // Routed while this activity is still alive, and only then finished.
                        new CommandRequest<>(4).setPage(SettingsActivity.this).router();
                        finish();
                    }

                    @Override
                    public void onFailed(HttpError error) {
                        showToast(error.getErrMessage());
                    }
                });
            }
        });
    }

    @Override
    public void loadData() {
        HttpApi.user().getMySetting(this, new MySettingRequestBean(), new HttpCallback<MySettingBean>() {
            @Override
            public void onSuccess(int code, String message, MySettingBean data) {
                // The rows are replaced with the server's items on each load, including reloads
                // triggered by an event.
                adapter.refresh(data.getItem());
                // The flag and the label are set together, so the text always matches what a tap
                // will do.
                payPasswordSet = data.isPay_password_set();
                tradePwdText.setText(payPasswordSet ? "找回交易密码" : "设置交易密码");
            }

            @Override
            public void onFailed(HttpError error) {
                showToast(error.getErrMessage());
            }
        });
    }

    /** A trade password was just set: its entry changes. */
    public void onEventMainThread(RefreshUIEvent event) {
        if (event.getType() == 4) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initView; without it, the bus would keep delivering events to
        // this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
