/*
 * Lists graphic items as an image with a caption and hides whichever part is empty. Tapping an
 * image opens ShowLargerImageActivity with the collected URL list and the tapped position.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.ShowLargerImageActivity
import com.dravovio.shougong.adapter.BaseRecyclerAdapter
import com.dravovio.shougong.model.detail.Graphic
import com.dravovio.shougong.util.GlideUtils
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

import java.io.Serializable

class GraphicAdapter(context: Context, layoutResId: Int, datas: MutableList<out Graphic>) : BaseRecyclerAdapter<Graphic>(context, layoutResId, datas as MutableList<Graphic>) {
    /**
     * Filled only by setPictureUrls; it is an ArrayList, so it can travel as a Serializable intent
     * extra.
     */
    private var pictureUrls: ArrayList<String>? = ArrayList()

    /**
     * Must run before any image is clicked, or the viewer gets an empty list; a second call
     * rebuilds the list from the current items.
     */
    fun setPictureUrls() {
        pictureUrls?.clear()
        for (graphic in datas) {
            // Null image URLs are added too, which keeps the list indexes aligned with item
            // positions.
            pictureUrls?.add(graphic.imgUrl)
        }
    }

    override fun convert(holder: BaseViewHolder, graphic: Graphic, position: Int) {
        val ivPic = holder.getView<View>(R.id.graphics_logo) as ImageView
        GlideUtils.getInstance().loadImage(mContext, ivPic, graphic.imgUrl)
        holder.setText(R.id.graphics_title, graphic.content)
        holder.setVisible(R.id.graphics_logo, graphic.imgUrl != null && !TextUtils.isEmpty(graphic.imgUrl))
        holder.setVisible(R.id.graphics_title, graphic.content != null && !TextUtils.isEmpty(graphic.content))
        //查看大图
        holder.setOnClickListener(R.id.graphics_logo, View.OnClickListener {
            val intent = Intent(mContext, ShowLargerImageActivity::class.java)
            intent.putExtra("larger_images", pictureUrls as Serializable?)
            // The viewer receives the adapter position, which matches an entry of the URL list
            // only while that list was built from the same items in the same order.
            intent.putExtra("position", position)
            mContext.startActivity(intent)
        })
    }
}
