// Stand-in for the image preview library's ImagePreviewActivity (cc.shinichi.library), written from its callers.
package cc.shinichi.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

/** Shows one image full screen on black; optional tap to close and a button that saves it to the gallery. */
public class ImagePreviewActivity extends Activity {
    static final String EXTRA_IMAGE = "image";
    static final String EXTRA_CLOSE_ON_CLICK = "closeOnClick";
    static final String EXTRA_SHOW_DOWNLOAD = "showDownload";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String image = getIntent().getStringExtra(EXTRA_IMAGE);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        ImageView imageView = new ImageView(this);
        // A plain ImageView with FIT_CENTER shows the image with no pinch or double-tap zoom,
        // unlike the library's own preview, which lets the user zoom the image.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (getIntent().getBooleanExtra(EXTRA_CLOSE_ON_CLICK, false)) {
            imageView.setOnClickListener(v -> finish());
        }
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DOWNLOAD, false)) {
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            TextView save = new TextView(this);
            save.setText("保存");
            save.setTextColor(0xFFFFFFFF);
            save.setPadding(pad, pad, pad, pad);
            save.setOnClickListener(v -> save(image));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
            params.setMargins(pad, pad, pad, pad);
            root.addView(save, params);
        }
        setContentView(root);
        Glide.with(this).load(image).into(imageView);
    }

    /** Loads the image off the main thread and adds it to the gallery, then says how it went. */
    private void save(String image) {
        new Thread(() -> {
            String saved = null;
            try {
                Bitmap bitmap = Glide.with(getApplicationContext()).asBitmap().load(image).submit().get();
                saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "image_" + System.currentTimeMillis(), null);
            } catch (Exception e) {
                // Reported below as a failed save.
            }
            boolean ok = saved != null;
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), ok ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
