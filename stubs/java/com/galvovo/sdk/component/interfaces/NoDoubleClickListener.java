package com.galvovo.sdk.component.interfaces;

import android.os.SystemClock;
import android.view.View;

/** Stand-in for the maker's click listener that drops clicks within 1 s of the last one it passed on. */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private boolean clicked;
    private long lastClick;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (clicked && now - lastClick < MIN_INTERVAL) {
            return;
        }
        clicked = true;
        lastClick = now;
        onNoDoubleClick(v);
    }
}
