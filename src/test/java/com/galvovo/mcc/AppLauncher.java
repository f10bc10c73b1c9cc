/*
 * Launches the app's MAIN/LAUNCHER activity under Robolectric with native graphics, with
 * Statics.server() run first in class setup. The single test lets the main looper and real worker
 * threads run for a set time. It then prints the visible view tree with bounds, ids and texts, and
 * renders the decor view to a PNG. The system properties launcher.seconds and screenshot.path set
 * the run time and the output file.
 */
package com.galvovo.mcc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app the way a launcher would, against the stub server: resolves the MAIN/LAUNCHER
 * activity from the manifest, runs it for a while, prints the view tree and writes a PNG of the
 * screen. Not matched by Surefire's default includes: run it with  mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * The returned server is not kept because launch() never uses it directly.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        Statics.server();
    }

    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Takes the first match; with no launcher activity the list is empty and get(0) throws.
        String cls = found.get(0).activityInfo.name;
        System.out.println("launcher activity: " + cls);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(cls);
        // setClassName makes the query intent explicit for the chosen class, so the activity
        // receives the action and category a launcher sends; setup() drives it through create,
        // start and resume until it is visible.
        Activity a = Robolectric.buildActivity(activityClass, main.setClassName(RuntimeEnvironment.getApplication(), cls)).setup().get();

        long seconds = Long.getLong("launcher.seconds", 4);
        long end = System.currentTimeMillis() + seconds * 1000;
        // Waits in wall-clock time: each pass moves the paused looper clock on by 20 ms and then
        // really sleeps 20 ms, so results posted by worker threads can land; the default 4 s
        // allows at most 200 passes.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View root = a.getWindow().getDecorView();
        dump(root, "");
        // Bitmap.createBitmap rejects a zero width or height, so the decor view must have been
        // laid out during the wait above.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts the image cross-fades, the second shows them done.
        root.draw(new Canvas(bmp));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("screenshot.path", "target/screen.png"));
        // getAbsoluteFile is needed because a bare relative name such as screen.png has a null
        // parent.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen: " + out.getAbsolutePath());
    }

    /**
     * Prints one line per visible view, depth first, with two more spaces per level; bounds are
     * left,top relative to the parent, then widthxheight.
     */
    private static void dump(View v, String indent) {
        // Only positive ids whose top byte is 0x7f, the package byte of the app's own resources,
        // are looked up by name; for example 0x7f0a0012 >>> 24 is 0x7f. Ids with top byte 0, such
        // as those from View.generateViewId, print no name.
        String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (v.getVisibility() == View.VISIBLE) {
            System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                    + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]" + text);
        }
        // Children are walked even when their parent is hidden, so a visible child of a GONE group
        // still prints.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
