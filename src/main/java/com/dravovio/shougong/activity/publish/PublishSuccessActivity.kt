/*
 * Confirms that a publish succeeded. Its one button opens PublishCourseActivity, forwards the same
 * release type and id, and then closes this screen.
 */
package com.dravovio.shougong.activity.publish

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.dravovio.shougong.R
import com.dravovio.shougong.base.SwipeBackActivity
import kotlinx.android.synthetic.main.activity_release_success.*

class PublishSuccessActivity : SwipeBackActivity(){
    // Defaults to 0 when the "release_type" extra is missing.
    private val type get() = intent.getIntExtra("release_type", 0)
    // Is an empty string when the "release_id" extra is missing or empty.
    private val publishId get() = if(TextUtils.isEmpty(intent.getStringExtra("release_id"))) "" else intent.getStringExtra("release_id")

    override fun setSoftInputMode() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun getLayoutId() = R.layout.activity_release_success

    override fun initView() {
        setTitle("发布成功")
        release_add_course.setOnClickListener(this)
    }

    override fun initData() { }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.release_add_course ->{
                val intent = Intent(this, PublishCourseActivity::class.java)
                intent.putExtra("release_type", type)
                intent.putExtra("release_id", publishId)
                startActivity(intent)
                // Closes this screen, so pressing back on the course screen does not come back
                // here.
                finish()
            }

        }
    }

}
