package com.umeng.socialize;

/**
 * Stand-in for the Umeng share SDK's global settings.
 */
public class Config {
    public static boolean IsToastTip = false;
}
