/*
 * Screen for publishing an entry to a design solicitation, reusing the demand layout with the
 * title field hidden. The solicitation it belongs to comes from the "instruct_id" intent extra.
 * Images are picked or taken and uploaded through AbstractInvokeSystemPhotoActivity, whose
 * callbacks hand the URLs to PictureSelectorAdapter. mPictures is the list given to that adapter.
 * The top-right menu item triggers publishDesignSolicitation, which sends the user id, the
 * solicitation id, the trimmed text and mPictures as JSON. initView must run before any upload
 * callback, since those force-unwrap the adapter.
 */
package com.dravovio.shougong.activity.publish

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.DesignPrecedingDetailActivity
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
 * description：发布设计征集
 */
class PublishDesignSolicitationActivity : AbstractInvokeSystemPhotoActivity() {

    private var mPicSelectorAdapter: PictureSelectorAdapter? = null
    /**
     * Given to the adapter at construction; the selector count, the large-image viewer and the
     * submitted JSON all read this list.
     */
    private var mPictures:ArrayList<String> =ArrayList()
    /**
     * 设计征集Id
     */
    private val designSolicitationId: String
        get() {
            // Re-reads the intent on every access; a missing or empty extra yields "" and is still
            // sent to the server.
            val designSolicitationId = if (TextUtils.isEmpty(intent.getStringExtra("instruct_id")))
                ""
            else
                intent.getStringExtra("instruct_id")
            return designSolicitationId
        }

    /**
     * 设置右上角的名称
     */
    override fun setRightMenu(resId: Int, isLogoMenu: Boolean) {
        // Ignores both arguments and always shows the announce label as a text item, not a logo.
        super.setRightMenu(R.string.announce, false)
    }


    override fun onRightClicked(view: View?) {
        super.onRightClicked(view)
        // The menu tap is the only path into submission on this screen.
        publishDesignSolicitation()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_publish_demand
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.publish_design_solicitation))
        production_desc.hint = getString(R.string.publish_record_creative_life_hint)
        // Same layout as the demand screen; the title field and dividers stay hidden, but unlike
        // that screen no container takes the initial focus.
        production_title.visibility = View.GONE
        division.visibility = View.GONE
        divide_bottom.visibility = View.GONE
        production_pic.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mPicSelectorAdapter = PictureSelectorAdapter(this, mPictures)
        production_pic.adapter = mPicSelectorAdapter
        mPicSelectorAdapter?.setOnItemClickLitener(object : PictureSelectorAdapter.OnItemClickLitener {
            override fun onItemClick(view: View?, position: Int) {
                //选择图片
                ImageProcessImpl.init().selectImg(this@PublishDesignSolicitationActivity, mPictures.size)
            }

            override fun onItemCamera(view: View?, position: Int) {
                //拍照
                applyRequestCarema()
            }
        })
        mPicSelectorAdapter?.setOnClicksListener(object : PictureSelectorAdapter.OnClicksListener {
            override fun onClicked(view: View, index: Int) {
                //查看
                val bundle = Bundle()
                // The full list plus the tapped index lets the viewer open on that picture, for
                // example index 0 opens the first.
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
     * These overrides only call super; the annotations tie request code 10001 to the granted and
     * denied outcomes.
     */
    @PermissionSuccess(requestCode = 10001)
    override fun takePhoto() {
        super.takePhoto()
    }

    @PermissionFail(requestCode = 10001)
    override fun showCameraPermissionTip() {
        super.showCameraPermissionTip()
    }

    /**
     * Reports false to the base class's crop check.
     */
    override fun isCrop(): Boolean {
        return false
    }

    override fun initData() {

    }

    /**
     * 发布设计征集
     */
    fun publishDesignSolicitation() {
        val contents = production_desc.text.toString().trim()
        // Rejects only when both the trimmed text and the picture list are empty; either one alone
        // is enough to submit.
        if (TextUtils.isEmpty(contents) && mPictures.size <= 0) {
            Toasts.show(R.string.publish_input_content_or_select_picture)
            return
        }
        Api.connOnKotlin().publishDesignSolicitation(AccountUtil.getUserId(),designSolicitationId, contents, StringUtil.toJson(mPictures))
                .compose<String>(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(this){
                    override fun _onNext(t: String?) {
                        NToast.build(this@PublishDesignSolicitationActivity).show(R.string.publish_success,true)
                        // Subscribers must match this exact spelling; the detail screen is then
                        // opened without extras and this one is closed.
                        EventBus.getDefault().post("publish_design_solucitation")
                        startActivity(DesignPrecedingDetailActivity::class.java)
                        finish()
                    }

                    override fun _onError(message: String?) {
                        NToast.build(this@PublishDesignSolicitationActivity).show(message)
                    }

                })
    }

    /**
     * 图片上传结束之后的结果
     */
    override fun uploadFinish(imgs: ArrayList<String>) {
        super.uploadFinish(imgs)
        mPicSelectorAdapter?.addAll(imgs)
        // The !! throws if initView has not yet created the adapter; the scroll target is the
        // adapter's item count after the batch is added.
        production_pic.smoothScrollToPosition(mPicSelectorAdapter?.itemCount!!)
    }

    /**
     * 完成一个图片上传之后的结果
     */
    override fun responseUploadNext(url: String?) {
        super.responseUploadNext(url)
        mPicSelectorAdapter?.addData(url)
        // Each single finished upload is appended at once, so the strip grows image by image
        // before uploadFinish runs.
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
