package com.dravovio.shougong.activity.publish

import android.content.Intent
import com.dravovio.shougong.R
import com.dravovio.shougong.base.SwipeBackActivity
import com.dravovio.shougong.impl.ImageProcessImpl
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.widget.NToast
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * Base of the screens that pick pictures with ImageProcessImpl.selectImg/selectImgSingle: it takes
 * the picker's result, shrinks and uploads the pictures and hands their URLs to uploadFinish.
 */
abstract class AbstractUploadPictureActivity : SwipeBackActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val files = ImageProcessImpl.obtainFiles(this, requestCode, resultCode, data) ?: return
        if (files.isNotEmpty()) {
            compressAndUpload(files)
        }
    }

    private fun compressAndUpload(files: ArrayList<File>) {
        val compressed = ArrayList<File>()
        ImageProcessImpl.init().compressImage(this, files, object : OnCompressListener {
            override fun onStart() {
                mLoadDialog.show(getString(R.string.compressing), false)
            }

            override fun onSuccess(file: File) {
                compressed.add(file)
                if (compressed.size == files.size) {
                    mLoadDialog.dismiss()
                    upload(compressed)
                }
            }

            override fun onError(e: Throwable) {
                // A picture that can't be shrunk is sent as it is.
                mLoadDialog.dismiss()
                upload(files)
            }
        })
    }

    private fun upload(files: ArrayList<File>) {
        ImageProcessImpl.init().uploadImage(files, object : RxSubscriber<ArrayList<String>>(this, getString(R.string.uploading)) {
            override fun _onNext(urls: ArrayList<String>) {
                uploadFinish(urls)
            }

            override fun _onError(message: String?) {
                NToast.build(this@AbstractUploadPictureActivity).show(message)
            }
        })
    }

    /**
     * The URLs of the uploaded pictures, in the order they were picked.
     */
    open fun uploadFinish(imgs: ArrayList<String>) {}

    /**
     * Leaves the screen; subclasses tidy up first (keyboard, panels) and then call this.
     */
    open fun onCloseAction() {
        finish()
    }
}
