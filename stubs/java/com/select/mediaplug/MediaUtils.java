// Stand-in for the media picker library's MediaUtils (com.select.mediaplug), written from its callers.
package com.select.mediaplug;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MediaUtils {

    public interface Callback {
        void onLoaded(ArrayList<MediaItem> items);
    }

    /**
     * Lists the image files of dir off the main thread (newest first, or oldest first when
     * oldestFirst), then hands them to callback on the main thread.
     */
    public static void loadMedia(Context context, String dir, boolean oldestFirst, Callback callback) {
        new Thread(() -> {
            ArrayList<File> files = new ArrayList<>();
            File[] all = new File(dir).listFiles();
            if (all != null) {
                for (File file : all) {
                    if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif|bmp|heic)")) {
                        files.add(file);
                    }
                }
            }
            Collections.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
            if (!oldestFirst) {
                Collections.reverse(files);
            }
            ArrayList<MediaItem> items = new ArrayList<>();
            for (File file : files) {
                items.add(new MediaItem(file.getPath()));
            }
            new Handler(Looper.getMainLooper()).post(() -> callback.onLoaded(items));
        }).start();
    }

    /** Tells the media store about the file at path so galleries show it. */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
