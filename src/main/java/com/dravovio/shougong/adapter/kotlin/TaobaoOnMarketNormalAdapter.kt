/*
 * Binds shop goods items into cards showing image, name, price and shop name, and opens the goods
 * link on a tap. The tap handler checks whether the app with package com.taobao.taobao is
 * installed. If it is, the link is sent to that app's detail activity; if not, the link goes out
 * in an intent with the custom action "action_web".
 */
package com.dravovio.shougong.adapter.kotlin

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.BaseRecyclerAdapter
import com.dravovio.shougong.interf.NoDoubleClickListener
import com.dravovio.shougong.model.kotlin.TaobaoOnMarket
import com.dravovio.shougong.util.GlideUtils
import com.dravovio.shougong.util.LayoutUtils
import com.dravovio.shougong.util.TDevice
import com.dravovio.shougong.widget.OverlayImageView
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder

class TaobaoOnMarketNormalAdapter(context: Context, layoutRes: Int, datas: List<TaobaoOnMarket>) : BaseRecyclerAdapter<TaobaoOnMarket>(context, layoutRes, datas) {

    override fun convert(holder: BaseViewHolder?, t: TaobaoOnMarket?, position: Int) {
        super.convert(holder, t, position)
        if (t == null) return

        val itemWorks = holder?.getView(R.id.item_works) as LinearLayout?
        if (itemWorks != null) {
            val params = (itemWorks?.layoutParams as ViewGroup.MarginLayoutParams)
            // Uses the same spacing rule as the photo grid, but as margins on the card's
            // MarginLayoutParams: positions 0 and 1 get a doubled top margin, so a base of 8px
            // becomes 16px.
            params.setMargins(mContext.resources.getDimension(R.dimen.recyclerview_child_padding).toInt(),
                    if (position != 0 && position != 1) mContext.resources.getDimension(R.dimen.recyclerview_child_padding).toInt() else (mContext.resources.getDimension(R.dimen.recyclerview_child_padding) * 2).toInt(),
                    mContext.resources.getDimension(R.dimen.recyclerview_child_padding).toInt(),
                    mContext.resources.getDimension(R.dimen.recyclerview_child_padding).toInt())
        }
        val imgView = holder?.getView(R.id.item_material_pic) as OverlayImageView?
        LayoutUtils.setImgLayoutParams(mContext, position, imgView)
        GlideUtils.getInstance().loadImage(mContext, imgView, t.taobaoGoodsImage)
        holder?.setText(R.id.item_shop_name, t.taobaoGoodsName)
        holder?.setText(R.id.item_material_price, t.taobaoGoodsPrice)
        // The store row is set visible on every bind, so a recycled row cannot keep a hidden
        // state.
        holder?.setVisible(R.id.item_store, true)
        holder?.setText(R.id.item_store_name, t.taobaoShopName)

        val itemPrice = holder?.getView(R.id.item_price) as LinearLayout?
        var params = itemPrice!!.layoutParams as LinearLayout.LayoutParams
        params.gravity = Gravity.LEFT
        itemPrice?.layoutParams = params

        holder?.view?.let {
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    val intent = Intent()
                    if (TDevice.isAppAvaliable(mContext, "com.taobao.taobao")) {
                        // A VIEW action with the link as data, plus an explicit class name, sends
                        // the link straight to that app's detail screen.
                        intent.action = "android.intent.action.VIEW"
                        val uri = Uri.parse(t.taboaoGoodsLinks)
                        intent.data = uri
                        intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity")
                    } else {
                        // Without the app, the intent carries only a custom action and the link
                        // under web_link, so it needs an activity whose intent filter declares
                        // "action_web"; if none exists, the catch below prints the error.
                        intent.action = "action_web"
                        intent.putExtra("web_link", t.taboaoGoodsLinks)
                    }
                    try {
                        mContext.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }
}
