package com.renlenex.beautiful.easy;

import android.app.Application;

import java.io.File;

/**
 * The application: one instance, with the folders that pictures are copied into (media) and saved to (save).
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new File(getMediaDir()).mkdirs();
        new File(getSaveDir()).mkdirs();
    }

    public String getMediaDir() {
        return new File(getFilesDir(), "media").getAbsolutePath();
    }

    public String getSaveDir() {
        return new File(getFilesDir(), "save").getAbsolutePath();
    }
}
