package com.renlenex.beautiful.easy.ui.second

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.widget.ImageView

import com.renlenex.beautiful.easy.adapter.FrameAdapter
import com.renlenex.beautiful.easy.adapter.FramePhotoAdapter

import renlenex.beautiful.easy.on.R

/**
 * Draws a border (first list; its first entry is no border) or a photo frame (second list) around
 * the picture; save hands the result to PhotoActivity.
 */
class FrameActivity : PsBaseActivity() {
    companion object {
        fun start(context: Context, path: String) {
            context.startActivity(Intent(context, FrameActivity::class.java).putExtra("Picture", path))
        }
    }

    private var source: Bitmap? = null
    private var result: Bitmap? = null
    private val frameAdapter = FrameAdapter()
    private val framePhotoAdapter = FramePhotoAdapter()

    override fun getLayoutId(): Int = R.layout.activity_frame

    override fun initViews() {
        registerSaveLauncher()
        if (checkPictureExtra()) return
        addEditorTopBar("边框") { result?.let { savePicture(it) } }
        // Only one frame applies at a time: a choice in one list clears the other.
        frameAdapter.setOnItemClickListener { _, _, position ->
            if (frameAdapter.setCheckedPosition(position)) {
                framePhotoAdapter.setCheckedPosition(-1)
                showResult()
            }
        }
        framePhotoAdapter.setOnItemClickListener { _, _, position ->
            if (framePhotoAdapter.setCheckedPosition(position)) {
                frameAdapter.setCheckedPosition(-1)
                showResult()
            }
        }
        showHorizontal(R.id.recycler_frame, frameAdapter)
        showHorizontal(R.id.recycler_frame_photo, framePhotoAdapter)
        loadBitmap { source = it; showResult() }
    }

    /**
     * A bigger bitmap: the frame image stretched over it, the picture drawn inside a border of
     * a twentieth of its shorter side.
     */
    fun applyFrame(bitmap: Bitmap, frame: Bitmap): Bitmap {
        val border = maxOf(1, minOf(bitmap.width, bitmap.height) / 20)
        val out = Bitmap.createBitmap(bitmap.width + 2 * border, bitmap.height + 2 * border, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawBitmap(frame, null, Rect(0, 0, out.width, out.height), Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.drawBitmap(bitmap, border.toFloat(), border.toFloat(), null)
        return out
    }

    private fun showResult() {
        val bitmap = source ?: return
        // Position 0 of the border list is no frame.
        val frameRes = if (frameAdapter.checkedPosition > 0) frameAdapter.checkedItem else framePhotoAdapter.checkedItem?.icon
        result = if (frameRes == null) bitmap else applyFrame(bitmap, BitmapFactory.decodeResource(resources, frameRes))
        findView<ImageView>(R.id.iv_picture).setImageBitmap(result)
    }
}
