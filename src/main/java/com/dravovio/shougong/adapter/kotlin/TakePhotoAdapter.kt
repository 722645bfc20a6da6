/*
 * Binds photo-request and work items into cards, with two adapter-wide flags that switch every
 * card at once. setEdit shows an overlay and the edit controls, and setSold shows the sell button;
 * both setters rebind the whole list. A tap on a card picks a detail screen from the item's sell
 * and availability codes. The delete and sell buttons only pass the view and the bound position to
 * the listener set with setOnClicksListener.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.home.TakePicturesDetailActivity
import com.dravovio.shougong.activity.home.UnsellWorksDetailActivity
import com.dravovio.shougong.activity.works.WorksDetailActivity
import com.dravovio.shougong.adapter.BaseRecyclerAdapter
import com.dravovio.shougong.model.kotlin.TakePhoto
import com.dravovio.shougong.util.GlideUtils
import com.dravovio.shougong.util.LayoutUtils
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.widget.OverlayImageView
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

class TakePhotoAdapter(context: Context, layoutId: Int, datas: List<TakePhoto>) : BaseRecyclerAdapter<TakePhoto>(context, layoutId, datas) {
    private var mOnClicksListener: OnClicksListener? = null
    /**
     * Read on every bind and changed only through setEdit.
     */
    private var isEdit: Boolean = false
    private var isSold: Boolean = false

    interface OnClicksListener {
        fun onDelete(view: View?, position: Int)

        fun onSell(view: View, position: Int)
    }

    /**
     * Setting the flag alone would not redraw cards already on screen, hence the full rebind after
     * it.
     */
    fun setSold(sold: Boolean) {
        this.isSold = sold
        this.notifyDataSetChanged()
    }

    fun setEdit(edit: Boolean) {
        this.isEdit = edit
        this.notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, takePhoto: TakePhoto, position: Int) {
        super.convert(holder, takePhoto)
        val itemWorks = holder?.getView(R.id.item_works) as LinearLayout
        // Every side gets the base child padding, except that positions 0 and 1 get double the top
        // padding; with a base of 8px, the first two cards start 16px from the top and the rest
        // 8px.
        itemWorks.setPadding(mContext.resources.getDimension(R.dimen.recyclerview_child_padding).toInt(),
                if (position != 0 && position != 1) mContext.resources.getDimension(R.dimen.recyclerview_child_padding).toInt() else (mContext.resources.getDimension(R.dimen.recyclerview_child_padding) * 2).toInt(),
                mContext.resources.getDimension(R.dimen.recyclerview_child_padding).toInt(),
                mContext.resources.getDimension(R.dimen.recyclerview_child_padding).toInt())
        val ivWorksIcon = holder.getView(R.id.item_works_icon) as OverlayImageView
        // Sizes the image view from the position before anything is loaded into it.
        LayoutUtils.setImgLayoutParams(mContext, position, ivWorksIcon)
        try {
            // takeListImage is parsed as a JSON list and only its first entry is passed to Glide.
            // A parse failure, an empty list or a non-string entry ends in the catch, which clears
            // the image so a recycled view does not keep the previous item's picture.
            GlideUtils.getInstance().loadImage(mContext, ivWorksIcon, StringUtil.jsonStrToList(takePhoto.takeListImage)[0] as String)
        } catch (e: Exception) {
            e.printStackTrace()
            ivWorksIcon.setImageDrawable(null)
        }

        holder.setImageUrl(R.id.item_works_shop_icon, takePhoto.userPhoto, true)
        holder.setText(R.id.item_works_shop_name, takePhoto.userName)
        holder.setVisible(R.id.scan_type, StringUtil.isTrue(takePhoto.publicOrPrivate))
        //编辑、售卖、删除、软删除
        val worksController = holder.getView(R.id.works_controller) as LinearLayout
        ivWorksIcon.setOverlay(isEdit)
        holder.setVisible(R.id.works_sale, isSold)
        // The sold-out badge is hidden for every item, whatever the flags are.
        holder.setVisible(R.id.works_sold_out, false)
        worksController.visibility = if (isEdit) View.VISIBLE else View.GONE
        holder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                var intent: Intent? = Intent()
                // "0" opens TakePicturesDetailActivity keyed by takeListId with detail_type "3".
                // "1" is keyed by workId with detail_type "0" and opens WorksDetailActivity when
                // availableNot is "0", otherwise UnsellWorksDetailActivity with row_limit false.
                // Any other value leaves the Intent without a target.
                when (takePhoto.sellOrNotsell) {
                    "0" -> {
                        intent!!.setClass(mContext, TakePicturesDetailActivity::class.java)
                        intent!!.putExtra("instruct_id", takePhoto.takeListId)
                        intent!!.putExtra("production_id", takePhoto.takeListId)
                        intent!!.putExtra("detail_type", "3")
                    }
                    "1" -> {
                        when (takePhoto.availableNot) {
                            "0" -> intent!!.setClass(mContext, WorksDetailActivity::class.java)
                            "1" -> {
                                intent!!.setClass(mContext, UnsellWorksDetailActivity::class.java)
                                intent!!.putExtra("row_limit", false)
                            }
                            else -> {
                                intent!!.setClass(mContext, UnsellWorksDetailActivity::class.java)
                                intent!!.putExtra("row_limit", false)
                            }
                        }
                        intent!!.putExtra("instruct_id", takePhoto.workId)
                        intent!!.putExtra("production_id", takePhoto.workId)
                        intent!!.putExtra("detail_type", "0")
                    }
                }
                // If no activity can handle the Intent, the exception is printed so the list does
                // not crash.
                try {
                    mContext.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        })
        holder.setOnClickListener(R.id.works_sold_delete, object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (mOnClicksListener != null) {
                    // Deleting and selling happen in the listener; the adapter only passes along
                    // the clicked view and the position from bind time.
                    mOnClicksListener!!.onDelete(view, position)
                }
            }
        })
        holder.setOnClickListener(R.id.works_sale, object : View.OnClickListener {
            override fun onClick(view: View) {
                if (mOnClicksListener != null) {
                    mOnClicksListener!!.onSell(view, position)
                }
            }
        })
    }

    fun setOnClicksListener(mOnClicksListener: OnClicksListener?) {
        this.mOnClicksListener = mOnClicksListener
    }
}
