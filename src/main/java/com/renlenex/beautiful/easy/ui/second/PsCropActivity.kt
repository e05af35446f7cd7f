/*
 * Keeps the loaded picture and its latest crop apart, so each ratio choice crops the untouched
 * source afresh and crops never stack. The top bar's save action passes result on, and does
 * nothing while result is still null.
 */
package com.renlenex.beautiful.easy.ui.second

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView

import com.renlenex.beautiful.easy.adapter.CheckAdapter

import renlenex.beautiful.easy.on.R

/**
 * Crops the centre of the picture to a width:height ratio; save hands the result to PhotoActivity.
 */
class PsCropActivity : PsBaseActivity() {
    companion object {
        fun start(context: Context, path: String) {
            context.startActivity(Intent(context, PsCropActivity::class.java).putExtra("Picture", path))
        }
    }

    private var source: Bitmap? = null
    private var result: Bitmap? = null
    /**
     * Each label must stay "W:H" with whole numbers, because showResult splits it on the colon and
     * parses both halves as Int.
     */
    private val ratioAdapter = CheckAdapter(listOf("1:1", "3:4", "4:3", "9:16", "16:9"))

    override fun getLayoutId(): Int = R.layout.activity_ps_crop

    override fun initViews() {
        registerSaveLauncher()
        if (checkPictureExtra()) return
        addEditorTopBar("裁剪") { result?.let { savePicture(it) } }
        // The crop is redone only when setCheckedPosition returns true.
        ratioAdapter.setOnItemClickListener { _, _, position ->
            if (ratioAdapter.setCheckedPosition(position)) showResult()
        }
        showHorizontal(R.id.recycler_ratio, ratioAdapter)
        loadBitmap { source = it; showResult() }
    }

    /**
     * The largest centred part of the picture whose width:height is ratioW:ratioH.
     */
    fun applyCrop(bitmap: Bitmap, ratioW: Int, ratioH: Int): Bitmap {
        var width = bitmap.width
        // Fits the full width first. For example, a 1000x800 picture at 3:4 gives height 1333,
        // which is too tall, so height drops to 800 and width becomes 600, cut from x 200. maxOf
        // keeps each side at least 1 px for createBitmap.
        var height = maxOf(1, width * ratioH / ratioW)
        if (height > bitmap.height) {
            height = bitmap.height
            width = maxOf(1, height * ratioW / ratioH)
        }
        return Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
    }

    private fun showResult() {
        val bitmap = source ?: return
        val ratio = (ratioAdapter.checkedItem ?: return).split(":")
        result = applyCrop(bitmap, ratio[0].toInt(), ratio[1].toInt())
        findView<ImageView>(R.id.iv_picture).setImageBitmap(result)
    }
}
