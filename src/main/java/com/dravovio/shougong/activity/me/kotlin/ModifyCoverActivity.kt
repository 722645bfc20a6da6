/*
 * Lets the user pick a new background cover from the album or the camera through the inherited
 * photo flow. The inherited flow is told not to crop the image. Once the upload finishes, the
 * activity broadcasts the image URL on EventBus and closes. Its overrides mostly call super and
 * exist to carry permission annotations. Request code 10001 is tied to the camera and 10002 to the
 * album.
 */
package com.dravovio.shougong.activity.me.kotlin

import android.content.Intent
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.util.kotlin.EventBundle
import com.dravovio.shougong.widget.NToast
import com.dravovio.shougong.widget.kotlin.WidgetMenuStrip

import kotlinx.android.synthetic.main.activity_modify_cover.*

import com.dravovio.shougong.permission.PermissionFail
import com.dravovio.shougong.permission.PermissionSuccess

import org.greenrobot.eventbus.EventBus

class ModifyCoverActivity : AbstractInvokeSystemPhotoActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_modify_cover
    }

    override fun initView() {
        super.initView()
        setTitle(R.string.change_background_cover)//修改封面
        album_select.setMenuLogo(0)
        album_select.setMenuTitle(R.string.select_album)//选择相册
        take_a_photo.setMenuLogo(0)
        take_a_photo.setMenuTitle(R.string.take_photo)//拍照
        album_select.setOnClicksListener(object : WidgetMenuStrip.OnClicksListener {
            override fun onClicks(view: View) {
                applyRequestAlbum()
            }
        })
        take_a_photo.setOnClicksListener(object : WidgetMenuStrip.OnClicksListener {
            override fun onClicks(view: View) {
                applyRequestCarema()
            }
        })
    }

    /**
     * Returning false reports to the inherited photo flow that this screen wants no cropping step.
     */
    override fun isCrop(): Boolean {
        return false
    }

    /**
     * Only the annotation is added here; the permission handler calls this when request code
     * 10001, the camera request, is granted.
     */
    @PermissionSuccess(requestCode = 10001)
    override fun takePhoto() {
        super.takePhoto()
    }

    /**
     * Called by the permission handler when request code 10002, the album request, is granted.
     */
    @PermissionSuccess(requestCode = 10002)
    override fun selectPhoto() {
        super.selectPhoto()
    }

    @PermissionFail(requestCode = 10001)
    override fun showCameraPermissionTip() {
        super.showCameraPermissionTip()
    }

    @PermissionFail(requestCode = 10002)
    override fun showAlbumPermissionTip() {
        super.showAlbumPermissionTip()
    }

    override fun responseUploadNext(url: String?) {
        super.responseUploadNext(url)
        val data = Intent()
        data.putExtra("cover_img", url)
        // Subscribers must match the key "mofidy_cover" and the extra "cover_img" exactly as
        // spelled here; url may be null and is sent unchanged.
        EventBus.getDefault().post(EventBundle("mofidy_cover", data))
        finish()
    }

    override fun responseUploadError(message: String) {
        super.responseUploadError(message)
        // The error toast leaves the screen open so the user can pick or shoot again.
        NToast.build(this).show(message)
    }
}
