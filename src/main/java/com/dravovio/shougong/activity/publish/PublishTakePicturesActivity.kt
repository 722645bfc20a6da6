/*
 * Builds and submits a picture post made of a title, a description, a list of uploaded image URLs
 * and a visibility tag. Tapping the adapter's add or camera items starts gallery selection or the
 * camera through the base class. The base class's upload callbacks then append the returned URLs
 * through the adapter, which was built over mPictures. The right-hand menu runs a validation pass
 * and then the network call. The visibility tag is chosen in WhoScanActivity and read back in
 * onNewIntent. A successful publish posts an EventBus event and opens MainActivity.
 */
package com.dravovio.shougong.activity.publish

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.MainActivity
import com.dravovio.shougong.activity.home.ShowLargerImageActivity
import com.dravovio.shougong.activity.me.kotlin.AbstractInvokeSystemPhotoActivity
import com.dravovio.shougong.adapter.PictureSelectorAdapter
import com.dravovio.shougong.impl.ImageProcessImpl
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.TextWathcers
import com.dravovio.shougong.util.Toasts
import com.dravovio.shougong.widget.AlertDialog
import com.dravovio.shougong.widget.NToast
import com.dravovio.shougong.widget.kotlin.WidgetMenuStrip
import com.aldenex.lib.widget.EmojiDenialEditText
import com.aldenex.lib.widget.ImmBackEditText

import com.dravovio.shougong.permission.PermissionFail
import com.dravovio.shougong.permission.PermissionSuccess

import org.greenrobot.eventbus.EventBus

/**
 * 拍照录像
 *
 */

class PublishTakePicturesActivity : AbstractInvokeSystemPhotoActivity() {

    /**
     * Visibility tag sent with the post: "1" shows the private label and any other value the
     * public one; it is replaced from the publish_who_scan extra in onNewIntent.
     */
    var selectTag: String = "0" //默认公开

    /**
     * Created in initView; every later add, delete and click callback reaches the picture list
     * through this adapter.
     */
    private var mPicSelectorAdapter: PictureSelectorAdapter? = null

    /**
     * Handed to the adapter at construction and never changed directly here; the size check, the
     * large-image viewer and the submitted JSON all read this list, while additions and deletions
     * go through the adapter.
     */
    private var mPictures: ArrayList<String> = ArrayList()

    /**
     * Count of missing required inputs from the last validation pass; avaliableRequest resets it
     * to zero on every call.
     */
    private var emptyParamsCount: Int = 0
    /**
     * Message for the single-missing-input case, shown as a toast when the count is exactly one.
     */
    private var emptyParamsSingleTips = ""


    /**
     * Ignores the arguments it receives and always installs the announce label as a text menu, not
     * a logo.
     */
    override fun setRightMenu(resId: Int, isLogoMenu: Boolean) {
        super.setRightMenu(R.string.announce, false)
    }

    override fun onRightClicked(v: View?) {
        super.onRightClicked(v)
        // The menu click only triggers validation; publishing happens inside avaliableRequest once
        // the checks pass.
        avaliableRequest()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_take_pictures
    }

    override fun initView() {
        super.initView()
        setTitle(R.string.publish_take_pictures)

        // Making the container focusable and giving it focus keeps the title and description
        // fields from taking focus when the screen opens.
        findViewById<LinearLayout>(R.id.publish_parent_view).isFocusable = true
        findViewById<LinearLayout>(R.id.publish_parent_view).isFocusableInTouchMode = true
        findViewById<LinearLayout>(R.id.publish_parent_view).requestFocus()

        findViewById<EmojiDenialEditText>(R.id.production_title).addTextChangedListener(object : TextWathcers() {

            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)

                if ("" == s?.toString()) {
                    findViewById<EmojiDenialEditText>(R.id.production_title).gravity = Gravity.LEFT
                } else {
                    findViewById<EmojiDenialEditText>(R.id.production_title).gravity = Gravity.LEFT
                }
            }
        })

        // Thumbnails scroll sideways in one row.
        findViewById<RecyclerView>(R.id.production_pic).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mPicSelectorAdapter = PictureSelectorAdapter(this, mPictures)
        findViewById<RecyclerView>(R.id.production_pic).adapter = mPicSelectorAdapter

        findViewById<WidgetMenuStrip>(R.id.menu_strip).setMenuLogo(0)
        findViewById<WidgetMenuStrip>(R.id.menu_strip).setMenuTitle(R.string.publish_who_scan)
        // The label follows the current selectTag, so it shows the public text until a different
        // tag arrives.
        findViewById<WidgetMenuStrip>(R.id.menu_strip).setMenuContent(if ("1" == selectTag) R.string.scan_private else R.string.scan_public)
        findViewById<WidgetMenuStrip>(R.id.menu_strip).setOnClicksListener(object : WidgetMenuStrip.OnClicksListener {
            override fun onClicks(view: View) {
                val bundle = Bundle()
                // The current tag is passed so the picker can pre-check the matching option.
                bundle.putString("publish_who_scan", selectTag)
                startActivity(WhoScanActivity::class.java, bundle)
            }
        })

        mPicSelectorAdapter?.setOnItemClickLitener(object : PictureSelectorAdapter.OnItemClickLitener {
            override fun onItemClick(view: View?, position: Int) {
                // Passes the number of pictures already chosen to the image selector.
                ImageProcessImpl.init().selectImg(this@PublishTakePicturesActivity, mPictures.size)
            }

            override fun onItemCamera(view: View?, position: Int) {
                applyRequestCarema()
            }
        })
        mPicSelectorAdapter?.setOnClicksListener(object : PictureSelectorAdapter.OnClicksListener {
            override fun onClicked(view: View, index: Int) {
                val bundle = Bundle()
                // The full list and the tapped index go to the viewer so it can open on that
                // picture.
                bundle.putSerializable("larger_images", mPictures)
                bundle.putInt("position", index)
                startActivity(ShowLargerImageActivity::class.java, bundle)
            }

            override fun onDelete(view: View, index: Int) {
                // Removal goes through the adapter so that the list and the displayed items change
                // together.
                mPicSelectorAdapter?.removeData(index)
            }
        })
    }

    /**
     * The permission annotations send the outcome for request code 10001 to this method on success
     * and to showCameraPermissionTip on failure; both only defer to the base class.
     */
    @PermissionSuccess(requestCode = 10001)
    override fun takePhoto() {
        super.takePhoto()
    }

    @PermissionFail(requestCode = 10001)
    override fun showCameraPermissionTip() {
        super.showCameraPermissionTip()
    }

    override fun initData() {

    }

    /**
     * Tells the base class to use images as they are, without a crop step.
     */
    override fun isCrop(): Boolean {
        return false
    }

    /**
     * Publishes only when the user is online and does nothing otherwise. With zero pictures the
     * count becomes 1 and the picture-required toast is shown. With one or more pictures the count
     * stays 0 and publishTakePhotos runs. The dialog branch handles counts of two or more.
     */
    fun avaliableRequest() {
        emptyParamsCount = 0
        if (AccountUtil.isOnline(this)) {
            if (mPictures.size <= 0) {
                emptyParamsCount++
                emptyParamsSingleTips = getString(R.string.publish_select_least_a_picture)
            }
            if (emptyParamsCount <= 0) {
                publishTakePhotos()
            } else if (emptyParamsCount == 1) {
                Toasts.show(emptyParamsSingleTips)
            } else {
                AlertDialog(this, R.layout.dialog_publish_notice).shows()
                        .setSingleBtn(true)
                        .setTitles(getString(R.string.publish_tips_title, getString(R.string.publish_works)))
                        .setMessage(getString(R.string.publish_unavaliable_works_empty_params_msg))
            }
        }


    }

    /**
     * Sends the trimmed title and description, the picture list as JSON and selectTag for the
     * current user, with an empty string as the second argument. RxHelper.handleResult shapes the
     * response before the subscriber sees it.
     */
    fun publishTakePhotos() {
        val kotlin = Api.connOnKotlin()
        val userId = AccountUtil.getUserId()
        val title = findViewById<EmojiDenialEditText>(R.id.production_title).text.toString().trim()
        val photoDesc = findViewById<ImmBackEditText>(R.id.production_desc).text.toString().trim()
        kotlin.publishTakePicture(userId, "", title, photoDesc, StringUtil.toJson(mPictures), selectTag)
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(this) {
                    override fun _onNext(t: String?) {
                        // On success it shows a toast, broadcasts the "publish_take_photo" string
                        // to EventBus subscribers, and navigates to MainActivity.
                        NToast.build(this@PublishTakePicturesActivity).show(R.string.publish_success, true)
                        EventBus.getDefault().post("publish_take_photo")
                        startActivity(MainActivity::class.java)
                    }

                    override fun _onError(error: String?) {
                        // Server or network errors are shown as a toast using the message text.
                        NToast.build(this@PublishTakePicturesActivity).show(error)
                    }
                })
    }

    /**
     * Batch result: all uploaded URLs are added at once and the list scrolls to the position given
     * by the new item count.
     */
    override fun uploadFinish(imgs: ArrayList<String>) {
        super.uploadFinish(imgs)
        mPicSelectorAdapter?.addAll(imgs)
        findViewById<RecyclerView>(R.id.production_pic).smoothScrollToPosition(mPicSelectorAdapter?.itemCount!!)
    }

    /**
     * Per-image result: each URL is appended as soon as its upload finishes, so thumbnails appear
     * one by one.
     */
    override fun responseUploadNext(url: String?) {
        super.responseUploadNext(url)
        mPicSelectorAdapter?.addData(url)
        findViewById<RecyclerView>(R.id.production_pic).smoothScrollToPosition(mPicSelectorAdapter?.itemCount!!)
    }

    override fun responseUploadError(message: String) {
        super.responseUploadError(message)
        NToast.build(this).show(message)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Takes the visibility tag from the incoming intent and refreshes the menu label to match.
        selectTag = intent?.getStringExtra("publish_who_scan") as String
        findViewById<WidgetMenuStrip>(R.id.menu_strip).setMenuContent(if ("1" == selectTag) R.string.scan_private else R.string.scan_public)
    }
}
