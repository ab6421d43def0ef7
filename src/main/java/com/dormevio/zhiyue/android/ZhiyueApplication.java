/*
 * Gives other code the app's cache directory through getFileCache, which returns getCacheDir().
 */
package com.dormevio.zhiyue.android;

import android.app.Application;

import java.io.File;

/** The app's application object. */
public class ZhiyueApplication extends Application {

    public File getFileCache() {
        return getCacheDir();
    }
}
