package com.galvovo.sdk.component;

import android.app.Application;

/**
 * Replacement for the maker's component library Application base; the app's own subclass does all
 * of the setup.
 */
public class BaseApplication extends Application {
}
