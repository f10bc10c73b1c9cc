package com.galvovo.mcc;

import com.galvovo.mcc.main.guide.package_env.PackageEnv;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.xybt.huishou";
  public static final String APP_SCHEME = "huishou";
  public static final String APP_HOST = "com.xybaitiao";
  public static final String BUILD_TYPE = "release";
  public static final String PACK_NAME = "huishou";
  public static final String CHANNEL_PREFIX = "huishou";
  public static final String SOURCE_ID = "1001";
  public static final String FLAVOR = "offical";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Field from build type: release
  public static final boolean DEBUG = false;
  public static final PackageEnv PACKAGE_ENV = PackageEnv.release;
  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
  public static final String UM_APPKEY = "YOUR_UMENG_APP_KEY";
  public static final String SHARE_QQ_KEY = "";
  public static final String SHARE_QQ_ID = "";
  public static final String SHARE_WEIXIN_KEY = "";
  public static final String SHARE_WEIXIN_SECRET = "";
  public static final String SHARE_SINA_KEY = "";
  public static final String SHARE_SINA_SECRET = "";
  public static final String USER_AGENT = "huishou";
  public static final boolean IS_HAVE_GUIDE = true;
}
