package com.renlenex.beautiful.easy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewBitmapHelper {
    /**
     * Draws the laid-out view into a bitmap of its size.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A copy of the photo with the overlay drawn over it, stretched to the photo's size.
     */
    public static Bitmap mergeBitmaps(Bitmap photo, Bitmap overlay) {
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(overlay, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        return result;
    }

    /**
     * Writes the bitmap as a PNG into the folder and returns the file's path, or null when writing
     * fails.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String dir) {
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
