/*
 * downloadNewVersionApk picks a target file in the app's external files folder and starts a plain
 * thread. That thread fetches the url with HttpURLConnection and copies the response body into the
 * file. It then posts exactly one result to the main looper. On success it opens an ACTION_VIEW
 * intent with the apk type and calls onUpdateComplete; otherwise it calls onUpdateFailed. Both
 * listener methods therefore run on the main thread, once per call.
 */
package com.galvovo.mcc.main.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xybt.framework.Page;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new apk into the app's external files folder on a worker thread, opens the system
 * installer on it and reports the outcome on the main thread.
 */
public class UpdateView {
    public interface UpdateListener {
        void onUpdateFailed();

        void onUpdateComplete();
    }

    private final Page page;
    private final UpdateListener listener;

    public UpdateView(Page page, UpdateListener listener) {
        this.page = page;
        this.listener = listener;
    }

    public void downloadNewVersionApk(final String url, String fileName) {
        final File file = new File(page.context().getExternalFilesDir(null), fileName);
        // Bound to the main looper, not to the caller's thread, so the result lands on the UI
        // thread whatever thread started the download.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays false unless the whole body was copied. A non-200 response or any
                // exception leaves it false.
                boolean done = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Any other status, such as 404, counts as a failure, and the body is not
                    // read.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // Try-with-resources closes both streams even when the copy throws; the
                        // exception then reaches the outer catch.
                        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            // read returns -1 at end of stream, which ends the loop.
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                            }
                        }
                        done = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Copied into a final local so the posted Runnable can read it.
                final boolean complete = done;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (complete) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            // Lets startActivity work even when page.context() is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            page.context().startActivity(intent);
                            // Complete means the file is written and the installer was asked to
                            // open it, not that the app was installed.
                            listener.onUpdateComplete();
                        } else {
                            listener.onUpdateFailed();
                        }
                    }
                });
            }
        }).start();
    }
}
