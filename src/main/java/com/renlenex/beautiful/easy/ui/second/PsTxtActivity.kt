package com.renlenex.beautiful.easy.ui.second

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.renlenex.beautiful.easy.adapter.TxtColorAdapter
import com.renlenex.beautiful.easy.adapter.TypefaceAdapter2

import renlenex.beautiful.easy.on.R

/**
 * Text editor: the typed text is drawn on the picture's centre in the checked colour and font; save hands the
 * result to PhotoActivity.
 */
class PsTxtActivity : PsBaseActivity() {
    companion object {
        fun start(context: Context, path: String) {
            context.startActivity(Intent(context, PsTxtActivity::class.java).putExtra("Picture", path))
        }

        /**
         * A copy of the bitmap with the text drawn centred on (x, y), its size a tenth of the bitmap's width.
         */
        fun applyText(bitmap: Bitmap, text: String, x: Float, y: Float, color: Int, typeface: Typeface): Bitmap {
            val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = color
            paint.typeface = typeface
            paint.textSize = result.width / 10f
            paint.textAlign = Paint.Align.CENTER
            Canvas(result).drawText(text, x, y - (paint.ascent() + paint.descent()) / 2, paint)
            return result
        }
    }

    private lateinit var imageView: ImageView
    private lateinit var editText: EditText
    private lateinit var colorAdapter: TxtColorAdapter
    private lateinit var typefaceAdapter: TypefaceAdapter2

    // The loaded picture, and the picture with the text; null until loaded
    private var source: Bitmap? = null
    private var edited: Bitmap? = null
    private var typeface: Typeface = Typeface.DEFAULT

    override fun getLayoutId(): Int = R.layout.activity_ps_txt

    override fun initViews() {
        registerSaveLauncher()
        val topBar = findView<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle("文字")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener { save(topBar) }
        imageView = findView(R.id.iv_picture)
        editText = findView(R.id.et_text)
        if (checkPictureExtra()) return

        colorAdapter = TxtColorAdapter()
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.setCheckedPosition(position)) render()
        }
        val rvColor = findView<RecyclerView>(R.id.rv_color)
        rvColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvColor.adapter = colorAdapter

        // Row 0 is the system font; its entry is never read as a path
        typefaceAdapter = TypefaceAdapter2(arrayListOf("", "fonts/fonts01.ttf", "fonts/fonts02.ttf"))
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            if (typefaceAdapter.setCheckedPosition(position)) {
                typeface = if (position == 0) Typeface.DEFAULT else Typeface.createFromAsset(assets, typefaceAdapter.getItem(position))
                render()
            }
        }
        val rvTypeface = findView<RecyclerView>(R.id.rv_typeface)
        rvTypeface.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvTypeface.adapter = typefaceAdapter

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = render()
        })
        loadBitmap({ bitmap ->
            source = bitmap
            render()
        }, {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show()
            finish()
        })
    }

    // Redraws the shown picture from the source with the current text, colour and font
    private fun render() {
        val bitmap = source ?: return
        val text = editText.text.toString()
        edited = if (text.isBlank()) null else applyText(bitmap, text, bitmap.width / 2f, bitmap.height / 2f,
            colorAdapter.getCheckedItem(), typeface)
        imageView.setImageBitmap(edited ?: bitmap)
    }

    private fun save(anchor: QMUITopBarLayout) {
        val bitmap = edited
        if (bitmap == null) {
            if (source != null) showTopBarTip(anchor, "请输入文字")
            return
        }
        savePicture(bitmap)
    }
}
