/*
 * Every filter choice runs on the loaded source, so picking another filter replaces the previous
 * one instead of layering on it. result holds the latest output, which the top bar's save passes
 * on, and stays null until both a picture and a filter exist.
 */
package com.renlenex.beautiful.easy.ui.second

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView

import com.renlenex.beautiful.easy.adapter.FilterAdapter
import com.zero.magicshow.api.config.Constants
import com.zero.magicshow.core.filter.MagicFilterType

import renlenex.beautiful.easy.on.R

/**
 * Applies one of the camera's filters to the picture; save hands the result to PhotoActivity.
 */
class PsFilterActivity : PsBaseActivity() {
    companion object {
        fun start(context: Context, path: String) {
            context.startActivity(Intent(context, PsFilterActivity::class.java).putExtra("Picture", path))
        }
    }

    private var source: Bitmap? = null
    private var result: Bitmap? = null
    private val filterAdapter = FilterAdapter(Constants.FILTER_TYPES.asList())

    override fun getLayoutId(): Int = R.layout.activity_ps_filter

    override fun initViews() {
        registerSaveLauncher()
        if (checkPictureExtra()) return
        addEditorTopBar("滤镜") { result?.let { savePicture(it) } }
        // The image is refiltered only when setCheckedPosition returns true.
        filterAdapter.setOnItemClickListener { _, _, position ->
            if (filterAdapter.setCheckedPosition(position)) showResult()
        }
        showHorizontal(R.id.recycler_filter, filterAdapter)
        // If no filter is checked yet when the picture arrives, showResult returns early and the
        // image view is left unchanged until one is picked.
        loadBitmap { source = it; showResult() }
    }

    private fun showResult() {
        val bitmap = source ?: return
        val type = filterAdapter.checkedItem ?: return
        result = MagicFilterType.applyFilter(bitmap, type)
        findView<ImageView>(R.id.iv_picture).setImageBitmap(result)
    }
}
