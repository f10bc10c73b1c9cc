package com.galvovo.mcc;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.Glide;
import com.galvovo.mcc.more.MoreFragment;
import com.galvovo.mcc.repository.http.fun.CheckVerificationCodeDialog;
import com.galvovo.mcc.server.StubServer;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric resets Android's own static state between tests, not that of app classes or
 * libraries. server() starts the stub server once and points mcc.config.url at it; reset() puts the
 * singletons that hold pages, and the server's state, back.
 */
public final class Statics {
    private static StubServer server;

    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer();
            System.setProperty("mcc.config.url", server.url(StubServer.CONFIG_PATH));
        }
        return server;
    }

    public static void reset() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.clearCaches();
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        MoreFragment.fragment = null;
        Field dialog = CheckVerificationCodeDialog.class.getDeclaredField("checkVerificationCodeDialog");
        dialog.setAccessible(true);
        dialog.set(null, null);
        server().reset();
    }

    private Statics() {}
}
