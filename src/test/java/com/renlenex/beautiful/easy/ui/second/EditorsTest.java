/*
 * Runs each picture editor end to end on a known 120x80 gradient. open() writes the gradient as a
 * PNG, calls the editor's start() from a host activity, builds the started activity from that
 * intent and waits for the picture to load. Each test applies one edit by tapping a list item,
 * touching the picture or typing text. save() presses the save text, follows the result through
 * PhotoActivity and decodes the saved file. diff() counts pixels that differ from the source, so
 * assertions can state how much an edit changed.
 */
package com.renlenex.beautiful.easy.ui.second;

import static android.app.Activity.RESULT_OK;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renlenex.beautiful.easy.App;
import com.renlenex.beautiful.easy.ui.PagesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.*;
import java.util.function.Consumer;

import renlenex.beautiful.easy.on.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorsTest {
    Bitmap src = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
    /**
     * h only hosts the start() calls so the started intent can be read back; a is the editor built
     * from that intent.
     */
    Activity h = Robolectric.buildActivity(Activity.class).setup().get(), a;
    View iv;

    // Starts the editor through its start() on a 120x80 gradient picture; waits for it to load
    void open(Consumer<String> start) throws Exception {
        // Red is 2x and green is 3y, so every pixel is distinct and its position can be read from
        // it, e.g. (30,0) is rgb(60,0,100).
        for (int x = 0; x < 120; x++) for (int y = 0; y < 80; y++) src.setPixel(x, y, Color.rgb(2 * x, 3 * y, 100));
        File f = new File(App.getInstance().getCacheDir(), "in.png");
        try (OutputStream o = new FileOutputStream(f)) {
            src.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        start.accept(f.getPath());
        Intent i = shadowOf(h).getNextStartedActivity();
        a = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        iv = a.findViewById(R.id.iv_picture);
        PagesTest.until(() -> ((android.widget.ImageView) iv).getDrawable() != null);
    }

    void tap(int rv, int pos) {
        ShadowLooper.idleMainLooper();
        ((RecyclerView) a.findViewById(rv)).findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    void touch(int action, float dx) {
        // Sends a single event at the picture's centre, shifted right by dx.
        iv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, iv.getWidth() / 2f + dx, iv.getHeight() / 2f, 0));
    }

    // Saves; PhotoActivity gets the saved file, its RESULT_OK closes the editor
    Bitmap save() throws Exception {
        AddPhotoActivityTest.find(a.getWindow().getDecorView(), "保存").performClick();
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PhotoActivity.class.getName(), i.getComponent().getClassName());
        String path = i.getStringExtra("Picture");
        assertTrue(path.startsWith(App.getInstance().getSaveDir()));
        assertFalse(a.isFinishing());
        shadowOf(a).receiveResult(i, RESULT_OK, null);
        assertTrue(a.isFinishing());
        return BitmapFactory.decodeStream(new FileInputStream(path));
    }

    int diff(Bitmap b) {
        int n = 0;
        for (int x = 0; x < 120; x++) for (int y = 0; y < 80; y++) if (b.getPixel(x, y) != src.getPixel(x, y)) n++;
        return n;
    }

    @Test
    public void filterChangesColours() throws Exception {
        open(p -> PsFilterActivity.Companion.start(h, p));
        tap(R.id.recycler_filter, 1);
        assertTrue(diff(save()) > 9000);
    }

    @Test
    public void maskCutsCentredSquareToShape() throws Exception {
        open(p -> MaskActivity.Companion.start(h, p));
        tap(R.id.recycler_mask, 0);
        Bitmap b = save();
        assertEquals(80, b.getWidth());
        assertEquals(0, Color.alpha(b.getPixel(0, 0)));
        // The mask keeps an 80x80 square from the centre of the source. Source column 60 lands at
        // column 40, and the corner outside the shape is transparent.
        assertEquals(src.getPixel(60, 40), b.getPixel(40, 40));
    }

    @Test
    public void frameAddsBorder() throws Exception {
        open(p -> FrameActivity.Companion.start(h, p));
        tap(R.id.recycler_frame, 2);
        Bitmap b = save();
        // Frame 2 adds 4 px on each side, giving 120+8 by 80+8, and moves source pixel (0,0) to
        // (4,4).
        assertEquals(128, b.getWidth());
        assertEquals(88, b.getHeight());
        assertEquals(0xff26a69a, b.getPixel(0, 0));
        assertEquals(src.getPixel(0, 0), b.getPixel(4, 4));
    }

    @Test
    public void cropToRatio() throws Exception {
        open(p -> PsCropActivity.Companion.start(h, p));
        tap(R.id.recycler_ratio, 1);
        Bitmap b = save();
        // Ratio 1 yields a 60x80 crop centred horizontally, so it starts at source column
        // (120-60)/2 = 30.
        assertEquals(60, b.getWidth());
        assertEquals(80, b.getHeight());
        assertEquals(src.getPixel(30, 0), b.getPixel(0, 0));
    }

    @Test
    public void mosaicMakesTouchedBlockUniform() throws Exception {
        open(p -> PsMosaicActivity.Companion.start(h, p));
        touch(ACTION_DOWN, 0);
        Bitmap b = save();
        // A touch at the centre turns the block around (60,40) into one colour and leaves the far
        // corner unchanged.
        assertEquals(b.getPixel(60, 40), b.getPixel(63, 43));
        assertNotEquals(src.getPixel(60, 40), b.getPixel(60, 40));
        assertEquals(src.getPixel(0, 0), b.getPixel(0, 0));
    }

    @Test
    public void textDrawnOnPicture() throws Exception {
        open(p -> PsTxtActivity.Companion.start(h, p));
        ((EditText) a.findViewById(R.id.et_text)).setText("ABC");
        int n = diff(save());
        // Drawing ABC changes more than 20 but fewer than 900 of the 9600 pixels.
        assertTrue(n > 20 && n < 900);
    }

    @Test
    public void graffitiDrawsLine() throws Exception {
        open(p -> PictureEditActivity.Companion.start(h, p));
        tap(R.id.rv_tool, 0);
        touch(ACTION_DOWN, 0);
        touch(ACTION_MOVE, 20);
        Bitmap b = save();
        // The move goes from the centre 20 px to the right, so (62,40) lies on the red line. Fewer
        // than 200 changed pixels keeps it a thin line.
        assertEquals(Color.RED, b.getPixel(62, 40));
        assertTrue(diff(b) < 200);
    }

    @Test
    public void emptyPathCloses() {
        // An empty Picture path makes the editor finish during setup.
        assertTrue(Robolectric.buildActivity(PsCropActivity.class, new Intent().putExtra("Picture", "")).setup().get().isFinishing());
    }
}
