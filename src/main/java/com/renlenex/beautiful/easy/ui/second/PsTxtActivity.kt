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
         * A copy of the bitmap with the text drawn on its centre, its size a tenth of the bitmap's width.
         */
        fun applyText(bitmap: Bitmap, text: String, color: Int, typeface: Typeface): Bitmap {
            val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = color
            paint.typeface = typeface
            paint.textSize = result.width / 10f
            paint.textAlign = Paint.Align.CENTER
            Canvas(result).drawText(text, result.width / 2f, result.height / 2f - (paint.ascent() + paint.descent()) / 2, paint)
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
        addEditorTopBar("文字") { save() }
        imageView = findView(R.id.iv_picture)
        editText = findView(R.id.et_text)
        if (checkPictureExtra()) return

        colorAdapter = TxtColorAdapter()
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.setCheckedPosition(position)) render()
        }
        showHorizontal(R.id.rv_color, colorAdapter)

        // Row 0 is the system font; its entry is never read as a path
        typefaceAdapter = TypefaceAdapter2(arrayListOf("", "fonts/fonts01.ttf", "fonts/fonts02.ttf"))
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            if (typefaceAdapter.setCheckedPosition(position)) {
                typeface = if (position == 0) Typeface.DEFAULT else Typeface.createFromAsset(assets, typefaceAdapter.getItem(position))
                render()
            }
        }
        showHorizontal(R.id.rv_typeface, typefaceAdapter)

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = render()
        })
        loadBitmap { bitmap ->
            source = bitmap
            render()
        }
    }

    // Redraws the shown picture from the source with the current text, colour and font
    private fun render() {
        val bitmap = source ?: return
        val text = editText.text.toString()
        edited = if (text.isBlank()) null else applyText(bitmap, text, colorAdapter.getCheckedItem(), typeface)
        imageView.setImageBitmap(edited ?: bitmap)
    }

    private fun save() {
        val bitmap = edited
        if (bitmap == null) {
            if (source != null) showTopBarTip(findView(R.id.topBar), "请输入文字")
            return
        }
        savePicture(bitmap)
    }
}
