/*
 * Renders one activity off-device under Robolectric's native graphics and saves it as a PNG. run()
 * resolves the activity class and the extras from system properties and starts the activity
 * through its full lifecycle. It then drains the main looper and hands the window's decor view to
 * write(). write() lays the view out at a fixed 1080x1920 size, draws it into a bitmap and
 * compresses that to the output file.
 */
package com.renlenex.beautiful.easy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts an activity as a user does and writes its screen as a PNG (the README's run command):
 * -Dactivity=class name (default: the launcher), -Dextras=key=value,key=int:3 and -Dout=file.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Screenshot {
    @Test
    public void run() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard"); // a device's shared storage, which the all-files permission check reads
        Class<?> type = Class.forName(System.getProperty("activity", MainActivity.class.getName()));
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        String extras = System.getProperty("extras", "");
        // An empty property yields no pairs rather than one empty pair. Each pair must contain '='
        // and is split at its first one, so a value may itself contain '=': key=int:3 puts the int
        // 3, and key=a=b puts the string a=b.
        for (String pair : extras.isEmpty() ? new String[0] : extras.split(",")) {
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (value.startsWith("int:")) {
                intent.putExtra(key, Integer.parseInt(value.substring(4)));
            } else {
                intent.putExtra(key, value);
            }
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        // Runs the tasks the activity posted during setup, so their effects are in the drawing.
        ShadowLooper.idleMainLooper();
        File out = new File(System.getProperty("out", "target/screenshot.png"));
        write(activity.getWindow().getDecorView(), out);
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    static void write(View root, File out) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a bare name such as shot.png a parent directory that can be
        // created.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
