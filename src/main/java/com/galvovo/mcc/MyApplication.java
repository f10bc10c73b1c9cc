/*
 * Sets up the application, and only the main process gets the full SDK, HTTP, storage and config
 * initialization. handleMainProcess runs the steps in a fixed order: crash reporting first, then
 * channelName (needed by HttpApi.init, initUM and ShuZiLMConfig.init), then preferences and
 * configUtil, which initNativeConfig later fills from a bundled JSON asset. Other processes, such
 * as the push core process, get only the base onCreate. Static helpers give the rest of the app
 * the instance, the shared ConfigUtil and a global loading overlay.
 */
package com.galvovo.mcc;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.galvovo.framework.http.UserAgent;
import com.galvovo.mcc.common.push.JpushRegisterHelper;
import com.galvovo.mcc.common.webview.share.WebShareConfig;
import com.galvovo.mcc.events.FragmentRefreshEvent;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.entity.app.ConfigResponseBean;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.platform.count.UMCountHelper;
import com.galvovo.sdk.component.BaseApplication;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.LogUtil;
import com.galvovo.utils.ViewUtil;
import com.mcxiaoke.packer.helper.PackerNg;
import com.moxie.client.manager.MoxieSDK;
import com.socks.library.KLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.Config;
import com.wzdai.xybt.data.shumei.ShuMeiConfig;
import com.wzdai.xybt.data.shuzilm.ShuZiLMConfig;
import com.xybt.lib.image.loader.glide.GlideImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyApplication extends BaseApplication {

    /**
     * Assigned only in handleMainProcess, so it stays null in every non-main process.
     */
    public static MyApplication app;
    private static final String TAG = "MyApplication";
    private static String NATIVE_CONFIG = "config.json";
    public String imgPath;
    private String filesPath;
    private String channelName;
    /**
     * Null until handleMainProcess creates it, and it stays null in other processes, so getConfig
     * can return null there.
     */
    public static ConfigUtil configUtil = null;

    @Override
    public void onTerminate() {
        Log.d("ytxu", "application onTerminate");
        // Cancels HTTP requests tagged with this context before tearing down the ShuZiLM SDK.
        HttpApi.cancelRequest(this);
        ShuZiLMConfig.destroy();
        super.onTerminate();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        String processName = ViewUtil.getCurProcessName(this);
        // Example: the process "com.xybt.huishou" takes the main branch, and
        // "com.xybt.huishou:pushcore" only logs and skips all SDK setup.
        if (BuildConfig.APPLICATION_ID.equals(processName)) {
            KLog.d("main process onCreate");
            handleMainProcess();
        } else if ((BuildConfig.APPLICATION_ID + ":pushcore").equals(processName)) {
            KLog.d("jpush pushcore process onCreate");
        } else {
            KLog.e("unknown process onCreate");
        }
    }

    private void handleMainProcess() {
        app = this;
        // Crash reporting starts first so that exceptions in the later init steps, including the
        // missing-channel report in getChannel, can be delivered.
        initCrashReport();
        getChannel();
        // SPApi must be initialized before initNativeConfig calls SPApi.app().
        SPApi.init(this);
        configUtil = new ConfigUtil(getApplicationContext());
        /*初始化*/
        HttpApi.init(getApplicationContext(), channelName);
        configImageLoader();
        initFilePath();
        initNativeConfig();
        initUM();
        initLoadingView(getApplicationContext());
        LogUtil.isDebug = true;
        registerJPush();

        ShuZiLMConfig.init(this, channelName);
        ShuMeiConfig.init(this);

        MoxieSDK.init(this);
    }

    private void initCrashReport() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // On a crash, attaches the WebView's crash extra message under "x5crashInfo" and a fixed
        // UTF-8 byte payload as extra data.
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
                String x5CrashInfo = WebView.getCrashExtraMessage(getApplicationContext());
                map.put("x5crashInfo", x5CrashInfo);
                return map;
            }

            @Override
            public byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType, String errorMessage, String errorStack) {
                // If encoding fails the method returns null, so no extra data is attached.
                byte[] bytes = null;
                try {
                    bytes = "Extra data.".getBytes("UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bytes;
            }
        });

        CrashReport.initCrashReport(getApplicationContext(), BuildConfig.BUGLY_APPID, true, strategy);
    }

    private void getChannel() {
        String channel = PackerNg.getChannel(this);
        // Example: a packed channel "abc" gives "huishou_abc". A null or whitespace-only channel
        // falls back to the bare prefix "huishou" and reports a caught exception.
        if (channel != null && !channel.trim().isEmpty()) {
            channelName = BuildConfig.CHANNEL_PREFIX + "_" + channel;
        } else {
            channelName = BuildConfig.CHANNEL_PREFIX;
            CrashReport.postCatchedException(new Throwable("未找到打包的渠道"));
        }
        Log.w(TAG, "channelName:" + channelName);
    }

    public static String getAppCurrentTime() {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe, and
        // the result uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        return sdf.format(new Date());
    }

    private void configImageLoader() {
        // Image requests carry the same headers as API requests, plus the shared User-Agent.
        Map<String, String> header = new BaseRequestBean().getHeaders();
        header.put("User-Agent", UserAgent.get());
        GlideImageLoader.init(header);
    }

    private void initFilePath() {
        filesPath = this.getFilesDir().getAbsolutePath();
        // imgPath ends with "/" so callers can append file names directly, and mkdir creates only
        // this last directory under the existing files dir.
        imgPath = filesPath + "/img/";
        File f = new File(imgPath);
        if (!f.exists()) {
            f.mkdir();
        }
    }

    public static void initLoadingView(Context context) {
        /*loadding图片*/
        View view = LayoutInflater.from(context).inflate(R.layout.layout_loan_loading, null);
        ViewUtil.setLoadingView(context, view);
    }

    public static void loadingDefault(Activity context) {
        // Both loading helpers first clear the custom view by passing null, then show the overlay,
        // so they differ only in the text they show.
        ViewUtil.setLoadingView(context, null);
        ViewUtil.showLoading(context, "");
    }

    public static void loadingContent(Activity context, String content) {
        ViewUtil.setLoadingView(context, null);
        ViewUtil.showLoading(context, content);
    }

    public static void hideLoading() {
        ViewUtil.hideLoading();
    }

    private void initUM() {
        // 友盟分享弹出窗口显示Toast提示
        Config.IsToastTip = true;
        // 友盟统计
        UMCountHelper.init(this);
        // 友盟分享
        WebShareConfig.init();

        // 友盟统计
        MobclickAgent.UMAnalyticsConfig umAnalyticsConfig = new MobclickAgent.UMAnalyticsConfig(
                getApplicationContext(), BuildConfig.UM_APPKEY, channelName);
        MobclickAgent.startWithConfigure(umAnalyticsConfig);
        // Umeng debug logging is turned on only for non-release package environments.
        if (!BuildConfig.PACKAGE_ENV.isRelease()) {
            MobclickAgent.setDebugMode(true);
        }
    }

    private void registerJPush() {
        JPushInterface.setDebugMode(false); // 关闭调试日志
        try {
            // A RuntimeException from JPush init is only printed, so app startup continues and
            // JpushRegisterHelper.init still runs.
            JPushInterface.init(this);            // 初始化 JPush
        } catch (RuntimeException ignore) {
            ignore.printStackTrace();
        }
        JpushRegisterHelper.init(this);
    }

    public static ConfigUtil getConfig() {
        return configUtil;
    }

    /**
     * 解析配置文件数据
     */
    private void initNativeConfig() {
        try {
            LogUtil.Log("initNativeConfig", "initNativeConfig start");
            // Any failure while reading or parsing config.json is swallowed, which leaves
            // configUtil without service config and the loaded flag unset.
            InputStream is = getAssets().open(NATIVE_CONFIG);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "utf-8");
            ConfigResponseBean bean = ConvertUtil.toObject(json, ConfigResponseBean.class);
            configUtil.initServiceConfig(bean.getItem());
            // Listeners get the refresh event only after the config has been applied, and then the
            // loaded flag is stored in preferences.
            EventBus.getDefault().post(new FragmentRefreshEvent());
            SPApi.app().setLoadConfig(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
