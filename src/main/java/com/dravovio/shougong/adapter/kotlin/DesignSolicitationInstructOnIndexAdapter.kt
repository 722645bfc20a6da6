/*
 * Binds an index card with two slots: a main slot filled from the first design solicitation and a
 * minor slot from the second, each with content text and an image. The minor slot and its divider
 * show only when the list holds at least two entries.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.Context

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.AbstractIndexInstructAdapter
import com.dravovio.shougong.model.kotlin.DesignSolicitation
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

class DesignSolicitationInstructOnIndexAdapter(context: Context, layoutResId: Int, datas: MutableList<DesignSolicitation>) : AbstractIndexInstructAdapter<DesignSolicitation>(context, layoutResId, datas) {
    override fun convert(holder: BaseViewHolder, datas: MutableList<DesignSolicitation>, t: DesignSolicitation?, position: Int) {
        super.convert(holder, datas, t, position)
        holder.setVisible(R.id.divider_instruct, datas.size > 1)
        holder.setVisible(R.id.instruct_by_minor, datas.size > 1)
        if (datas.size > 0) {
            holder.setText(R.id.invitation_content_by_main, datas[0]?.homeDesignContent ?: "")
            if (datas.size > 1) {
                holder.setText(R.id.invitation_content_by_minor, datas[1]?.homeDesignContent ?: "")
            }
        }
        // An empty list makes datas[0] throw IndexOutOfBoundsException, which is caught and
        // printed. Any exception from StringUtil.getFirstOnJsonList is handled the same way, and
        // the image views keep their earlier content.
        try {
            holder.setImageUrl(R.id.invitation_logo_by_main, StringUtil.getFirstOnJsonList(datas[0].homeDesignImage))
            if (datas.size > 1) {
                holder.setImageUrl(R.id.invitation_logo_by_minor, StringUtil.getFirstOnJsonList(datas[1].homeDesignImage))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
