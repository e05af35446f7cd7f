package com.renlenex.beautiful.easy.ui.second

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.MotionEvent
import android.widget.ImageView

import renlenex.beautiful.easy.on.R

/**
 * Mosaic editor: touching the picture pixelates the blocks around the touch; save hands the result to PhotoActivity.
 */
class PsMosaicActivity : PsBaseActivity() {
    companion object {
        fun start(context: Context, path: String) {
            context.startActivity(Intent(context, PsMosaicActivity::class.java).putExtra("Picture", path))
        }
    }

    private lateinit var imageView: ImageView

    // The picture being edited, mutable; null until it is loaded
    private var edited: Bitmap? = null

    override fun getLayoutId(): Int = R.layout.activity_ps_mosaic

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        registerSaveLauncher()
        addEditorTopBar("马赛克") { edited?.let { savePicture(it) } }
        imageView = findView(R.id.iv_picture)
        if (checkPictureExtra()) return
        loadBitmap { bitmap ->
            edited = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            imageView.setImageBitmap(edited)
        }
        imageView.setOnTouchListener { _, event ->
            val bitmap = edited
            if (bitmap != null && (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)) {
                val point = toBitmapPoint(imageView, event, bitmap)
                applyMosaic(bitmap, point[0].toInt(), point[1].toInt(), blockSize(bitmap))
                imageView.invalidate()
            }
            true
        }
    }

    /**
     * The block edge for a picture: a thirtieth of its shorter side, at least 4 px.
     */
    fun blockSize(bitmap: Bitmap): Int = maxOf(4, minOf(bitmap.width, bitmap.height) / 30)

    /**
     * Pixelates, in place, the 5 x 5 blocks of the grid (edge blockSize, from the top left corner) centred on the
     * block holding (x, y): each block takes the average colour of its pixels. Returns the same bitmap.
     */
    fun applyMosaic(bitmap: Bitmap, x: Int, y: Int, blockSize: Int): Bitmap {
        val centreCol = x / blockSize
        val centreRow = y / blockSize
        val pixels = IntArray(blockSize * blockSize)
        for (row in centreRow - 2..centreRow + 2) {
            for (col in centreCol - 2..centreCol + 2) {
                val left = col * blockSize
                val top = row * blockSize
                val w = minOf(blockSize, bitmap.width - left)
                val h = minOf(blockSize, bitmap.height - top)
                if (left < 0 || top < 0 || w <= 0 || h <= 0) continue
                bitmap.getPixels(pixels, 0, w, left, top, w, h)
                var a = 0L; var r = 0L; var g = 0L; var b = 0L
                val n = w * h
                for (i in 0 until n) {
                    val c = pixels[i]
                    a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff
                }
                val average = ((a / n).toInt() shl 24) or ((r / n).toInt() shl 16) or ((g / n).toInt() shl 8) or (b / n).toInt()
                pixels.fill(average, 0, n)
                bitmap.setPixels(pixels, 0, w, left, top, w, h)
            }
        }
        return bitmap
    }
}
