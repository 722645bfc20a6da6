/*
 * Builds a screen for publishing a course made of three growable lists of rows: materials, tools
 * and practice steps, each in its own LinearLayout container. Each section keeps a row counter
 * that tracks its container's child count, plus an edit-mode flag and a transition flag. Every
 * row's tags is reset to its index after each add or remove, so delete and image callbacks act on
 * the row's current position. On publish, avaliableRequest checks every row without toasts, copies
 * valid rows into lists on entity, then either sends the entity or reports the failures. Picking
 * an image stores the row index in selectPicPostion, and uploadFinish writes the result back to
 * that row.
 */
package com.dravovio.shougong.activity.publish

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.dravovio.shougong.R
import com.dravovio.shougong.activity.MainActivity
import com.dravovio.shougong.impl.ImageProcessImpl
import com.dravovio.shougong.model.kotlin.PublishCourseOfMaterialOnServer
import com.dravovio.shougong.model.kotlin.PublishCourseOfToolsOnServer
import com.dravovio.shougong.model.kotlin.PublishCourseOnServer
import com.dravovio.shougong.model.kotlin.PublishGraphicsOnServer
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.Toasts
import com.dravovio.shougong.util.kotlin.AnimationUtils
import com.dravovio.shougong.widget.AlertDialog
import com.dravovio.shougong.widget.NToast
import com.dravovio.shougong.widget.WidgetLabel
import com.dravovio.shougong.widget.kotlin.WidgetCourseEdit
import com.dravovio.shougong.widget.kotlin.WidgetMenuGraphics
import com.dravovio.shougong.widget.kotlin.WidgetPublishEdit

import org.greenrobot.eventbus.EventBus

/**
 * Overrides getLayoutId, initView, initData, onClick and uploadFinish from
 * AbstractUploadPictureActivity, and receives view clicks through onClick.
 */
class PublishCourseActivity : AbstractUploadPictureActivity() {

    /**
     * Re-read from the "release_type" intent extra on every access, with 0 when the extra is
     * absent.
     */
    private val type: Int
        get() = intent.getIntExtra("release_type", 0)

    /**
     * Re-read from the intent on every access, and yields "" when the "release_id" extra is
     * missing or empty.
     */
    private val publishId: String
        get() = if (TextUtils.isEmpty(intent.getStringExtra("release_id"))) {
            ""
        } else intent.getStringExtra("release_id")

    /**
     * One dialog instance, created in initView, shared by the delete confirmations of all three
     * sections.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Counts failed row checks in the current validation pass, where each invalid row adds one.
     * avaliableRequest resets it and uses it to choose between publishing, a toast or a dialog.
     */
    private var emptyParamsCount: Int = 0

    /**
     * Per-section edit mode, flipped by the section's edit widget and forced back to false once
     * the section is down to one row.
     */
    private var isMaterialEdit: Boolean = false
    private var isToolsEdit: Boolean = false
    private var isPracticeEdit: Boolean = false

    /**
     * Rows added per section, raised and lowered with each addView and removeViewAt. The counts
     * cap adds at 10 and bound the collection loops.
     */
    private var styleMaterialCount: Int = 0
    private var styleToolsCount: Int = 0
    private var stylePracticeCount: Int = 0

    /**
     * True when the section may start another add or remove. Add (when rows already exist) and
     * remove set it false, and the container's endTransition sets it back, so a second change is
     * ignored until the current animation ends.
     */
    private var isTransitionMaterialFinish = true
    private var isTransitionToolsFinish = true
    private var isTransitionPracticeFinish = true

    /**
     * Message from the most recent failed check; each failure overwrites it, so it holds the last
     * one.
     */
    private var emptyParamsSingleTips = ""

    /**
     * Index of the practice row whose image picker was opened, read later by uploadFinish.
     */
    private var selectPicPostion: Int = 0

    /**
     * Request body filled by avaliableRequest and serialized by publishCourse.
     */
    private var entity: PublishCourseOnServer?= PublishCourseOnServer()
    /**
     * Reused across publish attempts; each check method clears its list before refilling it.
     */
    private val materialsOfCourse = ArrayList<PublishCourseOfMaterialOnServer>()
    private val toolsOfCourse = ArrayList<PublishCourseOfToolsOnServer>()
    private val practicesOfCourse = ArrayList<PublishGraphicsOnServer>()
    override fun getLayoutId(): Int {
        return R.layout.activity_publish_course
    }

    /**
     * Wires labels, click listeners and one layout transition per container, adds the first row to
     * each section, then hooks up the edit toggles.
     */
    override fun initView() {
        setTitle(R.string.publish_course)

        alertDialog = AlertDialog(this)

        findViewById<WidgetLabel>(R.id.production_material_label).setTitles("用料")
        findViewById<WidgetLabel>(R.id.production_tools_label).setTitles("工具")
        findViewById<WidgetLabel>(R.id.production_practice_label).setTitles("做法")

        findViewById<TextView>(R.id.production_add_material).setOnClickListener(this)
        findViewById<TextView>(R.id.production_add_tools).setOnClickListener(this)
        findViewById<TextView>(R.id.production_add_practice).setOnClickListener(this)

        findViewById<Button>(R.id.publish_course).setOnClickListener(this)

        //动画过渡监听器
        findViewById<LinearLayout>(
            R.id.production_material_container).layoutTransition =
            AnimationUtils().setAnimationView(
                findViewById<LinearLayout>(R.id.production_material_container))
                .getLayoutControll(object : LayoutTransition.TransitionListener {
                    override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {

                    }

                    // Re-enables material add or remove once the container's layout animation
                    // finishes.
                    override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
                        isTransitionMaterialFinish = true
                    }
                })
        findViewById<LinearLayout>(
            R.id.production_tools_container).layoutTransition =
            AnimationUtils().setAnimationView(
                findViewById<LinearLayout>(R.id.production_tools_container))
                .getLayoutControll(object : LayoutTransition.TransitionListener {
                    override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {

                    }

                    // Re-enables tools add or remove once its animation finishes.
                    override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
                        isTransitionToolsFinish = true
                    }
                })
        findViewById<LinearLayout>(
            R.id.production_practice_container).layoutTransition =
            AnimationUtils().setAnimationView(
                findViewById<LinearLayout>(R.id.production_practice_container))
                .getLayoutControll(object : LayoutTransition.TransitionListener {
                    override fun startTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {

                    }

                    // Re-enables practice add or remove once its animation finishes.
                    override fun endTransition(transition: LayoutTransition?, container: ViewGroup?, view: View?, transitionType: Int) {
                        isTransitionPracticeFinish = true
                    }
                })

        // Each section starts with one row. Because the counters are 0 here, no transition flag is
        // cleared. Afterwards every counter is 1, which the add handlers rely on when they check
        // index count - 1.
        addViewToParent()
        addViewToParentByTools()
        addViewToParentByPractive()

        //编辑
        findViewById<WidgetPublishEdit>(R.id.production_material_edit).setOnClicksListener(object : WidgetPublishEdit.OnClicksListener {
            override fun onClicks(view: View) {
                // The toggle is ignored while the section has a single row, so a lone row never
                // enters delete mode.
                if (findViewById<LinearLayout>(R.id.production_material_container).childCount > 1) {
                    isMaterialEdit = !isMaterialEdit
                    setEdit(isMaterialEdit)
                }
            }
        })
        findViewById<WidgetPublishEdit>(R.id.production_tools_edit).setOnClicksListener(object : WidgetPublishEdit.OnClicksListener {
            override fun onClicks(view: View) {
                if (findViewById<LinearLayout>(R.id.production_tools_container).childCount > 1) {
                    isToolsEdit = !isToolsEdit
                    setEditByTools(isToolsEdit)
                }
            }
        })
        findViewById<WidgetPublishEdit>(R.id.production_practice_edit).setOnClicksListener(object : WidgetPublishEdit.OnClicksListener {
            override fun onClicks(view: View) {
                if (findViewById<LinearLayout>(R.id.production_practice_container).childCount > 1) {
                    isPracticeEdit = !isPracticeEdit
                    setEditByPractive(isPracticeEdit)
                }
            }
        })
    }

    override fun initData() {

    }

    /**
     * Add buttons allow at most 10 rows, and only add when the current last row passes its check
     * with a toast. For example, with 3 material rows, row index 2 is checked before a fourth is
     * added.
     */
    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.production_add_material -> {
                if (styleMaterialCount < 10) {
                    if (isEffectiveMaterial(styleMaterialCount - 1, true)) {
                        addViewToParent()
                    }
                }
            }
            R.id.production_add_tools -> {
                if (styleToolsCount < 10) {
                    if (isEffectiveTools(styleToolsCount - 1, true)) {
                        addViewToParentByTools()
                    }
                }
            }
            R.id.production_add_practice -> {
                if (stylePracticeCount < 10) {
                    if (isEffectivePractice(stylePracticeCount - 1, true)) {
                        addViewToParentByPractive()
                    }
                }
            }
            // Publish runs the full silent validation and then submits or reports.
            R.id.publish_course ->
                avaliableRequest()
        }
    }

    /**
     * Checks name, then count text, then a count in 1..9999, stopping at the first failure. A
     * failure adds one to emptyParamsCount, stores the message and shows it only when isShowToast
     * is true. Example: name filled and count "0" fails the third check with the interval message;
     * count "5" passes.
     */
    private fun isEffectiveMaterial(position: Int, isShowToast: Boolean): Boolean {
        if (TextUtils.isEmpty(getMaterialLayout(position).styleName)) {
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.publish_input_course_name, "用料", position + 1)
            if (isShowToast) {
                Toasts.show(emptyParamsSingleTips)
            }
            return false
        } else
            if (TextUtils.isEmpty(getMaterialLayout(position).styleCount)) {
                emptyParamsCount++
                emptyParamsSingleTips = getString(R.string.publish_input_course_num, getMaterialLayout(
                    position).styleName)
                if (isShowToast) {
                    Toasts.show(emptyParamsSingleTips)
                }
                return false
            } else
                if (Integer.parseInt(getMaterialLayout(position).styleCount) < 1 || Integer.parseInt(getMaterialLayout(position).styleCount) > 9999) {
                    emptyParamsCount++
                    emptyParamsSingleTips = getString(R.string.publish_input_course_num_interval, getMaterialLayout(
                        position).styleName)
                    if (isShowToast) {
                        Toasts.show(emptyParamsSingleTips)
                    }
                    return false
                }
        return true
    }

    /**
     * Same three checks and messages as isEffectiveMaterial, applied to the tools row at position.
     */
    private fun isEffectiveTools(position: Int, isShowToast: Boolean): Boolean {
        if (TextUtils.isEmpty(getToolsLayout(position).styleName)) {
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.publish_input_course_name, "工具", position + 1)
            if (isShowToast) {
                Toasts.show(emptyParamsSingleTips)
            }
            return false
        } else
            if (TextUtils.isEmpty(getToolsLayout(position).styleCount)) {
                emptyParamsCount++
                emptyParamsSingleTips = getString(R.string.publish_input_course_num, getToolsLayout(
                    position).styleName)
                if (isShowToast) {
                    Toasts.show(emptyParamsSingleTips)
                }
                return false
            } else
                if (Integer.parseInt(getToolsLayout(position).styleCount) < 1 || Integer.parseInt(getToolsLayout(position).styleCount) > 9999) {
                    emptyParamsCount++
                    emptyParamsSingleTips = getString(R.string.publish_input_course_num_interval, getToolsLayout(
                        position).styleName)
                    if (isShowToast) {
                        Toasts.show(emptyParamsSingleTips)
                    }
                    return false
                }
        return true
    }

    /**
     * Switches the edit widget's title between finish and edit, and applies the mode to every
     * material row; a single remaining row is always set to non-edit.
     */
    private fun setEdit(isEdit: Boolean) {
        findViewById<WidgetPublishEdit>(R.id.production_material_edit).setEditTitle(if (isEdit) getString(R.string.finish) else getString(R.string.edit))
        for (i in 0..findViewById<LinearLayout>(R.id.production_material_container).childCount - 1) {
            if (findViewById<LinearLayout>(R.id.production_material_container).childCount == 1) {
                getMaterialLayout(i).setEdit(false)
            } else {
                getMaterialLayout(i).setEdit(isEdit)
            }
        }
    }

    /**
     * Sets each row's tags to its current index. It must run after every add and remove, because
     * removal shifts indices. Example: rows 0,1,2 with row 1 removed leave the old row 2 tagged 1.
     */
    private fun setEditPosition() {
        for (i in 0..findViewById<LinearLayout>(R.id.production_material_container).childCount - 1) {
            getMaterialLayout(i).tags = i;
        }
    }

    /**
     * position must be within 0 until childCount; the container holds only WidgetCourseEdit rows
     * added by addViewToParent.
     */
    private fun getMaterialLayout(position: Int): WidgetCourseEdit {
        return findViewById<LinearLayout>(R.id.production_material_container).getChildAt(position) as WidgetCourseEdit
    }

    /**
     * Does nothing while a material transition is pending. When rows already exist, it clears the
     * flag and calls setLabel(false) on the current last row before appending. The first row is
     * added without waiting.
     */
    @SuppressLint("StringFormatInvalid")
    fun addViewToParent() {
        if (isTransitionMaterialFinish) {
            if (styleMaterialCount > 0) {
                isTransitionMaterialFinish = false
                getMaterialLayout(styleMaterialCount - 1).setLabel(false)
            }

            // The counter is raised before the count text is built, so the widget shows the new
            // total.
            styleMaterialCount++
            findViewById<WidgetPublishEdit>(R.id.production_material_edit).setEditCount(getString(R.string.percent, styleMaterialCount))
            // A new row takes the section's current edit mode.
            val courseEdit = WidgetCourseEdit(this, null).setEdit(isMaterialEdit)
            findViewById<LinearLayout>(R.id.production_material_container).addView(courseEdit.setOnClicksListener(object : WidgetCourseEdit.OnClicksListener {

                // Deleting is offered only while more than one row exists. The confirm button
                // removes by the row's tags read at confirm time, not its index at creation.
                override fun onDeleteClicks(view: View?) {
                    if (findViewById<LinearLayout>(R.id.production_material_container).childCount > 1) {
                        alertDialog?.shows()
                            ?.setMessage(getString(R.string.remove_style))
                            ?.setAlertClickListener(object : AlertDialog.AlertClickListener {
                                override fun alertLeft() {
                                }

                                override fun alertRight() {
                                    removeViewFromParent(courseEdit.tags)
                                }
                            })
                    }
                }
            }))
            // Reindexes so the new row's tags equals its position.
            setEditPosition()
        }
    }

    /**
     * Ignored while a transition is pending or no rows are counted. The flag is cleared before
     * removeViewAt so the removal animation's end re-enables changes. Afterwards it reindexes,
     * updates the count text and leaves edit mode at one row.
     */
    fun removeViewFromParent(position: Int) {
        if (isTransitionMaterialFinish && styleMaterialCount >= 1) {
            isTransitionMaterialFinish = false
            findViewById<LinearLayout>(R.id.production_material_container).removeViewAt(position)
            styleMaterialCount--
            setEditPosition()
            findViewById<WidgetPublishEdit>(R.id.production_material_edit).setEditCount(getString(R.string.percent, styleMaterialCount))
            if (findViewById<LinearLayout>(R.id.production_material_container).childCount <= 1) {
                isMaterialEdit = false
                setEdit(isMaterialEdit)
            }
        }
    }

    /**
     * Tools counterpart of setEdit: sets the title and per-row edit mode, and forces non-edit on a
     * single row.
     */
    private fun setEditByTools(isEdit: Boolean) {
        findViewById<WidgetPublishEdit>(R.id.production_tools_edit).setEditTitle(if (isEdit) getString(R.string.finish) else getString(R.string.edit))
        for (i in 0..findViewById<LinearLayout>(R.id.production_tools_container).childCount - 1) {
            if (findViewById<LinearLayout>(R.id.production_tools_container).childCount == 1) {
                getToolsLayout(i).setEdit(false)
            } else {
                getToolsLayout(i).setEdit(isEdit)
            }
        }
    }

    /**
     * Resets tools rows' tags to their indices after each add or remove.
     */
    private fun setEditPositionByTools() {
        for (i in 0..findViewById<LinearLayout>(R.id.production_tools_container).childCount - 1) {
            getToolsLayout(i).tags = i;
        }
    }

    /**
     * position must be within 0 until childCount of the tools container.
     */
    private fun getToolsLayout(position: Int): WidgetCourseEdit {
        return findViewById<LinearLayout>(R.id.production_tools_container).getChildAt(position) as WidgetCourseEdit
    }

    /**
     * Tools counterpart of addViewToParent, with the same transition gating, counter update and
     * delete confirmation.
     */
    @SuppressLint("StringFormatInvalid")
    fun addViewToParentByTools() {
        if (isTransitionToolsFinish) {
            if (styleToolsCount > 0) {
                isTransitionToolsFinish = false
                getToolsLayout(styleToolsCount - 1).setLabel(false)
            }

            styleToolsCount++
            findViewById<WidgetPublishEdit>(R.id.production_tools_edit).setEditCount(getString(R.string.percent, styleToolsCount))
            val courseEdit = WidgetCourseEdit(this, null).setEdit(isToolsEdit)
            findViewById<LinearLayout>(R.id.production_tools_container).addView(courseEdit.setOnClicksListener(object : WidgetCourseEdit.OnClicksListener {
                override fun onDeleteClicks(view: View?) {
                    if (findViewById<LinearLayout>(R.id.production_tools_container).childCount > 1) {
                        alertDialog?.shows()
                            ?.setMessage(getString(R.string.remove_style))
                            ?.setAlertClickListener(object : AlertDialog.AlertClickListener {
                                override fun alertLeft() {}
                                override fun alertRight() {
                                    removeViewFromParentByTools(courseEdit.tags)
                                }
                            })
                    }
                }
            }))
            setEditPositionByTools()
        }
    }

    /**
     * Tools counterpart of removeViewFromParent: same gating, reindex, count text and exit from
     * edit mode at one row.
     */
    fun removeViewFromParentByTools(position: Int) {
        if (isTransitionToolsFinish && styleToolsCount >= 1) {
            isTransitionToolsFinish = false
            findViewById<LinearLayout>(R.id.production_tools_container).removeViewAt(position)
            styleToolsCount--
            setEditPositionByTools()
            findViewById<WidgetPublishEdit>(R.id.production_tools_edit).setEditCount(getString(R.string.percent, styleToolsCount))
            if (findViewById<LinearLayout>(R.id.production_tools_container).childCount <= 1) {
                isToolsEdit = false
                setEditByTools(isToolsEdit)
            }
        }
    }

    /**
     * Practice counterpart of setEdit.
     */
    private fun setEditByPractive(isEdit: Boolean) {
        findViewById<WidgetPublishEdit>(R.id.production_practice_edit).setEditTitle(if (isEdit) getString(R.string.finish) else getString(R.string.edit))
        for (i in 0..findViewById<LinearLayout>(R.id.production_practice_container).childCount - 1) {
            if (findViewById<LinearLayout>(R.id.production_practice_container).childCount == 1) {
                getPractiveLayout(i).setEdit(false)
            } else {
                getPractiveLayout(i).setEdit(isEdit)
            }
        }
    }

    /**
     * Gives each step a 1-based display number and a 0-based tag. Example: removing step 2 of 3
     * makes the old step 3 show 2 with tag 1.
     */
    private fun setSortByPractice() {
        for (i in 0..findViewById<LinearLayout>(R.id.production_practice_container).childCount - 1) {
            getPractiveLayout(i).setGraphicsNum(i + 1)
            getPractiveLayout(i).tags = i
        }
    }

    /**
     * A step fails only when both its text and its image tag are empty; either one alone is
     * enough.
     */
    private fun isEffectivePractice(position: Int, isShowToast: Boolean): Boolean {
        if (TextUtils.isEmpty(getPractiveLayout(position).contents) && TextUtils.isEmpty(getPractiveLayout(
                position).imageTags)) {
            emptyParamsCount++
            emptyParamsSingleTips = getString(R.string.graphics_fill_any, "做法", position + 1)
            if (isShowToast) {
                Toasts.show(emptyParamsSingleTips)
            }
            return false
        }
        return true
    }

    /**
     * position must be within 0 until childCount; the container holds only WidgetMenuGraphics
     * rows.
     */
    private fun getPractiveLayout(position: Int): WidgetMenuGraphics {
        return findViewById<LinearLayout>(R.id.production_practice_container).getChildAt(position) as WidgetMenuGraphics
    }

    /**
     * Same gating as the other add methods. The new step is numbered with the raised counter, for
     * example 3 for the third row, and setSortByPractice then renumbers every row.
     */
    @SuppressLint("StringFormatInvalid")
    fun addViewToParentByPractive() {
        if (isTransitionPracticeFinish) {
            if (stylePracticeCount > 0) {
                isTransitionPracticeFinish = false
                getPractiveLayout(stylePracticeCount - 1).setLabel(false)
            }

            stylePracticeCount++
            findViewById<WidgetPublishEdit>(R.id.production_practice_edit).setEditCount(getString(R.string.percent, stylePracticeCount))

            val menuGraphics = WidgetMenuGraphics(this, null)
                .setEdit(isPracticeEdit)
                .setGraphicsNum(stylePracticeCount)
            findViewById<LinearLayout>(R.id.production_practice_container).addView(menuGraphics.setOnClicksListener(object : WidgetMenuGraphics.OnClicksListener {
                // The row's tags is read at click time, so the index stays correct after earlier
                // rows are removed.
                override fun onClickSelect(view: View) {
                    //选照片
                    selectPicPostion = menuGraphics.tags
                    ImageProcessImpl.init().selectImgSingle(this@PublishCourseActivity)
                }

                override fun onClickDelete(view: View) {
                    if (findViewById<LinearLayout>(R.id.production_practice_container).childCount > 1) {
                        alertDialog?.shows()
                            ?.setMessage(getString(R.string.remove_style))
                            ?.setAlertClickListener(object : AlertDialog.AlertClickListener {
                                override fun alertLeft() {}
                                override fun alertRight() {
                                    removeViewFromParentByPractive(menuGraphics.tags)
                                }
                            })
                    }
                }
            }))
            setSortByPractice()
        }
    }

    /**
     * Same gating as the other removals; setSortByPractice renumbers the remaining steps as well
     * as reindexing them.
     */
    fun removeViewFromParentByPractive(position: Int) {
        if (isTransitionPracticeFinish && stylePracticeCount >= 1) {
            isTransitionPracticeFinish = false
            findViewById<LinearLayout>(R.id.production_practice_container).removeViewAt(position)
            stylePracticeCount--
            findViewById<WidgetPublishEdit>(R.id.production_practice_edit).setEditCount(getString(R.string.percent, stylePracticeCount))
            setSortByPractice()
            if (findViewById<LinearLayout>(R.id.production_practice_container).childCount <= 1) {
                isPracticeEdit = false
                setEditByPractive(isPracticeEdit)
            }

        }
    }

    //用料
    private fun checkMaterials() {
        // Clears the list, then checks every row without a toast, so each invalid row adds one to
        // emptyParamsCount; only valid rows are copied with name and count text.
        materialsOfCourse.clear()
        for (i in 0..styleMaterialCount - 1) {
            if (isEffectiveMaterial(i, false)) {
                val itemOfMaterial = PublishCourseOfMaterialOnServer()
                itemOfMaterial.name = getMaterialLayout(i).styleName
                itemOfMaterial.number = getMaterialLayout(i).styleCount
                materialsOfCourse.add(itemOfMaterial)
            }
        }
    }

    //工具
    private fun checkTools() {
        // Same pass for tools rows, copying the name and count text into toolName and toolNumber.
        toolsOfCourse.clear()
        for (i in 0..styleToolsCount - 1) {
            if (isEffectiveTools(i, false)) {
                val itemOfTools = PublishCourseOfToolsOnServer()
                itemOfTools.toolName = getToolsLayout(i).styleName
                itemOfTools.toolNumber = getToolsLayout(i).styleCount
                toolsOfCourse.add(itemOfTools)
            }
        }
    }

    //做法
    private fun checkPractive() {
        // Same pass for steps, copying the image tag and text of each step that has at least one
        // of them.
        practicesOfCourse.clear()
        for (i in 0..stylePracticeCount - 1) {
            if (isEffectivePractice(i, false)) {
                val itemOfPractice = PublishGraphicsOnServer()
                itemOfPractice.picture = getPractiveLayout(i).imageTags
                itemOfPractice.content = getPractiveLayout(i).contents
                practicesOfCourse.add(itemOfPractice)
            }
        }
    }

    /**
     * Resets the failure count, then sets productionId from publishId before the three checks run.
     */
    private fun avaliableRequest() {
        emptyParamsCount = 0
        entity?.let { it.productionId=publishId.toLong() }
        //用料
        checkMaterials()
        //工具
        checkTools()
        //做法
        checkPractive()

        // A list is set on entity only when it holds at least one valid row.
        if (materialsOfCourse.size > 0) {
            entity?.let { it.ingredients=materialsOfCourse }
        }

        if (toolsOfCourse.size > 0) {
                entity?.let { it.tools=toolsOfCourse }
        }
        if (practicesOfCourse.size > 0) {
            entity?.let { it.pictureContentVOS=practicesOfCourse }
        }
        // Zero failures publishes. Exactly one shows its stored message as a toast. Two or more
        // open a single-button dialog with a general message; for example, one material missing
        // its count plus one empty step gives 2.
        if (emptyParamsCount <= 0) {
            publishCourse()
        } else
            if (emptyParamsCount == 1) {
                Toasts.show(emptyParamsSingleTips)
            } else {
                AlertDialog(this, R.layout.dialog_publish_notice)
                    .shows()
                    .setSingleBtn(true)
                    .setTitles(getString(R.string.publish_tips_title, getString(R.string.publish_works_of_course)))
                    .setMessage(getString(R.string.publish_avaliable_course_empty_params_msg))
            }
    }

    //提交做法
    private fun publishCourse() {
        // Sends entity as JSON. On success it posts "publish_works" on the default EventBus, shows
        // a success toast and starts MainActivity; on error it toasts the message.
        entity?.let {
            Api.connOnKotlin()
                .publishCourse(StringUtil.toJson(it))
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<String>(this) {
                    override fun _onNext(str: String) {
                        EventBus.getDefault().post("publish_works")
                        NToast.build(this@PublishCourseActivity).show(R.string.publish_success, true)
                        startActivity(MainActivity::class.java)
                    }

                    override fun _onError(msg: String?) {
                        Toasts.show(msg)
                    }
                })
        }

    }

    /**
     * Runs the base handling first, then sets the first returned entry as the image tag of the
     * step at selectPicPostion, so imgs must hold at least one entry.
     */
    override fun uploadFinish(imgs: ArrayList<String>) {
        super.uploadFinish(imgs)
        getPractiveLayout(selectPicPostion).setImageTag(imgs[0])
    }
}
