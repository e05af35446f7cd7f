// Stand-in for the magicshow sticker layer: keeps the stickers it is given, draws them, lets one be dragged.
package com.zero.magicshow.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stickers are kept in the order they were added and drawn first to last, so later ones sit on top
 * and win hit tests. Positions are fractions of the view, clamped to 0..1 while dragging, and
 * createBitmap redraws the stickers without the selection border.
 */
public class StickerView extends View {
  public interface MyOnTouchListener {
    void onTouch(MotionEvent event);
  }

  public static class Sticker {
    final Drawable drawable;
    // Centre as fractions of the view's width and height
    float cx = 0.5f, cy = 0.5f;

    Sticker(Drawable drawable) {
      this.drawable = drawable;
    }
  }

  private final List<Sticker> stickers = new ArrayList<>();
  private final Paint border = new Paint();
  private MyOnTouchListener myOnTouchListener;
  private Sticker currentSticker;
  private boolean locked;
  private float lastX, lastY;

  public StickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    border.setStyle(Paint.Style.STROKE);
    border.setColor(Color.WHITE);
    border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
  }

  void addSticker(Drawable drawable) {
    stickers.add(new Sticker(drawable));
    invalidate();
  }

  public void setMyOnTouchListener(MyOnTouchListener listener) {
    myOnTouchListener = listener;
  }

  /** The sticker under the last touch-down, or null. */
  public Sticker getCurrentSticker() {
    return currentSticker;
  }

  /** While locked, stickers can't be moved and no selection border is drawn. */
  public void setLocked(boolean locked) {
    this.locked = locked;
    invalidate();
  }

  public void refreshStickers() {
    invalidate();
  }

  /** The stickers alone over a transparent background, at the view's size. */
  public Bitmap createBitmap() {
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
    draw(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight(), false);
    return bitmap;
  }

  // Intrinsic size, shrunk to fit 80% of the view, centred on the sticker's point
  private Rect bounds(Sticker s, int w, int h) {
    int iw = Math.max(1, s.drawable.getIntrinsicWidth()), ih = Math.max(1, s.drawable.getIntrinsicHeight());
    // For a 1000×500 drawable in a 400×400 view, scale is min(1, 0.32, 0.64) = 0.32, which gives
    // 320×160.
    float scale = Math.min(1f, Math.min(0.8f * w / iw, 0.8f * h / ih));
    int sw = Math.round(iw * scale), sh = Math.round(ih * scale);
    int left = Math.round(s.cx * w - sw / 2f), top = Math.round(s.cy * h - sh / 2f);
    return new Rect(left, top, left + sw, top + sh);
  }

  private void draw(Canvas canvas, int w, int h, boolean withBorder) {
    for (Sticker s : stickers) {
      Rect r = bounds(s, w, h);
      s.drawable.setBounds(r);
      s.drawable.draw(canvas);
      if (withBorder && !locked && s == currentSticker) {
        canvas.drawRect(r, border);
      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    draw(canvas, getWidth(), getHeight(), true);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    float x = event.getX(), y = event.getY();
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      currentSticker = null;
      // Topmost sticker first
      for (int i = stickers.size() - 1; i >= 0 && !locked; i--) {
        if (bounds(stickers.get(i), getWidth(), getHeight()).contains((int) x, (int) y)) {
          currentSticker = stickers.get(i);
          break;
        }
      }
      invalidate();
    }
    if (myOnTouchListener != null) {
      myOnTouchListener.onTouch(event);
    }
    if (event.getAction() == MotionEvent.ACTION_MOVE && currentSticker != null && !locked && getWidth() > 0 && getHeight() > 0) {
      currentSticker.cx = Math.max(0, Math.min(1, currentSticker.cx + (x - lastX) / getWidth()));
      currentSticker.cy = Math.max(0, Math.min(1, currentSticker.cy + (y - lastY) / getHeight()));
      invalidate();
    }
    lastX = x;
    lastY = y;
    return true;
  }
}
