/*
 * Runs a camera screen where the user frames a shot, lays stickers and watermarks over the live
 * preview, picks a filter, aspect ratio, flash and self-timer, and takes a photo merged with the
 * sticker layer. initViews wires the top buttons and two result launchers, then calls
 * initListeners right away or shows an empty-state prompt until onPermissionsReady calls it.
 * initListeners binds the camera controls and posts initCameraView, which creates the
 * MagicCameraView2 that other handlers reach through the nullable cameraView field. The watermark
 * and filter panels slide in from the bottom when their title bars are tapped, and several
 * controls and the back key close them first.
 */
package com.renlenex.beautiful.easy.ui.second

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.renlenex.beautiful.easy.ad.AdActivity
import com.renlenex.beautiful.easy.adapter.FilterAdapter
import com.renlenex.beautiful.easy.adapter.WatermarkAdapter
import com.renlenex.beautiful.easy.space.GridSpaceItemDecoration
import com.renlenex.beautiful.easy.util.ViewBitmapHelper
import com.renlenex.beautiful.easy.util.WatermarkFormatter
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.select.mediaplug.PickerMediaContract
import com.select.mediaplug.PickerOptions
import com.zero.magicshow.api.config.Constants
import com.zero.magicshow.core.widget.FocusView
import com.zero.magicshow.core.widget.MagicCameraView2
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.stickers.StickerUtils

import d.e.a.j

import com.renlenex.beautiful.easy.view.CountdownTextView

import org.jetbrains.anko.startActivity

import renlenex.beautiful.easy.on.R

class CameraActivity : AdActivity() {
    /**
     * Copied from the "flag" extra in initViews; the value 1 places the current watermark bitmap
     * as a sticker when the screen opens.
     */
    private var entryFlag: Int = 0
    private var cameraView: MagicCameraView2? = null
    /**
     * Self-timer length in seconds chosen from the countdown menu, one of 0, 3, 6 or 15; 0 makes
     * the shutter take the photo at once instead of starting tv_countdown.
     */
    private var countdownSeconds = 0
    /**
     * Selected aspect option: 1 for 9:16, 2 for 3:4, 3 for 1:1. It starts at 1, so picking 9:16
     * before any other option changes nothing.
     */
    private var ratioMode = 1
    /**
     * Each view lookup runs once, on first access, and the result is cached for later calls.
     */
    private val ll_watermark by lazy { findViewById<LinearLayout>(R.id.ll_watermark) }
    private val ll_filter by lazy { findViewById<LinearLayout>(R.id.ll_filter) }
    private val recycler_watermark by lazy { findViewById<RecyclerView>(R.id.recycler_watermark) }
    private val recycler_filter by lazy { findViewById<RecyclerView>(R.id.recycler_filter) }
    private val watermarkTitleBar by lazy { findViewById<TextView>(R.id.watermarkTitleBar) }
    private val filterTitleBar by lazy { findViewById<TextView>(R.id.filterTitleBar) }
    private val sticker_view by lazy { findViewById<StickerView>(R.id.sticker_view) }
    private val camera_focus_view by lazy { findViewById<FocusView>(R.id.camera_focus_view) }
    private val tv_countdown by lazy { findViewById<CountdownTextView>(R.id.tv_countdown) }
    private val emptyView by lazy { findViewById<QMUIEmptyView>(R.id.emptyView) }
    private val fl_main_container by lazy { findViewById<FrameLayout>(R.id.fl_main_container) }
    private val cameraView_container by lazy { findViewById<FrameLayout>(R.id.cameraView_container) }
    private val iv_wg by lazy { findViewById<ImageView>(R.id.iv_wg) }
    private val closeEditor by lazy { findViewById<ImageView>(R.id.closeEditor) }
    private val selectPhoto by lazy { findViewById<ImageView>(R.id.selectPhoto) }
    private val resizeBtn by lazy { findViewById<ImageView>(R.id.resizeBtn) }
    private val taskBtn by lazy { findViewById<ImageView>(R.id.taskBtn) }
    private val qib_flash by lazy { findViewById<ImageView>(R.id.qib_flash) }
    private val scaleBtn by lazy { findViewById<ImageView>(R.id.scaleBtn) }
    private val timeBtn by lazy { findViewById<ImageView>(R.id.timeBtn) }
    private val qib_photograph by lazy { findViewById<ImageView>(R.id.qib_photograph) }

    override fun getLayoutId() = R.layout.activity_camera

    /**
     * Null until initViews registers it; the button handler uses ?.launch, so a click before
     * registration does nothing.
     */
    private var pickerLauncher: ActivityResultLauncher<PickerOptions>? = null

    /**
     * Starts WatermarkEditorActivity from the watermark grid; its result callback hides the
     * watermark panel whatever the result and adds a sticker only on RESULT_OK.
     */
    private var watermarkLauncher: ActivityResultLauncher<Intent>? = null

    override fun initViews() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        bindTopButtons()

        pickerLauncher = registerForActivityResult(PickerMediaContract()) { res ->
            if (res.isSuccess()) {
                // Only the first picked item is used; bindTopButtons asks the picker for a single
                // item.
                PictureEditActivity.start(activity, res.items[0].path)
            }
        }
        // Registered here because launchers cannot be registered once the activity is started
        watermarkLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            slideOutToBottom(ll_watermark)
            if (result.resultCode == Activity.RESULT_OK) {
                StickerUtils.addSticker(sticker_view, BitmapDrawable(resources, WatermarkFormatter.watermarkBitmap))
            }
        }
        // initListeners runs right away only when both j.d calls, for CAMERA and
        // MANAGE_EXTERNAL_STORAGE, return true; otherwise emptyView covers the screen and its
        // button opens an explanation dialog.
        if (j.d(this, Manifest.permission.CAMERA) && j.d(
                this,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            initListeners()
        } else {
            emptyView.show(false,
                "",
                "未授予相机权限及储存权限，无法使用",
                "去授权") {
                QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("使用该功能需要以下权限：")
                    .setMessage("相机权限：用于调取相机拍摄照片\n存储权限:用于保存拍摄照片")
                    .addAction("取消") { dialog, _ -> dialog.dismiss() }
                    .addAction(0, "授权", 2) { dialog, _ ->
                        j.n(activity,
                            Manifest.permission.CAMERA,
                            Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                        dialog.dismiss()
                    }
                    .show()
            }
        }
        // Read after the permission branch, so the entry sticker is added whether or not the
        // camera controls were bound.
        entryFlag = intent.getIntExtra("flag", 0)
        intent.getStringExtra("img")
        if (entryFlag == 1) {
            StickerUtils.addSticker(sticker_view, BitmapDrawable(resources, WatermarkFormatter.watermarkBitmap))
        }
    }

    /**
     * The emptyView check works because initListeners hides emptyView, so once the controls are
     * bound a later call here does not bind them a second time.
     */
    override fun onPermissionsReady() {
        super.onPermissionsReady()
        // Camera access plus all-files storage access (what initViews checks and requests) starts the camera here,
        // once: while the prompt still shows (both answers, the dialog's and the settings screen's, arrive here).
        if (emptyView.visibility == View.VISIBLE && j.d(this, Manifest.permission.CAMERA)
            && j.d(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        ) {
            initListeners()
        }
    }

    /**
     * Binds the controls that work without the camera: close, pick a photo from storage, and
     * toggle iv_wg between GONE and VISIBLE, where an INVISIBLE iv_wg becomes GONE.
     */
    private fun bindTopButtons() {
        closeEditor.setOnClickListener { finish() }

        selectPhoto.setOnClickListener {
            pickerLauncher?.launch(PickerOptions().apply { selectSingle() })
        }

        resizeBtn.setOnClickListener {
            iv_wg.visibility = if (iv_wg.visibility == View.GONE) View.VISIBLE else View.GONE
        }
    }

    private fun setupWatermarkList() {
        // Tapping the watermark title hides the filter panel and slides the watermark panel up;
        // setupFilterList wires the reverse, so these taps show one panel at a time.
        watermarkTitleBar.setOnClickListener { slideOutToBottom(ll_filter); slideInFromBottom(ll_watermark) }
        val adapter = WatermarkAdapter()
        // The clicked position is passed as the "type" extra, so the adapter's item order decides
        // which watermark the editor opens.
        adapter.setOnItemClickListener { _, _, position ->
            watermarkLauncher?.launch(Intent(this, WatermarkEditorActivity::class.java).putExtra("type", position))
        }
        recycler_watermark.layoutManager = GridLayoutManager(activity, 2)
        // Two columns with 10 dp spacing each way, converted to pixels for the current screen
        // density.
        recycler_watermark.addItemDecoration(GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 10), QMUIDisplayHelper.dp2px(activity, 10)))
        recycler_watermark.adapter = adapter
    }

    private fun setupFilterList() {
        val filterViewAdapter = FilterAdapter(Constants.FILTER_TYPES.asList())
        filterViewAdapter.setOnItemClickListener { _, _, i ->
            if (filterViewAdapter.setCheckedPosition(i)) {
                cameraView?.setFilter(filterViewAdapter.getItem(i))
            }
        }
        recycler_filter.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recycler_filter.adapter = filterViewAdapter
        (recycler_filter.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        filterTitleBar.setOnClickListener { slideOutToBottom(ll_watermark); slideInFromBottom(ll_filter) }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        // Hiding emptyView here is also what stops onPermissionsReady from calling this method
        // again.
        emptyView.hide()
        taskBtn.setOnClickListener {
            // With the flash on, performClick runs the flash handler, which closes both panels and
            // turns the flash off before the camera is switched; otherwise the panels are closed
            // directly.
            if (qib_flash.isSelected) {
                qib_flash.performClick()
            } else {
                closeFilterPanel()
                closeWatermarkPanel()
            }
            cameraView?.switchCamera()
        }
        qib_flash.setOnClickListener {
            closeFilterPanel()
            closeWatermarkPanel()
            // The new state is whatever switchFlash returns, falling back to not selected when
            // cameraView or its engine is null. Example: selected true calls switchFlash(false).
            qib_flash.isSelected = cameraView?.cameraEngine2?.switchFlash(!qib_flash.isSelected) ?: false
            qib_flash.setImageResource(if (qib_flash.isSelected) R.mipmap.camera_fun_flash else R.mipmap.camera_fun_flash_f)
        }
        scaleBtn.setOnClickListener { showRatioMenu() }
        timeBtn.setOnClickListener { showCountdownMenu() }
        // Posting defers creating the camera view to a later main-thread message instead of
        // running it inside initListeners.
        fl_main_container.post { initCameraView() }
        sticker_view.setMyOnTouchListener { event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Tap-to-focus only when no sticker is being touched
                if (sticker_view.currentSticker == null) {
                    // The focus view's own width and height are passed with the touch point as the
                    // frame for focusOnTouch; its callback ends the focus animation.
                    camera_focus_view.startFocus(event.x, event.y)
                    cameraView?.cameraEngine2?.focusOnTouch(camera_focus_view.width, camera_focus_view.height, event.x, event.y) { camera_focus_view.focusFinished() }
                }
                // Any touch down on the sticker layer closes open panels, whether or not a sticker
                // was hit.
                closeFilterPanel()
                closeWatermarkPanel()
            }
        }

        // This listener is what takes the photo when the shutter has started a countdown.
        tv_countdown.setListener {
            cameraView?.cameraEngine2?.takePhoto()
        }
        setupWatermarkList()
        setupFilterList()

        qib_photograph.setOnClickListener {
            // The shutter stays disabled until the take-photo listener in initCameraView makes it
            // clickable again, which blocks a second capture or countdown in between.
            it.isClickable = false
            if (countdownSeconds != 0) {
                tv_countdown.start(countdownSeconds)
            } else {
                cameraView?.cameraEngine2?.takePhoto()
            }
        }
    }

    private fun initCameraView() {
        // Clearing the container first keeps only one camera view in it if this runs again.
        cameraView_container.removeAllViews()
        cameraView = MagicCameraView2(this)
        cameraView?.setZOrderOnTop(false)
        cameraView?.setTakePhotoListener { photo ->
            runOnUiThread {
                qib_flash.isSelected = false
                qib_flash.setImageResource(R.mipmap.camera_fun_flash_f)
                // Stickers are locked while the sticker layer is rendered to a bitmap and merged
                // over the photo; the result is stored in WatermarkFormatter.photoBitmap before
                // PhotoActivity starts.
                sticker_view.setLocked(true)
                qib_photograph.isClickable = true
                WatermarkFormatter.photoBitmap = ViewBitmapHelper.mergeBitmaps(photo, sticker_view.createBitmap())
                // Unlocking after 1000 ms, then refreshing, restores sticker editing after
                // PhotoActivity has been launched.
                sticker_view.postDelayed({ sticker_view.setLocked(false); sticker_view.refreshStickers() }, 1000)
                startActivity<PhotoActivity>()
            }
        }
        cameraView_container.addView(cameraView)
    }

    private fun showRatioMenu() {
        closeFilterPanel()
        closeWatermarkPanel()
        // The popup is 50 by 70 dp; each option dismisses it and changes the preview only when it
        // differs from ratioMode.
        val action = com.qmuiteam.qmui.widget.popup.QMUIPopups.quickAction(this, QMUIDisplayHelper.dp2px(this, 50), QMUIDisplayHelper.dp2px(this, 70))
        action.borderColor(Color.parseColor("#ffffff"))
        action.bgColor(Color.parseColor("#ffffff"))
        action.radius(QMUIDisplayHelper.dp2px(this, 5))
        action.skinManager(QMUISkinManager.defaultInstance(this))
        action.edgeProtection(QMUIDisplayHelper.dp2px(this, 10))
        action.arrow(false)
        action.shadow(false)
        val size1Item = QMUIQuickAction.Action()
        size1Item.icon(R.mipmap.camera_fun_size1)
        size1Item.text("9:16")
        size1Item.onClick { quickAction, _, _ ->
            quickAction.dismiss()
            if (ratioMode != 1) {
                ratioMode = 1
                scaleBtn.setImageResource(R.mipmap.camera_fun_size1)
                // The value given to setRatio is the label's second number over its first, 16/9
                // for 9:16, while the layout gets the label itself; -1 leaves the bottom free so
                // the tall preview hangs from the top.
                cameraView?.setRatio(16 / 9f)
                applyRatio("9:16", -1)
            }
        }
        action.addAction(size1Item)
        val size2Item = QMUIQuickAction.Action()
        size2Item.icon(R.mipmap.camera_fun_size2)
        size2Item.text("3:4")
        size2Item.onClick { quickAction, _, _ ->
            quickAction.dismiss()
            if (ratioMode != 2) {
                ratioMode = 2
                scaleBtn.setImageResource(R.mipmap.camera_fun_size2)
                cameraView?.setRatio(4 / 3f)
                // 0 is the parent id in ConstraintLayout, so 3:4 and 1:1 constrain the container
                // to both top and bottom of the parent.
                applyRatio("3:4", 0)
            }
        }
        action.addAction(size2Item)
        val size3Item = QMUIQuickAction.Action()
        size3Item.icon(R.mipmap.camera_fun_size3)
        size3Item.text("1:1")
        size3Item.onClick { quickAction, _, _ ->
            quickAction.dismiss()
            if (ratioMode != 3) {
                ratioMode = 3
                scaleBtn.setImageResource(R.mipmap.camera_fun_size3)
                cameraView?.setRatio(1f)
                applyRatio("1:1", 0)
            }
        }
        action.addAction(size3Item)
        action.show(scaleBtn)
    }

    // Pins the preview container to the top; -1 leaves the bottom unconstrained
    private fun applyRatio(ratioString: String, bottomToBottom: Int) {
        // Assumes fl_main_container sits directly in a ConstraintLayout; reassigning layoutParams
        // makes the view request a new layout with the new ratio.
        val layoutParams = fl_main_container.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.dimensionRatio = ratioString
        layoutParams.topToTop = 0
        layoutParams.bottomToBottom = bottomToBottom
        fl_main_container.layoutParams = layoutParams
    }

    private fun showCountdownMenu() {
        closeFilterPanel()
        closeWatermarkPanel()
        val action = com.qmuiteam.qmui.widget.popup.QMUIPopups.quickAction(this, QMUIDisplayHelper.dp2px(this, 50), QMUIDisplayHelper.dp2px(this, 70))
        action.borderColor(Color.parseColor("#80000000"))
        action.bgColor(Color.parseColor("#ffffff"))
        action.radius(QMUIDisplayHelper.dp2px(this, 5))
        action.skinManager(QMUISkinManager.defaultInstance(this))
        action.arrow(false)
        action.shadow(false)
        val zeroItem = QMUIQuickAction.Action()
        zeroItem.icon(R.mipmap.camera_fun_countdown)
        zeroItem.text("0s")
        zeroItem.onClick { quickAction, _, _ ->
            quickAction.dismiss()
            // Each option writes countdownSeconds and the label only on change; 0 clears the
            // label, the others show the number of seconds.
            if (countdownSeconds != 0) {
                countdownSeconds = 0
                tv_countdown.setText("")
            }
        }
        action.addAction(zeroItem)
        val threeItem = QMUIQuickAction.Action()
        threeItem.icon(R.mipmap.camera_fun_countdown)
        threeItem.text("3s")
        threeItem.onClick { quickAction, _, _ ->
            quickAction.dismiss()
            if (countdownSeconds != 3) {
                countdownSeconds = 3
                tv_countdown.setText(countdownSeconds.toString())
            }
        }
        action.addAction(threeItem)
        val sixItem = QMUIQuickAction.Action()
        sixItem.icon(R.mipmap.camera_fun_countdown)
        sixItem.text("6s")
        sixItem.onClick { quickAction, _, _ ->
            quickAction.dismiss()
            if (countdownSeconds != 6) {
                countdownSeconds = 6
                tv_countdown.setText(countdownSeconds.toString())
            }
        }
        action.addAction(sixItem)
        val fifteenItem = QMUIQuickAction.Action()
        fifteenItem.icon(R.mipmap.camera_fun_countdown)
        fifteenItem.text("15s")
        fifteenItem.textColorAttr(-1)
        fifteenItem.onClick { quickAction, _, _ ->
            quickAction.dismiss()
            if (countdownSeconds != 15) {
                countdownSeconds = 15
                tv_countdown.setText(countdownSeconds.toString())
            }
        }
        action.addAction(fifteenItem)
        action.show(timeBtn)
    }

    // Returns false if the panel was open and is now being hidden
    private fun closeWatermarkPanel(): Boolean {
        if (ll_watermark.visibility == View.VISIBLE) {
            slideOutToBottom(ll_watermark)
            return false
        }
        return true
    }

    /**
     * Same contract as closeWatermarkPanel, for the filter panel: false means it was visible and
     * is now sliding out.
     */
    private fun closeFilterPanel(): Boolean {
        if (ll_filter.visibility == View.VISIBLE) {
            slideOutToBottom(ll_filter)
            return false
        }
        return true
    }

    /**
     * Both slide helpers animate over 200 ms; this one moves the view up into place,
     * slideOutToBottom moves it down.
     */
    private fun slideInFromBottom(view: View) {
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    private fun slideOutToBottom(view: View) {
        QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    override fun onStop() {
        super.onStop()
        // Release is delayed by 200 ms on cameraView's message queue; if cameraView was never
        // created nothing is scheduled.
        cameraView?.postDelayed({ cameraView?.cameraEngine2?.releaseCamera() }, 200)
    }

    override fun handleBackPressed() {
        // && short-circuits: with the watermark panel open, back only hides it; with only the
        // filter panel open, back hides that; back leaves the screen only when neither is visible.
        if (closeWatermarkPanel() && closeFilterPanel()) {
            super.handleBackPressed()
        }
    }
}
