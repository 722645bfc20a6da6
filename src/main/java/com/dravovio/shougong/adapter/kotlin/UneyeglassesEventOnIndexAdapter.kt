/*
 * Fills one index card with up to two events, reading the first and second entries of the whole
 * list rather than the bound item t. The divider and the minor slot are shown only when two or
 * more events exist.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.Context

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.AbstractIndexInstructAdapter
import com.dravovio.shougong.model.kotlin.UneyeglassesToReplaceEvent
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

class UneyeglassesEventOnIndexAdapter(context: Context, layoutResId: Int, datas: List<UneyeglassesToReplaceEvent>) : AbstractIndexInstructAdapter<UneyeglassesToReplaceEvent>(context,layoutResId ,datas ) {

    override fun convert(holder: BaseViewHolder, datas: MutableList<UneyeglassesToReplaceEvent>, t: UneyeglassesToReplaceEvent?, position: Int) {
        super.convert(holder, datas, t, position)
        holder.setVisible(R.id.divider_instruct,datas.size>1)
        holder.setVisible(R.id.instruct_by_minor,datas.size>1)
        if (datas.size>0){
            holder.setText(R.id.invitation_content_by_main,datas[0]?.glassesEventListContent?:"")
            if (datas.size>1){
                holder.setText(R.id.invitation_content_by_minor,datas[1]?.glassesEventListContent?:"")

            }
        }
      // The try also catches the IndexOutOfBoundsException that datas[0] throws on an empty list,
      // so an empty list leaves both images unset instead of crashing the bind.
      try {

          holder.setImageUrl(R.id.invitation_logo_by_main,StringUtil.getFirstOnJsonList(datas[0].glassesEventListImage))
          if (datas.size>1){

              holder.setImageUrl(R.id.invitation_logo_by_minor,StringUtil.getFirstOnJsonList(datas[1].glassesEventListImage))
          }
      } catch (e: Exception) {
          e.printStackTrace()
      }




    }


}
