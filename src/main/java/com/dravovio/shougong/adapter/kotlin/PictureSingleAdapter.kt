/*
 * Shows a list of picture URLs whose row heights cycle through three fixed sizes. A tap opens
 * ShowLargerImageActivity at the tapped position with the whole URL list.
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
import com.dravovio.shougong.util.TDevice
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

class PictureSingleAdapter(context: Context, layoutResId: Int, datas: MutableList<String>) : BaseRecyclerAdapter<String>(context, layoutResId, datas) {

    override fun convert(holder: BaseViewHolder?, t: String?, position: Int) {
        super.convert(holder, t, position)
        holder?.setImageUrl(R.id.picture, t)
        val pictureView = holder?.getView<ImageView>(R.id.picture)
        val pictureParams: ViewGroup.LayoutParams? = pictureView?.layoutParams
        if (pictureParams != null) {
            // Height cycles by position: 0 gives 350dp, 1 gives 250dp, 2 gives 150dp, and 3 starts
            // again at 350dp. Width keeps the layout's own value.
            pictureParams.height = TDevice.dp2px(mContext, if (position % 3 == 0){
                350f
            } else if (position % 3 == 1) {
                250f
            } else {
                150f
            })
        }
        pictureView?.layoutParams = pictureParams

        holder?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent().apply {
                    setClass(mContext, ShowLargerImageActivity::class.java)
                    putExtra("position", position)
                    // The list is read when the tap happens, so it reflects datas at that moment,
                    // together with the position bound to this row.
                    putExtra("larger_images", datas as ArrayList<String>)
                }
                mContext.startActivity(intent)
            }
        })
    }
}
