/*
 * Shows a two-level expandable list of styles and returns the chosen child's id and name to
 * whoever listens on EventBus. For the material classification type, initData loads categories
 * from the server, turns each one into a ProductionStyle group with child entries and refreshes
 * the adapter. Tapping a group toggles its expansion, and tapping a child posts the event and
 * closes the screen. The loading warning widget shows the empty or error state, and its reload
 * action runs initData again.
 */
package com.dravovio.shougong.activity.publish

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.kotlin.ProductionStyleAdapter
import com.dravovio.shougong.base.SwipeBackActivity
import com.dravovio.shougong.model.MaterialSelectData
import com.dravovio.shougong.model.kotlin.ProductionStyle
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.Constants
import com.dravovio.shougong.util.WarnningUtils
import com.dravovio.shougong.util.kotlin.EventBundle
import com.dravovio.shougong.widget.WidgetLoadingWarnning
import org.greenrobot.eventbus.EventBus

/**
 * Description:   // 风格选择双层级
 */
class ProductionStyleDoubleDeckActivity : SwipeBackActivity() {
    var productionStyles = ArrayList<ProductionStyle>()
    internal var mAdapter: ProductionStyleAdapter? = null
    /**
     * Read from the intent on each access; without the extra it defaults to the material
     * classification type, so the material list is loaded.
     */
    private val styleType: Int
        get() = intent.getIntExtra("production_type", Constants.PUBLISH_STYLE_MATERIAL_CLASSICION)

    override fun getLayoutId(): Int
        = R.layout.activity_production_style

    override fun initView() {
        (findViewById(R.id.production_style) as ExpandableListView).setGroupIndicator(null)
        mAdapter = ProductionStyleAdapter(this, productionStyles)
        (findViewById(R.id.production_style) as ExpandableListView).setAdapter(mAdapter)
        mAdapter?.setOnClicksListener(object : ProductionStyleAdapter.OnClicksListener {
            override fun onClickChild(view: View, groupPosition: Int, childPosition: Int) {
                val intent = Intent()
                // childStyle is read null-safely, so if it is null both extras are put as null.
                intent.putExtra("production_style_id", productionStyles[groupPosition].childStyle?.get(childPosition)?.childId)
                intent.putExtra("production_style_name", productionStyles[groupPosition].childStyle?.get(childPosition)?.childName)
                // Only the material classification type posts a result; for any other type the
                // screen closes without posting.
                when (styleType) {
                    Constants.PUBLISH_STYLE_MATERIAL_CLASSICION//材料商选择类型
                    -> EventBus.getDefault().post(EventBundle("material_classification", intent))
                    else -> {
                    }
                }
                finish()
            }

            override fun onClickGroup(view: View, groupPosition: Int) {
                if ((findViewById(R.id.production_style) as ExpandableListView).isGroupExpanded(groupPosition)) {
                    (findViewById(R.id.production_style) as ExpandableListView).collapseGroup(groupPosition)
                } else {
                    (findViewById(R.id.production_style) as ExpandableListView).expandGroup(groupPosition, true)
                }
            }
        })

    }

    /**
     * For any type other than material classification, nothing is loaded.
     */
    override fun initData() {
        when (styleType) {
            Constants.PUBLISH_STYLE_MATERIAL_CLASSICION//材料商选择类型
            -> getMaterialClassification()
        }
    }

    private fun getMaterialClassification() {
        Api.connect().materialCategory().compose(RxHelper.handleResult()).subscribe(object : RxSubscriber<ArrayList<MaterialSelectData>>(this@ProductionStyleDoubleDeckActivity) {
            override fun showDialog(): Boolean {
                return false
            }

            override fun _onNext(materialCategoryInfos: ArrayList<MaterialSelectData>?) {
                // Each category's title becomes a group and each of its value entries becomes a
                // child with that entry's id and name; groups are appended to the existing
                // productionStyles list.
                if (materialCategoryInfos != null) {
                    for (materialClassification in materialCategoryInfos) {
                        val productionStyle = ProductionStyle()
                        productionStyle.name = materialClassification.title
                        productionStyle.childStyle = ArrayList()
                        for (valuesData in materialClassification.value) {
                            val productionStyleChild = ProductionStyle.ProductionStyleChild()
                            productionStyleChild.childId = valuesData.materialShopSelectedId
                            productionStyleChild.childName = valuesData.materialShopSelectedName
                            productionStyle.childStyle?.add(productionStyleChild)
                        }
                        productionStyles.add(productionStyle)
                    }
                    mAdapter?.notifyDataSetChanged()
                    (findViewById(R.id.production_style) as ExpandableListView).expandGroup(0, true)
                }
                // The state is decided by the adapter's group count, so a null response or one
                // with no categories shows the empty-content warning.
                if ((mAdapter?.groupCount ?: 0) > 0) {
                    WarnningUtils.init().setWarnning(mLoadingWarnning, false)
                } else {
                    WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.empty_content), null)
                }
            }

            override fun _onError(errorMsg: String) {
                loadError()
                // The network warning with reload appears only when no groups are shown yet; its
                // reload calls initData again.
                if ((mAdapter?.groupCount ?: 0) <= 0) {
                    WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, errorMsg, false, object :
                            WidgetLoadingWarnning.OnReloadClickListener {
                        override fun onReload(view: View) {
                            initData()
                        }
                    })
                }
            }
        })
    }
}
