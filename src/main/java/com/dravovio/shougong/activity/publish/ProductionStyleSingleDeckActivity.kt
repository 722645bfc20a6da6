/*
 * Lets the user pick one option from a list, then reports that choice to another screen through
 * EventBus and closes. The integer extra "production_type" picks both where the list comes from
 * and which event key carries the chosen id and name. Types PRODUCTION_STYLE and
 * PRODUCTION_PROCESS load from the styleAndShip request. The two frame types load from the frame
 * category request, whose entries are reshaped into StyleAndShipData.Character rows. Both loaders
 * end the same way: they show an empty-state warning when there are no rows, and on failure they
 * show a reload prompt that calls initData again.
 */
package com.dravovio.shougong.activity.publish

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.adapter.kotlin.WorksStyleAdapter
import com.dravovio.shougong.base.SwipeBackActivity
import com.dravovio.shougong.model.ClassicSelectData
import com.dravovio.shougong.model.StyleAndShipData
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.Constants
import com.dravovio.shougong.util.WarnningUtils
import com.dravovio.shougong.util.kotlin.EventBundle
import com.dravovio.shougong.widget.WidgetLoadingWarnning
import kotlinx.android.synthetic.main.activity_works_style.*

import org.greenrobot.eventbus.EventBus

/**
 * 发布作品：作品风格，发布作品：工艺缝制，发布产品：镜框款式，发布产品：镜框材质
 */
class ProductionStyleSingleDeckActivity : SwipeBackActivity() {
    private var mAdapter: WorksStyleAdapter? = null
    /**
     * Row data handed to the adapter at construction. The click handler reads ids and names from
     * here by position, and the frame loader appends to it directly.
     */
    private var styles: ArrayList<StyleAndShipData.Character> = ArrayList()

    // 0作品风格 1工艺缝制 2镜框款式 3镜框材质
    private val productionType: Int
        get() = intent.getIntExtra("production_type", Constants.PRODUCTION_STYLE)

    override fun getLayoutId(): Int {
        return R.layout.activity_works_style
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter is built over styles, so rows the frame loader adds to styles appear after
        // notifyDataSetChanged.
        mAdapter = WorksStyleAdapter(this, R.layout.item_production_style_group, styles)
        recyclerView.adapter = mAdapter
        mAdapter?.setOnClicksListener(object : WorksStyleAdapter.OnClicksListener {
            override fun onClicks(view: View, position: Int) {
                // This Intent is never started. It only bundles the extras that travel inside the
                // EventBundle.
                val intent = Intent()
                intent.putExtra("production_style_id", styles[position].categoryId)
                intent.putExtra("production_style_name", styles[position].categoryName)

                // The event key follows the type: PRODUCTION_STYLE goes to "works_style" and
                // PUBLISH_STYLE_FRAME_TEXTURE goes to "frame_texture". A type outside the four
                // cases posts nothing, but the screen still finishes.
                when (productionType) {
                    Constants.PRODUCTION_STYLE -> EventBus.getDefault().post(EventBundle("works_style", intent))
                    Constants.PRODUCTION_PROCESS -> EventBus.getDefault().post(EventBundle("fabrication_process", intent))
                    Constants.PUBLISH_STYLE_FRAME_CLASSICION -> EventBus.getDefault().post(EventBundle("frame_style", intent))
                    Constants.PUBLISH_STYLE_FRAME_TEXTURE -> EventBus.getDefault().post(EventBundle("frame_texture", intent))
                }
                // The screen closes after every click, so it only ever returns one choice.
                finish()
            }
        })
    }

    /**
     * Also used as the reload callback from both error handlers, so a retry goes back through the
     * same type dispatch. Any other type loads nothing and leaves the list empty.
     */
    override fun initData() {
        // 0、1使用styleAndShip接口，2、3使用镜框分类接口
        when (productionType) {
            Constants.PRODUCTION_STYLE, Constants.PRODUCTION_PROCESS -> getStyleAndShip()
            Constants.PUBLISH_STYLE_FRAME_CLASSICION, Constants.PUBLISH_STYLE_FRAME_TEXTURE -> getFrameClassification()
        }
    }

    /**
     * One response holds both the style list and the workmanship list. productionType decides
     * which one is shown, and a null list leaves zero rows.
     */
    private fun getStyleAndShip() {
        Api.connect().styleAndShip
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<StyleAndShipData>(this) {
                    // Returning false keeps RxSubscriber from showing its loading dialog for this
                    // request.
                    override fun showDialog(): Boolean {
                        return false
                    }

                    override fun _onNext(styleAndShipData: StyleAndShipData) {
                        // Clearing first means a repeated load replaces the rows instead of adding
                        // to them.
                        mAdapter?.clear()
                        when (productionType) {
                            Constants.PRODUCTION_STYLE -> if (styleAndShipData.produtionStyleList != null)
                                mAdapter?.addAll(styleAndShipData.produtionStyleList)
                            Constants.PRODUCTION_PROCESS -> if (styleAndShipData.WorkmanshipList != null)
                                mAdapter?.addAll(styleAndShipData.WorkmanshipList)
                        }

                        // With at least one row the warning widget is hidden. With none it shows
                        // the empty-content picture and text.
                        if (mAdapter?.itemCount ?: 0 > 0)
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false)
                        else
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_empty, getString(R.string.empty_content), null)
                    }

                    override fun _onError(message: String) {
                        loadError()
                        // If rows are already on screen, the failure ends after loadError and the
                        // list stays. The reload warning appears only when the list is empty.
                        if (mAdapter?.itemCount ?: 0 > 0)
                            return
                        WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                R.drawable.warnning_net, message, false,
                                object : WidgetLoadingWarnning.OnReloadClickListener {
                                    override fun onReload(view: View) {
                                        initData()
                                    }
                                })
                    }
                })
    }

    // 镜框款式2，镜框材质3
    private fun getFrameClassification() {
        Api.connect().frameCategory
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<ArrayList<ClassicSelectData>>(this) {
                    override fun showDialog(): Boolean {
                        return false
                    }

                    override fun _onNext(classicSelectDatas: ArrayList<ClassicSelectData>) {

                        // For PUBLISH_STYLE_FRAME_CLASSICION the first element of the response is
                        // used, and for any other type the second. For example, the texture type
                        // reads element 1.
                        val data = classicSelectDatas[if (Constants.PUBLISH_STYLE_FRAME_CLASSICION == productionType) 0 else 1]
                        // Each screening entry becomes a Character, mapping
                        // classicGlassesScreeningId to categoryId and classicGlassesScreeningName
                        // to categoryName, so the shared click handler can read them.
                        for (classicSelectData in data.value) {
                            val character = StyleAndShipData.Character()
                            character.categoryId = classicSelectData.classicGlassesScreeningId
                            character.categoryName = classicSelectData.classicGlassesScreeningName
                            // Rows are appended without clearing styles first, unlike
                            // getStyleAndShip, which clears the adapter.
                            styles.add(character)
                        }

                        mAdapter?.notifyDataSetChanged()
                        if (mAdapter?.itemCount ?: 0 > 0)
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false)
                        else
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                    R.drawable.warnning_empty, getString(R.string.empty_content), null)
                    }

                    override fun _onError(message: String) {
                        loadError()
                        if (mAdapter?.itemCount ?: 0 > 0)
                            return
                        WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                R.drawable.warnning_net, message, false,
                                object : WidgetLoadingWarnning.OnReloadClickListener {
                                    override fun onReload(view: View) {
                                        initData()
                                    }
                                })
                    }
                })
    }
}
