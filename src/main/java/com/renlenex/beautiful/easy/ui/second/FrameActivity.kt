package com.renlenex.beautiful.easy.ui.second

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.widget.QMUITopBarLayout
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
        val topBar = findView<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("边框")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("保存", View.generateViewId()).setOnClickListener { save() }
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
        val recyclerFrame = findView<RecyclerView>(R.id.recycler_frame)
        recyclerFrame.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerFrame.adapter = frameAdapter
        val recyclerFramePhoto = findView<RecyclerView>(R.id.recycler_frame_photo)
        recyclerFramePhoto.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerFramePhoto.adapter = framePhotoAdapter
        loadBitmap({ source = it; showResult() }, {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show()
            finish()
        })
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

    private fun save() {
        val bitmap = result ?: return
        savePicture(bitmap)
    }
}
