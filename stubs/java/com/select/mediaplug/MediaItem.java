// Stand-in for the media picker library's MediaItem (com.select.mediaplug), written from its callers.
package com.select.mediaplug;

import java.io.File;

/**
 * One image file. The thumbnail is the file itself; images have no duration.
 */
public class MediaItem {
    private final File file;

    public MediaItem(String path) {
        file = new File(path);
    }

    public String getPath() {
        return file.getPath();
    }

    public String getName() {
        return file.getName();
    }

    public String getThumbnail() {
        return file.getPath();
    }

    public String getTitle() {
        return file.getName();
    }

    public String getSize() {
        long length = file.length();
        if (length < 1024 * 1024) {
            return (length + 1023) / 1024 + " KB";
        }
        return String.format("%.1f MB", length / (1024f * 1024f));
    }

    public String getDuration() {
        return "";
    }
}
