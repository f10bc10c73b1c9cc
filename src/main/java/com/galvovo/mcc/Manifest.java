/*
 * Holds the string for the JPush message permission declared under this application id.
 */
package com.galvovo.mcc;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.xybt.huishou.permission.JPUSH_MESSAGE";
    }
}
