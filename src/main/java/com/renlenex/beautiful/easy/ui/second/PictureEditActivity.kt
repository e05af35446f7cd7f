package com.renlenex.beautiful.easy.ui.second

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renlenex.beautiful.easy.adapter.GraffitiColorAdapter
import com.renlenex.beautiful.easy.adapter.PictureEditAdapter
import com.renlenex.beautiful.easy.adapter.SpecialEffectsAdapter
import com.renlenex.beautiful.easy.adapter.StickerAdapter
import com.zero.magicshow.api.config.Constants
import com.zero.magicshow.core.filter.FilterTypeHelper
import com.zero.magicshow.core.filter.MagicFilterType

import renlenex.beautiful.easy.on.R

/**
 * Picture editor with the PictureEditModel tools: 0 graffiti (the finger draws lines in the checked colour),
 * 1 sticker (a tapped sticker goes onto the picture's centre), 2 effects (a filter over the picture). Choosing
 * another effect replaces the previous one. Save hands the result to PhotoActivity.
 */
class PictureEditActivity : PsBaseActivity() {
    companion object {
        fun start(context: Context, path: String) {
            // createPictureIntent needs an instance, so the companion puts the path under the same "Picture" key.
            context.startActivity(Intent(context, PictureEditActivity::class.java).putExtra("Picture", path))
        }
    }

    private lateinit var imageView: ImageView
    private lateinit var rvPanel: RecyclerView
    private lateinit var toolAdapter: PictureEditAdapter
    private lateinit var graffitiAdapter: GraffitiColorAdapter
    private lateinit var stickerAdapter: StickerAdapter
    private lateinit var effectsAdapter: SpecialEffectsAdapter

    // The picture being edited, mutable; null until it is loaded
    private var edited: Bitmap? = null
    // The picture before the latest run of effect choices, and that tool (-1: none)
    private var base: Bitmap? = null
    private var baseTool = -1
    // The last graffiti point, in bitmap pixels
    private var lastX = 0f
    private var lastY = 0f

    override fun getLayoutId(): Int = R.layout.activity_picture_edit

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        registerSaveLauncher()
        addEditorTopBar("图片编辑") { edited?.let { savePicture(it) } }
        imageView = findView(R.id.iv_picture)
        rvPanel = findView(R.id.rv_panel)
        if (checkPictureExtra()) return
        rvPanel.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        graffitiAdapter = GraffitiColorAdapter()
        graffitiAdapter.setOnItemClickListener { _, _, position -> graffitiAdapter.setCheckedPosition(position) }

        stickerAdapter = StickerAdapter(arrayListOf(R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3, R.mipmap.sticker_4))
        stickerAdapter.setOnItemClickListener { _, _, position ->
            val bitmap = edited ?: return@setOnItemClickListener
            val sticker = BitmapFactory.decodeResource(resources, stickerAdapter.getItem(position))
            show(applySticker(bitmap, sticker, bitmap.width / 2f, bitmap.height / 2f), -1)
        }

        effectsAdapter = SpecialEffectsAdapter(Constants.FILTER_TYPES.map { FilterTypeHelper.filterTypeToThumb(it) })
        effectsAdapter.setOnItemClickListener { _, _, position ->
            if (edited != null && effectsAdapter.selectItem(effectsAdapter.getItem(position))) {
                replaceLayer(2) { MagicFilterType.applyFilter(it, Constants.FILTER_TYPES[position]) }
            }
        }

        toolAdapter = PictureEditAdapter()
        toolAdapter.setOnItemClickListener { _, _, position ->
            if (toolAdapter.setCheckedPosition(position)) showTool(position)
        }
        showHorizontal(R.id.rv_tool, toolAdapter)

        imageView.setOnTouchListener { _, event ->
            val bitmap = edited
            if (bitmap != null && toolAdapter.checkedPosition == 0) {
                val point = toBitmapPoint(imageView, event, bitmap)
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        baseTool = -1
                        lastX = point[0]; lastY = point[1]
                        applyLine(bitmap, lastX, lastY, lastX, lastY, graffitiAdapter.getCheckedItem())
                    }
                    MotionEvent.ACTION_MOVE -> {
                        applyLine(bitmap, lastX, lastY, point[0], point[1], graffitiAdapter.getCheckedItem())
                        lastX = point[0]; lastY = point[1]
                    }
                }
                imageView.invalidate()
            }
            true
        }
        loadBitmap { bitmap ->
            show(bitmap.copy(Bitmap.Config.ARGB_8888, true), -1)
        }
    }

    // Shows the tool's list under the picture
    private fun showTool(position: Int) {
        rvPanel.adapter = when (position) {
            0 -> graffitiAdapter
            1 -> stickerAdapter
            else -> effectsAdapter
        }
        rvPanel.visibility = View.VISIBLE
    }

    // Replaces the result of the tool's previous choice: the edit is made on the picture from before that run
    private fun replaceLayer(tool: Int, edit: (Bitmap) -> Bitmap) {
        if (baseTool != tool) base = edited
        show(edit(base!!), tool)
    }

    private fun show(bitmap: Bitmap, tool: Int) {
        baseTool = tool
        edited = bitmap
        imageView.setImageBitmap(bitmap)
    }

    /**
     * Draws, in place, a round-capped line in the colour, a hundredth of the shorter side wide (at least 4 px).
     * Returns the same bitmap.
     */
    fun applyLine(bitmap: Bitmap, x0: Float, y0: Float, x1: Float, y1: Float, color: Int): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.strokeWidth = maxOf(4f, minOf(bitmap.width, bitmap.height) / 100f)
        paint.strokeCap = Paint.Cap.ROUND
        Canvas(bitmap).drawLine(x0, y0, x1, y1, paint)
        return bitmap
    }

    /**
     * A copy of the bitmap with the sticker drawn centred on (x, y), a quarter of the shorter side wide.
     */
    fun applySticker(bitmap: Bitmap, sticker: Bitmap, x: Float, y: Float): Bitmap {
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val w = minOf(result.width, result.height) / 4f
        val h = w * sticker.height / sticker.width
        Canvas(result).drawBitmap(sticker, null, RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2), Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }
}
