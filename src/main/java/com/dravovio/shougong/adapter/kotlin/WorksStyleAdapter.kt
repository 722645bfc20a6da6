/*
 * Binds a list of StyleAndShipData.Character items into rows that show each item's categoryName,
 * with the selector and divider views hidden. Row clicks go to an optional OnClicksListener along
 * with the row position. Setting isEdit redraws every row.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.Context
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.BaseRecyclerAdapter
import com.dravovio.shougong.model.StyleAndShipData
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

class WorksStyleAdapter(context: Context, layoutId: Int, datas: List<StyleAndShipData.Character>) : BaseRecyclerAdapter<StyleAndShipData.Character>(context, layoutId, datas) {

    /**
     * Any assignment redraws all rows through notifyDataSetChanged, even when the value is
     * unchanged.
     */
    var isEdit = false
        set(edit) {
            field = edit
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, character: StyleAndShipData.Character, position: Int) {
        super.convert(holder, character)

        holder.apply {
            setVisible(R.id.production_style_group_selector, false);
            setVisible(R.id.divider_space, false);
            setText(R.id.production_style_group_name, character.categoryName);

            setOnClickListener(View.OnClickListener {

                // Passes on the position captured when the row was bound. If no listener is set,
                // the click is dropped.
                mOnClicksListener?.onClicks(it,position)
            })

        }
    }

    private var mOnClicksListener:OnClicksListener?=null

    interface OnClicksListener {
        fun onClicks(view: View, position:Int)
    }

    public fun setOnClicksListener(mOnClicksListener: OnClicksListener?) {
        this.mOnClicksListener = mOnClicksListener

    }


}
