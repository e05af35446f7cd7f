// Stand-in for the magicshow filter library's filter type: each type is a colour matrix applied to pictures.
package com.zero.magicshow.core.filter;

import android.graphics.Bitmap;

public enum MagicFilterType {
  NONE(m(1f, 1f, 1f, 1f, 0f)),
  WARM(m(1.15f, 1f, 0.8f, 1.1f, 10f)),
  COOL(m(0.85f, 1f, 1.2f, 1f, 5f)),
  MONO(m(1f, 1f, 1f, 0f, 0f)),
  VINTAGE(m(1.1f, 0.9f, 0.65f, 0f, 20f)),
  VIVID(m(1f, 1f, 1f, 1.8f, 0f)),
  SOFT(m(1f, 1f, 1f, 0.5f, 40f)),
  PINK(m(1.15f, 0.9f, 1.1f, 1f, 15f)),
  FOREST(m(0.85f, 1.15f, 0.9f, 0.9f, 0f)),
  NEGATIVE(m(-1f, -1f, -1f, 1f, 255f));

  // 3 rows (r, g, b) of [r, g, b, offset]; alpha is kept
  private final float[] matrix;

  MagicFilterType(float[] matrix) {
    this.matrix = matrix;
  }

  // Saturation sat, then per-channel scales, then offset added to each channel
  private static float[] m(float rs, float gs, float bs, float sat, float add) {
    float[] lum = {0.213f, 0.715f, 0.072f};
    float[] scale = {rs, gs, bs};
    float[] out = new float[12];
    for (int row = 0; row < 3; row++) {
      for (int col = 0; col < 3; col++) {
        out[row * 4 + col] = scale[row] * (lum[col] * (1 - sat) + (row == col ? sat : 0));
      }
      out[row * 4 + 3] = add;
    }
    return out;
  }

  /** The colour one pixel (ARGB) takes under the given filter. */
  public static int filterColor(int argb, MagicFilterType type) {
    float[] x = type.matrix;
    int r = (argb >> 16) & 0xff, g = (argb >> 8) & 0xff, bl = argb & 0xff;
    int[] c = new int[3];
    for (int row = 0; row < 3; row++) {
      float v = x[row * 4] * r + x[row * 4 + 1] * g + x[row * 4 + 2] * bl + x[row * 4 + 3];
      c[row] = Math.max(0, Math.min(255, Math.round(v)));
    }
    return (argb & 0xff000000) | (c[0] << 16) | (c[1] << 8) | c[2];
  }

  /** A new bitmap: the source with the filter's colour transform applied to every pixel. */
  public static Bitmap applyFilter(Bitmap src, MagicFilterType type) {
    int w = src.getWidth(), h = src.getHeight();
    int[] pixels = new int[w * h];
    src.getPixels(pixels, 0, w, 0, 0, w, h);
    for (int i = 0; i < pixels.length; i++) {
      pixels[i] = filterColor(pixels[i], type);
    }
    Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    out.setPixels(pixels, 0, w, 0, 0, w, h);
    return out;
  }
}
