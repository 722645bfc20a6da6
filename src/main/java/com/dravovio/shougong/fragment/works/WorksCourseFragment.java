/*
 * Deprecated fragment that shows the fragment_works_course layout and asks the API for the course
 * data of one work, identified by the production id passed in its arguments.
 */
package com.dravovio.shougong.fragment.works;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment;
import com.dravovio.shougong.model.WorkCourse;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;

/**
 * 作品步骤说明
 */
@Deprecated
public class WorksCourseFragment extends BaseFragment {
    private String worksId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_works_course;
    }

    @Override
    protected void initView() {
        // getData sends this value, so it must be stored before initData runs; a fragment created
        // without arguments would throw a NullPointerException here.
        worksId = getArguments().getString("production_id");

    }

    @Override
    protected void initData() {
        getData();

    }

    /**
     * 获取数据
     */
    private void getData() {
        // The request pairs the stored worksId with the current account token, and handleResult
        // turns the stream into one that delivers a WorkCourse to the subscriber tied to
        // mActivity.
        Api.connect().getWorkCourseData(worksId, AccountUtil.getToken())
                .compose(RxHelper.<WorkCourse>handleResult())
                .subscribe(new RxSubscriber<WorkCourse>(mActivity) {
                    @Override
                    protected void _onNext(WorkCourse workCourseData) {


                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });

    }
}
