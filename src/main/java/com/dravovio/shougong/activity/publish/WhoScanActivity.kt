/*
 * Lets the user choose who can see a post: everyone or only themselves. The current choice arrives
 * in the publish_who_scan extra and defaults to "0" (everyone). A check image marks the selected
 * row. The stored value is the tapped row's view tag from the layout, not a hard-coded string. The
 * finish menu starts PublishTakePicturesActivity with that tag in the same extra key, which the
 * publish screen reads in onNewIntent.
 */
package com.dravovio.shougong.activity.publish

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.dravovio.shougong.R
import com.dravovio.shougong.base.SwipeBackActivity

/**
 * 谁能看
 *
 */

class WhoScanActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Holds the chosen row's tag; initView overwrites the "0" default with the initial row's tag.
     */
    var selectTag: String = "0"   //默认所有人可见

    private fun getScanType(): String {
        // A missing extra counts as "0", the everyone option.
        return intent.getStringExtra("publish_who_scan") ?: "0"
    }

    override fun setRightMenu(resId: Int, isLogoMenu: Boolean) {
        super.setRightMenu(R.string.finish, false)
    }

    override fun onRightClicked(v: View?) {
        super.onRightClicked(v)
        var bundle = Bundle()
        bundle.putString("publish_who_scan", selectTag)
        // Sends the tag back under the key that PublishTakePicturesActivity reads.
        startActivity(PublishTakePicturesActivity::class.java, bundle)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id
        if (id != null) {
            when (id) {
                R.id.all_scan_parent -> {
                    findViewById<ImageView>(R.id.all_scan).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.self_scan).visibility = View.INVISIBLE
                    // Only one check image is visible at a time, and the tag comes from the row
                    // that was tapped.
                    selectTag = findViewById<LinearLayout>(R.id.all_scan_parent).tag.toString()
                }
                R.id.self_scan_parent -> {
                    findViewById<ImageView>(R.id.all_scan).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.self_scan).visibility = View.VISIBLE
                    selectTag = findViewById<LinearLayout>(R.id.self_scan_parent).tag.toString()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_who_scan
    }

    override fun initView() {
        setTitle(R.string.publish_who_scan)

        // Only "0" selects the everyone row; any other value, for example "1", checks the self row
        // instead.
        findViewById<ImageView>(R.id.all_scan).visibility = if ("0" == getScanType()) View.VISIBLE else View.INVISIBLE
        findViewById<ImageView>(R.id.self_scan).visibility = if ("0" == getScanType()) View.INVISIBLE else View.VISIBLE

        findViewById<LinearLayout>(R.id.all_scan_parent).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.self_scan_parent).setOnClickListener(this)

        // Reading the tag from the initially checked row means selectTag always holds a layout tag
        // value, even if it was never tapped.
        selectTag = findViewById<LinearLayout>(if ("0" == getScanType()) R.id.all_scan_parent else R.id.self_scan_parent).tag.toString()
    }

    override fun initData() {
    }

}
