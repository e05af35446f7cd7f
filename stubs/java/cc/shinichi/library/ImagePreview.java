// Stand-in for the image preview library's ImagePreview (cc.shinichi.library), written from its callers.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Builder for one full-screen preview: setContext, setImage (path or url), setEnableClickClose (close
 * on tap), setShowDownButton (show the save button), start.
 */
public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private String image;
    private boolean closeOnClick;
    private boolean showDownload;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean closeOnClick) {
        this.closeOnClick = closeOnClick;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownload) {
        this.showDownload = showDownload;
        return this;
    }

    /** Opens ImagePreviewActivity on the image, then forgets the context. */
    public void start() {
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putExtra(ImagePreviewActivity.EXTRA_IMAGE, image)
                .putExtra(ImagePreviewActivity.EXTRA_CLOSE_ON_CLICK, closeOnClick)
                .putExtra(ImagePreviewActivity.EXTRA_SHOW_DOWNLOAD, showDownload);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        context = null;
    }
}
