// The countdown text of CameraActivity's layout: start(seconds) counts down on its text once a second, then puts
// the label back and calls the listener.
package com.renlenex.beautiful.easy.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownTextView extends AppCompatTextView {
  public interface Listener {
    void onFinish();
  }

  private Listener listener;
  private CharSequence label;
  private int left;
  private final Runnable tick = new Runnable() {
    @Override
    public void run() {
      if (--left > 0) {
        setText(String.valueOf(left));
        postDelayed(this, 1000);
      } else {
        setText(label);
        if (listener != null) {
          listener.onFinish();
        }
      }
    }
  };

  public CountdownTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void start(int seconds) {
    removeCallbacks(tick);
    label = getText();
    left = seconds;
    setText(String.valueOf(left));
    postDelayed(tick, 1000);
  }
}
