/*
 * Lets the user publish a hot event made of a text description, pictures, or both. It reuses the
 * demand publishing layout, hiding the title and divider views and changing the hint. Pictures
 * come from the gallery, or from the camera after a permission check. The upload callbacks of the
 * base photo activity add the resulting URLs to the picture adapter. The right menu button sends
 * the trimmed text and the picture list as JSON. On success it posts "publish_big_event" on
 * EventBus, opens the event list screen and finishes.
 */
package com.dravovio.shougong.activity.publish

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.GlassesEventActivity
import com.dravovio.shougong.activity.home.ShowLargerImageActivity
import com.dravovio.shougong.activity.me.kotlin.AbstractInvokeSystemPhotoActivity
import com.dravovio.shougong.adapter.PictureSelectorAdapter
import com.dravovio.shougong.impl.ImageProcessImpl
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.Toasts
import com.dravovio.shougong.widget.NToast
import kotlinx.android.synthetic.main.activity_publish_demand.*

import com.dravovio.shougong.permission.PermissionFail
import com.dravovio.shougong.permission.PermissionSuccess

import org.greenrobot.eventbus.EventBus

/**
 * 发布热点事件
 */
class PublishBigEventActivity : AbstractInvokeSystemPhotoActivity() {
    private var mPicSelectorAdapter: PictureSelectorAdapter? = null
    /**
     * The picture list shown by the adapter. It is also what publishDemand serializes and what the
     * large-image viewer receives.
     */
    private var mPictures: ArrayList<String> = ArrayList()

    override fun setRightMenu(resId: Int, isLogoMenu: Boolean) {
        // The arguments passed in are ignored. The right menu is always the announce text, with no
        // logo.
        super.setRightMenu(R.string.announce, false)
    }

    override fun onRightClicked(view: View?) {
        super.onRightClicked(view)
        publishDemand()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_demand
    }

    override fun initView() {
        super.initView()

        setTitle(getString(R.string.publish_big_event))
        // The parent view takes focus, so the description field does not hold focus when the
        // screen opens.
        publish_parent_view.isFocusable = true
        publish_parent_view.isFocusableInTouchMode = true
        publish_parent_view.requestFocus()

        production_desc.hint = getString(R.string.publish_event__hint)
        production_title.visibility = View.GONE
        division.visibility = View.GONE

        divide_bottom.visibility = View.GONE
        production_pic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mPicSelectorAdapter = PictureSelectorAdapter(this, mPictures)
        production_pic.adapter = mPicSelectorAdapter
        mPicSelectorAdapter?.setOnItemClickLitener(object : PictureSelectorAdapter.OnItemClickLitener {
            override fun onItemClick(view: View?, position: Int) {
                // 获得照片
                ImageProcessImpl.init().selectImg(this@PublishBigEventActivity, mPictures.size)
            }

            override fun onItemCamera(view: View?, position: Int) {
                // 调用照相
                applyRequestCarema()
            }
        })

        mPicSelectorAdapter?.setOnClicksListener(object : PictureSelectorAdapter.OnClicksListener {
            override fun onClicked(view: View, index: Int) {
                val bundle = Bundle()
                // The whole list and the tapped index go to the viewer, so it can open on that
                // picture.
                bundle.putSerializable("larger_images", mPictures)
                bundle.putInt("position", index)
                startActivity(ShowLargerImageActivity::class.java, bundle)
            }

            override fun onDelete(view: View, index: Int) {
                mPicSelectorAdapter?.removeData(index)
            }
        })
    }

    // 拍照
    @PermissionSuccess(requestCode = 10001)
    override fun takePhoto() {
        super.takePhoto()
    }

    // 申请拍照权限失败
    @PermissionFail(requestCode = 10001)
    override fun showCameraPermissionTip() {
        super.showCameraPermissionTip()
    }

    /**
     * Returning false tells the base activity not to crop the pictures it gets.
     */
    override fun isCrop(): Boolean {
        return false
    }

    override fun initData() {

    }

    /**
     * 发布大事件
     */
    fun publishDemand() {
        val contents = production_desc.text.toString().trim()

        // Publishing needs either non-blank text or at least one picture. The text is trimmed, so
        // whitespace alone counts as empty.
        if (TextUtils.isEmpty(contents) && mPictures.size <= 0) {
            Toasts.show(R.string.publish_input_content_or_select_picture)
        } else {
            Api.connOnKotlin()
                    .publishBigEvent(AccountUtil.getUserId(), contents, StringUtil.toJson(mPictures))
                    .compose(RxHelper.handleResult())
                    .subscribe(object : RxSubscriber<String>(this@PublishBigEventActivity) {
                        override fun _onNext(t: String?) {
                            NToast.build(this@PublishBigEventActivity).show(R.string.publish_success, true)

                            // A plain string event, so subscribers that match on this text can
                            // refresh.
                            EventBus.getDefault().post("publish_big_event")

                            startActivity(GlassesEventActivity::class.java)
                            finish()
                        }

                        override fun _onError(message: String?) {
                            NToast.build(this@PublishBigEventActivity).show(message)
                        }
                    })
        }
    }

    override fun uploadFinish(imgs: ArrayList<String>) {
        super.uploadFinish(imgs)
        mPicSelectorAdapter?.addAll(imgs)
        // After a batch upload, scrolls to the position equal to the adapter's item count so the
        // newly added pictures come into view.
        production_pic.smoothScrollToPosition(mPicSelectorAdapter!!.itemCount)
    }

    override fun responseUploadNext(url: String?) {
        super.responseUploadNext(url)
        // Called once for each uploaded image URL, adding that URL on its own.
        mPicSelectorAdapter?.addData(url)
        production_pic.smoothScrollToPosition(mPicSelectorAdapter!!.itemCount)
    }

    override fun responseUploadError(message: String) {
        super.responseUploadError(message)
        NToast.build(this).show(message)
    }
}
