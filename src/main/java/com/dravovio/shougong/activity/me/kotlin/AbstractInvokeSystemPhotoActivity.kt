/*
 * Base activity that lets a subclass get one picture from the camera or the album and then upload
 * it. A caller first calls applyRequestCarema or applyRequestAlbum. PermissionGen then routes the
 * permission result to the annotated success or fail method, and a success starts the
 * PhotoSelectUtils flow. onActivityResult feeds the returned result back to that selector. When
 * the selector finishes, a cropped picture goes straight to upload, while an uncropped one is
 * first compressed through ImageProcessImpl. The first uploaded URL is stored in uploadUrl and
 * passed to responseUploadNext, and failures go to responseUploadError; both hooks are empty here
 * for subclasses to override.
 */
package com.dravovio.shougong.activity.me.kotlin

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.widget.Toast

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.publish.AbstractUploadPictureActivity
import com.dravovio.shougong.impl.ImageProcessImpl
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.Toasts
import com.aldenex.lib.utils.image.select.PhotoSelectUtils

import java.io.File

import com.dravovio.shougong.permission.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import com.dravovio.shougong.permission.PermissionSuccess

import top.zibin.luban.OnCompressListener

abstract class AbstractInvokeSystemPhotoActivity :AbstractUploadPictureActivity() {


    private var picSavePath: String? = null
    private var imageUri: Uri? = null
    private var path: String? = null
    private var picSaveName: String? = null
    private var photoSelector: PhotoSelectUtils? = null
    private var inputImageUri: Uri? = null

    //上传后返回的图片地址
    var uploadUrl: String? = null

    protected var resultBitmap: Bitmap? = null

    /**
     * Subclasses override this to pick the flow. The value is passed to PhotoSelectUtils when
     * initView builds it and is checked again in onFinish, where true skips compression and false
     * goes through compressImage, so an override should return the same value every time.
     */
    open fun isCrop():Boolean{
        return true
    }

    override fun initView(){

        // The selector reports a single output file, and it is wrapped in a one-element list
        // because both compressImageFinish and compressImage take lists.
        photoSelector = PhotoSelectUtils(this,object :PhotoSelectUtils.PhotoSelectListener{
            @Suppress("UNCHECKED_CAST")
            override fun onFinish(outputFile: File?, outputUri: Uri?) {

                val pathLists = ArrayList<File?>()

                if (isCrop()){
                    pathLists.add(outputFile)
                    if (pathLists.isNotEmpty()){
                        compressImageFinish(pathLists as ArrayList<File>)
                    }
                }else{
                    pathLists.add(outputFile)
                    compressImage(pathLists as ArrayList<File>)
                }


            }

        },isCrop())


    }

    /**
     * Creates the cache folder under external storage if it is missing, then builds a file path
     * named by the current time in milliseconds plus .jpg, so each call yields a new name.
     */
    override fun initData() {

        val file = File(Environment.getExternalStorageDirectory(), IMAGE_CACHEDIR)
        if (!file.exists()) {
            file.mkdirs()
        }
        //连接路径
        picSavePath = Environment.getExternalStorageDirectory().toString() + "/" + IMAGE_CACHEDIR + "/"
        //图片名字
        picSaveName = "${System.currentTimeMillis()}.jpg"
        path = picSavePath + picSaveName

    }

    /**
     * Uses request code 10001 for storage and camera permissions; PermissionGen matches that code
     * to takePhoto on grant or showCameraPermissionTip on denial.
     */
    fun applyRequestCarema() {
        PermissionGen.with(this)
                .addRequestCode(10001)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE//文件读写和摄像头的权限
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA)
                .request()
    }

    /**
     * Uses request code 10002 for storage permissions only, which leads to selectPhoto on grant or
     * showAlbumPermissionTip on denial.
     */
    fun applyRequestAlbum() {
        PermissionGen.with(this)
                .addRequestCode(10002)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE//文件读写的权限
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request()
    }

    @PermissionSuccess(requestCode = 10001)
    protected open fun takePhoto() {
        photoSelector?.takePhoto()
    }


    @PermissionSuccess(requestCode = 10002)
    protected open fun selectPhoto() {
        photoSelector?.selectPhoto()
    }

    @PermissionFail(requestCode = 10001)
    protected open fun showCameraPermissionTip() {
        Toast.makeText(applicationContext, "请打开拍照权限", Toast.LENGTH_SHORT).show()
    }

    @PermissionFail(requestCode = 10002)
    protected open fun showAlbumPermissionTip() {
        Toast.makeText(applicationContext, "请打开文件读写权限", Toast.LENGTH_SHORT).show()
    }

    /**
     * Without this forwarding PermissionGen never calls the annotated methods, so neither the
     * camera nor the album would open.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)

    }

    /**
     * The selector needs the camera, album and crop results forwarded here to complete its flow
     * and reach onFinish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photoSelector?.attachToActivityForResult(requestCode, resultCode, data)

    }


    /**
     * Calls compressImageFinish only when the count of compressed outputs equals the input count.
     * For example, with one input the first onSuccess makes both counts 1 and starts the upload.
     * An empty list does nothing.
     */
    private fun compressImage(files: ArrayList<File>) {

        val compressFiles = ArrayList<File>()
        val mFilesSize = files.size

        if (files.isNotEmpty()) {
            ImageProcessImpl.init()
                .compressImage(this@AbstractInvokeSystemPhotoActivity, files, object : OnCompressListener {
                    override fun onSuccess(file: File) {
                        compressFiles.add(file)
                        if (mFilesSize == compressFiles.size && compressFiles.size > 0) {
                            compressImageFinish(compressFiles)
                        } else {
                            mLoadDialog.dismiss()
                        }
                    }

                    override fun onError(e: Throwable) {
                        Toasts.show("图片压缩失败")
                        mLoadDialog.dismiss()
                    }

                    // Shows the compressing text in the loading dialog; onSuccess or onError later
                    // dismisses it.
                    override fun onStart() {
                        mLoadDialog.show(getString(R.string.compressing), false)
                    }
                })
        }
    }

    /**
     * The compress dialog is dismissed first because the upload subscriber is given its own
     * uploading text and its showDialog returns true.
     */
    private fun compressImageFinish(files: ArrayList<File>) {

        mLoadDialog.dismiss()

        ImageProcessImpl.init().uploadImage(files, object : RxSubscriber<ArrayList<String>>(this, getString(R.string.uploading)) {

            override fun _onNext(urls: ArrayList<String>) {
                // Only the first returned URL is kept, so the list must hold at least one entry.
                uploadUrl = urls[0]
                Log.e("Album", "-------->uploadUrl: $uploadUrl")

                responseUploadNext(uploadUrl)

            }

            override fun _onError(message: String) {
                responseUploadError(message)
            }

            override fun showDialog(): Boolean {
                return true
            }
        })
    }
   open fun responseUploadError(message: String){

    }

    open fun responseUploadNext(url: String?){

    }
    /**
     * resultBitmap is never assigned in this class; a subclass that sets it gets its native memory
     * freed here when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (resultBitmap != null) {
            resultBitmap?.recycle()
            resultBitmap = null
        }
    }

    /**
     * IMAGE_CACHEDIR is the folder under external storage that initData creates and uses, and the
     * private setters let other code read these values but not change them.
     */
    companion object{

        //sd的路径
        var IMAGE_CACHEDIR = "CacheDir/image"//文件夹的名字
            private set
        //以及用于关于访问拍照和相册的权限
        val PERMISSION_PIC = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
        val PERMISSION_CAM = arrayOf(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)

        //选区图片 的请求码
        var CHOOSE_PHOTO = 1001
            private set

        //拍照 的请求码
        var TAKE_PHOTO = 1002
            private set
        //裁剪 的请求码
        var CROP_PHOTO = 1003
            private set
    }

}
