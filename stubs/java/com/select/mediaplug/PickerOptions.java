// Stand-in for the media picker library's PickerOptions (com.select.mediaplug), written from its callers.
package com.select.mediaplug;

/**
 * What the picker asks for: one image by default, or several up to a count; the request code and
 * media type come back in the PickerResult.
 */
public class PickerOptions {
    int requestCode;
    int mediaType = 1;
    int maxCount = 1;
    boolean multiple;

    public void selectSingle() {
        multiple = false;
        maxCount = 1;
    }

    public void enableMultiSelect() {
        multiple = true;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
