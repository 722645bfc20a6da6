/*
 * Fills an index card with up to two instruct entries from the list it is given. The first entry
 * goes in the main slot, and the second goes in the minor slot along with a divider. Each slot
 * shows the entry's content text and the first image from its JSON image list.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.Context

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.AbstractIndexInstructAdapter
import com.dravovio.shougong.model.TreasureInstruct
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

class TreasureInstructOnIndexAdapter(context: Context, layoutResId: Int, datas: List<TreasureInstruct>) : AbstractIndexInstructAdapter<TreasureInstruct>(context, layoutResId, datas) {

    override fun convert(holder: BaseViewHolder, datas: List<TreasureInstruct>, t: TreasureInstruct?, position: Int) {
        super.convert(holder, datas, t, position)
        // The divider and minor slot appear only when the list has at least two entries; with one
        // entry both are hidden.
        holder?.setVisible(R.id.divider_instruct, datas.size > 1)
        holder?.setVisible(R.id.instruct_by_minor, datas.size > 1)
        if (datas.size > 0) {
            // A null entry or null content is shown as an empty string.
            holder?.setText(R.id.invitation_content_by_main, if (datas.get(0) != null && datas.get(0).needReleaseContent != null) datas.get(0).needReleaseContent else "")
            if (datas.size > 1) {
                holder?.setText(R.id.invitation_content_by_minor, if (datas.get(1) != null && datas.get(1).needReleaseContent != null) datas.get(1).needReleaseContent else "")
            }
        }

        // With an empty list, datas.get(0) throws and the catch absorbs it, as it does image-list
        // parse failures, leaving the logos unset.
        try {
            holder?.setImageUrl(R.id.invitation_logo_by_main, StringUtil.getFirstOnJsonList(if (datas.get(0) == null || datas.get(0).needReleaseImage == null) "" else datas.get(0).needReleaseImage))
            if (datas.size > 1) {
                holder?.setImageUrl(R.id.invitation_logo_by_minor, StringUtil.getFirstOnJsonList(if (datas.get(1) == null || datas.get(1).needReleaseImage == null) "" else datas.get(1).needReleaseImage))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
