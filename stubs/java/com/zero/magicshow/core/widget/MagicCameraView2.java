// Stand-in for the magicshow camera preview and engine (a device): the preview is a solid frame, one colour per
// camera; a photo is that frame at the view's size with the chosen filter applied.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;

import com.zero.magicshow.core.filter.MagicFilterType;

public class MagicCameraView2 extends View {
  public interface TakePhotoListener {
    void onTakePhoto(Bitmap photo);
  }

  public interface FocusCallback {
    /** where: the focus point as fractions (0..1) of the touched area's width and height. */
    void onFocus(PointF where);
  }

  private static final int BACK_FRAME = Color.rgb(91, 141, 184);
  private static final int FRONT_FRAME = Color.rgb(216, 160, 122);

  private final Engine engine = new Engine();
  private TakePhotoListener takePhotoListener;
  private MagicFilterType filter = MagicFilterType.NONE;
  private float ratio;
  private boolean front;

  public MagicCameraView2(Context context) {
    super(context);
  }

  public void setTakePhotoListener(TakePhotoListener listener) {
    takePhotoListener = listener;
  }

  public void setFilter(MagicFilterType type) {
    filter = type;
    invalidate();
  }

  /** ratio: preview height over width. */
  public void setRatio(float ratio) {
    this.ratio = ratio;
    requestLayout();
  }

  public void switchCamera() {
    front = !front;
    invalidate();
  }

  /** A plain view draws in the window itself: it has no surface to order. */
  public void setZOrderOnTop(boolean onTop) {
  }

  public Engine getCameraEngine2() {
    return engine;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int w = getMeasuredWidth(), h = getMeasuredHeight();
    if (ratio > 0 && w > 0 && (h == 0 || w * ratio < h)) {
      setMeasuredDimension(w, Math.round(w * ratio));
    }
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    // Back on screen after a release (the screen was stopped): the camera opens again
    if (visibility == VISIBLE) {
      engine.open = true;
      invalidate();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawColor(engine.open ? MagicFilterType.filterColor(frameColor(), filter) : Color.BLACK);
  }

  private int frameColor() {
    return front ? FRONT_FRAME : BACK_FRAME;
  }

  public class Engine {
    private boolean open = true;
    private boolean flash;

    /** Returns the flash state now in force. */
    public boolean switchFlash(boolean on) {
      flash = on;
      return flash;
    }

    public void focusOnTouch(int width, int height, float x, float y, FocusCallback callback) {
      float fx = width > 0 ? Math.max(0, Math.min(1, x / width)) : 0.5f;
      float fy = height > 0 ? Math.max(0, Math.min(1, y / height)) : 0.5f;
      if (callback != null) {
        callback.onFocus(new PointF(fx, fy));
      }
    }

    /** Delivers a frame of the preview's size, filtered, to the take-photo listener. */
    public void takePhoto() {
      if (!open || getWidth() == 0 || getHeight() == 0 || takePhotoListener == null) {
        return;
      }
      Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
      frame.eraseColor(frameColor());
      flash = false;
      takePhotoListener.onTakePhoto(MagicFilterType.applyFilter(frame, filter));
    }

    public void releaseCamera() {
      open = false;
      flash = false;
      invalidate();
    }
  }
}
