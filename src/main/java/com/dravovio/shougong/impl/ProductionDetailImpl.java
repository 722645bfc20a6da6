/*
 * Fetches seven kinds of detail data from the Api client and hands each result to a listener:
 * work, material and classic details, their graphic counterparts, and a work's course. Each load
 * method subscribes to one Api call and passes the response through RxHelper.handleResult(). It
 * then forwards the subscriber's next, error and completed events to the one InterfaceCallback
 * field that matches that data type. Callers register listeners through the setters. A load
 * started with no listener set still makes its request, but its events are dropped. Listener
 * fields are read when each event arrives, not when the load starts.
 */
package com.dravovio.shougong.impl;

import android.content.Context;

import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.interf.ProductionDetailInterface;
import com.dravovio.shougong.model.ClassicDetailData;
import com.dravovio.shougong.model.ClassicGraphic;
import com.dravovio.shougong.model.MaterialDetailData;
import com.dravovio.shougong.model.MaterialGraphic;
import com.dravovio.shougong.model.WorkCourse;
import com.dravovio.shougong.model.WorkDetailsData;
import com.dravovio.shougong.model.WorksGraphic;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;

/**
 * There is one listener per data type, so if two loads of the same kind are in flight at once,
 * both report to the same listener and it cannot tell which request a result came from.
 */
public class ProductionDetailImpl implements ProductionDetailInterface {

    /**
     * Receives the results of loadCourseByWorks; while this is null, those results are discarded.
     */
    private InterfaceCallback<WorkCourse> workCourseCallback;
    /**
     * Receives the results of loadDetailByProduct; while this is null, those results are
     * discarded.
     */
    private InterfaceCallback<WorkDetailsData> productDetailCallback;
    /**
     * Receives the results of loadDetailByMaterial.
     */
    private InterfaceCallback<MaterialDetailData> materialdetailCallback;
    /**
     * Receives the results of loadDetailByFrame, which calls getClassicDetail.
     */
    private InterfaceCallback<ClassicDetailData> classicDetailCallback;

    /**
     * Receives the results of loadGraphicByProduct.
     */
    private InterfaceCallback<WorksGraphic> worksGraphicCallback;
    /**
     * Receives the results of loadGraphicByMaterial.
     */
    private InterfaceCallback<MaterialGraphic> materialGraphicCallback;
    /**
     * Receives the results of loadGraphicByFrame, which calls getClassicGraphic.
     */
    private InterfaceCallback<ClassicGraphic> classGraphicCallback;

    /**
     * The subscriber reads this field when each event fires, so setting or replacing the listener
     * after a load has begun still routes that load's later events to the new listener.
     */
    public void setProductDetailCallback(InterfaceCallback<WorkDetailsData> productDetailCallback) {
        this.productDetailCallback = productDetailCallback;
    }

    public void setMaterialdetailCallback(InterfaceCallback<MaterialDetailData> materialdetailCallback) {
        this.materialdetailCallback = materialdetailCallback;
    }

    public void setClassicDetailCallback(InterfaceCallback<ClassicDetailData> classicDetailCallback) {
        this.classicDetailCallback = classicDetailCallback;
    }

    public void setWorksGraphicCallback(InterfaceCallback<WorksGraphic> worksGraphicCallback) {
        this.worksGraphicCallback = worksGraphicCallback;
    }

    public void setMaterialGraphicCallback(InterfaceCallback<MaterialGraphic> materialGraphicCallback) {
        this.materialGraphicCallback = materialGraphicCallback;
    }

    public void setClassGraphicCallback(InterfaceCallback<ClassicGraphic> classGraphicCallback) {
        this.classGraphicCallback = classGraphicCallback;
    }

    public void setWorkCourseCallback(InterfaceCallback<WorkCourse> workCourseCallback) {
        this.workCourseCallback = workCourseCallback;
    }

    /**
     * Requests work details for id on behalf of loginUid. compose(RxHelper.handleResult()) sits
     * between the Api observable and a subscriber typed for WorkDetailsData, so the handled result
     * must be of that type.
     */
    @Override
    public void loadDetailByProduct(Context context, String id, String loginUid) {
        Api.connect().getWorkDetailData(id, loginUid)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WorkDetailsData>(context) {
                    // Overrides the base subscriber's showDialog hook to return false; every load
                    // method in this class makes the same override.
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    // super.onCompleted() runs first, so the base subscriber finishes its own
                    // completion handling before the listener is told.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (productDetailCallback != null) {
                            productDetailCallback._onComplete();
                        }
                    }

                    // Passes the WorkDetailsData object on as received, without checking or
                    // transforming it.
                    @Override
                    protected void _onNext(WorkDetailsData data) {
                        if (productDetailCallback != null) {
                            productDetailCallback._onNext(data);
                        }
                    }

                    // The base subscriber delivers errors as a message string, so the listener
                    // gets only that text, not the exception.
                    @Override
                    protected void _onError(String message) {
                        if (productDetailCallback != null) {
                            productDetailCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Uses the same pipeline as loadDetailByProduct, but calls getMaterialDetail with id and
     * loginUid and reports to materialdetailCallback.
     */
    @Override
    public void loadDetailByMaterial(Context context, String id, String loginUid) {
        Api.connect().getMaterialDetail(id, loginUid)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MaterialDetailData>(context) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    // The base completion handling runs before the listener is notified.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (materialdetailCallback != null) {
                            materialdetailCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(MaterialDetailData materialDetailData) {
                        if (materialdetailCallback != null) {
                            materialdetailCallback._onNext(materialDetailData);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (materialdetailCallback != null) {
                            materialdetailCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Uses the same pipeline, but calls getClassicDetail with id and loginUid and reports to
     * classicDetailCallback.
     */
    @Override
    public void loadDetailByFrame(Context context, String id, String loginUid) {
        Api.connect().getClassicDetail(id, loginUid)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<ClassicDetailData>(context) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    // The base completion handling runs before the listener is notified.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (classicDetailCallback != null) {
                            classicDetailCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(ClassicDetailData classicDetailData) {
                        if (classicDetailCallback != null) {
                            classicDetailCallback._onNext(classicDetailData);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (classicDetailCallback != null) {
                            classicDetailCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Unlike the three detail loads, the graphic loads send only the id, with no user id. Results
     * go to worksGraphicCallback.
     */
    @Override
    public void loadGraphicByProduct(Context context, String id) {
        Api.connect().getWorksGraphic(id).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WorksGraphic>(context) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    // The base completion handling runs before the listener is notified.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (worksGraphicCallback != null) {
                            worksGraphicCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(WorksGraphic worksGraphic) {
                        if (worksGraphicCallback != null) {
                            worksGraphicCallback._onNext(worksGraphic);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (worksGraphicCallback != null) {
                            worksGraphicCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Calls getMaterialGraphic with id alone and reports to materialGraphicCallback.
     */
    @Override
    public void loadGraphicByMaterial(Context context, String id) {
        Api.connect().getMaterialGraphic(id).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<MaterialGraphic>(context) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (materialGraphicCallback != null) {
                            materialGraphicCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(MaterialGraphic materialGraphic) {
                        if (materialGraphicCallback != null) {
                            materialGraphicCallback._onNext(materialGraphic);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (materialGraphicCallback != null) {
                            materialGraphicCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Calls getClassicGraphic with id alone and reports to classGraphicCallback.
     */
    @Override
    public void loadGraphicByFrame(Context context, String id) {
        Api.connect().getClassicGraphic(id).compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<ClassicGraphic>(context) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (classGraphicCallback != null) {
                            classGraphicCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(ClassicGraphic classicGraphic) {
                        if (classGraphicCallback != null) {
                            classGraphicCallback._onNext(classicGraphic);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        if (classGraphicCallback != null) {
                            classGraphicCallback._onError(message);
                        }
                    }
                });
    }

    /**
     * Calls getWorkCourseData with workId and memberId and reports to workCourseCallback. This is
     * the only load whose ids carry these names instead of id and loginUid.
     */
    @Override
    public void loadCourseByWorks(Context context, String workId, String memberId) {
        Api.connect().getWorkCourseData(workId, memberId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WorkCourse>(context) {

                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    // The base completion handling runs before the listener is notified.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (workCourseCallback != null) {
                            workCourseCallback._onComplete();
                        }
                    }

                    @Override
                    protected void _onNext(WorkCourse workCourseData) {
                        if (workCourseCallback != null) {
                            workCourseCallback._onNext(workCourseData);
                        }
                    }

                    // Only the error text reaches the listener, as in the other loads.
                    @Override
                    protected void _onError(String message) {
                        if (workCourseCallback != null) {
                            workCourseCallback._onError(message);
                        }
                    }
                });
    }
}
