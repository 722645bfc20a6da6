/*
 * Lets the user publish a handicraft work, either as a sellable listing (the is_can_sale extra is
 * true) or as a plain non-sellable post. Title, description and pictures can be pre-filled from a
 * TakePhoto or MyWork extra, and pictures are added through gallery picking, the camera and the
 * upload callbacks of the base photo activity. Shipping notes, category, craft and the graphic
 * detail are chosen on separate screens, and their results come back as EventBundle events that
 * are written into the shared PublishWorksOnServer entity. avaliableRequest validates every input,
 * counts the failures and then either sends the entity to the matching API or shows a toast or
 * dialog.
 */
package com.dravovio.shougong.activity.publish

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.MainActivity
import com.dravovio.shougong.activity.home.ShowLargerImageActivity
import com.dravovio.shougong.activity.me.kotlin.AbstractInvokeSystemPhotoActivity
import com.dravovio.shougong.adapter.PictureSelectorAdapter
import com.dravovio.shougong.impl.ImageProcessImpl
import com.dravovio.shougong.model.MyWork
import com.dravovio.shougong.model.kotlin.PublishGraphicsOnServer
import com.dravovio.shougong.model.kotlin.PublishWorksOfConsignmentOnServer
import com.dravovio.shougong.model.kotlin.PublishWorksOnServer
import com.dravovio.shougong.model.kotlin.TakePhoto
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.Constants
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.TextWathcers
import com.dravovio.shougong.util.Toasts
import com.dravovio.shougong.util.kotlin.EventBundle
import com.dravovio.shougong.widget.AlertDialog
import com.dravovio.shougong.widget.NToast
import com.dravovio.shougong.widget.WigetWorksConsignmentSales
import com.dravovio.shougong.widget.kotlin.WidgetMenuStrip

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_publish_works.*

import com.dravovio.shougong.permission.PermissionFail
import com.dravovio.shougong.permission.PermissionSuccess

import org.greenrobot.eventbus.EventBus

/**
 * Screen state lives in the fields below; the entity is filled step by step and is only sent once
 * validation finds zero problems.
 */
@Suppress("DEPRECATION")
class PublishWorksActivity : AbstractInvokeSystemPhotoActivity() {

    /**
     * Picture paths that the adapter is built from; avaliableRequest requires at least one, and
     * they are sent as one JSON string in productionPicture.
     */
    private var mPictures: ArrayList<String> = ArrayList()
    /**
     * Reset to 0 at the start of each avaliableRequest and raised by one per failed check; 0
     * publishes, 1 shows a toast and 2 or more shows a dialog.
     */
    private var emptyParamsCount: Int = 0
    /**
     * Cleared and rebuilt by each checkConsignment run, so it only holds the selected and valid
     * sale options of the latest attempt.
     */
    private var mConsignments: ArrayList<PublishWorksOfConsignmentOnServer> = ArrayList()
    private var mPicSelectorAdapter: PictureSelectorAdapter? = null
    private var entity: PublishWorksOnServer? = PublishWorksOnServer()
    /**
     * Message of the most recent failed check; it is only shown when exactly one check failed, so
     * earlier messages are simply overwritten.
     */
    private var emptyParamsSingleTips = ""

    /** 挂售作品  */
    private val unsellProduction: MyWork?
        get() = intent.getSerializableExtra("unsell_production") as MyWork?

    private val takePicture: TakePhoto?
        get() = intent.getSerializableExtra("take_picture") as TakePhoto?

    val isCanSale: Boolean
        get() = intent.getBooleanExtra("is_can_sale", true)// 作品是否可售[true,可售，false，不可售]

    /**
     * Pan mode keeps the focused text field visible without resizing the layout.
     */
    override fun setSoftInputMode() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * The passed arguments are ignored: a sellable work gets -1 (no menu text), and a non-sellable
     * work gets the announce text, because its publish button is hidden.
     */
    override fun setRightMenu(resId: Int, isLogoMenu: Boolean) {
        super.setRightMenu(if (isCanSale) -1 else R.string.announce, false)
    }

    /**
     * The right menu runs the same validation and publish flow as the publish button.
     */
    override fun onRightClicked(view: View?) {
        super.onRightClicked(view)
        avaliableRequest()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_works
    }

    override fun initView() {
        super.initView()
        setTitle(R.string.publish_works_page)
        // Taking focus on the parent view stops the title field from grabbing focus and opening
        // the keyboard when the screen starts.
        publish_parent_view.isFocusable = true
        publish_parent_view.isFocusableInTouchMode = true
        publish_parent_view.requestFocus()
        works_sale_label.setTitles(getString(R.string.publish_send_sale))
        add_detail_label.setTitles(getString(R.string.publish_add_detail))
        complete_production_title.text = getString(R.string.publish_complete_works)
        // The typeTag values 0, 1 and 2 become consignment.type in checkConsignment; finished
        // works starts out selected.
        widget_finished_works.isSelect = true
        widget_finished_works.typeTag = 0
        widget_finished_works.setLogo(R.drawable.publish_category_finished_product)
        widget_finished_works.setCategoryTitle(getString(R.string.publish_category_title_finished_works))
        widget_material_package.typeTag = 1
        widget_material_package.setLogo(R.drawable.publish_material_package)
        widget_material_package.setCategoryTitle(getString(R.string.publish_category_title_material_package))
        widget_glasses_frame.typeTag = 2
        widget_glasses_frame.setLogo(R.drawable.publish_glasses_frame)
        widget_glasses_frame.setCategoryTitle(getString(R.string.publish_category_title_frame))
        // The sale options and the publish button only show for sellable works; for others the
        // right menu publishes.
        if (isCanSale) {
            works_can_sale_parent.visibility = View.VISIBLE
            publish_works_imme.visibility = View.VISIBLE
        } else {
            works_can_sale_parent.visibility = View.GONE
            publish_works_imme.visibility = View.GONE
        }
        // Both clicks are handled in onClick by view id.
        add_production_detail.setOnClickListener(this)
        publish_works_imme.setOnClickListener(this)
        production_title.addTextChangedListener(object : TextWathcers() {
            @SuppressLint("RtlHardcoded")
            override fun afterTextChanged(editable: Editable?) {
                super.afterTextChanged(editable)
                if ("" == editable?.toString()) {
                    production_title.gravity = Gravity.LEFT
                } else {
                    production_title.gravity = Gravity.LEFT
                }
            }
        })

        production_pic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mPicSelectorAdapter = PictureSelectorAdapter(this, this.mPictures)
        production_pic.adapter = mPicSelectorAdapter

        initMenu()
        mPicSelectorAdapter?.setOnItemClickLitener(object : PictureSelectorAdapter.OnItemClickLitener {
            override fun onItemClick(view: View?, position: Int) {
                // Opens the image picker and passes the number of pictures already chosen.
                ImageProcessImpl.init().selectImg(this@PublishWorksActivity, this@PublishWorksActivity.mPictures.size)
            }

            override fun onItemCamera(view: View?, position: Int) {
                // Requests the camera permission; the result arrives at the methods annotated with
                // request code 10001.
                applyRequestCarema()
            }
        })
        mPicSelectorAdapter?.setOnClicksListener(object : PictureSelectorAdapter.OnClicksListener {
            override fun onClicked(view: View, index: Int) {
                val bundle = Bundle()
                bundle.putSerializable("larger_images", mPictures)
                bundle.putInt("position", index)
                startActivity(ShowLargerImageActivity::class.java, bundle)
            }

            override fun onDelete(view: View, index: Int) {
                // Removal goes through the adapter; avaliableRequest then reads mPictures to
                // decide whether any picture is left.
                mPicSelectorAdapter?.removeData(index)
            }
        })
    }

    /**
     * 发货说明、作品类型、制作工艺菜单
     */
    private fun initMenu() {
        // Adds three menu strips in a fixed order: 0 shipping explanation, 1 work category, 2
        // craft; getStyleChild and onEventMainThread rely on these indexes.
        for (i in 0..2) {
            production_style.addView(WidgetMenuStrip(this, null).setMenuLogo(0).setMenuTitle(if (i == 0)
                R.string.send_explain_title
            else if (i == 1)
                R.string.publish_category_works
            else
                R.string.publish_workmanship_works))
            // A copy of the loop index is kept for the listener, which switches on it to choose
            // the screen to open.
            val styleIndex = i
            getStyleChild(i).setOnClicksListener(object : WidgetMenuStrip.OnClicksListener {
                override fun onClicks(view: View) {
                    val bundle = Bundle()
                    when (styleIndex) {
                        0 -> {
                            // The current explanation and freight are passed so the shipping
                            // screen opens with them; empty text and 0 are used when nothing is
                            // set yet.
                            bundle.putString("after_sale_explain", entity?.explain
                                    ?: "")
                            bundle.putLong("production_postage", entity?.sendFreight ?: 0L)
                            startActivity(SendExplainActivity::class.java, bundle)
                        }
                        1 -> {
                            // 作品类型
                            bundle.putInt("production_type", Constants.PRODUCTION_STYLE)
                            // Category and craft share one picker screen, told apart by
                            // production_type, and reply with "works_style" or
                            // "fabrication_process" events.
                            startActivity(ProductionStyleSingleDeckActivity::class.java, bundle)
                        }
                        2 -> {
                            // 制作工艺
                            bundle.putInt("production_type", Constants.PRODUCTION_PROCESS)
                            startActivity(ProductionStyleSingleDeckActivity::class.java, bundle)
                        }
                    }
                }
            })
        }
    }

    /**
     * The permission library calls this on a granted request 10001 and the next method on a
     * refused one; both just run the base behaviour.
     */
    @PermissionSuccess(requestCode = 10001)
    override fun takePhoto() {
        super.takePhoto()
    }

    @PermissionFail(requestCode = 10001)
    override fun showCameraPermissionTip() {
        super.showCameraPermissionTip()
    }

    override fun isCrop(): Boolean {
        return false
    }

    override fun initData() {
        // A TakePhoto extra fills title, description and pictures; its image field is a JSON list
        // string.
        if (takePicture != null) {
            production_title.setText(takePicture?.takeListTitle)
            production_desc.setText(takePicture?.takeListContent)
            this.mPictures.addAll(StringUtil.jsonStrToList(takePicture?.takeListImage))
        }
        // When a MyWork extra is also present, it overwrites the title and description, while its
        // pictures are appended after any that are already there.
        if (unsellProduction != null) {
            production_title.setText(unsellProduction?.productionName)
            production_desc.setText(unsellProduction?.productionContent)
            this.mPictures.addAll(StringUtil.jsonStrToList(unsellProduction?.productionPicture))
        }
        // Places the cursor after any pre-filled text.
        production_title.setSelection(production_title.text.toString().length)
        production_desc.setSelection(production_desc.text.toString().length)
        mPicSelectorAdapter?.notifyDataSetChanged()
        // Refreshes the list for the added pictures and scrolls to the end of it.
        production_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount!!)
    }

    /**
     * Returns the menu strip at the given index, which is only valid after initMenu has added all
     * three.
     */
    private fun getStyleChild(position: Int): WidgetMenuStrip {
        return production_style.getChildAt(position) as WidgetMenuStrip
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.add_production_detail -> {
                val bundle = Bundle()
                // Passes the graphic detail already returned by GraphicsAddActivity, so it can be
                // edited again.
                if (entity?.pictureContentVOS != null) {
                    bundle.putSerializable("production_graphics", entity?.pictureContentVOS)
                }
                startActivity(GraphicsAddActivity::class.java, bundle)
            }
            R.id.publish_works_imme -> avaliableRequest()
        }
    }

    /**
     * Walks the given sale options and stops at the first selected one with a bad price or
     * quantity, adding only one failure and its message; unselected options are skipped, and every
     * valid one becomes a PublishWorksOfConsignmentOnServer.
     */
    fun checkConsignment(vararg consignmentViews: WigetWorksConsignmentSales): Boolean {
        mConsignments.clear()
        for (i in consignmentViews.indices) {
            val consignmentView = consignmentViews[i]
            if (consignmentView.isSelect) {
                if (TextUtils.isEmpty(consignmentView.price)) {
                    emptyParamsCount++
                    emptyParamsSingleTips = getString(R.string.publish_input_consignment_price_and_num,
                            consignmentView.titles)
                    return false
                } else if (consignmentView.price.toDouble() < 0.01 || consignmentView.price.toDouble() > 99999.99) {
                    emptyParamsCount++
                    emptyParamsSingleTips = getString(R.string.publish_input_consignment_price_interval, consignmentView.titles)
                    return false
                }
                if (TextUtils.isEmpty(consignmentView.num)) {
                    emptyParamsCount++
                    emptyParamsSingleTips = getString(R.string.publish_input_consignment_price_and_num,
                            consignmentView.titles)
                    return false
                } else if (consignmentView.num.toInt() < 1 || consignmentView.num.toInt() > 9999) {
                    emptyParamsCount++
                    emptyParamsSingleTips = getString(R.string.publish_input_consignment_num_interval, consignmentView.titles)
                    return false
                }
                val consignment = PublishWorksOfConsignmentOnServer()
                consignment.type = consignmentView.typeTag
                // The price text is converted by StringUtil.serverPrice before it is stored as a
                // Long.
                consignment.price = StringUtil.serverPrice(consignmentView.price).toLong()
                consignment.number = consignmentView.num.toInt()
                mConsignments.add(consignment)
            }
        }
        return true
    }

    /**
     * Copies the screen state into the entity, counts every failed check without stopping early,
     * then publishes or reports the problems.
     */
    fun avaliableRequest() {
        emptyParamsCount = 0
        if (takePicture != null)
            entity?.takeListId = takePicture!!.takeListId

        if (unsellProduction != null) {
            // A MyWork extra wins over a TakePhoto extra for takeListId, because it is assigned
            // second.
            entity?.takeListId = unsellProduction!!.fkProductionListId
        }
        // userId is only set while the user is logged in; otherwise the entity keeps its earlier
        // value.
        if (AccountUtil.isOnline(this)) {
            entity?.userId = AccountUtil.getUserId().toLong()
        }
        // A title is only required for sellable works; an empty title on a non-sellable work is
        // still sent.
        if (TextUtils.isEmpty(production_title.text.toString().trim()) && isCanSale) {// 如果作品可售
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.publish_input_title)
        } else
            entity?.title = production_title.text.toString().trim()

        // The description is optional and is always copied, trimmed.
        entity?.content = production_desc.text.toString().trim()

        // At least one picture is required; the list is sent as a JSON string.
        if (mPictures.size <= 0) {// 作品图片
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.publish_select_least_a_picture)
        } else
            entity?.productionPicture = StringUtil.toJson(mPictures)

        if (isCanSale) {// 如果作品可售，检查寄售作品是否设置价格和数量
            // Not selecting any sale option counts as one failure, and checkConsignment then adds
            // nothing.
            if (!widget_finished_works.isSelect
                    && !widget_material_package.isSelect
                    && !widget_glasses_frame.isSelect) {
                this.emptyParamsCount++
                this.emptyParamsSingleTips = getString(R.string.publish_select_least_a_production_consignment)
            }
            val saless = arrayOf(widget_finished_works, widget_material_package, widget_glasses_frame)
            // Failures reach the decision below through emptyParamsCount and
            // emptyParamsSingleTips; the returned Boolean is not read.
            checkConsignment(*saless)
            // sellVOS is only replaced when at least one sale option is valid.
            if (mConsignments.size > 0) {
                entity?.sellVOS = mConsignments
            }
        }
        // Example: a missing title plus no pictures gives a count of 2, so the dialog is shown; a
        // missing title alone gives 1, so a toast with that single message is shown.
        if (emptyParamsCount <= 0) {
            if (isCanSale)
                publishAvaliableWorks()
            else
                publishUnavaliableWorks()
        } else {
            if (emptyParamsCount == 1) {
                Toasts.show(emptyParamsSingleTips)
                return
            }
            // The dialog gives no details and only tells the user that required fields are
            // missing, with different text for sellable and non-sellable works.
            val alert = AlertDialog(this, R.layout.dialog_publish_notice)
            alert.shows().setSingleBtn(true)
                    .setTitles(getString(R.string.publish_tips_title, getString(R.string.publish_works)))
                    .setMessage(getString(if (isCanSale)
                        R.string.publish_avaliable_works_empty_params_msg
                    else
                        R.string.publish_unavaliable_works_empty_params_msg))
        }
    }

    /**
     * 发布可上架作品
     */
    private fun publishAvaliableWorks() {
        entity?.let {
            // The whole entity, including sale options, freight, category, craft and graphic
            // detail, is sent as JSON.
            Api.connOnKotlin().publishAvailableWorks(StringUtil.toJson(it))
                    .compose(RxHelper.handleResult())
                    .subscribe(object : RxSubscriber<PublishWorksOnServer>(this) {
                        override fun _onNext(publishWorks: PublishWorksOnServer) {
                            // Posts "publish_works" on the EventBus so that other subscribers can
                            // react, then opens the success screen with release type 0 and the new
                            // productionListId.
                            EventBus.getDefault().post("publish_works")
                            val intent = Intent(this@PublishWorksActivity, PublishSuccessActivity::class.java)
                            intent.putExtra("release_type", 0)
                            intent.putExtra("release_id", publishWorks.productionListId)
                            startActivity(intent)
                            finish()
                        }

                        override fun _onError(message: String?) {
                            Toasts.show(message)
                        }
                    })
        }
    }

    /**
     * 发布不可上架作品
     */
    private fun publishUnavaliableWorks() {
        entity?.let {
            // Only the user id, title, content and pictures are sent, so any sale or detail fields
            // in the entity are not sent here.
            Api.connOnKotlin()
                    .publishUnavailableWorks(it.userId.toString(),
                            it.title, it.content, it.productionPicture)
                    .compose(RxHelper.handleResult())
                    .subscribe(object : RxSubscriber<PublishWorksOnServer>(this) {
                        override fun _onNext(publishWorks: PublishWorksOnServer) {
                            EventBus.getDefault().post("publish_works")
                            NToast.build(this@PublishWorksActivity)
                                    .show(R.string.publish_success, true)
                            // After a success toast it goes to MainActivity; unlike the sellable
                            // path, this path does not call finish here.
                            startActivity(MainActivity::class.java)
                        }

                        override fun _onError(message: String?) {
                            Toasts.show(message)
                        }
                    })
        }
    }

    /**
     * Receives the results that the child screens post as EventBundle events; the code string
     * decides which entity field and which menu strip gets updated.
     */
    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)
        if (event is EventBundle) {
            val eventBundle: EventBundle? = event
            val intent = eventBundle?.intents

            // The category and craft cases read the same extra keys and differ only in the target
            // field and the strip index (1 or 2).
            when (eventBundle?.code) {
                "works_style" -> {
                    // 作品类型
                    entity?.productionCategory = intent?.getStringExtra("production_style_id") ?: ""
                    getStyleChild(1).setMenuContent(intent?.getStringExtra("production_style_name"))
                }
                "fabrication_process" -> {
                    entity?.craft = intent?.getStringExtra("production_style_id") ?: ""
                    getStyleChild(2).setMenuContent(intent?.getStringExtra("production_style_name"))
                }
                "after_sales_explain" -> {
                    // The postage text is converted by StringUtil.serverPrice before it is stored
                    // as sendFreight.
                    entity?.sendFreight = StringUtil.serverPrice(intent?.getStringExtra("production_postage")).toLong()
                    entity?.explain = intent?.getStringExtra("after_sale_explain") ?: ""
                    // The strip shows the raw postage text: "0" shows "免运费", while "8" shows "8元".
                    getStyleChild(0).setMenuContent("运费：" + if (java.lang.Double.parseDouble(intent?.getStringExtra("production_postage")) <= 0)
                        "免运费"
                    else intent?.getStringExtra("production_postage") + "元")
                }
                "graphics" -> {
                    // Stores the returned graphic list; exist_detail is only shown when that list
                    // is not null.
                    entity?.pictureContentVOS = intent?.getSerializableExtra("production_graphics") as ArrayList<PublishGraphicsOnServer>
                    exist_detail.visibility = if (entity?.pictureContentVOS == null) View.GONE else View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    /**
     * 添加图片
     *
     * @param imgs 当前上传的图片地址数组
     */
    override fun uploadFinish(imgs: ArrayList<String>) {
        super.uploadFinish(imgs)
        // Appends the whole uploaded batch to the adapter and scrolls to the end.
        mPicSelectorAdapter?.addAll(imgs)
        production_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount!!)
    }

    /**
     * 续上传图片
     *
     * @param url 图片地址
     */
    override fun responseUploadNext(url: String?) {
        super.responseUploadNext(url)
        // Adds each uploaded picture as its upload finishes, so the list grows one item at a time.
        mPicSelectorAdapter?.addData(url)
        production_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount!!)
    }

    override fun responseUploadError(message: String) {
        super.responseUploadError(message)
        // Shows the upload error message as a toast.
        NToast.build(this).show(message)
    }
}
