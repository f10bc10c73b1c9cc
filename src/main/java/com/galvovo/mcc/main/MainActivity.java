package com.galvovo.mcc.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.BuildConfig;
import com.galvovo.mcc.MyApplication;
import com.galvovo.mcc.R;
import com.galvovo.mcc.certification_center.CertificationCenterActivity;
import com.galvovo.mcc.common.base.BaseActivity;
import com.galvovo.mcc.main.tab.MainTabBarListHold;
import com.galvovo.mcc.main.update.UploadApkDialog;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.app.ConfigItemBean;
import com.galvovo.mcc.repository.http.entity.app.ConfigResponseBean;
import com.galvovo.mcc.repository.http.entity.app.UpdateBean;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;

import de.greenrobot.event.EventBus;

/**
 * The main screen: the tab bar over the tab fragments. At start it applies the remote config and
 * offers its update when the update is for a newer version. After a login with special 1 it opens
 * the certification center, where the emergency contact is filled in.
 */
public class MainActivity extends BaseActivity {
    private MainTabBarListHold tabBarListHold;

    @Override
    protected int getContentViewId() {
        return R.layout.main_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tabBarListHold = new MainTabBarListHold(this, (RadioGroup) findViewById(R.id.main_tab_bar_rg), getSupportFragmentManager());
        EventBus.getDefault().register(tabBarListHold);
        // Only a new start: a screen re-created after rotation has opened it already.
        if (savedInstanceState == null) {
            openSpecial(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openSpecial(intent);
    }

    private void openSpecial(Intent intent) {
        if (intent.getIntExtra("special", 0) == 1) {
            Intent center = new Intent(this, CertificationCenterActivity.class);
            center.putExtra(CertificationCenterActivity.KEY_CERTIFICATION_AUTH_TYPE, 0);
            startActivity(center);
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
        HttpApi.app().getConfig(this, new BaseRequestBean(), new HttpCallback<ConfigResponseBean>() {
            @Override
            public void onSuccess(int code, String message, ConfigResponseBean data) {
                ConfigItemBean item = data.getItem();
                MyApplication.getConfig().initServiceConfig(item);
                SPApi.app().setLoadConfig(true);
                UpdateBean update = SPApi.config().getUpdateBean();
                if (update != null && isNewer(item.getAndroidVersion(), BuildConfig.VERSION_NAME)) {
                    new UploadApkDialog(MainActivity.this, update).show();
                }
            }

            @Override
            public void onFailed(HttpError error) {
            }
        });
    }

    /** Whether version, such as 1.2.0, is above current, comparing number by number. */
    static boolean isNewer(String version, String current) {
        String[] v = version == null ? new String[0] : version.split("\\.");
        String[] c = current.split("\\.");
        for (int i = 0; i < Math.max(v.length, c.length); i++) {
            int a = i < v.length ? Integer.parseInt(v[i]) : 0;
            int b = i < c.length ? Integer.parseInt(c[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the login flow: the tab bar listens again.
        tabBarListHold.setChangeListener();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(tabBarListHold);
        tabBarListHold.onDestroy();
        super.onDestroy();
    }
}
