package com.renlenex.beautiful.easy.ui.second

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.renlenex.beautiful.easy.adapter.FilterAdapter
import com.zero.magicshow.api.config.Constants
import com.zero.magicshow.b.b.c.b as FilterType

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
        val topBar = findView<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("滤镜")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("保存", View.generateViewId()).setOnClickListener { save() }
        filterAdapter.setOnItemClickListener { _, _, position ->
            if (filterAdapter.setCheckedPosition(position)) showResult()
        }
        val recycler = findView<RecyclerView>(R.id.recycler_filter)
        recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = filterAdapter
        loadBitmap({ source = it; showResult() }, {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show()
            finish()
        })
    }

    private fun showResult() {
        val bitmap = source ?: return
        val type = filterAdapter.checkedItem ?: return
        result = FilterType.applyFilter(bitmap, type)
        findView<ImageView>(R.id.iv_picture).setImageBitmap(result)
    }

    private fun save() {
        val bitmap = result ?: return
        savePicture(bitmap)
    }
}
