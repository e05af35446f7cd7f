/*
 * Lets the user pick a shape and shows the picture cut to it. loadBitmap supplies the source
 * picture, and each shape pick triggers showResult, which either shows the source unchanged when
 * no shape is checked or passes it through applyMask with the decoded shape icon. result always
 * holds what the ImageView shows, and the top bar's save action hands that same bitmap on.
 */
package com.renlenex.beautiful.easy.ui.second

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.widget.ImageView

import com.renlenex.beautiful.easy.adapter.MaskShapeAdapter

import renlenex.beautiful.easy.on.R

/**
 * Cuts the picture to a shape; save hands the result to PhotoActivity.
 */
class MaskActivity : PsBaseActivity() {
    companion object {
        fun start(context: Context, path: String) {
            context.startActivity(Intent(context, MaskActivity::class.java).putExtra("Picture", path))
        }
    }

    private var source: Bitmap? = null
    private var result: Bitmap? = null
    private val maskAdapter = MaskShapeAdapter()

    override fun getLayoutId(): Int = R.layout.activity_mask

    override fun initViews() {
        registerSaveLauncher()
        // When checkPictureExtra returns true, set-up stops here, so no top bar, list or picture
        // is prepared.
        if (checkPictureExtra()) return
        addEditorTopBar("形状") { result?.let { savePicture(it) } }
        maskAdapter.setOnItemClickListener { _, _, position ->
            if (maskAdapter.setCheckedPosition(position)) showResult()
        }
        showHorizontal(R.id.recycler_mask, maskAdapter)
        loadBitmap { source = it; showResult() }
    }

    /**
     * The picture's centred square with the shape laid over it: pixels where the shape is
     * transparent become transparent.
     */
    fun applyMask(bitmap: Bitmap, shape: Bitmap): Bitmap {
        // The output is a square with the picture's shorter side. For example, a 400×300 picture
        // gives a 300×300 result.
        val side = minOf(bitmap.width, bitmap.height)
        val out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val target = Rect(0, 0, side, side)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The shape is drawn first, stretched over the whole square, and serves as the destination
        // for the next draw.
        canvas.drawBitmap(shape, null, target, paint)
        // SRC_IN keeps the picture's pixels only where the shape has alpha, scaled by that alpha,
        // so the shape's transparent areas stay empty.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val left = (bitmap.width - side) / 2
        val top = (bitmap.height - side) / 2
        // The source rectangle is the centred square. For a 400×300 picture, left = (400−300)/2 =
        // 50 and top = 0, so x from 50 to 350 is copied.
        canvas.drawBitmap(bitmap, Rect(left, top, left + side, top + side), target, paint)
        return out
    }

    private fun showResult() {
        // Until loadBitmap's callback sets source, a shape click changes nothing on screen.
        val bitmap = source ?: return
        val item = maskAdapter.checkedItem
        // The shape icon is decoded again on every call.
        result = if (item == null) bitmap else applyMask(bitmap, BitmapFactory.decodeResource(resources, item.icon))
        findView<ImageView>(R.id.iv_picture).setImageBitmap(result)
    }
}
