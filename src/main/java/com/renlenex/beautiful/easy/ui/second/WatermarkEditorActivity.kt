/*
 * Lets the user edit one of ten watermark layouts, chosen by the "type" intent extra, and save the
 * rendered layout as an image. initViews builds a WatermarkEditorAdapter for that type from shared
 * WatermarkModel fields plus per-layout text rows, and makes the matching preview LinearLayout
 * visible. Row taps open a time, date, weather or temperature picker, a text dialog, or the
 * location screen behind a permission check. Each result is written to its model, the adapter row
 * is refreshed through the model's position, and preview TextViews are updated by id through
 * findViewCached. saveWatermarkAndFinish renders the visible preview, saves it to the app save
 * directory and finishes with RESULT_OK, starting CameraActivity first when openFlag is 1.
 */
package com.renlenex.beautiful.easy.ui.second

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.github.gzuliyujiang.wheelpicker.b
import com.github.gzuliyujiang.wheelpicker.e.a
import com.github.gzuliyujiang.wheelpicker.e.c
import com.renlenex.beautiful.easy.App
import com.renlenex.beautiful.easy.R
import com.renlenex.beautiful.easy.util.PermissionHelper
import com.renlenex.beautiful.easy.util.ViewBitmapHelper
import com.renlenex.beautiful.easy.util.WatermarkFormatter
import com.renlenex.beautiful.easy.ad.AdActivity
import com.renlenex.beautiful.easy.adapter.WatermarkEditorAdapter
import com.renlenex.beautiful.easy.model.LocationModel
import com.renlenex.beautiful.easy.model.WatermarkModel
import com.renlenex.beautiful.easy.view.InputDialog
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import d.e.a.j
import renlenex.beautiful.easy.on.R as OnR
import java.util.Calendar
import java.util.HashMap

/**
 * Overrides getLayoutId, initViews, isAdEnabled and saveWatermarkAndFinish from AdActivity's
 * hierarchy. Every preview id for every type is looked up in this activity's content view through
 * findViewCached, and each builder makes one preview container visible.
 */
class WatermarkEditorActivity : AdActivity() {
    /**
     * Per-id lookup cache used by findViewCached; it stays null until the first lookup creates it.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Adapter for the current type. Pickers and the location result refresh rows through it by
     * model position; the ?. calls do nothing until initViews assigns it.
     */
    private var adapter: WatermarkEditorAdapter? = null
    /**
     * Set from the "type" extra in initViews and stays -1 only until then. It selects the builder
     * in initViews and the container captured in saveWatermarkAndFinish, so both when blocks must
     * keep the same type-to-layout mapping.
     */
    private var watermarkType = -1
    /**
     * Read from the "flag" extra. When it is 1, saveWatermarkAndFinish also starts CameraActivity
     * with the saved file path.
     */
    private var openFlag = 0
    /**
     * Right-hand top-bar button. It is assigned in initViews before any builder runs, because each
     * builder attaches its click listener to it.
     */
    private lateinit var sureButton: QMUIAlphaImageButton
    /**
     * The four pickers are created on first use and then reused. Their titles, initial values and
     * callbacks are therefore set once per activity instance.
     */
    private var datePicker: com.github.gzuliyujiang.wheelpicker.a? = null
    private var weatherPicker: b? = null
    private var temperaturePicker: b? = null
    private var timePicker: com.github.gzuliyujiang.wheelpicker.c? = null
    /**
     * dateEntity and timeEntity are created once with the activity. Builders read them for the
     * starting preview texts, and they are passed to the pickers when those are created; no picker
     * callback writes back to them.
     */
    private val dateEntity = a.i()
    private val timeEntity = c.d()
    /**
     * These models are shared between the adapter list and the pickers. Each builder sets a
     * model's position to its list index before adding it, which lets later callbacks call
     * notifyItemChanged on the right row.
     */
    private var addressModel = WatermarkModel("地址", "未知")
    private var weatherModel = WatermarkModel("天气", "晴")
    private var temperatureModel = WatermarkModel("温度", "28℃")
    /**
     * coordinateModel is put into a list only by createCoordinateAdapter, so only type 6 gives it
     * a position. The location result checks that position against -1 before using it.
     */
    private var coordinateModel = WatermarkModel("经纬度", "未知")
    /**
     * timeModel and dateModel get their des and position from updateTimeModel and updateDateModel
     * when a builder adds them.
     */
    private var timeModel = WatermarkModel("时间")
    private var dateModel = WatermarkModel("日期")
    override fun getLayoutId(): Int {
        return OnR.layout.activity_watermark_editor
    }

    /**
     * The order matters here: the top bar and sureButton are set up first, then the type-specific
     * adapter is built (which touches sureButton and preview views), and finally the list is
     * attached and ads are loaded.
     */
    override fun initViews() {
        findViewCached<QMUITopBarLayout>(R.id.topBar).setTitle("水印编辑")
        // The back button finishes without saving or setting a result.
        findViewCached<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        // Privacy consent is set on the Baidu location client here, before any path on this screen
        // can reach the location picker.
        com.baidu.location.LocationClient.setAgreePrivacy(true)
        // This must run before the when below, because every create…Adapter method calls
        // sureButton.setOnClickListener and the lateinit field would otherwise be unset.
        sureButton = findViewCached<QMUITopBarLayout>(R.id.topBar)
            .addRightImageButton(OnR.mipmap.ic_watermark_sure, OnR.id.top_bar_right_image)
        // CENTER_INSIDE scales the icon down to fit the button without enlarging it.
        sureButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // A missing extra reads as 0. That value falls to the else branch (createDefaultAdapter),
        // and saveWatermarkAndFinish maps 0 to ll_watermark_editor1, the same container.
        watermarkType = intent.getIntExtra("type", 0)
        openFlag = intent.getIntExtra("flag", 0)
        // Each builder fills its model list, wires the row listeners, shows its own preview
        // container and fills its texts. Values outside 1..9 use the default layout; for example,
        // type 12 gets createDefaultAdapter.
        adapter = when (watermarkType) {
            1 -> {
                createDateAddressAdapter()
            }
            2 -> {
                createDateTimeWeekAdapter()
            }
            3 -> {
                createDateWeekAdapter()
            }
            4 -> {
                createDateWeekAddressAdapter()
            }
            5 -> {
                createFullWeatherAdapter()
            }
            6 -> {
                createCoordinateAdapter()
            }
            7 -> {
                createCompanyAdapter()
            }
            8 -> {
                createWeatherAdapter()
            }
            9 -> {
                createAddressContentAdapter()
            }
            else -> {
                createDefaultAdapter()
            }
        }
        // Change animations are turned off so that the notifyItemChanged calls after each toggle
        // or edit redraw the row in place. The cast relies on the RecyclerView's item animator
        // being a SimpleItemAnimator.
        findViewCached<RecyclerView>(R.id.recycler_watermark_editor).apply {
            layoutManager = LinearLayoutManager(this@WatermarkEditorActivity)
            // The qualified this points at the activity's field; inside apply, a bare adapter
            // would mean the RecyclerView's own property.
            adapter = this@WatermarkEditorActivity.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Hands the layout and banner containers to loadAds from the base class.
        loadAds(
            findViewCached(R.id.layoutContainer),
            findViewCached(R.id.bannerContainer)
        )
    }

    override fun isAdEnabled(): Boolean {
        return true
    }

    /**
     * Captures the preview container of the current type, stores the result in
     * WatermarkFormatter.watermarkBitmap, saves it as a file, optionally forwards the file path to
     * CameraActivity, then finishes.
     */
    override fun saveWatermarkAndFinish() {
        // The base-class work runs before the preview is captured.
        super.saveWatermarkAndFinish()
        // The mapping mirrors initViews: 0→ll_watermark_editor1, 1→2, 2→3, 3→12, 4→13, 5→6, 6→7,
        // 7→8, 8→9, 9→10. For a type outside 0..9 no branch matches, so watermarkBitmap keeps
        // whatever value it held before.
        when (watermarkType) {
            0 -> {
                WatermarkFormatter.watermarkBitmap =
                    ViewBitmapHelper.viewToBitmap(findViewCached<LinearLayout>(R.id.ll_watermark_editor1))
            }
            1 -> {
                WatermarkFormatter.watermarkBitmap =
                    ViewBitmapHelper.viewToBitmap(findViewCached<LinearLayout>(R.id.ll_watermark_editor2))
            }
            2 -> {
                WatermarkFormatter.watermarkBitmap =
                    ViewBitmapHelper.viewToBitmap(findViewCached<LinearLayout>(R.id.ll_watermark_editor3))
            }
            3 -> {
                WatermarkFormatter.watermarkBitmap =
                    ViewBitmapHelper.viewToBitmap(findViewCached<LinearLayout>(R.id.ll_watermark_editor12))
            }
            4 -> {
                WatermarkFormatter.watermarkBitmap =
                    ViewBitmapHelper.viewToBitmap(findViewCached<LinearLayout>(R.id.ll_watermark_editor13))
            }
            5 -> {
                WatermarkFormatter.watermarkBitmap =
                    ViewBitmapHelper.viewToBitmap(findViewCached<LinearLayout>(R.id.ll_watermark_editor6))
            }
            6 -> {
                WatermarkFormatter.watermarkBitmap =
                    ViewBitmapHelper.viewToBitmap(findViewCached<LinearLayout>(R.id.ll_watermark_editor7))
            }
            7 -> {
                WatermarkFormatter.watermarkBitmap =
                    ViewBitmapHelper.viewToBitmap(findViewCached<LinearLayout>(R.id.ll_watermark_editor8))
            }
            8 -> {
                WatermarkFormatter.watermarkBitmap =
                    ViewBitmapHelper.viewToBitmap(findViewCached<LinearLayout>(R.id.ll_watermark_editor9))
            }
            9 -> {
                WatermarkFormatter.watermarkBitmap =
                    ViewBitmapHelper.viewToBitmap(findViewCached<LinearLayout>(R.id.ll_watermark_editor10))
            }
        }
        // The value is read back from the shared field, so one saveBitmap call serves every
        // branch.
        val bitmap = WatermarkFormatter.watermarkBitmap
        // Saves into App.getContext().getSaveDir(); the returned path is used only by the
        // CameraActivity branch below.
        val path = ViewBitmapHelper.saveBitmap(
            this,
            bitmap,
            App.getContext().getSaveDir()
        )
        // CameraActivity receives "flag" 1 and the saved path as "img". Execution continues after
        // this block, so setResult and the second finish also run in this case.
        if (openFlag == 1) {
            val intent = Intent(this, CameraActivity::class.java)
            intent.putExtra("flag", 1)
            intent.putExtra("img", path)
            startActivity(intent)
            finish()
        }
        // No result Intent is attached, so a caller sees only RESULT_OK. The image is left in
        // WatermarkFormatter.watermarkBitmap and in the saved file.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * 方案1 时间-日期-地址-自定义内容
     */
    @SuppressLint("SetTextI18n")
    private fun createDefaultAdapter(): WatermarkEditorAdapter {
        // Row order is time 0, date 1, address 2, content 3. The position checks in both listeners
        // and the watermarkModels indexes below depend on this order.
        val watermarkModels: MutableList<WatermarkModel> = java.util.ArrayList()
        // Called while the list is empty, so timeModel.position becomes 0, which is its index
        // after the add.
        updateTimeModel(watermarkModels.size)
        watermarkModels.add(timeModel) //1.时间
        // The size is now 1, so dateModel.position becomes 1. Setting the position before each add
        // keeps position equal to list index.
        updateDateModel(watermarkModels.size)
        watermarkModels.add(dateModel) //2.日期
        addressModel.position = watermarkModels.size
        watermarkModels.add(addressModel) //3.地址
        // The content model is created per build rather than kept as a field, so only this adapter
        // and its dialog reach it. Its position is 3, the list size at creation.
        watermarkModels.add(
            WatermarkModel(
                "内容", "自定义内容",
                watermarkModels.size
            )
        ) //4.自定义内容
        val adapter = WatermarkEditorAdapter(watermarkModels)
        // Taps on the iv_item child go to the child-click listener, which shows or hides a preview
        // line. Taps elsewhere on the row go to the item-click listener, which opens an editor.
        adapter.addChildClickViewIds(OnR.id.iv_item)
        adapter.setOnItemChildClickListener { _, _, position ->
            val watermarkModel = adapter.getItem(position) as WatermarkModel
            // isOpen is flipped first and then copied to the preview TextView as VISIBLE or GONE,
            // so the model and the preview stay in step. The row is redrawn afterwards to show the
            // new state.
            watermarkModel.isOpen = !watermarkModel.isOpen
            if (position == 0) {
                findViewCached<TextView>(R.id.tv_time1).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 1) {
                findViewCached<TextView>(R.id.tv_date1).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 2) {
                findViewCached<TextView>(R.id.tv_addr1).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 3) {
                findViewCached<TextView>(R.id.tv_content1).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            }
            adapter.notifyItemChanged(position)
        }
        // Editors by row: 0 opens timePicker, 1 opens datePicker, 2 goes through the location
        // permission check, and 3 opens a text dialog.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                timePicker()
            } else if (position == 1) {
                datePicker()
            } else if (position == 2) {
                // The picked address comes back asynchronously through launcher, not through this
                // listener.
                startPermissionCheck()
            } else if (position == 3) {
                // The dialog starts with the row's current des. Empty input only shows a top-bar
                // tip and does not dismiss the dialog. Non-empty input hides the keyboard,
                // dismisses the dialog, stores des, redraws the row and mirrors the text to
                // tv_content1.
                InputDialog(this@WatermarkEditorActivity)
                    .setDialogTitle("内容")
                    .setDialogHint("请输入自定义内容")
                    .setDialogContent((adapter.getItem(position) as WatermarkModel).des)
                    .setOnSureListener { dialog, input: String ->
                        if (input.isEmpty()) {
                            showTopBarTip(
                                findViewCached<QMUITopBarLayout>(R.id.topBar),
                                "自定义内容不能为空！"
                            )
                        } else {
                            com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(findViewCached<QMUITopBarLayout>(R.id.topBar))
                            dialog.dismiss()
                            (adapter.getItem(position) as WatermarkModel).des = input
                            adapter.notifyItemChanged(position)
                            findViewCached<TextView>(R.id.tv_content1).text = input
                        }
                    }
                    .show()
            }
        }
        // This builder makes only ll_watermark_editor1 visible; saveWatermarkAndFinish captures
        // the same container for type 0.
        findViewCached<LinearLayout>(R.id.ll_watermark_editor1).visibility = View.VISIBLE
        // Previews start from the model des strings, so index 0 shows "HH:mm" and index 1 shows
        // the 年月日 date form.
        findViewCached<TextView>(R.id.tv_time1).text = watermarkModels[0].des
        findViewCached<TextView>(R.id.tv_date1).text = watermarkModels[1].des
        findViewCached<TextView>(R.id.tv_addr1).text = watermarkModels[2].des
        findViewCached<TextView>(R.id.tv_content1).text = watermarkModels[3].des
        // The confirm button calls onConfirm. Each builder attaches this same listener during its
        // own build.
        sureButton.setOnClickListener { onConfirm() }
        return adapter
    }

    /**
     * 方案2 日期-地址
     */
    @SuppressLint("SetTextI18n")
    private fun createDateAddressAdapter(): WatermarkEditorAdapter {
        // Rows are date 0 and address 1. This type never opens timePicker, so timeModel gets no
        // position here.
        val watermarkModels: MutableList<WatermarkModel> = java.util.ArrayList()
        updateDateModel(watermarkModels.size)
        watermarkModels.add(dateModel) //1.日期
        addressModel.position = watermarkModels.size
        watermarkModels.add(addressModel) //2.地址
        val adapter = WatermarkEditorAdapter(watermarkModels)
        adapter.addChildClickViewIds(OnR.id.iv_item)
        adapter.setOnItemChildClickListener { _, _, position ->
            val watermarkModel = adapter.getItem(position) as WatermarkModel
            watermarkModel.isOpen = !watermarkModel.isOpen
            if (position == 0) {
                // The date row's toggle hides or shows both the date and weekday previews
                // together.
                findViewCached<TextView>(R.id.tv_date2).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
                findViewCached<TextView>(R.id.tv_week2).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 1) {
                findViewCached<TextView>(R.id.tv_addr2).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            }
            adapter.notifyItemChanged(position)
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                datePicker()
            } else if (position == 1) {
                startPermissionCheck()
            }
        }
        findViewCached<LinearLayout>(R.id.ll_watermark_editor2).visibility = View.VISIBLE
        // Index 0 in this list is dateModel, so tv_time2 starts with the 年月日 date text.
        findViewCached<TextView>(R.id.tv_time2).text = watermarkModels[0].des
        // The preview date is built from dateEntity directly, not from dateModel.des. For example,
        // 2023, 3 and 7 from c(), b() and a() give "2023-03-07".
        findViewCached<TextView>(R.id.tv_date2).text = dateEntity.c().toString() + "-" +
                formatTwoDigits(dateEntity.b()) + "-" +
                formatTwoDigits(dateEntity.a())
        // getWeekDay receives b() minus 1, the same offset datePicker applies to its month
        // argument, so starting and picked weekdays are computed the same way.
        findViewCached<TextView>(R.id.tv_week2).text =
            WatermarkFormatter.getWeekDay(
                dateEntity.c(),
                dateEntity.b() - 1,
                dateEntity.a()
            )
        findViewCached<TextView>(R.id.tv_addr2).text = watermarkModels[1].des
        sureButton.setOnClickListener { onConfirm() }
        return adapter
    }

    /**
     * 方案3 时间-日期-周几-地址
     */
    @SuppressLint("SetTextI18n")
    private fun createDateTimeWeekAdapter(): WatermarkEditorAdapter {
        // Rows are time 0, date 1, address 2. The date row also controls the weekday preview.
        val watermarkModels: MutableList<WatermarkModel> = java.util.ArrayList()
        updateTimeModel(watermarkModels.size)
        watermarkModels.add(timeModel) //1.时间
        updateDateModel(watermarkModels.size)
        watermarkModels.add(dateModel) //2.日期
        addressModel.position = watermarkModels.size
        watermarkModels.add(addressModel) //3.地址

        val adapter = WatermarkEditorAdapter(watermarkModels)
        adapter.addChildClickViewIds(OnR.id.iv_item)
        adapter.setOnItemChildClickListener { _, _, position ->
            val watermarkModel = adapter.getItem(position) as WatermarkModel
            watermarkModel.isOpen = !watermarkModel.isOpen
            if (position == 0) {
                findViewCached<TextView>(R.id.tv_time3).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 1) {
                findViewCached<TextView>(R.id.tv_date3).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
                findViewCached<TextView>(R.id.tv_week3).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 2) {
                findViewCached<TextView>(R.id.tv_addr3).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            }
            adapter.notifyItemChanged(position)
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                timePicker()
            } else if (position == 1) {
                datePicker()
            } else if (position == 2) {
                startPermissionCheck()
            }
        }
        findViewCached<LinearLayout>(R.id.ll_watermark_editor3).visibility = View.VISIBLE
        // Both fonts are loaded from assets on each build. createFromAsset throws if the file is
        // not in the assets folder.
        findViewCached<TextView>(R.id.tv_time3)
            .typeface = Typeface.createFromAsset(assets, "fonts/fonts01.ttf")
        findViewCached<TextView>(R.id.tv_time3).text = watermarkModels[0].des
        findViewCached<TextView>(R.id.tv_date3)
            .typeface = Typeface.createFromAsset(assets, "fonts/fonts02.ttf")
        // Uses the same dashed date form as tv_date2; datePicker later rewrites tv_date3 in that
        // same form.
        findViewCached<TextView>(R.id.tv_date3).text = dateEntity.c().toString() + "-" +
                formatTwoDigits(dateEntity.b()) + "-" +
                formatTwoDigits(dateEntity.a())
        findViewCached<TextView>(R.id.tv_week3).text =
            WatermarkFormatter.getWeekDay(
                dateEntity.c(),
                dateEntity.b() - 1,
                dateEntity.a()
            )
        findViewCached<TextView>(R.id.tv_addr3).text = watermarkModels[2].des
        sureButton.setOnClickListener { onConfirm() }
        return adapter
    }

    /**
     * 方案4 日期-周几-地址
     */
    private fun createDateWeekAdapter(): WatermarkEditorAdapter {
        // Same rows, listeners and initial texts as createDateAddressAdapter, but drives the
        // ll_watermark_editor12 views. saveWatermarkAndFinish captures ll_watermark_editor12 for
        // type 3.
        val watermarkModels: MutableList<WatermarkModel> = java.util.ArrayList()
        updateDateModel(watermarkModels.size)
        watermarkModels.add(dateModel) //1.日期
        addressModel.position = watermarkModels.size
        watermarkModels.add(addressModel) //2.地址
        val adapter = WatermarkEditorAdapter(watermarkModels)
        adapter.addChildClickViewIds(OnR.id.iv_item)
        adapter.setOnItemChildClickListener { _, _, position ->
            val watermarkModel = adapter.getItem(position) as WatermarkModel
            watermarkModel.isOpen = !watermarkModel.isOpen
            if (position == 0) {
                // The date row's toggle hides or shows the date and weekday previews together.
                findViewCached<TextView>(R.id.tv_date12).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
                findViewCached<TextView>(R.id.tv_week12).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 1) {
                findViewCached<TextView>(R.id.tv_addr12).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            }
            adapter.notifyItemChanged(position)
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                datePicker()
            } else if (position == 1) {
                startPermissionCheck()
            }
        }
        findViewCached<LinearLayout>(R.id.ll_watermark_editor12).visibility =
            View.VISIBLE
        // Index 0 is dateModel here, so tv_time12 starts with the 年月日 date text.
        findViewCached<TextView>(R.id.tv_time12).text = watermarkModels[0].des
        findViewCached<TextView>(R.id.tv_date12).text = dateEntity.c().toString() + "-" +
                formatTwoDigits(dateEntity.b()) + "-" +
                formatTwoDigits(dateEntity.a())
        findViewCached<TextView>(R.id.tv_week12).text =
            WatermarkFormatter.getWeekDay(
                dateEntity.c(),
                dateEntity.b() - 1,
                dateEntity.a()
            )
        findViewCached<TextView>(R.id.tv_addr12).text = watermarkModels[1].des
        sureButton.setOnClickListener { onConfirm() }
        return adapter
    }

    /**
     * 方案5 日期-周几-地址
     */
    private fun createDateWeekAddressAdapter(): WatermarkEditorAdapter {
        // Same rows and wiring as createDateWeekAdapter, but for the ll_watermark_editor13 views,
        // which saveWatermarkAndFinish captures for type 4.
        val watermarkModels: MutableList<WatermarkModel> = java.util.ArrayList()
        updateDateModel(watermarkModels.size)
        watermarkModels.add(dateModel) //1.日期
        addressModel.position = watermarkModels.size
        watermarkModels.add(addressModel) //2.地址
        val adapter = WatermarkEditorAdapter(watermarkModels)
        adapter.addChildClickViewIds(OnR.id.iv_item)
        adapter.setOnItemChildClickListener { _, _, position ->
            val watermarkModel = adapter.getItem(position) as WatermarkModel
            watermarkModel.isOpen = !watermarkModel.isOpen
            if (position == 0) {
                // The date row's toggle hides or shows the date and weekday previews together.
                findViewCached<TextView>(R.id.tv_date13).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
                findViewCached<TextView>(R.id.tv_week13).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 1) {
                findViewCached<TextView>(R.id.tv_addr13).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            }
            adapter.notifyItemChanged(position)
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                datePicker()
            } else if (position == 1) {
                startPermissionCheck()
            }
        }
        findViewCached<LinearLayout>(R.id.ll_watermark_editor13).visibility = View.VISIBLE
        // Index 0 is dateModel, so tv_time13 starts with the 年月日 date text.
        findViewCached<TextView>(R.id.tv_time13).text = watermarkModels[0].des
        findViewCached<TextView>(R.id.tv_date13).text = dateEntity.c().toString() + "-" +
                formatTwoDigits(dateEntity.b()) + "-" +
                formatTwoDigits(dateEntity.a())
        findViewCached<TextView>(R.id.tv_week13).text =
            WatermarkFormatter.getWeekDay(
                dateEntity.c(),
                dateEntity.b() - 1,
                dateEntity.a()
            )
        findViewCached<TextView>(R.id.tv_addr13).text = watermarkModels[1].des
        sureButton.setOnClickListener { onConfirm() }
        return adapter
    }

    /**
     * 方案6 时间-日期-星期-天气-气温-地址-内容
     */
    @SuppressLint("SetTextI18n")
    private fun createFullWeatherAdapter(): WatermarkEditorAdapter {
        // Rows are time 0, date 1, weather 2, temperature 3, address 4, content 5. This and
        // createWeatherAdapter are the only builders that give weatherModel a position, and only
        // this one positions temperatureModel.
        val watermarkModels: MutableList<WatermarkModel> = java.util.ArrayList()
        updateTimeModel(watermarkModels.size)
        watermarkModels.add(timeModel) //1.时间
        updateDateModel(watermarkModels.size)
        watermarkModels.add(dateModel) //2.日期
        // The weather and temperature positions must match their list indexes, because the pickers
        // redraw rows through them.
        weatherModel.position = watermarkModels.size
        watermarkModels.add(weatherModel) //3.天气
        temperatureModel.position = watermarkModels.size
        watermarkModels.add(temperatureModel) //4.气温
        addressModel.position = watermarkModels.size
        watermarkModels.add(addressModel) //5.地址
        watermarkModels.add(
            WatermarkModel(
                "内容", "自定义内容",
                watermarkModels.size
            )
        ) //6.自定义内容
        val adapter = WatermarkEditorAdapter(watermarkModels)
        adapter.addChildClickViewIds(OnR.id.iv_item)
        adapter.setOnItemChildClickListener { _, _, position ->
            val watermarkModel = adapter.getItem(position) as WatermarkModel
            watermarkModel.isOpen = !watermarkModel.isOpen
            if (position == 0) {
                findViewCached<TextView>(R.id.tv_time6).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 1) {
                // The date row's toggle also hides or shows the weekday preview.
                findViewCached<TextView>(R.id.tv_date6).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
                findViewCached<TextView>(R.id.tv_week6).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 2) {
                findViewCached<TextView>(R.id.tv_weather6).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 3) {
                findViewCached<TextView>(R.id.tv_temperature6).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 4) {
                findViewCached<TextView>(R.id.tv_addr6).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 5) {
                findViewCached<TextView>(R.id.tv_content6).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            }
            adapter.notifyItemChanged(position)
        }
        // Editors by row: 0 time, 1 date, 2 weather picker, 3 temperature picker, 4 location
        // permission check, 5 text dialog.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                timePicker()
            } else if (position == 1) {
                datePicker()
            } else if (position == 2) {
                weatherPicker()
            } else if (position == 3) {
                temperaturePicker()
            } else if (position == 4) {
                startPermissionCheck()
            } else if (position == 5) {
                // Empty input shows a tip and leaves the dialog open. Non-empty input is stored in
                // the row's model and mirrored to tv_content6.
                InputDialog(this@WatermarkEditorActivity)
                    .setDialogTitle("内容")
                    .setDialogHint("请输入自定义内容")
                    .setDialogContent((adapter.getItem(position) as WatermarkModel).des)
                    .setOnSureListener { dialog, input: String ->
                        if (input.isEmpty()) {
                            showTopBarTip(
                                findViewCached<QMUITopBarLayout>(R.id.topBar),
                                "自定义内容不能为空！"
                            )
                        } else {
                            com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(findViewCached<QMUITopBarLayout>(R.id.topBar))
                            dialog.dismiss()
                            (adapter.getItem(position) as WatermarkModel).des = input
                            adapter.notifyItemChanged(position)
                            findViewCached<TextView>(R.id.tv_content6).text = input
                        }
                    }
                    .show()
            }
        }
        findViewCached<LinearLayout>(R.id.ll_watermark_editor6).visibility = View.VISIBLE
        findViewCached<TextView>(R.id.tv_time6).text = watermarkModels[0].des
        findViewCached<TextView>(R.id.tv_date6).text = dateEntity.c().toString() + "-" +
                formatTwoDigits(dateEntity.b()) + "-" +
                formatTwoDigits(dateEntity.a())
        findViewCached<TextView>(R.id.tv_week6).text =
            WatermarkFormatter.getWeekDay(
                dateEntity.c(),
                dateEntity.b() - 1,
                dateEntity.a()
            )
        // Weather is shown here without a label, while type 8 prefixes "天气：". weatherPicker writes
        // both forms.
        findViewCached<TextView>(R.id.tv_weather6).text = watermarkModels[2].des
        findViewCached<TextView>(R.id.tv_temperature6).text = watermarkModels[3].des
        findViewCached<TextView>(R.id.tv_addr6).text = watermarkModels[4].des
        findViewCached<TextView>(R.id.tv_content6).text = watermarkModels[5].des
        sureButton.setOnClickListener { onConfirm() }

        return adapter
    }

    /**
     * 方案7 时间-日期-地址-经纬度-自定义内容
     */
    @SuppressLint("SetTextI18n")
    private fun createCoordinateAdapter(): WatermarkEditorAdapter {
        // Rows are time 0, date 1, address 2, coordinates 3, content 4. This is the only builder
        // that gives coordinateModel a position, which makes the coordinate branch of the location
        // result apply.
        val watermarkModels: MutableList<WatermarkModel> = java.util.ArrayList()
        updateTimeModel(watermarkModels.size)
        watermarkModels.add(timeModel) //1.时间
        updateDateModel(watermarkModels.size)
        watermarkModels.add(dateModel) //2.日期
        addressModel.position = watermarkModels.size
        watermarkModels.add(addressModel) //3.地址
        // The position set here is what the location result later uses to redraw the coordinate
        // row.
        coordinateModel.position = watermarkModels.size
        watermarkModels.add(coordinateModel) //4.经纬度
        watermarkModels.add(
            WatermarkModel(
                "内容", "自定义内容",
                watermarkModels.size
            )
        ) //5.自定义内容
        val adapter = WatermarkEditorAdapter(watermarkModels)
        adapter.addChildClickViewIds(OnR.id.iv_item)
        adapter.setOnItemChildClickListener { _, _, position ->
            val watermarkModel = adapter.getItem(position) as WatermarkModel
            watermarkModel.isOpen = !watermarkModel.isOpen
            if (position == 0) {
                findViewCached<TextView>(R.id.tv_time7).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 1) {
                // Hiding the date row hides both the weekday and date previews. The time label is
                // then rewritten from tv_date7's new visibility, so the visibility must be set
                // first.
                findViewCached<TextView>(R.id.tv_week7).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
                findViewCached<TextView>(R.id.tv_date7).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
                // Without the date line the time gets its own label
                findViewCached<TextView>(R.id.tv_time7).text = if (findViewCached<TextView>(
                        R.id.tv_date7
                    ).visibility == View.GONE
                ) "时间：${timeModel.des}" else timeModel.des
            } else if (position == 2) {
                findViewCached<TextView>(R.id.tv_addr7).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 3) {
                // The coordinate row's toggle controls the longitude and latitude previews
                // together.
                findViewCached<TextView>(R.id.tv_longitude7).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
                findViewCached<TextView>(R.id.tv_latitude7).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 4) {
                findViewCached<TextView>(R.id.tv_content7).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            }
            adapter.notifyItemChanged(position)
        }
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                timePicker()
            } else if (position == 1) {
                datePicker()
            } else if (position == 2 || position == 3) {
                startPermissionCheck()
            } else if (position == 4) {
                // Empty input shows a tip and keeps the dialog open. Otherwise the text goes to
                // the content model and to tv_content7.
                InputDialog(this@WatermarkEditorActivity)
                    .setDialogTitle("内容")
                    .setDialogHint("请输入自定义内容")
                    .setDialogContent((adapter.getItem(position) as WatermarkModel).des)
                    .setOnSureListener { dialog, input: String ->
                        if (input.isEmpty()) {
                            showTopBarTip(
                                findViewCached<QMUITopBarLayout>(R.id.topBar),
                                "自定义内容不能为空！"
                            )
                        } else {
                            com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(findViewCached<QMUITopBarLayout>(R.id.topBar))
                            dialog.dismiss()
                            (adapter.getItem(position) as WatermarkModel).des = input
                            adapter.notifyItemChanged(position)
                            findViewCached<TextView>(R.id.tv_content7).text = input
                        }
                    }
                    .show()
            }
        }
        findViewCached<LinearLayout>(R.id.ll_watermark_editor7).visibility = View.VISIBLE

        findViewCached<TextView>(R.id.tv_time7).text = watermarkModels[0].des
        // The starting date uses slashes, for example "2023/03/07". datePicker later replaces it
        // with "日期：" plus the dashed form.
        findViewCached<TextView>(R.id.tv_date7).text =
            "${dateEntity.c()}/${formatTwoDigits(dateEntity.b())}/${formatTwoDigits(dateEntity.a())}"
        findViewCached<TextView>(R.id.tv_addr7).text = "${watermarkModels[2].des}"
        // Both coordinate previews start from coordinateModel.des, with a trailing comma on the
        // longitude line. The location result replaces both with formatted degrees.
        findViewCached<TextView>(R.id.tv_longitude7).text = "${watermarkModels[3].des},"
        findViewCached<TextView>(R.id.tv_latitude7).text = "${watermarkModels[3].des}"
        // Uses the same month-minus-one call as the other layouts, so tv_week7 matches the value
        // datePicker copies from tv_week2.
        findViewCached<TextView>(R.id.tv_week7).text =
            WatermarkFormatter.getWeekDay(dateEntity.c(), dateEntity.b() - 1, dateEntity.a())
        findViewCached<TextView>(R.id.tv_content7).text = watermarkModels[4].des
        sureButton.setOnClickListener { onConfirm() }

        return adapter
    }

    /**
     * 方案8 时间-日期-施工内容-地址-工作时间
     */
    @SuppressLint("SetTextI18n")
    private fun createCompanyAdapter(): WatermarkEditorAdapter {
        // Rows are time 0, date 1, work content 2, address 3, working hours 4. Rows 2 and 4 are
        // per-build models starting at "详情", reached only through their dialogs.
        val watermarkModels: MutableList<WatermarkModel> = java.util.ArrayList()
        updateTimeModel(watermarkModels.size)
        watermarkModels.add(timeModel) //1.时间
        updateDateModel(watermarkModels.size)
        watermarkModels.add(dateModel) //2.日期
        watermarkModels.add(
            WatermarkModel(
                "施工内容", "详情",
                watermarkModels.size
            )
        ) //3.施工内容
        addressModel.position = watermarkModels.size
        watermarkModels.add(addressModel) //4.地址
        watermarkModels.add(
            WatermarkModel(
                "工作时间", "详情",
                watermarkModels.size
            )
        ) //5.工作时间
        val adapter = WatermarkEditorAdapter(watermarkModels)
        adapter.addChildClickViewIds(OnR.id.iv_item)
        adapter.setOnItemChildClickListener { _, _, position ->
            val watermarkModel = adapter.getItem(position) as WatermarkModel
            watermarkModel.isOpen = !watermarkModel.isOpen
            if (position == 0) {
                findViewCached<TextView>(R.id.tv_time8).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 1) {
                // The date visibility is set before the time text is chosen. With the date hidden,
                // tv_time8 gets the "时间： " label with a space after the colon; with the date
                // shown, it gets the bare time.
                findViewCached<TextView>(R.id.tv_date8).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
                // Without the date line the time gets its own label
                findViewCached<TextView>(R.id.tv_time8).text = if (findViewCached<TextView>(
                        R.id.tv_date8
                    ).visibility == View.GONE
                ) "时间： ${timeModel.des}" else timeModel.des
            } else if (position == 2) {
                findViewCached<TextView>(R.id.tv_company8).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 3) {
                findViewCached<TextView>(R.id.tv_addr8).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 4) {
                findViewCached<TextView>(R.id.tv_content8).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            }
            adapter.notifyItemChanged(position)
        }
        // Editors by row: 0 time, 1 date, 2 work-content dialog, 3 location permission check, 4
        // working-hours dialog.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                timePicker()
            } else if (position == 1) {
                datePicker()
            } else if (position == 2) {
                // The work-content text goes to tv_company8. Empty input shows a tip and keeps the
                // dialog open.
                InputDialog(this@WatermarkEditorActivity)
                    .setDialogTitle("施工内容")
                    .setDialogHint("请输入内容详细")
                    .setDialogContent((adapter.getItem(position) as WatermarkModel).des)
                    .setOnSureListener { dialog, input: String ->
                        if (input.isEmpty()) {
                            showTopBarTip(
                                findViewCached<QMUITopBarLayout>(R.id.topBar),
                                "施工内容不能为空！"
                            )
                        } else {
                            com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(findViewCached<QMUITopBarLayout>(R.id.topBar))
                            dialog.dismiss()
                            (adapter.getItem(position) as WatermarkModel).des = input
                            adapter.notifyItemChanged(position)
                            findViewCached<TextView>(R.id.tv_company8).text =
                                "${(adapter.getItem(position) as WatermarkModel).des}"
                        }
                    }
                    .show()
            } else if (position == 3) {
                startPermissionCheck()
            } else if (position == 4) {
                // The working-hours text goes to tv_content8, not to a time view. Empty input
                // shows a tip and keeps the dialog open.
                InputDialog(this@WatermarkEditorActivity)
                    .setDialogTitle("工作时间")
                    .setDialogHint("请输入工作时间")
                    .setDialogContent((adapter.getItem(position) as WatermarkModel).des)
                    .setOnSureListener { dialog, input: String ->
                        if (input.isEmpty()) {
                            showTopBarTip(
                                findViewCached<QMUITopBarLayout>(R.id.topBar),
                                "工作时间不能为空！"
                            )
                        } else {
                            com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(findViewCached<QMUITopBarLayout>(R.id.topBar))
                            dialog.dismiss()
                            (adapter.getItem(position) as WatermarkModel).des = input
                            adapter.notifyItemChanged(position)
                            findViewCached<TextView>(R.id.tv_content8).text =
                                "${(adapter.getItem(position) as WatermarkModel).des}"
                        }
                    }
                    .show()
            }
        }
        findViewCached<LinearLayout>(R.id.ll_watermark_editor8).visibility = View.VISIBLE
        // tv_time8 starts without a label. The label is added only when the date toggle or
        // timePicker finds tv_date8 GONE.
        findViewCached<TextView>(R.id.tv_time8).text =
            "${watermarkModels[0].des}"
        findViewCached<TextView>(R.id.tv_date8).text =
            "${dateEntity.c()}-${formatTwoDigits(dateEntity.b())}-${formatTwoDigits(dateEntity.a())}"
        findViewCached<TextView>(R.id.tv_company8).text = "${watermarkModels[2].des}"
        findViewCached<TextView>(R.id.tv_addr8).text = "${watermarkModels[3].des}"
        findViewCached<TextView>(R.id.tv_content8).text = "${watermarkModels[4].des}"
        sureButton.setOnClickListener { onConfirm() }

        return adapter
    }

    /**
     * 方案9 时间-日期-地址-天气
     */
    private fun createWeatherAdapter(): WatermarkEditorAdapter {
        // Rows are time 0, date 1, address 2, weather 3. The weekday preview is tied to the time
        // row here, not the date row.
        val watermarkModels: MutableList<WatermarkModel> = java.util.ArrayList()
        updateTimeModel(watermarkModels.size)
        watermarkModels.add(timeModel) //1.时间
        updateDateModel(watermarkModels.size)
        watermarkModels.add(dateModel) //2.日期
        addressModel.position = watermarkModels.size
        watermarkModels.add(addressModel) //3.地址
        weatherModel.position = watermarkModels.size
        watermarkModels.add(weatherModel) //4.天气
        val adapter = WatermarkEditorAdapter(watermarkModels)
        adapter.addChildClickViewIds(OnR.id.iv_item)
        adapter.setOnItemChildClickListener { _, _, position ->
            val watermarkModel = adapter.getItem(position) as WatermarkModel
            watermarkModel.isOpen = !watermarkModel.isOpen
            if (position == 0) {
                // Hiding the time row also hides tv_week9.
                findViewCached<TextView>(R.id.tv_time9).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
                findViewCached<TextView>(R.id.tv_week9).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 1) {
                findViewCached<TextView>(R.id.tv_date9).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 2) {
                findViewCached<TextView>(R.id.tv_addr9).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 3) {
                findViewCached<TextView>(R.id.tv_weather9).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            }
            adapter.notifyItemChanged(position)
        }
        // Editors by row: 0 time, 1 date, 2 location permission check, 3 weather picker.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                timePicker()
            } else if (position == 1) {
                datePicker()
            } else if (position == 2) {
                startPermissionCheck()
            } else if (position == 3) {
                weatherPicker()
            }
        }
        findViewCached<LinearLayout>(R.id.ll_watermark_editor9).visibility = View.VISIBLE
        findViewCached<TextView>(R.id.tv_time9).text = watermarkModels[0].des
        // tv_date9 starts in the 年月日 form from dateModel. datePicker later copies tv_date3's
        // dashed text into it.
        findViewCached<TextView>(R.id.tv_date9).text = watermarkModels[1].des
        findViewCached<TextView>(R.id.tv_addr9).text = watermarkModels[2].des
        // Example: with the default weather des, the preview reads "天气：" followed by that text.
        // weatherPicker writes the same label.
        findViewCached<TextView>(R.id.tv_weather9).text = "天气：${watermarkModels[3].des}"
        findViewCached<TextView>(R.id.tv_week9).text =
            WatermarkFormatter.getWeekDay(dateEntity.c(), dateEntity.b() - 1, dateEntity.a())
        sureButton.setOnClickListener { onConfirm() }

        return adapter
    }

    /**
     * 方案10 地址-自定义内容
     */
    @SuppressLint("SetTextI18n")
    private fun createAddressContentAdapter(): WatermarkEditorAdapter {
        // Rows are address 0 and content 1. No date or time model is added, so neither of those
        // pickers is reachable from this type.
        val watermarkModels: MutableList<WatermarkModel> = java.util.ArrayList()
        addressModel.position = watermarkModels.size
        watermarkModels.add(addressModel) //1.地址
        watermarkModels.add(
            WatermarkModel(
                "内容", "自定义内容",
                watermarkModels.size
            )
        ) //2.自定义内容
        val adapter = WatermarkEditorAdapter(watermarkModels)
        adapter.addChildClickViewIds(OnR.id.iv_item)
        // Toggles address and content previews by row index.
        adapter.setOnItemChildClickListener { _, _, position ->
            val watermarkModel = adapter.getItem(position) as WatermarkModel
            watermarkModel.isOpen = !watermarkModel.isOpen
            if (position == 0) {
                findViewCached<TextView>(R.id.tv_addr10).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            } else if (position == 1) {
                findViewCached<TextView>(R.id.tv_content10).visibility =
                    if (watermarkModel.isOpen) View.VISIBLE else View.GONE
            }
            adapter.notifyItemChanged(position)
        }
        // Row 0 goes through the location permission check; row 1 opens the content dialog, which
        // writes to tv_content10.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                startPermissionCheck()
            } else if (position == 1) {
                InputDialog(this@WatermarkEditorActivity)
                    .setDialogTitle("内容")
                    .setDialogHint("请输入自定义内容")
                    .setDialogContent((adapter.getItem(position) as WatermarkModel).des)
                    .setOnSureListener { dialog, input: String ->
                        if (input.isEmpty()) {
                            showTopBarTip(
                                findViewCached<QMUITopBarLayout>(R.id.topBar),
                                "自定义内容不能为空！"
                            )
                        } else {
                            com.qmuiteam.qmui.util.QMUIKeyboardHelper.hideKeyboard(findViewCached<QMUITopBarLayout>(R.id.topBar))
                            dialog.dismiss()
                            (adapter.getItem(position) as WatermarkModel).des = input
                            adapter.notifyItemChanged(position)
                            findViewCached<TextView>(R.id.tv_content10).text = input
                        }
                    }
                    .show()
            }
        }
        // saveWatermarkAndFinish captures this container for type 9.
        findViewCached<LinearLayout>(R.id.ll_watermark_editor10).visibility = View.VISIBLE
        findViewCached<TextView>(R.id.tv_addr10).text = "${watermarkModels[0].des}"
        findViewCached<TextView>(R.id.tv_content10).text = watermarkModels[1].des
        sureButton.setOnClickListener { onConfirm() }

        return adapter
    }

    /**
     * Builds "HH:mm" from timeEntity.a() and timeEntity.b(); for example, 9 and 5 give "09:05".
     * position receives the list size before the add, which becomes the model's index.
     */
    private fun updateTimeModel(size: Int) {
        timeModel.des =
            formatTwoDigits(timeEntity.a()) + ":" +
                    formatTwoDigits(timeEntity.b())
        timeModel.position = size
    }

    /**
     * Builds the 年月日 form from dateEntity.c(), b() and a(); for example, 2023, 3 and 7 give
     * "2023年03月07日". position is set to the list size before the add, like updateTimeModel.
     */
    private fun updateDateModel(size: Int) {
        dateModel.des =
            "${dateEntity.c()}年${
                formatTwoDigits(dateEntity.b())
            }月${
                formatTwoDigits(dateEntity.a())
            }日"
        dateModel.position = size
    }

    /**
     * Pads to at least two digits: 7 becomes "07", 12 stays "12", and 2023 stays "2023" with
     * nothing cut off.
     */
    private fun formatTwoDigits(value: Int): String {
        return String.format("%02d", value)
    }

    /**
     * Creates the time picker on first use and shows it if it is not already showing. Its callback
     * stores "HH:mm" in timeModel and writes every layout's time preview.
     */
    @SuppressLint("SetTextI18n")
    private fun timePicker() {
        if (timePicker == null) {
            timePicker = com.github.gzuliyujiang.wheelpicker.c(this)
            timePicker?.apply {
                setTitle("时间")
                A().setTimeMode(0)
                A().w("时", "分", "")
                A().v(null, null, timeEntity)
                // The third callback argument is ignored. Example: hour 9 and minute 5 give
                // "09:05".
                B { hour: Int, minute: Int, _: Int ->
                    timeModel.des = formatTwoDigits(hour) + ":" +
                            formatTwoDigits(minute)
                    // This refreshes the row at timeModel.position from the current build.
                    // timePicker is opened only from types whose list has timeModel at index 0.
                    adapter?.notifyItemChanged(timeModel.position)
                    // Every layout's time view is written, visible or not, so the callback does
                    // not branch on watermarkType.
                    findViewCached<TextView>(R.id.tv_time1).text =
                        timeModel.des
                    findViewCached<TextView>(R.id.tv_time2).text =
                        timeModel.des
                    findViewCached<TextView>(R.id.tv_time6).text =
                        timeModel.des
                    findViewCached<TextView>(R.id.tv_time12).text =
                        timeModel.des
                    findViewCached<TextView>(R.id.tv_time3).text =
                        timeModel.des
                    findViewCached<TextView>(R.id.tv_time5).text =
                        if (findViewCached<TextView>(R.id.tv_date5).visibility ==
                            View.GONE
                        ) "${timeModel.des}" else timeModel.des
                    findViewCached<TextView>(R.id.tv_time6).text =
                        timeModel.des
                    // Example: with tv_date7 GONE, "09:05" is shown as "时间：09:05"; otherwise it is
                    // shown as "09:05". This matches the rule in createCoordinateAdapter's date
                    // toggle.
                    findViewCached<TextView>(R.id.tv_time7).text =
                        if (findViewCached<TextView>(R.id.tv_date7).visibility
                            == View.GONE
                        ) "时间：${timeModel.des}" else timeModel.des
                    // first is 1 when tv_date8 is hidden, which selects the "时间： " label with a
                    // space, matching createCompanyAdapter's date toggle.
                    val first =
                        if (findViewCached<TextView>(R.id.tv_date8).visibility == View.GONE) 1 else 0
                    findViewCached<TextView>(R.id.tv_time8).text =
                        if (first == 1) "时间： ${timeModel.des}" else timeModel.des
                    findViewCached<TextView>(R.id.tv_time9).text =
                        timeModel.des
                }
            }
        }
        // Repeated taps while the picker is open do not call show() again.
        if (!timePicker!!.isShowing) {
            timePicker!!.show()
        }
    }

    /**
     * Creates the date picker on first use, wiring dateEntity and a range built from the current
     * year. Its callback rewrites dateModel and every layout's date and weekday previews.
     */
    @SuppressLint("SetTextI18n")
    private fun datePicker() {
        if (datePicker == null) {
            datePicker = com.github.gzuliyujiang.wheelpicker.a(this).apply {
                setTitle("日期")
                A().setDateMode(0)
                A().t("年", "月", "日")
                A().u(
                    a.g(Calendar.getInstance()[Calendar.YEAR] - 10, 1, 1),
                    a.j(10), dateEntity
                )
                // Example: 2023, 3 and 7 give dateModel.des "2023年03月07日", tv_date2 "2023-03-07",
                // and weekdays from getWeekDay(2023, 2, 7). dateEntity itself is not updated.
                B { year: Int, month: Int, day: Int ->
                    dateModel.des =
                        year.toString() + "年" +
                                formatTwoDigits(month) + "月" +
                                formatTwoDigits(day) + "日"
                    // datePicker is opened only from types that list dateModel, so this position
                    // belongs to the current adapter.
                    adapter?.notifyItemChanged(dateModel.position)
                    findViewCached<TextView>(R.id.tv_date1).text = dateModel.des
                    findViewCached<TextView>(R.id.tv_date2).text =
                        year.toString() + "-" +
                                formatTwoDigits(month) + "-" +
                                formatTwoDigits(day)
                    // Four weekday views are computed directly; the rest copy tv_week2 further
                    // down.
                    findViewCached<TextView>(R.id.tv_week2).text =
                        WatermarkFormatter.getWeekDay(year, month - 1, day)
                    findViewCached<TextView>(R.id.tv_week6).text =
                        WatermarkFormatter.getWeekDay(year, month - 1, day)
                    findViewCached<TextView>(R.id.tv_week12).text =
                        WatermarkFormatter.getWeekDay(year, month - 1, day)
                    findViewCached<TextView>(R.id.tv_week13).text =
                        WatermarkFormatter.getWeekDay(year, month - 1, day)
                    findViewCached<TextView>(R.id.tv_date3).text = year.toString() + "-" +
                            formatTwoDigits(month) + "-" +
                            formatTwoDigits(day)
                    // tv_week3, tv_week11, tv_week7 and tv_week9 copy tv_week2's text, so tv_week2
                    // must be written before these lines.
                    findViewCached<TextView>(R.id.tv_week3).text =
                        findViewCached<TextView>(R.id.tv_week2).text
                    findViewCached<TextView>(R.id.tv_week11).text =
                        findViewCached<TextView>(R.id.tv_week2).text
                    findViewCached<TextView>(R.id.tv_week7).text =
                        findViewCached<TextView>(R.id.tv_week2).text
                    findViewCached<TextView>(R.id.tv_week9).text =
                        findViewCached<TextView>(R.id.tv_week2).text
                    // tv_date4 and tv_date9 copy tv_date3, while tv_date5, 6, 8, 12 and 13 copy
                    // tv_date2. Both sources are written above, so these copies must stay after
                    // them.
                    findViewCached<TextView>(R.id.tv_date4).text =
                        findViewCached<TextView>(R.id.tv_date3).text
                    findViewCached<TextView>(R.id.tv_date5).text =
                        "${findViewCached<TextView>(R.id.tv_date2).text}"
                    findViewCached<TextView>(R.id.tv_date6).text =
                        findViewCached<TextView>(R.id.tv_date2).text
                    // Example: "日期：2023-03-07". tv_date8 below uses "日期： " with a space after the
                    // colon.
                    findViewCached<TextView>(R.id.tv_date7).text =
                        "日期：" + findViewCached<TextView>(R.id.tv_date3).text
                    findViewCached<TextView>(R.id.tv_date8).text =
                        "日期： " + findViewCached<TextView>(R.id.tv_date2).text
                    findViewCached<TextView>(R.id.tv_date9).text =
                        findViewCached<TextView>(R.id.tv_date3).text

                    // tv_date11 gets the 年月日 form, like tv_date1.
                    findViewCached<TextView>(R.id.tv_date11).text = dateModel.des
                    findViewCached<TextView>(R.id.tv_date12).text =
                        findViewCached<TextView>(R.id.tv_date2).text
                    findViewCached<TextView>(R.id.tv_date13).text =
                        findViewCached<TextView>(R.id.tv_date2).text
                }
            }
        }
        // Repeated taps while the picker is open do not call show() again.
        if (!datePicker!!.isShowing) {
            datePicker!!.show()
        }
    }

    /**
     * Goes straight to startLocationPicker only when the j.d checks pass for both the coarse and
     * the fine location permission. Otherwise it shows a dialog explaining the permission, with
     * cancel and grant actions.
     */
    @SuppressLint("SetTextI18n")
    private fun startPermissionCheck() {
        if (j.d(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) &&
            j.d(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            startLocationPicker()
        } else QMUIDialog.MessageDialogBuilder(activity).apply {
            setTitle("使用该功能需要以下权限：")
            setMessage("位置权限说明:用于获取当前位置信息")
            // Cancel only dismisses the dialog; no models change and the picker does not open.
            addAction(
                "取消",
                { dialog: QMUIDialog, _: Int -> dialog.dismiss() })
            // Requests both location permissions. Only onGranted is overridden, so the picker
            // opens only after a grant. The dialog is dismissed right after the request starts,
            // without waiting for its outcome.
            addAction(0, "授权", 2) { dialog: QMUIDialog, _: Int ->
                PermissionHelper.requestPermissions(
                    activity,
                    object : PermissionHelper.Callback {
                        override fun onGranted() {
                            startLocationPicker()
                        }
                    },
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                dialog.dismiss()
            }
            show()
        }
    }

    /**
     * Registered once at creation; applies the LocationModel from PickerLocationActivity to addressModel, coordinateModel
     * and the address and coordinate views of every variant.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            object : ActivityResultCallback<ActivityResult> {
                // Runs when PickerLocationActivity returns. Address fields are updated first, then
                // coordinate fields, each guarded by its model's position.
                override fun onActivityResult(result: ActivityResult) {
                    // A cancelled pick, a missing Intent or a missing "location" extra leaves
                    // every model and preview unchanged.
                    if (result.resultCode == Activity.RESULT_OK &&
                        result.data != null
                    ) {
                        val data = result.data
                        val locationModel =
                            data!!.getParcelableExtra<LocationModel>("location")
                        if (locationModel != null) {
                            // Every builder sets addressModel.position, so this branch runs for
                            // each type unless that position is -1. All address previews are
                            // written, not only the visible one.
                            if (addressModel.position != -1) {
                                addressModel.des = locationModel.address
                                adapter?.notifyItemChanged(addressModel.position)
                                findViewCached<TextView>(R.id.tv_addr1).text =
                                    locationModel.address
                                findViewCached<TextView>(R.id.tv_addr2).text =
                                    locationModel.address
                                findViewCached<TextView>(R.id.tv_addr3).text =
                                    locationModel.address
                                // tv_addr4 shows province and city joined by "·" instead of the
                                // full address, and tv_addr5 adds the "工作地点：" label.
                                findViewCached<TextView>(R.id.tv_addr4).text =
                                    locationModel.province + "·" + locationModel.city
                                findViewCached<TextView>(R.id.tv_addr5).text =
                                    "工作地点：" +
                                            locationModel.address
                                findViewCached<TextView>(R.id.tv_addr6).text =
                                    "${locationModel.address}"
                                findViewCached<TextView>(R.id.tv_addr10).text =
                                    "${locationModel.address}"
                                findViewCached<TextView>(R.id.tv_addr7).text =
                                    "${locationModel.address}"
                                findViewCached<TextView>(R.id.tv_addr8).text =
                                    "${locationModel.address}"
                                findViewCached<TextView>(R.id.tv_addr9).text =
                                    locationModel.address
                                findViewCached<TextView>(R.id.tv_addr12).text =
                                    locationModel.address
                                findViewCached<TextView>(R.id.tv_addr13).text =
                                    locationModel.address
                            }
                            // This branch depends on coordinateModel.position, which only
                            // createCoordinateAdapter sets.
                            if (coordinateModel.position != -1) {
                                // The row text spans two lines: "经度：" plus the longitude, a
                                // newline, then "纬度：" plus the latitude.
                                coordinateModel.des =
                                    "经度：" + locationModel.longitude + "\n" +
                                            "纬度：" + locationModel.latitude
                                adapter?.notifyItemChanged(coordinateModel.position)
                                // tv_tude4 gets four lines: the 北纬 label, the formatted latitude,
                                // the 东经 label and the formatted longitude.
                                findViewCached<TextView>(R.id.tv_tude4).text =
                                    "北纬" + "\n" +
                                            WatermarkFormatter.formatDegree(locationModel.latitude) +
                                            "\n" +
                                            "东经" + "\n" +
                                            WatermarkFormatter.formatDegree(locationModel.longitude)
                                // The longitude unit string includes a trailing comma so that
                                // tv_longitude7 and tv_latitude7 read as one pair on the preview.
                                findViewCached<TextView>(R.id.tv_longitude7).text =
                                    "${WatermarkFormatter.formatDegreeWithUnit(locationModel.longitude, "°E,")}"
                                findViewCached<TextView>(R.id.tv_latitude7).text =
                                    "${WatermarkFormatter.formatDegreeWithUnit(locationModel.latitude, "°N")}"
                                findViewCached<TextView>(R.id.tv_longitude8).text =
                                    "经度：" + WatermarkFormatter.formatDegreeWithUnit(locationModel.longitude, "°E")
                                findViewCached<TextView>(R.id.tv_latitude8).text =
                                    "纬度：" + WatermarkFormatter.formatDegreeWithUnit(locationModel.latitude, "°N")
                            }
                        }
                    }
                }
            })

    /**
     * Opens PickerLocationActivity through launcher; the result is applied in launcher's callback.
     * launcher is registered as a property initializer, so it exists before the activity starts.
     */
    private fun startLocationPicker() {
        val intent = Intent(this@WatermarkEditorActivity, PickerLocationActivity::class.java)
        launcher.launch(intent)
    }

    /**
     * Creates the weather picker on first use with WatermarkFormatter.getWeathers() as its items
     * and weatherModel.des passed to C. Only types 5 and 8 open it, and both list weatherModel.
     */
    @SuppressLint("SetTextI18n")
    private fun weatherPicker() {
        if (weatherPicker == null) {
            weatherPicker = b(this)
            weatherPicker?.apply {
                setTitle("")
                B(WatermarkFormatter.getWeathers())
                C(weatherModel.des)
                // The index argument is ignored; the item's toString() becomes weatherModel.des. C
                // is called again with the picked item, and tv_weather6 gets the plain text while
                // tv_weather9 gets the "天气：" label.
                D { _: Int, item: Any ->
                    weatherPicker!!.C(item)
                    weatherModel.des = item.toString()
                    adapter?.notifyItemChanged(weatherModel.position)
                    findViewCached<TextView>(R.id.tv_weather6).text = weatherModel.des
                    findViewCached<TextView>(R.id.tv_weather9).text =
                        "天气：" + weatherModel.des
                }
            }
        }
        if (!weatherPicker!!.isShowing) {
            weatherPicker!!.show()
        }
    }

    /**
     * Same lazy build and reuse as weatherPicker, with WatermarkFormatter.getTemperatures() as the
     * items. Only type 5 lists temperatureModel, so that is the only type that opens it.
     */
    private fun temperaturePicker() {
        if (temperaturePicker == null) {
            temperaturePicker = b(this)
            temperaturePicker?.apply {
                setTitle("")
                B(WatermarkFormatter.getTemperatures())
                C(temperatureModel.des)
                D { _: Int, item: Any ->
                    temperaturePicker!!.C(item)
                    // The item's toString() becomes the row text and the tv_temperature6 preview.
                    temperatureModel.des = item.toString()
                    adapter?.notifyItemChanged(temperatureModel.position)
                    findViewCached<TextView>(R.id.tv_temperature6).text = temperatureModel.des
                }
            }
        }
        if (!temperaturePicker!!.isShowing) {
            temperaturePicker!!.show()
        }
    }

    /**
     * Returns the view for an id, caching it so that the many repeated lookups in callbacks skip
     * findViewById. The cast is unchecked, so a wrong T surfaces as a ClassCastException where the
     * caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        if (viewCache == null) viewCache = HashMap()
        // A null result is stored but counts as missing, so the next call for the same id runs
        // findViewById again.
        var cached = viewCache!![id]
        if (cached == null) {
            cached = findViewById<View>(id)
            viewCache!![id] = cached
        }
        return cached as T
    }
}
