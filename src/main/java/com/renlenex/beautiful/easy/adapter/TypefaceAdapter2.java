/*
 * Lists font asset paths as sample text drawn in each font, and the first entry stands for the
 * system font. Each bind of another row starts a thread that loads the font. The font is applied
 * on the main thread only if the view still shows that path. The checked row gets a highlighted
 * background with white text.
 */
package com.renlenex.beautiful.easy.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import renlenex.beautiful.easy.on.R;

public class TypefaceAdapter2 extends BaseCheckPositionAdapter<String, BaseViewHolder> {

  public TypefaceAdapter2(List<String> list) {
    super(R.layout.item_typeface2, list);
  }

  // Loads the font from assets off the main thread, then applies it on the main thread
  private void loadTypeface(String fontPath, TextView textView) {
    // The asset is read here on the worker thread, away from the main thread.
    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
    // A handler on the main looper carries the result back, because views may only be changed on
    // the UI thread.
    new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        // A recycled row may show another item by now; its font is left alone.
        if (fontPath.equals(textView.getTag())) {
          textView.setTypeface(typeface);
        }
      }
    }.sendEmptyMessage(0);
  }

  @Override
  protected void convert(BaseViewHolder holder, String item) {
    TextView textView = (TextView) holder.getView(R.id.tv_item);

    int position = getItemPosition(item);
    // The tag records which path this view shows now, and loadTypeface checks it before applying a
    // font.
    textView.setTag(item);
    // Position 0 gets a fixed label and the default typeface without reading any asset.
    if (position == 0) {
      textView.setText("系统字体");
      textView.setTypeface(Typeface.DEFAULT);
    } else {
      textView.setText("示例文字");
      // A new thread starts on every bind of a row after the first, including rebinds caused by
      // setCheckedPosition.
      new Thread(() -> loadTypeface(item, textView)).start();
    }

    int textColor;
    // The text color is set with the background, so both change together when the check moves.
    if (position == checkedPosition) {
      textView.setBackgroundResource(R.mipmap.ic_txt_style_c);
      textColor = Color.WHITE;
    } else {
      textView.setBackgroundResource(R.mipmap.ic_txt_style);
      textColor = Color.BLACK;
    }
    textView.setTextColor(textColor);
  }
}
