package com.mcxiaoke.packer.helper;

import android.content.Context;

import com.mcxiaoke.packer.common.PackerCommon;

import java.io.File;

/**
 * Stand-in for packer-ng's Android helper: reads the channel written into the app's own apk through
 * packer-ng's common library. Null when the apk carries none or cannot be read.
 */
public class PackerNg {
    public static String getChannel(Context context) {
        try {
            return PackerCommon.readChannel(new File(context.getApplicationInfo().sourceDir));
        } catch (Exception e) {
            return null;
        }
    }
}
