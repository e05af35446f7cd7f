// Stand-in for the magicshow sticker helper: places a drawable as a new sticker on a sticker view.
package com.zero.magicshow.stickers;

import android.graphics.drawable.Drawable;

public class StickerUtils {
  public static void addSticker(StickerView view, Drawable drawable) {
    view.addSticker(drawable);
  }
}
