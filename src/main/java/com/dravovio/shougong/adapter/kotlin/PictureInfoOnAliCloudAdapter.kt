/*
 * Shows pictures at screen width minus side margins, each scaled to keep its own aspect ratio. A
 * tap opens ShowLargerImageActivity at the tapped position with a list of picture URLs, and
 * setPictures builds that list separately from datas.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.ShowLargerImageActivity
import com.dravovio.shougong.adapter.BaseRecyclerAdapter
import com.dravovio.shougong.model.kotlin.AliCloudPictureInfo
import com.dravovio.shougong.util.TDevice
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

class PictureInfoOnAliCloudAdapter(context: Context, layoutResId: Int, datas: MutableList<AliCloudPictureInfo>) : BaseRecyclerAdapter<AliCloudPictureInfo>(context, layoutResId, datas) {
    /**
     * Margin on each side, in the same units as TDevice.getScreenWidth(), and set before binding;
     * 0 means full screen width.
     */
    var leftRightMargin = 0
    private var pictures : ArrayList<String> ?= ArrayList()

    /**
     * Call this after datas changes, otherwise the viewer receives an outdated or empty list. A
     * missing ImageUrl gets a placeholder, so list indices keep matching adapter positions.
     */
    fun setPictures() {
        pictures?.clear()
        for (aliPicInfo in datas) {
            pictures?.add(aliPicInfo?.ImageUrl?:"http://")
        }
    }

    override fun convert(holder: BaseViewHolder?, t: AliCloudPictureInfo?, position: Int) {
        super.convert(holder, t, position)
        holder?.setImageUrl(R.id.picture, t?.ImageUrl?:"")
        val pictureView = holder?.getView<ImageView>(R.id.picture)
        val pictureParams: ViewGroup.LayoutParams? = pictureView?.layoutParams
        if (pictureParams != null) {
            pictureParams.width = TDevice.getScreenWidth() - leftRightMargin * 2
            // Uses integer arithmetic: with width 1020 and an 800x600 picture, the height is
            // 1020*600/800 = 765. A missing height gives 0, and a missing width divides by 1.
            pictureParams.height = pictureParams.width * (t?.ImageHeight?.value?.toInt()?:0) / (t?.ImageWidth?.value?.toInt()?:1)
        }
        pictureView?.layoutParams = pictureParams

        holder?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent().apply {
                    setClass(mContext, ShowLargerImageActivity::class.java)
                    putExtra("position", position)
                    putExtra("larger_images", pictures)
                }
                mContext.startActivity(intent)
            }
        })
    }
}
