// Stand-in for the media picker library's PickerResult (com.select.mediaplug), written from its callers.
package com.select.mediaplug;

import java.util.List;

/**
 * The picked items, with the request code and media type of the PickerOptions that asked for them.
 */
public class PickerResult {
    private final int requestCode;
    private final int mediaType;
    private final List<MediaItem> items;

    public PickerResult(int requestCode, int mediaType, List<MediaItem> items) {
        this.requestCode = requestCode;
        this.mediaType = mediaType;
        this.items = items;
    }

    public boolean isSuccess() {
        return !items.isEmpty();
    }

    public List<MediaItem> getItems() {
        return items;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getMediaType() {
        return mediaType;
    }
}
