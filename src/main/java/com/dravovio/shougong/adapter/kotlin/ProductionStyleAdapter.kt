/*
 * Feeds an ExpandableListView with production styles as groups and each style's childStyle entries
 * as their children. Rows are inflated once and then recycled through a holder kept in the view
 * tag. Every bind resets the divider visibility, the arrow icon and the name text. Taps on group
 * and child rows go to the OnClicksListener set through setOnClicksListener, with their group and
 * child positions; nothing here expands, collapses or selects anything itself.
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.dravovio.shougong.R
import com.dravovio.shougong.model.kotlin.ProductionStyle

/**
 * 款式适配器
 */
class ProductionStyleAdapter(context: Context, productionStyles: ArrayList<ProductionStyle>) : BaseExpandableListAdapter() {

    /**
     * 1. 上下文
     */
    private var mContext = context
    /**
     * 2. 款式类型
     */
    private var productionStyles : ArrayList<ProductionStyle> ? = productionStyles

    /**
     * 三. 类型点击事件
     */
    interface OnClicksListener {
        /**
         * Called with the group row's view and its group index.
         */
        fun onClickGroup(view: View, groupPosition: Int)

        /**
         * Called with the child row's view, the index of its group and its index within that
         * group.
         */
        fun onClickChild(view: View, groupPosition: Int, childPosition: Int)
    }

    /**
     * Stays null until setOnClicksListener is called, so taps do nothing before then.
     */
    private var mOnClicksListener : OnClicksListener? = null

    override fun getGroupCount(): Int {
        // A null list counts as zero groups.
        return productionStyles?.size ?: 0
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group whose childStyle is null has zero children, and an index outside the list throws
        // from ArrayList.get.
        return productionStyles?.get(groupPosition)?.childStyle?.size ?: 0
    }

    override fun getGroup(groupPosition: Int): ProductionStyle ? {
        return productionStyles?.get(groupPosition)
    }

    override fun getChild(groupPosition: Int, childPosition: Int): ProductionStyle.ProductionStyleChild ? {
        return productionStyles?.get(groupPosition)?.childStyle?.get(childPosition)
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The id is only the child index, so children at the same index in different groups share
        // an id, and hasStableIds reports false.
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    inner class GroupViewHolder constructor(view : View) {
        /**
         * 1. 内容自定义视图
         */
        var mView : View ? = view
        /**
         * 2. 分割线
         */
        var divider_space : View ? = null
        /**
         * 3. 选中图标
         */
        var production_style_group_selector : ImageView ? = null
        /**
         * 4. 条目名
         */
        var production_style_group_name : TextView ?= null
        /**
         * 5. 分割线
         */
        var divide_operator : View ? = null

        init {
            divider_space = view.findViewById(R.id.divider_space)
            production_style_group_selector = view.findViewById(R.id.production_style_group_selector) as ImageView
            production_style_group_name = view.findViewById(R.id.production_style_group_name) as TextView
            divide_operator = view.findViewById(R.id.divide_operator)
        }
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View ?, parent: ViewGroup): View ? {
        // The group entry must be non-null; a null entry throws here.
        val productionStyle = getGroup(groupPosition)!!
        val groupView : View
        val groupViewHolder : GroupViewHolder
        if (convertView == null) {
            groupView = LayoutInflater.from(mContext).inflate(R.layout.item_production_style_group, null)
            groupViewHolder = GroupViewHolder(groupView)
            groupView.tag = groupViewHolder
        } else {
            groupView = convertView
            // A recycled view carries the holder set in its tag at inflation, so the cast relies
            // on the list passing back only group views here.
            groupViewHolder = groupView.tag as GroupViewHolder
        }
        // The operator divider is hidden for every group, and the space below a group shows only
        // while it is collapsed.
        groupViewHolder.divide_operator?.visibility = View.GONE
        groupViewHolder.divider_space?.visibility = if (isExpanded) View.GONE else View.VISIBLE

        // The arrow points up when the group is expanded and down when it is collapsed.
        groupViewHolder.production_style_group_selector?.setImageResource(if (isExpanded) R.drawable.publish_production_arrow_up else R.drawable.publish_production_arrow_down)
        groupViewHolder.production_style_group_name?.text = productionStyle.name

        // The listener is replaced on each bind, so a recycled view reports its current group
        // index.
        groupViewHolder.mView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v : View) {
                mOnClicksListener?.onClickGroup(v, groupPosition)
            }
        })
        return groupView
    }

    inner class ChildViewHolder constructor(view : View) {
        /**
         * 1. 内容视图
         */
        var mView : View ? =view
        /**
         * 2. 分割线
         */
        var line : View ? = null
        /**
         * 3. 间距
         */
        var space : View ? = null
        /**
         * 4. 条目名
         */
        var production_style_child_name : TextView? = null

        init {
            line = view.findViewById(R.id.divider_padding_left)
            space = view.findViewById(R.id.divider_space)
            production_style_child_name = view.findViewById(R.id.production_style_child_name) as TextView
        }
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View ?, parent: ViewGroup): View ? {
        val productionStyleChild = getChild(groupPosition, childPosition)!!
        val childView : View
        val childViewHolder : ChildViewHolder
        if (convertView == null) {
            childView = LayoutInflater.from(mContext).inflate(R.layout.item_production_style_child, null)
            childViewHolder = ChildViewHolder(childView)
            childView.tag = childViewHolder
        } else {
            childView = convertView
            childViewHolder = childView.tag as ChildViewHolder
        }
        // Every child except the last shows the inset line, and only the last shows the space
        // instead. With three children, indices 0 and 1 get the line and index 2 gets the space.
        childViewHolder.line?.visibility = if (childPosition < getChildrenCount(groupPosition) - 1) View.VISIBLE else View.GONE
        childViewHolder.space?.visibility = if (childPosition < getChildrenCount(groupPosition) - 1) View.GONE else View.VISIBLE
        childViewHolder.production_style_child_name?.text = productionStyleChild.childName

        // The listener is set again on every call, so a recycled row reports its current group and
        // child indices.
        childViewHolder.mView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v : View) {
                mOnClicksListener?.onClickChild(v, groupPosition, childPosition)
            }
        })
        return childView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * 四. 设置监听管理器
     */
    fun setOnClicksListener(mOnClicksListener : OnClicksListener) {
        // Replaces any listener set earlier; the parameter is non-null, so the listener cannot be
        // cleared through this method.
        this.mOnClicksListener = mOnClicksListener
    }
}
