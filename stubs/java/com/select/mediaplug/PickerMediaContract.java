// Stand-in for the media picker library's PickerMediaContract (com.select.mediaplug), written from its callers.
package com.select.mediaplug;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system picker for images. Content URIs are copied into the app cache (keeping their
 * display name) so every item has a file path; file URIs are used as they are.
 */
public class PickerMediaContract extends ActivityResultContract<PickerOptions, PickerResult> {
    private Context context;
    private PickerOptions options;

    @Override
    public Intent createIntent(Context context, PickerOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, options.multiple);
    }

    @Override
    public PickerResult parseResult(int resultCode, Intent intent) {
        List<MediaItem> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                uris.add(intent.getData());
            }
            for (int i = 0; i < uris.size() && items.size() < options.maxCount; i++) {
                String path = toPath(uris.get(i), i);
                if (path != null) {
                    items.add(new MediaItem(path));
                }
            }
        }
        return new PickerResult(options.requestCode, options.mediaType, items);
    }

    private String toPath(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        }
        // One folder per position, so two picks with the same name do not overwrite each other.
        File dir = new File(context.getCacheDir(), "picker/" + index);
        dir.mkdirs();
        String path = new File(dir, name).getPath();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null && FileUtils.copy(in, path) ? path : null;
        } catch (IOException e) {
            return null;
        }
    }
}
