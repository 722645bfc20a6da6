/*
 * Collects a material listing and posts it to the server as one JSON payload. Pictures come in
 * through the inherited picker and upload callbacks and go into the picture adapter. Style rows
 * are added to and removed from frame_style_container: styleCount tracks how many there are, and
 * isTransitionFinish blocks a new change until the layout animation ends. Shipping, category and
 * graphic detail come back from child screens as EventBus events that onEventMainThread writes
 * into entity. On submit, avaliableRequest checks the form and the rows, counts failures in
 * emptyParamsCount, and publishes only when none fail.
 */
package com.dravovio.shougong.activity.publish

import android.animation.LayoutTransition
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.MainActivity
import com.dravovio.shougong.activity.home.ShowLargerImageActivity
import com.dravovio.shougong.activity.me.kotlin.AbstractInvokeSystemPhotoActivity
import com.dravovio.shougong.adapter.PictureSelectorAdapter
import com.dravovio.shougong.impl.ImageProcessImpl
import com.dravovio.shougong.model.kotlin.PublishFashionOnServer
import com.dravovio.shougong.model.kotlin.PublishGraphicsOnServer
import com.dravovio.shougong.model.kotlin.PublishMaterialOnServer
import com.dravovio.shougong.model.kotlin.TakePhoto
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.Constants
import com.dravovio.shougong.util.EventConstants
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.Toasts
import com.dravovio.shougong.util.kotlin.AnimationUtils
import com.dravovio.shougong.util.kotlin.EventBundle
import com.dravovio.shougong.widget.AlertDialog
import com.dravovio.shougong.widget.NToast
import com.dravovio.shougong.widget.WigetMaterialStyle
import com.dravovio.shougong.widget.kotlin.WidgetMenuStrip

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

import kotlinx.android.synthetic.main.activity_publish_frame.*

import com.dravovio.shougong.permission.PermissionFail
import com.dravovio.shougong.permission.PermissionSuccess

/**
 * Publish screen for materials: title, description, pictures, up to 10 styles (name, stock,
 * price), shipping, material category and a graphic detail. Same form as the frame screen, so it
 * shares its layout; the payload is PublishMaterialOnServer.
 */
class PublishMaterialActivity : AbstractInvokeSystemPhotoActivity() {
    /**
     * The take-photo item this material is published from, if any.
     */
    private val takePicture: TakePhoto?
        get() = intent.getSerializableExtra("take_picture") as? TakePhoto

    /**
     * Picture URLs for the form. They are seeded from the take-photo item, their count is passed
     * to the picker, and they are serialized to JSON on submit.
     */
    private var mPictures = ArrayList<String>()
    private var mFashions = ArrayList<PublishFashionOnServer>()
    private var isEdit = false
    /**
     * Number of style rows added minus rows removed. It gives the tag of the next row and the
     * index of the last row.
     */
    private var styleCount = 0
    private var alertDialog: AlertDialog? = null
    /**
     * Last failure message from a check pass. It is shown on its own when exactly one check fails.
     */
    private var emptyParamsSingleTips = ""
    /**
     * Reset at the start of avaliableRequest. Each failed title, picture or row check adds one.
     */
    private var emptyParamsCount = 0
    /**
     * Goes false when an animated add after the first row, or a removal, starts. The layout
     * transition's endTransition sets it back to true.
     */
    private var isTransitionFinish = true
    /**
     * Filled piece by piece, by the events from child screens and by avaliableRequest, before it
     * is serialized.
     */
    private val entity = PublishMaterialOnServer()
    private var mPicSelectorAdapter: PictureSelectorAdapter? = null
    /** The graphic detail, kept here because the payload's list is lateinit. */
    private var mGraphics: ArrayList<PublishGraphicsOnServer>? = null

    override fun setSoftInputMode() {
        // Pans the window instead of resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun getLayoutId(): Int = R.layout.activity_publish_frame

    override fun initView() {
        super.initView()
        setTitle(R.string.publish_sale_material)
        alertDialog = AlertDialog(this)
        // Gives focus to the parent so no text field takes focus when the screen opens.
        publish_parent_view.isFocusable = true
        publish_parent_view.isFocusableInTouchMode = true
        publish_parent_view.requestFocus()

        // Shares the frame publish layout, so its labels are switched to the material wording
        // here.
        frame_sale_label.setTitles(getString(R.string.publish_add_style))
        add_detail_label.setTitles(getString(R.string.publish_add_detail))
        complete_production_title.text = getString(R.string.publish_complete_material)
        frame_can_sale_parent.visibility = View.VISIBLE

        production_pic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mPicSelectorAdapter = PictureSelectorAdapter(this, mPictures)
        production_pic.adapter = mPicSelectorAdapter
        mPicSelectorAdapter?.setOnClicksListener(object : PictureSelectorAdapter.OnClicksListener {
            override fun onClicked(view: View, index: Int) {
                val bundle = Bundle()
                // The whole list and the tapped index are passed so the viewer can open on that
                // picture.
                bundle.putSerializable("larger_images", mPictures)
                bundle.putInt("position", index)
                startActivity(ShowLargerImageActivity::class.java, bundle)
            }

            override fun onDelete(view: View, index: Int) {
                mPicSelectorAdapter?.removeData(index)
            }
        })
        mPicSelectorAdapter?.setOnItemClickLitener(object : PictureSelectorAdapter.OnItemClickLitener {
            override fun onItemClick(view: View?, position: Int) {
                // The number of pictures already chosen goes to the picker with the request.
                ImageProcessImpl.init().selectImg(this@PublishMaterialActivity, mPictures.size)
            }

            override fun onItemCamera(view: View?, position: Int) {
                applyRequestCarema()
            }
        })
        // The two menu strips must exist before any event fills them by index.
        initMenu()

        add_frame_style.setOnClickListener(this)
        frame_edit.setOnClickListener(this)
        add_production_detail.setOnClickListener(this)
        publish_frame_imme.setOnClickListener(this)

        // Each finished add or remove animation reopens the isTransitionFinish gate.
        frame_style_container.layoutTransition = AnimationUtils().setAnimationView(frame_style_container).getLayoutControll(object : LayoutTransition.TransitionListener {
            override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {}

            override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
                isTransitionFinish = true
            }
        })
        // Adds the first style row. With styleCount at 0 the gate is not armed, so
        // isTransitionFinish stays true.
        addViewToParent()
    }

    /**
     * Strip 0 is the shipping explanation, strip 1 the material category; onEventMainThread
     * fills them by these indexes.
     */
    private fun initMenu() {
        (0..1).forEach { i ->
            val stripMenu = WidgetMenuStrip(this, null).setMenuLogo(0)
                    .setMenuTitle(if (i == 0) R.string.send_explain_title else R.string.publish_category_material)
            // Strips are appended in loop order, so child index i matches the index that
            // getStyleChild and onEventMainThread use.
            production_style.addView(stripMenu)
            getStyleChild(i).setOnClicksListener(object : WidgetMenuStrip.OnClicksListener {
                override fun onClicks(view: View) {
                    val bundle = Bundle()
                    if (i == 0) {
                        bundle.putString("after_sale_explain", entity.explain)
                        // A freight not set yet is sent to the shipping screen as 0.
                        bundle.putLong("production_postage", entity.sendFreight ?: 0L)
                        startActivity(SendExplainActivity::class.java, bundle)
                    } else {
                        // Type 4 is the two-level material category picker.
                        bundle.putInt("production_type", Constants.PUBLISH_STYLE_MATERIAL_CLASSICION)
                        // The category screen answers with a material_classification event that
                        // fills strip 1.
                        startActivity(ProductionStyleDoubleDeckActivity::class.java, bundle)
                    }
                }
            })
        }
    }

    /**
     * Overridden only to carry the permission-granted annotation for request code 10001; the work
     * is done in the base class.
     */
    @PermissionSuccess(requestCode = 10001)
    override fun takePhoto() {
        super.takePhoto()
    }

    /**
     * Carries the permission-denied annotation for request 10001 and defers to the base tip.
     */
    @PermissionFail(requestCode = 10001)
    override fun showCameraPermissionTip() {
        super.showCameraPermissionTip()
    }

    override fun isCrop(): Boolean = false

    override fun initData() {
        val take = takePicture
        // Prefills from the take-photo item. If its image JSON does not parse to a list, no
        // pictures are added.
        if (take != null) {
            production_title.setText(take.takeListTitle)
            production_desc.setText(take.takeListContent)
            mPictures.addAll(StringUtil.jsonStrToList(take.takeListImage) ?: emptyList<String>())
        }
        // Puts the cursor after any prefilled text.
        production_title.setSelection(production_title.text.toString().length)
        production_desc.setSelection(production_desc.text.toString().length)
        mPicSelectorAdapter?.notifyDataSetChanged()
        production_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount ?: 0)
    }

    /**
     * Casts by child position. This relies on production_style holding only the strips added in
     * initMenu, in order.
     */
    private fun getStyleChild(position: Int): WidgetMenuStrip =
            production_style.getChildAt(position) as WidgetMenuStrip

    /**
     * Rows are read by current child index. setEditPosition keeps each row's tag equal to this
     * index.
     */
    private fun getStyleLayout(position: Int): WigetMaterialStyle =
            frame_style_container.getChildAt(position) as WigetMaterialStyle

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            // Edit (delete) mode only makes sense with two styles or more.
            R.id.frame_edit -> if (frame_style_container.childCount > 1) {
                isEdit = !isEdit
                setEdit(isEdit)
            }
            // At most 10 styles, and the last one must be complete before another is added.
            R.id.add_frame_style -> if (styleCount < 10 && isEffectiveStyle(styleCount - 1, true)) addViewToParent()
            R.id.add_production_detail -> {
                val bundle = Bundle()
                // Hands back the detail from the last graphics event so it can be edited rather
                // than re-entered.
                if (mGraphics != null) bundle.putSerializable("production_graphics", mGraphics as Serializable)
                startActivity(GraphicsAddActivity::class.java, bundle)
            }
            R.id.publish_frame_imme -> avaliableRequest()
        }
    }

    private fun setEdit(isEdit: Boolean) {
        // Rows show delete controls only while edit mode is on and more than one row exists.
        frame_edit.text = getString(if (isEdit) R.string.finish else R.string.edit)
        (0 until frame_style_container.childCount).forEach { i ->
            getStyleLayout(i).setEdit(frame_style_container.childCount > 1 && isEdit)
        }
    }

    /**
     * Renumbers tags to child indexes after every add or remove. For example, removing row 0 of 3
     * turns the old rows 1 and 2 into tags 0 and 1.
     */
    private fun setEditPosition() {
        (0 until frame_style_container.childCount).forEach { i -> getStyleLayout(i).setTags(i) }
    }

    /**
     * A style needs a name, a stock of 1-9999 and a price of 0.01-99999.99.
     */
    private fun isEffectiveStyle(index: Int, isShowToast: Boolean): Boolean {
        // Checks run in order and the first failure wins. For example, name "A", stock "0" and
        // price "5" fail on the stock interval, and price "0.001" would fail on the price
        // interval.
        val style = getStyleLayout(index)
        val tips = when {
            TextUtils.isEmpty(style.styleName) -> getString(R.string.publish_input_style_name, index + 1)
            TextUtils.isEmpty(style.styleInventory) || TextUtils.isEmpty(style.stylePrice) ->
                getString(R.string.publish_input_style_price_and_num, style.styleName)
            Integer.parseInt(style.styleInventory) !in 1..9999 ->
                getString(R.string.publish_input_style_num_interval, style.styleName)
            java.lang.Double.parseDouble(style.stylePrice) < 0.01 || java.lang.Double.parseDouble(style.stylePrice) > 99999.99 ->
                getString(R.string.publish_input_style_price_interval, style.styleName)
            else -> return true
        }
        // A failure always counts toward the submit summary, even when no toast is shown.
        emptyParamsCount++
        emptyParamsSingleTips = tips
        if (isShowToast) Toasts.show(tips)
        return false
    }

    fun addViewToParent() {
        // Ignored while an add or remove animation is running.
        if (!isTransitionFinish) return
        // Before the new row is appended, the current last row gets setLabel with the current edit
        // state.
        if (styleCount > 0) {
            isTransitionFinish = false
            getStyleLayout(styleCount - 1).setLabel(isEdit)
        }
        // Incremented before the new row is built, so its tag is styleCount - 1. The second row
        // gets tag 1.
        styleCount++
        frame_style_count.text = getString(R.string.percent, styleCount)
        val materialStyle = WigetMaterialStyle(this, null)
        materialStyle.setEdit(isEdit).setTags(styleCount - 1)
        frame_style_container.addView(materialStyle.setOnClicksListener(object : WigetMaterialStyle.OnClicksListener {
            override fun onDeleteClicks(view: View) {
                // Only offered when another row would remain, so the form never drops to zero rows
                // through this dialog.
                if (frame_style_container.childCount > 1) alertDialog?.shows()?.setMessage(getString(R.string.remove_style))
                        ?.setAlertClickListener(object : AlertDialog.AlertClickListener {
                            override fun alertLeft() {}

                            override fun alertRight() {
                                // Reads the row's tag when confirmed, so it uses the position
                                // after any renumbering since the row was added.
                                removeViewFromParent(materialStyle.tags)
                            }
                        })
            }
        }))
        setEditPosition()
    }

    fun removeViewFromParent(position: Int) {
        // Also gated by the animation flag, so a second delete during the removal animation is
        // ignored.
        if (isTransitionFinish && styleCount >= 1) {
            isTransitionFinish = false
            frame_style_container.removeViewAt(position)
            styleCount--
            frame_style_count.text = getString(R.string.percent, styleCount)
            setEditPosition()
            // Down to one row, edit mode is turned off because that row cannot be deleted.
            if (frame_style_container.childCount <= 1) {
                isEdit = false
                setEdit(isEdit)
            }
        }
    }

    /**
     * Validates every row without toasts. Valid rows become fashions, and each invalid row adds to
     * emptyParamsCount.
     */
    private fun checkStyle() {
        mFashions.clear()
        (0 until styleCount).forEach { position ->
            if (isEffectiveStyle(position, false)) {
                val style = getStyleLayout(position)
                val fashion = PublishFashionOnServer()
                fashion.name = style.styleName
                fashion.number = Integer.parseInt(style.styleInventory)
                // StringUtil.serverPrice turns the entered price into the numeric string the Long
                // field takes.
                fashion.price = java.lang.Long.parseLong(StringUtil.serverPrice(style.stylePrice))
                mFashions.add(fashion)
            }
        }
    }

    /**
     * Checks the form; with one problem its tip is shown, with several a summary dialog.
     */
    fun avaliableRequest() {
        // Must be reset first, because the title, picture and row checks below all add to it.
        emptyParamsCount = 0
        // Links the listing to its take-photo item when the screen was opened from one.
        takePicture?.let { entity.takeListId = it.takeListId }
        // userId is set only when an account is online.
        if (AccountUtil.isOnline(this)) entity.userId = java.lang.Long.parseLong(AccountUtil.getUserId())

        if (TextUtils.isEmpty(production_title.text.toString().trim())) {
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.publish_input_title)
        } else {
            entity.title = production_title.text.toString().trim()
        }
        // The description is optional and is sent even when blank.
        entity.content = production_desc.text.toString().trim()

        if (mPictures.size <= 0) {
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.publish_select_least_a_picture)
        } else {
            // The picture list is sent as a JSON string.
            entity.productionPicture = StringUtil.toJson(mPictures)
        }

        // Runs after the title and picture checks, so the row failures add to the same count.
        checkStyle()
        if (mFashions.size > 0) entity.sellMaterVOS = ArrayList(mFashions)

        // For example, a missing title alone gives count 1 and the title toast. A missing title
        // and no pictures give 2 and the summary dialog.
        when {
            emptyParamsCount <= 0 -> publishMaterials()
            emptyParamsCount == 1 -> Toasts.show(emptyParamsSingleTips)
            else -> AlertDialog(this, R.layout.dialog_publish_notice).shows().setSingleBtn(true)
                    .setTitles(getString(R.string.publish_tips_title, getString(R.string.publish_sale_material)))
                    .setMessage(getString(R.string.publish_avaliable_empty_params_msg))
        }
    }

    private fun publishMaterials() {
        // The whole entity is serialized to JSON at this point, so all event-filled values must
        // already be in place.
        Api.connOnKotlin().publishMaterials(StringUtil.toJson(entity)).compose(RxHelper.handleResult()).subscribe(object : RxSubscriber<String>(this) {
            override fun _onNext(str: String?) {
                NToast.build(this@PublishMaterialActivity).show(R.string.publish_success, true)
                // The material lists of the market reload on this event.
                EventBus.getDefault().post(EventConstants.MATERIAL)
                val bundle = Bundle()
                // The market tab shows the new material.
                bundle.putInt("stay_position", MainActivity.TAB_MARKET)
                // Returns to the main screen with the market tab selected.
                startActivity(MainActivity::class.java, bundle)
            }

            override fun _onError(message: String?) {
                Toasts.show(message)
            }
        })
    }

    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)
        // Only EventBundle results from the child screens are handled. Each code names the screen
        // that sent it.
        if (event !is EventBundle) return
        val intents = event.intents
        when (event.code) {
            "material_classification" -> {
                // A missing id is stored as category 0 and a missing name as empty.
                entity.categoryId = java.lang.Long.parseLong(intents.getStringExtra("production_style_id") ?: "0")
                entity.categoryName = intents.getStringExtra("production_style_name") ?: ""
                getStyleChild(1).setMenuContent(entity.categoryName)
            }
            "after_sales_explain" -> {
                val postage = intents.getStringExtra("production_postage") ?: "0"
                // The server gets the freight converted by serverPrice, while the strip shows the
                // entered value. A value of 0 or less shows the free-shipping text.
                entity.sendFreight = java.lang.Long.parseLong(StringUtil.serverPrice(postage))
                entity.explain = intents.getStringExtra("after_sale_explain") ?: ""
                getStyleChild(0).setMenuContent("运费：" + if (java.lang.Double.parseDouble(postage) <= 0) "免运费" else "${postage}元")
            }
            "graphics" -> {
                @Suppress("UNCHECKED_CAST")
                val graphics = intents.getSerializableExtra("production_graphics") as? ArrayList<PublishGraphicsOnServer>
                // mGraphics mirrors the last graphics event, so reopening the detail screen passes
                // the same list back.
                mGraphics = graphics
                if (graphics != null) entity.pictureContentVOS = graphics
                // The marker that a detail exists follows whether this event carried a list.
                exist_detail.visibility = if (graphics == null) View.GONE else View.VISIBLE
            }
        }
    }

    override fun uploadFinish(imgs: ArrayList<String>) {
        super.uploadFinish(imgs)
        // Pictures from the multi-pick upload are appended in the order their URLs are received.
        mPicSelectorAdapter?.addAll(imgs)
        production_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount ?: 0)
    }

    override fun responseUploadNext(url: String?) {
        super.responseUploadNext(url)
        // Adds one URL at a time from the inherited single-upload flow, then scrolls the strip to
        // the end.
        mPicSelectorAdapter?.addData(url)
        production_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount ?: 0)
    }

    override fun responseUploadError(message: String) {
        super.responseUploadError(message)
        // Shows the upload error after the base class has handled it.
        NToast.build(this).show(message)
    }
}
