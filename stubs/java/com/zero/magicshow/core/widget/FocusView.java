// Stand-in for the magicshow focus indicator: a ring at the touch point, white while focusing, green when done.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * startFocus cancels any pending hide and shows a white ring; focusFinished turns it green and
 * hides it 500 ms later.
 */
public class FocusView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Runnable hide = () -> {
    showing = false;
    invalidate();
  };
  private float x, y;
  private boolean showing;

  public FocusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
  }

  public void startFocus(float x, float y) {
    removeCallbacks(hide);
    this.x = x;
    this.y = y;
    showing = true;
    paint.setColor(Color.WHITE);
    invalidate();
  }

  public void focusFinished() {
    paint.setColor(Color.GREEN);
    invalidate();
    postDelayed(hide, 500);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (showing) {
      canvas.drawCircle(x, y, 30 * getResources().getDisplayMetrics().density, paint);
    }
  }
}
