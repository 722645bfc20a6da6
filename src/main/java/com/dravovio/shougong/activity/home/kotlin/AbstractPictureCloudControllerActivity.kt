package com.dravovio.shougong.activity.home.kotlin

import android.text.TextUtils
import com.dravovio.shougong.R
import com.dravovio.shougong.activity.discuss.AbstractDiscussesActivity
import com.dravovio.shougong.adapter.kotlin.PictureInfoOnAliCloudAdapter
import com.dravovio.shougong.model.kotlin.AliCloudPictureInfo
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.util.StringUtil
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Base of the detail screens that show a comment thread above a list of pictures. Each picture's
 * size is read from the image host (OSS "image/info") so the list can lay it out at its own
 * aspect ratio.
 */
abstract class AbstractPictureCloudControllerActivity : AbstractDiscussesActivity() {

    var mPictureInfoOnAliCloudAdapter: PictureInfoOnAliCloudAdapter? = null

    protected val pictureInfos = ArrayList<AliCloudPictureInfo>()

    private var pictureSubscription: Subscription? = null

    protected fun initPictureAdapter() {
        mPictureInfoOnAliCloudAdapter = PictureInfoOnAliCloudAdapter(this, R.layout.item_picture_on_ali_cloud, pictureInfos)
    }

    /**
     * pictures is the JSON list of URLs the server sends; a bare URL counts as a one-item list.
     */
    protected fun invokePictureController(pictures: String?) {
        if (TextUtils.isEmpty(pictures)) {
            invokePictureController(ArrayList<String>())
            return
        }
        invokePictureController(StringUtil.jsonStrToList(pictures) ?: listOf(pictures!!))
    }

    /**
     * Replaces the shown pictures: the sizes are fetched one by one in list order and the list is
     * shown once all have answered.
     */
    protected fun invokePictureController(pictures: List<String>?) {
        pictureSubscription?.unsubscribe()
        val urls = pictures?.filter { !TextUtils.isEmpty(it) } ?: emptyList()
        pictureSubscription = Observable.from(urls)
                .concatMap { url -> pictureInfo(url) }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ infos ->
                    pictureInfos.clear()
                    pictureInfos.addAll(infos)
                    mPictureInfoOnAliCloudAdapter?.setPictures()
                    mPictureInfoOnAliCloudAdapter?.notifyDataSetChanged()
                }, { e -> e.printStackTrace() })
    }

    /**
     * The host is the URL up to "com/", the rest is the object key. A picture whose size can't be
     * read is still shown, as a square.
     */
    private fun pictureInfo(url: String): Observable<AliCloudPictureInfo> {
        return Observable.defer {
            val cut = url.indexOf("com/")
            if (cut < 0) Observable.error<AliCloudPictureInfo>(IllegalArgumentException("no image host in $url"))
            else Api.connOnKotlin(url.substring(0, cut + 4)).getPictureInfo(url.substring(cut + 4), "image/info")
        }.onErrorReturn { squareInfo() }
                .map { info ->
                    info.ImageUrl = url
                    if (info.ImageWidth == null || info.ImageHeight == null) squareInfo().also { it.ImageUrl = url } else info
                }
    }

    private fun squareInfo(): AliCloudPictureInfo {
        val info = AliCloudPictureInfo()
        info.ImageWidth = AliCloudPictureInfo.PictureValue().also { it.value = "1" }
        info.ImageHeight = AliCloudPictureInfo.PictureValue().also { it.value = "1" }
        return info
    }

    override fun onDestroy() {
        pictureSubscription?.unsubscribe()
        super.onDestroy()
    }
}
