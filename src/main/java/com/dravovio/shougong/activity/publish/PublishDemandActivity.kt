/*
 * Screen for publishing a demand: the user writes a description and builds a horizontal strip of
 * images, then taps the top-right menu item to submit. Picking, camera capture and uploading come
 * from AbstractInvokeSystemPhotoActivity, which calls back into uploadFinish, responseUploadNext
 * and responseUploadError, and those pass the uploaded URLs to the adapter. mPictures is the list
 * given to the adapter, and publishDemand sends it as JSON. initView must run before any upload
 * callback, because those callbacks force-unwrap the adapter.
 */
package com.dravovio.shougong.activity.publish

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.ShowLargerImageActivity
import com.dravovio.shougong.activity.home.TreasureInstructActivity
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
 * description：发布需求
 */
class PublishDemandActivity : AbstractInvokeSystemPhotoActivity() {

    /**
     * Created in initView; the upload callbacks read its itemCount with !!, so it must exist
     * before any upload completes.
     */
    private var mPicSelectorAdapter: PictureSelectorAdapter? = null
    /**
     * Given to the adapter at construction; the count passed to selectImg, the large-image viewer
     * and the JSON sent on publish all read this list.
     */
    private var mPictures:ArrayList<String> =ArrayList()


    /**
     * 设置右上角的名称
     */
    override fun setRightMenu(resId: Int, isLogoMenu: Boolean) {
        // Ignores both arguments and always shows the announce label as a text item.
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
        setTitle(getString(R.string.publish_demand_title))
        // Lets the parent container take the initial focus, so the description field does not get
        // it when the screen opens.
        publish_parent_view.isFocusable = true
        publish_parent_view.isFocusableInTouchMode = true
        publish_parent_view.requestFocus()
        production_desc.hint = getString(R.string.publish_need__hint)
        // The layout also serves the design solicitation screen, so the title field and its
        // dividers are hidden here.
        production_title.visibility = View.GONE
        division.visibility = View.GONE
        divide_bottom.visibility = View.GONE
        production_pic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mPicSelectorAdapter = PictureSelectorAdapter(this, mPictures)
        production_pic.adapter = mPicSelectorAdapter
        mPicSelectorAdapter?.setOnItemClickLitener(object : PictureSelectorAdapter.OnItemClickLitener {
            override fun onItemClick(view: View?, position: Int) {
                //选择图片
                ImageProcessImpl.init().selectImg(this@PublishDemandActivity, mPictures.size)
            }

            override fun onItemCamera(view: View?, position: Int) {
                //拍照
                applyRequestCarema()
            }
        })
        //查看大图的点击事件
        mPicSelectorAdapter?.setOnClicksListener(object : PictureSelectorAdapter.OnClicksListener {
            override fun onClicked(view: View, index: Int) {
                //查看
                val bundle = Bundle()
                // Passes the whole list with the tapped index; tapping index 2 of three pictures
                // opens the viewer on the third.
                bundle.putSerializable("larger_images", mPictures)
                bundle.putInt("position", index)
                startActivity(ShowLargerImageActivity::class.java, bundle)
            }

            override fun onDelete(view: View, index: Int) {
                //删除图片
                mPicSelectorAdapter?.removeData(index)
            }
        })
    }

    /**
     * Both overrides only delegate to super; they exist to carry the annotations that bind request
     * code 10001 to the granted and denied outcomes.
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

    }

    /**
     * 发布需求
     */
    fun publishDemand() {
        val contents = production_desc.text.toString().trim()
        // Rejects only when both parts are missing: whitespace-only text with no pictures is
        // blocked, but whitespace-only text with one picture is sent with an empty description.
        if (TextUtils.isEmpty(contents) && mPictures.size <= 0) {
            Toasts.show(R.string.publish_input_content_or_select_picture)
            return
        }
        Api.connOnKotlin().publishDemand(AccountUtil.getUserId(), contents, StringUtil.toJson(mPictures))
                .compose<String>(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(this){
                    override fun _onNext(t: String?) {
                        NToast.build(this@PublishDemandActivity).show(R.string.publish_success,true)
                        // Listeners must match this exact string; finish() then removes the form
                        // from the back stack after the next screen opens.
                        EventBus.getDefault().post("publish_demand")
                        val bundle = Bundle()
                        startActivity(TreasureInstructActivity::class.java,bundle)
                        finish()
                    }

                    override fun _onError(message: String?) {
                        NToast.build(this@PublishDemandActivity).show(message)
                    }

                })
    }

    /**
     * 图片上传结束之后的结果
     */
    override fun uploadFinish(imgs: ArrayList<String>) {
        super.uploadFinish(imgs)
        mPicSelectorAdapter?.addAll(imgs)
        production_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount!!)
    }

    /**
     * 完成一个图片上传之后的结果
     */
    override fun responseUploadNext(url: String?) {
        super.responseUploadNext(url)
        mPicSelectorAdapter?.addData(url)
        production_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount!!)
    }

    /**
     * 上传错误异常提示内容
     */
    override fun responseUploadError(message: String) {
        super.responseUploadError(message)
        NToast.build(this).show(message)
    }

}
