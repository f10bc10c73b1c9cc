/*
 * Base for the app tests: it obtains the stub server once per test class, and around each test it
 * keeps and restores the default uncaught-exception handler, then calls Statics.reset(). Static
 * helpers start MainActivity, log a seed user in, run a request to its answer, and find list rows,
 * texts and started activities. Each helper that needs an HTTP answer waits through idleUntil.
 */
package com.galvovo.mcc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.user.UserInfoItemBean;
import com.galvovo.mcc.repository.http.param.user.LoginRequestBean;
import com.galvovo.mcc.server.StubServer;
import com.galvovo.mcc.ucenter.UserCenter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Runs the app as Robolectric starts it, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    private Thread.UncaughtExceptionHandler handler;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Statics.server();
    }

    @Before
    public void keepHandler() {
        // Saved before each test and put back after it, so a handler installed during one test
        // does not carry into the next.
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void resetStatics() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        Statics.reset();
    }

    /** Starts the app's main screen and waits for the server's tab bar. */
    protected static ActivityController<MainActivity> startMain() throws Exception {
        final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The first tab's tag stays null until tabs from the server answer are built; if the group
        // has no child yet, getChildAt(0) is null and the NullPointerException escapes idleUntil.
        idleUntil(() -> ((RadioGroup) main.get().findViewById(R.id.main_tab_bar_rg)).getChildAt(0).getTag() != null);
        return main;
    }

    /** Logs the seed user with this phone in through the server, as LoginActivity does. */
    protected static void login(String phone) throws Exception {
        LoginRequestBean bean = new LoginRequestBean();
        bean.setUsername(phone);
        // The password comes from the server's seed user; a phone with no seed entry makes
        // get(phone) null and this line throws.
        bean.setPassword(server.users.get(phone).get("password").getAsString());
        final UserInfoItemBean[] user = new UserInfoItemBean[1];
        HttpApi.user().login(null, bean, new HttpCallback<UserInfoItemBean>() {
            @Override
            public void onSuccess(int code, String message, UserInfoItemBean data) {
                user[0] = data;
            }

            @Override
            public void onFailed(HttpError error) {
                throw new AssertionError(error.getErrMessage());
            }
        });
        idleUntil(() -> user[0] != null);
        UserCenter.instance().login(RuntimeEnvironment.getApplication(), user[0].getItem());
    }

    /** Runs a request and gives its data, or its HttpError. */
    protected static Object call(Consumer<HttpCallback<String>> request) throws Exception {
        // A separate done flag is needed because onSuccess may pass null data, and waiting on
        // answer[0] != null would then time out.
        final Object[] answer = {null, false};
        request.accept(new HttpCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                answer[0] = data;
                answer[1] = true;
            }

            @Override
            public void onFailed(HttpError error) {
                answer[0] = error;
                answer[1] = true;
            }
        });
        idleUntil(() -> (Boolean) answer[1]);
        return answer[0];
    }

    /** The row view the list's adapter makes for item i, bound as the list binds it. */
    protected static View row(ListView list, int i) {
        // Adapter positions count header views first, so item i sits at headers + i; a null
        // convertView makes the adapter build a fresh row.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The list inside a pull-to-refresh view. */
    protected static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof check in the loop condition makes a non-group leaf return null at once;
        // the first ListView in depth-first child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view under root showing exactly this text. */
    protected static TextView text(View root, String text) {
        // Matches the whole text only, so "期限" does not find a view showing "请选择期限"; root is
        // checked before its children.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The class name of the activity the given one started last. */
    protected static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the oldest unread intent from the shadow's queue, so each
        // call moves on and null means none is left.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Runs the main looper until cond holds (HTTP answers arrive from worker threads). */
    protected static void idleUntil(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            // Looper time advances 10 ms before each check, so pending main-thread tasks run even
            // when the condition already holds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (cond.getAsBoolean()) {
                return;
            }
            // A real sleep gives worker threads time to post their results; the loop gives up
            // after 10 s of wall-clock time.
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }
}
