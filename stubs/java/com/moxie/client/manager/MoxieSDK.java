package com.moxie.client.manager;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Moxie data-collection SDK's set-up; its collection screen is
 * com.moxie.client.MainActivity.
 */
public class MoxieSDK {
    public static void init(Application application) {
        Log.i("MoxieSDK", "init");
    }
}
