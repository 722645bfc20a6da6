/*
 * Activity that collects a frame listing: a title, a description, pictures, up to ten sale style
 * rows and three menu entries (shipping explanation, category, texture). It gathers these into one
 * PublishFrameOnServer entity and posts it as JSON. The sub-screens it opens report back through
 * onEventMainThread using string codes, and each code fills entity fields and the matching menu
 * caption. The style rows live in frame_style_container, with styleCount mirroring the row count
 * and each row's tags holding its index. While a layout animation runs, isTransitionFinish blocks
 * further adds and removes. avaliableRequest validates everything, counts the problems, and then
 * publishes, shows one toast, or shows a summary dialog.
 */
package com.dravovio.shougong.activity.publish

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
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
import com.dravovio.shougong.model.kotlin.PublishFrameOnServer
import com.dravovio.shougong.model.kotlin.PublishGraphicsOnServer
import com.dravovio.shougong.model.kotlin.TakePhoto
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.Constants
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.TextWathcers
import com.dravovio.shougong.util.Toasts
import com.dravovio.shougong.util.kotlin.AnimationUtils
import com.dravovio.shougong.util.kotlin.EventBundle
import com.dravovio.shougong.widget.AlertDialog
import com.dravovio.shougong.widget.NToast
import com.dravovio.shougong.widget.WigetMaterialStyle
import com.dravovio.shougong.widget.kotlin.WidgetMenuStrip

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_publish_frame.*

import com.dravovio.shougong.permission.PermissionFail
import com.dravovio.shougong.permission.PermissionSuccess

class PublishFrameActivity : AbstractInvokeSystemPhotoActivity() {
    /**
     * Re-reads the "take_picture" extra on every access and yields null when it is absent;
     * initData uses it to prefill the form and avaliableRequest uses it to copy takeListId.
     */
    private val takePicture: TakePhoto?
        get() = if (intent.getSerializableExtra("take_picture") != null) intent.getSerializableExtra("take_picture") as TakePhoto else null

    /**
     * Defaults to true when the extra is missing; only controls whether frame_can_sale_parent is
     * shown.
     */
    val isCanSale: Boolean
        get() = intent.getBooleanExtra("is_can_sale", true)

    /**
     * Picture URLs handed to PictureSelectorAdapter in initView; at publish time an empty list
     * counts as one missing parameter, otherwise it is serialized into productionPicture.
     */
    private var mPictures = ArrayList<String>()
    private var mFashions = ArrayList<PublishFashionOnServer>()

    /**
     * Flipped by the frame_edit button only when there are at least two rows; new rows are created
     * in the current mode.
     */
    private var isEdit: Boolean = false

    /**
     * Number of style rows; the add button caps it at 10, and index styleCount - 1 is the newest
     * row.
     */
    private var styleCount: Int = 0

    private var alertDialog: AlertDialog? = null

    /**
     * Message of the most recent failed check; it is shown on its own only when exactly one check
     * failed.
     */
    private var emptyParamsSingleTips: String = ""
    /**
     * Reset to 0 at the start of avaliableRequest; incremented by every failed title, picture or
     * style check.
     */
    private var emptyParamsCount: Int = 0

    /**
     * Cleared before an animated add or remove and set back to true in endTransition, so a second
     * tap during the animation is ignored.
     */
    private var isTransitionFinish = true
    /**
     * Accumulates values across events from the sub-screens and the publish attempts, then is
     * serialized whole by publishFrames.
     */
    private var entity: PublishFrameOnServer? = PublishFrameOnServer()
    private var mPicSelectorAdapter: PictureSelectorAdapter? = null

    override fun setSoftInputMode() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_frame
    }

    override fun initView() {
        super.initView()
        setTitle(R.string.publish_frame_page)
        alertDialog = AlertDialog(this)
        // Giving the parent focus keeps the edit fields from grabbing focus and opening the
        // keyboard on entry.
        publish_parent_view.isFocusable = true
        publish_parent_view.isFocusableInTouchMode = true
        publish_parent_view.requestFocus()

        frame_sale_label.setTitles(getString(R.string.publish_add_style))
        add_detail_label.setTitles(getString(R.string.publish_add_detail))
        complete_production_title.text = getString(R.string.publish_complete_frame)

        // Sale settings are hidden when the caller passed is_can_sale = false.
        frame_can_sale_parent.visibility = if (isCanSale) View.VISIBLE else View.GONE

        production_title.addTextChangedListener(object : TextWathcers() {
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if ("" == editable?.toString())
                    production_title.gravity = Gravity.LEFT
                else
                    production_title.gravity = Gravity.LEFT
            }
        })

        production_pic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mPicSelectorAdapter = PictureSelectorAdapter(this, mPictures)
        production_pic.adapter = mPicSelectorAdapter
        // A tap opens the full-size viewer with the whole list and the tapped index; delete
        // removes that entry through the adapter.
        mPicSelectorAdapter?.setOnClicksListener(object : PictureSelectorAdapter.OnClicksListener {
            override fun onClicked(view: View, index: Int) {
                val bundle = Bundle()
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
                // Passes the number of pictures already chosen to the image picker.
                ImageProcessImpl.init().selectImg(this@PublishFrameActivity, mPictures.size)
            }

            override fun onItemCamera(view: View?, position: Int) {
                // The permission result for request code 10001 is routed by the annotations below
                // to takePhoto or showCameraPermissionTip.
                applyRequestCarema()
            }
        })
        initMenu()

        add_frame_style.setOnClickListener(this)
        frame_edit.setOnClickListener(this)
        add_production_detail.setOnClickListener(this)
        publish_frame_imme.setOnClickListener(this)

        // Each finished add or remove animation re-enables style changes via isTransitionFinish.
        frame_style_container.layoutTransition = AnimationUtils().setAnimationView(frame_style_container).getLayoutControll(object : LayoutTransition.TransitionListener {
            override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {}

            override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
                isTransitionFinish = true
            }
        })
        // Starts the form with one empty style row.
        addViewToParent()
    }

    /**
     * Builds three menu strips at indices 0, 1 and 2 (shipping explanation, category, texture);
     * getStyleChild and onEventMainThread rely on this order in production_style.
     */
    private fun initMenu() {
        (0..2).forEach { i ->
            val stripMenu = WidgetMenuStrip(this, null).setMenuLogo(0).setMenuTitle(if (i == 0) R.string.send_explain_title else if (i == 1) R.string.publish_category_frame else R.string.publish_texture_frame)
            production_style.addView(stripMenu)
            getStyleChild(i).setOnClicksListener(object : WidgetMenuStrip.OnClicksListener {
                override fun onClicks(view: View) {
                    val bundle = Bundle()
                    when (i) {
                        0 -> {
                            // Passes the current explanation and freight so SendExplainActivity
                            // can prefill them; missing values fall back to an empty string and 0.
                            bundle.putString("after_sale_explain", entity?.explain ?: "")
                            bundle.putLong("production_postage", entity?.sendFreight ?: 0L)
                            startActivity(SendExplainActivity::class.java, bundle)
                        }
                        1 -> {
                            // Category and texture share one screen and differ only by the type
                            // constant; results come back as "frame_style" and "frame_texture"
                            // events.
                            bundle.putInt("production_type", Constants.PUBLISH_STYLE_FRAME_CLASSICION)
                            startActivity(ProductionStyleSingleDeckActivity::class.java, bundle)
                        }
                        2 -> {
                            bundle.putInt("production_type", Constants.PUBLISH_STYLE_FRAME_TEXTURE)
                            startActivity(ProductionStyleSingleDeckActivity::class.java, bundle)
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    @PermissionSuccess(requestCode = 10001)
    override fun takePhoto() {
        super.takePhoto()
    }

    @PermissionFail(requestCode = 10001)
    override fun showCameraPermissionTip() {
        super.showCameraPermissionTip()
    }

    /**
     * Selected pictures are used uncropped.
     */
    override fun isCrop(): Boolean {
        return false
    }

    override fun initData() {
        if (takePicture != null) {
            production_title.setText(takePicture?.takeListTitle)
            production_desc.setText(takePicture?.takeListContent)
            // The list parsed from takeListImage must not be null, or the !! throws.
            mPictures.addAll(StringUtil.jsonStrToList(takePicture?.takeListImage)!!)
        }
        // Places the cursor at the end of any prefilled text.
        production_title.setSelection(production_title.text.toString().length)
        production_desc.setSelection(production_desc.text.toString().length)
        mPicSelectorAdapter?.notifyDataSetChanged()
        // Scrolls to the last position; a null adapter throws instead of silently skipping.
        production_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount ?: throw NullPointerException())
    }

    private fun getStyleChild(position: Int): WidgetMenuStrip {
        return production_style.getChildAt(position) as WidgetMenuStrip
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.frame_edit -> {
                // Edit mode only makes sense with at least two rows, because the last row cannot
                // be deleted.
                if (frame_style_container.childCount > 1) {
                    isEdit = !isEdit
                    setEdit(isEdit)
                }
            }

            // Adds a row only below ten rows and only if the newest row validates, with a toast on
            // failure; for example, with styleCount 3 it checks index 2.
            R.id.add_frame_style -> if (styleCount < 10 && isEffectiveStyle(styleCount - 1, true)) addViewToParent()

            R.id.add_production_detail -> {
                val bundle = Bundle()
                if (entity?.pictureContentVOS != null)
                    // Existing detail content is passed along so GraphicsAddActivity can show it
                    // for editing.
                    bundle.putSerializable("production_graphics", entity?.pictureContentVOS as Serializable)
                startActivity(GraphicsAddActivity::class.java, bundle)
            }

            R.id.publish_frame_imme -> avaliableRequest()
        }
    }

    /**
     * Updates the button label and applies the mode to every row; a single remaining row is always
     * forced out of edit mode.
     */
    private fun setEdit(isEdit: Boolean) {
        frame_edit.text = getString(if (isEdit) R.string.finish else R.string.edit)

        (0..frame_style_container.childCount - 1).forEach { i ->
            if (frame_style_container.childCount == 1) getStyleLayout(i).setEdit(false)
            else getStyleLayout(i).setEdit(isEdit)
        }
    }

    /**
     * 根据styleLayout在父布局中的位置设置对应的Tags
     */
    private fun setEditPosition() {
        (0..frame_style_container.childCount - 1).forEach { i -> getStyleLayout(i).setTags(i) }
    }

    /**
     * 是否是有效可用的款式
     * @param indexParams 款式
     */
    private fun isEffectiveStyle(indexParams: Int, isShowToast: Boolean): Boolean {
        // Checks run in order: name, then that both inventory and price are present, then
        // inventory 1 to 9999, then price 0.01 to 99999.99. The first failure sets the message,
        // bumps emptyParamsCount and returns false. For example, inventory "0" passes the presence
        // check and fails the range check. parseInt and parseDouble throw on non-numeric text.
        if (TextUtils.isEmpty(getStyleLayout(indexParams).styleName)) {
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.publish_input_style_name, indexParams + 1)
            if (isShowToast) Toasts.show(emptyParamsSingleTips)
            return false
        } else if (TextUtils.isEmpty(getStyleLayout(indexParams).styleInventory) || TextUtils.isEmpty(getStyleLayout(indexParams).stylePrice)) {
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.publish_input_style_price_and_num, getStyleLayout(indexParams).styleName)
            if (isShowToast) Toasts.show(emptyParamsSingleTips)
            return false
        } else if (Integer.parseInt(getStyleLayout(indexParams).styleInventory) < 1 || Integer.parseInt(getStyleLayout(indexParams).styleInventory) > 9999) {
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.publish_input_style_num_interval, getStyleLayout(indexParams).styleName)
            if (isShowToast) Toasts.show(emptyParamsSingleTips)
            return false
        } else if (java.lang.Double.parseDouble(getStyleLayout(indexParams).stylePrice) < 0.01 || java.lang.Double.parseDouble(getStyleLayout(indexParams).stylePrice) > 99999.99) {
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.publish_input_style_price_interval, getStyleLayout(indexParams).styleName)
            if (isShowToast) Toasts.show(emptyParamsSingleTips)
            return false
        }
        return true
    }

    /**
     * Assumes every child of frame_style_container is a WigetMaterialStyle.
     */
    private fun getStyleLayout(position: Int): WigetMaterialStyle {
        return frame_style_container.getChildAt(position) as WigetMaterialStyle
    }

    /**
     * 添加款式
     */
    @SuppressLint("StringFormatInvalid")
    fun addViewToParent() {
        // Skipped entirely while an animation is still running.
        if (isTransitionFinish) {
            // Only when a previous row exists is the previous row relabeled and isTransitionFinish
            // cleared, so the very first row is added without waiting for an animation.
            if (styleCount > 0) {
                isTransitionFinish = false
                getStyleLayout(styleCount - 1).setLabel(isEdit)
            }
            styleCount++
            frame_style_count.text = getString(R.string.percent, styleCount)
            val materialStyle = WigetMaterialStyle(this, null)
            // The new row's tag is its index in the container.
            materialStyle.setEdit(isEdit).setTags(styleCount - 1)
            frame_style_container.addView(materialStyle.setOnClicksListener(object : WigetMaterialStyle.OnClicksListener {
                override fun onDeleteClicks(view: View) {
                    // Deleting is offered only when more than one row exists; the right-hand
                    // dialog button removes the row by its current tag.
                    if (frame_style_container.childCount > 1) alertDialog?.shows()?.setMessage(getString(R.string.remove_style))
                            ?.setAlertClickListener(object : AlertDialog.AlertClickListener {
                                override fun alertLeft() {}

                                override fun alertRight() {
                                    removeViewFromParent(materialStyle.tags)
                                }
                            })
                }
            }))
            // Renumbers all tags so they match the container positions after this add.
            setEditPosition()
        }
    }

    /**
     * Removes the row at position, updates the count label and renumbers tags so later deletions
     * hit the right index.
     */
    fun removeViewFromParent(position: Int) {
        if (isTransitionFinish && styleCount >= 1) {
            isTransitionFinish = false
            frame_style_container.removeViewAt(position)
            styleCount--
            frame_style_count.text = getString(R.string.percent, styleCount)
            setEditPosition()

            // Dropping back to one row leaves edit mode.
            if (frame_style_container.childCount <= 1) {
                isEdit = false
                setEdit(isEdit)
            }
        }
    }

    /**
     * Walks every row without toasts; invalid rows are skipped but still increment
     * emptyParamsCount, and the price is converted by StringUtil.serverPrice before parseLong.
     */
    private fun checkStyle() {
        mFashions.clear()
        (0..styleCount - 1).forEach { position ->
            if (isEffectiveStyle(position, false)) {
                val fashion = PublishFashionOnServer()
                fashion.name = getStyleLayout(position).styleName
                fashion.number = Integer.parseInt(getStyleLayout(position).styleInventory)
                fashion.price = java.lang.Long.parseLong(StringUtil.serverPrice(getStyleLayout(position).stylePrice))
                mFashions.add(fashion)
            }
        }
    }

    fun avaliableRequest() {
        emptyParamsCount = 0
        // For a listing started from a take-photo entry, its id is required and a null id throws.
        if (takePicture != null) entity?.takeListId = takePicture?.takeListId ?: throw NullPointerException()
        // userId is set only when the account is online.
        if (AccountUtil.isOnline(this)) entity?.userId = java.lang.Long.parseLong(AccountUtil.getUserId())

        if (TextUtils.isEmpty(production_title.text.toString().trim())) {
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.publish_input_title)
        } else {
            entity?.title = production_title.text.toString().trim()
        }

        // The description is optional and may be empty.
        entity?.content = production_desc.text.toString().trim()

        if (mPictures.size <= 0) {
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.publish_select_least_a_picture)
        } else {
            entity?.productionPicture = StringUtil.toJson(mPictures)
        }

        checkStyle()

        // sellVOS is replaced only when at least one style is valid.
        if (mFashions.size > 0) entity?.sellVOS = mFashions

        // With no problems it publishes, with one it toasts that message, and with more it shows a
        // dialog; for example, an empty title plus no pictures gives a count of 2 and the dialog.
        if (emptyParamsCount <= 0) {
            publishFrames()
        } else if (emptyParamsCount == 1) {
            Toasts.show(emptyParamsSingleTips)
        } else {
            AlertDialog(this, R.layout.dialog_publish_notice).shows().setSingleBtn(true).setTitles(getString(R.string.publish_tips_title, getString(R.string.publish_sale_frame))).setMessage(getString(R.string.publish_avaliable_empty_params_msg))
        }
    }

    private fun publishFrames() {
        if (entity != null) {
            // Posts the entity as JSON; on success it shows a toast and opens MainActivity on the
            // market tab, and on failure it toasts the server message.
            Api.connOnKotlin().publishFrames(StringUtil.toJson(entity)).compose(RxHelper.handleResult()).subscribe(object : RxSubscriber<String>(this) {
                override fun _onNext(str: String) {
                    NToast.build(this@PublishFrameActivity).show(R.string.publish_success, true)
                    val bundle = Bundle()
                    bundle.putInt("stay_position", MainActivity.TAB_MARKET)
                    startActivity(MainActivity::class.java, bundle)
                }

                override fun _onError(message: String?) {
                    Toasts.show(message)
                }
            })
        }
    }

    /**
     * Handles results from the sub-screens; each code writes into entity and into the menu strip
     * index set up by initMenu.
     */
    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)
        if (event is EventBundle) {
            val intents = event.intents
            when (event.code) {
                "frame_style" -> {
                    // The id arrives as a string and is parsed into a Long style id; the name
                    // becomes the caption of strip 1.
                    entity?.style = java.lang.Long.parseLong(intents?.getStringExtra("production_style_id"))
                    getStyleChild(1).setMenuContent(intents?.getStringExtra("production_style_name"))
                }
                "frame_texture" -> {
                    // The texture id is parsed as an Int and the name goes to strip 2.
                    entity?.texture = Integer.parseInt(intents?.getStringExtra("production_style_id"))
                    getStyleChild(2).setMenuContent(intents?.getStringExtra("production_style_name"))
                }
                "after_sales_explain" -> {
                    // The postage string is converted by StringUtil.serverPrice and stored as a
                    // Long. The caption reads free shipping when the value is 0 or less, otherwise
                    // it shows the amount in yuan.
                    entity?.sendFreight = java.lang.Long.parseLong(StringUtil.serverPrice(intents?.getStringExtra("production_postage")))
                    entity?.explain = intents?.getStringExtra("after_sale_explain") ?: ""
                    getStyleChild(0).setMenuContent("运费：" + if (java.lang
                            .Double.parseDouble(intents?.getStringExtra("production_postage")) <= 0) "免运费"
                    else "${intents?.getStringExtra("production_postage")}元")
                }
                "graphics" -> {
                    // Unchecked cast of the returned graphics list; the detail marker shows only
                    // when a list was returned.
                    entity?.pictureContentVOS = intents?.getSerializableExtra("production_graphics") as ArrayList<PublishGraphicsOnServer>
                    exist_detail.visibility = if (entity?.pictureContentVOS == null) View.GONE else View.VISIBLE
                }

                else -> {
                }
            }
        }
    }

    /**
     * Appends a finished batch of uploaded pictures and scrolls to the end.
     */
    override fun uploadFinish(imgs: ArrayList<String>) {
        super.uploadFinish(imgs)
        mPicSelectorAdapter?.addAll(imgs)
        production_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount ?: throw NullPointerException())
    }

    /**
     * Appends each uploaded URL as it arrives and scrolls to the end.
     */
    override fun responseUploadNext(url: String?) {
        super.responseUploadNext(url)

        mPicSelectorAdapter?.addData(url)
        production_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount ?: throw NullPointerException())
    }

    override fun responseUploadError(message: String) {
        super.responseUploadError(message)
        // Upload failures are shown to the user as a toast.
        NToast.build(this).show(message)
    }
}
