/*
 * Lets the user build an ordered list of picture-and-text entries and hands the finished list back
 * over EventBus. Each entry is a WidgetMenuGraphics row in the graphics_container layout, and on
 * start the rows are prefilled from the "production_graphics" list in the launching intent.
 * addViewToParent and removeViewFromParent keep styleCount, the count label and every row's number
 * and tag in step through setSort. Picking an image stores the row's tag in selectPicPostion, so
 * uploadFinish can put the uploaded result into that row. Confirming checks each row and posts
 * only when all of them pass, and leaving with content asks first.
 */
package com.dravovio.shougong.activity.publish

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dravovio.shougong.R
import com.dravovio.shougong.impl.ImageProcessImpl
import com.dravovio.shougong.model.kotlin.PublishGraphicsOnServer
import com.dravovio.shougong.util.Toasts
import com.dravovio.shougong.util.kotlin.AnimationUtils
import com.dravovio.shougong.util.kotlin.EventBundle
import com.dravovio.shougong.widget.AlertDialog
import com.dravovio.shougong.widget.kotlin.WidgetMenuGraphics
import org.greenrobot.eventbus.EventBus

class GraphicsAddActivity : AbstractUploadPictureActivity() {
    private var isEdit: Boolean = false//是否在编辑
    private var selectPicPostion: Int = 0// 选择新图片的位置
    private var styleCount: Int = 0//风格计数
    private var isInitialized: Boolean = false
    private val graphics = ArrayList<PublishGraphicsOnServer>()//风格列表

    /**
     * Re-reads the intent on every access and falls back to an empty list when the extra is
     * missing or is not a list, so callers never get null.
     */
    private val graphicsInfo: ArrayList<PublishGraphicsOnServer>
        get() {
            val serializableExtra = intent.getSerializableExtra("production_graphics")
            @Suppress("UNCHECKED_CAST")
            return if (serializableExtra is ArrayList<*>) {
                serializableExtra as ArrayList<PublishGraphicsOnServer>
            } else {
                ArrayList()
            }
        }

    override fun getLayoutId(): Int
        = R.layout.activity_graphics_add

    override fun initView() {
        setTitle(R.string.graphics_add_detail)
        alertDialog = AlertDialog(this)
        (findViewById(R.id.add_graphics) as TextView).setOnClickListener(this)
        (findViewById(R.id.graphics_edit) as TextView).setOnClickListener(this)
        (findViewById(R.id.add_confirm) as Button).setOnClickListener(this)
        val layout = findViewById(R.id.graphics_container) as LinearLayout
        val utils = AnimationUtils()
        layout.layoutTransition = utils.setAnimationView(layout).getLayoutControll(object : LayoutTransition.TransitionListener {
            override fun startTransition(layoutTransition: LayoutTransition?, viewGroup: ViewGroup?, view: View?, i: Int) {

            }

            override fun endTransition(layoutTransition: LayoutTransition?, viewGroup: ViewGroup?, view: View?, i: Int) {


            }
        })

        // Builds one row per saved entry, but never fewer than one, so a missing or empty list
        // still shows one blank row; three saved entries give the range 0..2 and three calls.
        for (i in 0..(if (graphicsInfo.size >= 1) graphicsInfo.size else 1) - 1) {
            addViewToParent()
        }
        // Set only after the loop, so that addViewToParent prefills rows during setup and never
        // for rows the user adds later.
        isInitialized = true
    }

    override fun initData() {


    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.add_graphics//添加图文
            -> if (styleCount < 10) {
                // A new row is added only when the current last row (index styleCount - 1) has
                // text or an image; otherwise isEffectiveGraphic shows a toast and nothing is
                // added.
                if (isEffectiveGraphic(styleCount - 1)) {
                    addViewToParent()
                }
            }
            R.id.graphics_edit//编辑
            -> if ((findViewById(R.id.graphics_container) as LinearLayout).childCount > 1) {
                isEdit = !isEdit
                setEdit(isEdit)
            }
            R.id.add_confirm//确定
            -> requestGraphics()
            else -> {
            }
        }

    }

    internal var alertDialog: AlertDialog? = null//删除风格弹框

    /**
     * 设置编辑状态
     *
     * @param isEdit
     */
    private fun setEdit(isEdit: Boolean) {
        (findViewById(R.id.graphics_edit) as TextView).text = getString(if (isEdit) R.string.finish else R.string.edit)
        // When only one row remains it is always kept out of edit mode, whatever the requested
        // state.
        for (i in 0..(findViewById(R.id.graphics_container) as LinearLayout).childCount - 1) {
            if ((findViewById(R.id.graphics_container) as LinearLayout).childCount == 1) {
                getGraphicLayout(i).setEdit(false)
            } else {
                getGraphicLayout(i).setEdit(isEdit)
            }
        }
    }

    /**
     * 风格排序
     */
    private fun setSort() {
        // Rows get 1-based display numbers and 0-based tags; the select and delete callbacks read
        // these tags, so after removing the middle of three rows the rest are tagged 0 and 1
        // again.
        for (i in 0..(findViewById(R.id.graphics_container) as LinearLayout).childCount - 1) {

            getGraphicLayout(i).setGraphicsNum(i + 1)
            getGraphicLayout(i).setTags(i)

        }

    }

    /**
     * A row counts as filled when it has either text or image tags; when both are empty the toast
     * names the row by its 1-based position.
     */
    private fun isEffectiveGraphic(position: Int): Boolean {
        if (TextUtils.isEmpty(getGraphicLayout(position).contents) && TextUtils.isEmpty(getGraphicLayout(position).imageTags)) {
            Toasts.show(getString(R.string.graphics_fill_any, "图文", position + 1))
            return false
        }
        return true
    }

    private fun getGraphicLayout(position: Int): WidgetMenuGraphics {
        return (findViewById(R.id.graphics_container) as LinearLayout).getChildAt(position) as WidgetMenuGraphics
    }

    /**
     * 添加一个图文操作显示
     */
    @SuppressLint("StringFormatInvalid")
    fun addViewToParent() {
        // Before the new row is appended, the current last row is given setLabel(true).
        if (styleCount > 0)
            getGraphicLayout(styleCount - 1).setLabel(true)
        styleCount++
        (findViewById(R.id.graphics_count) as TextView).text = getString(R.string.percent, styleCount)
        // The new row takes the current edit state, and its number is the new count, so the fourth
        // row added shows 4.
        val widgetMenuGraphics = WidgetMenuGraphics(this, null).setEdit(isEdit).setGraphicsNum(styleCount)
        // While the screen is set up, the new row is prefilled from the saved entry at the same
        // index. Rows beyond the saved list, and rows added later, start empty.
        if (!isInitialized && styleCount - 1 < graphicsInfo.size) {
            widgetMenuGraphics.setImageTag(graphicsInfo[styleCount - 1].picture)
            widgetMenuGraphics.setContents(graphicsInfo[styleCount - 1].content)
        }
        (findViewById(R.id.graphics_container) as LinearLayout).addView(
                widgetMenuGraphics
                        .setOnClicksListener(object : WidgetMenuGraphics.OnClicksListener {
                            override fun onClickSelect(view: View) {
                                //选择图片
                                selectPicPostion = widgetMenuGraphics.tags
                                ImageProcessImpl.init().selectImgSingle(this@GraphicsAddActivity)
                            }

                            override fun onClickDelete(view: View) {
                                //删除
                                if ((findViewById(R.id.graphics_container) as LinearLayout).childCount > 1) {

                                    alertDialog?.shows()?.setMessage(getString(R.string.remove_style))?.setAlertClickListener(object : AlertDialog.AlertClickListener {
                                        override fun alertLeft() {

                                        }

                                        override fun alertRight() {
                                            removeViewFromParent(widgetMenuGraphics.tags)
                                        }
                                    })
                                }
                            }
                        }))
        setSort()
    }

    /**
     * 移除指定位置的图文
     *
     * @param position 位置
     */
    fun removeViewFromParent(position: Int) {
        // Removes the view, decrements the count, refreshes the label and renumbers; edit mode is
        // switched off once one row or none is left.
        if (styleCount >= 1) {
            (findViewById(R.id.graphics_container) as LinearLayout).removeViewAt(position)
            styleCount--
            (findViewById(R.id.graphics_count) as TextView).text = getString(R.string.percent, styleCount)

            setSort()
            if ((findViewById(R.id.graphics_container) as LinearLayout).childCount <= 1) {
                isEdit = false
                setEdit(isEdit)
            }
        }
    }

    //拒绝保存
    fun denialSave() {

        // Closes at once only when there is a single row and it has neither image nor text;
        // otherwise a dialog's right button closes the screen and its left button returns to
        // editing.
        if (styleCount <= 1 && TextUtils.isEmpty(getGraphicLayout(0).imageTags) && TextUtils.isEmpty(getGraphicLayout(0).contents)) {
            finish()
        } else {
            val alertDialog = AlertDialog(this)
            alertDialog.shows().setLeft(getString(R.string.continue_write)).setLeftColor(resources.getColor(R.color.blue)).setMessage(getString(R.string.graphics_unsave)).setAlertClickListener(object : AlertDialog.AlertClickListener {
                override fun alertLeft() {

                }

                override fun alertRight() {
                    finish()
                }
            })
        }
    }

    override fun onLeftClicked(view: View?) {
        denialSave()
    }

    private fun requestGraphics() {
        graphics.clear()
        // Returns at the first invalid row without posting; the list is posted and the screen
        // closed only on the last index, so the posted list holds every row in order.
        for (i in 0..styleCount - 1) {
            //有效性检查
            if (!isEffectiveGraphic(i)) {
                return
            }
            //数据准备
            val publishWorksOfGraphicsOnServer = PublishGraphicsOnServer()
            publishWorksOfGraphicsOnServer.picture = getGraphicLayout(i).imageTags
            publishWorksOfGraphicsOnServer.content = getGraphicLayout(i).contents
            graphics.add(publishWorksOfGraphicsOnServer)


            if (i == styleCount - 1) {
                val intent = Intent()
                // Uses the same extra key that graphicsInfo reads, sent under the event name
                // "graphics".
                intent.putExtra("production_graphics", graphics)
                EventBus.getDefault().post(EventBundle("graphics", intent))
                finish()
            }
        }

    }

    override fun uploadFinish(imgs: ArrayList<String>) {
        super.uploadFinish(imgs)
        // Only the first uploaded image is used, placed into the row chosen in onClickSelect.
        getGraphicLayout(selectPicPostion).setImageTag(imgs[0])
    }

    /**
     * The system back press takes the same unsaved-changes check as the title bar's left button.
     */
    override fun onBackPressed() {
        denialSave()
    }
}
