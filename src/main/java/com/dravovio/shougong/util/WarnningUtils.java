/*
 * Moves a WidgetLoadingWarnning view between loading, error, empty and hidden states through one
 * lazily created instance that holds no state. Every method does nothing when the view is null.
 * setLoading makes the view visible and then applies a status. The setWarnning overloads chain
 * setters for logo, titles and click handlers and then show the view. The shorter overloads
 * forward to the six-argument form with the deep title color flag set to true.
 */
package com.dravovio.shougong.util;

import android.view.View;

import com.dravovio.shougong.widget.WidgetLoadingWarnning;

public class WarnningUtils {

    private static WarnningUtils warnningUtils;

    /**
     * Creates the instance on the first call and returns it; since it holds no fields, any
     * instance behaves the same.
     */
    public static WarnningUtils init() {
        if (warnningUtils == null) {
            synchronized (WarnningUtils.class) {
                warnningUtils = new WarnningUtils();
            }
        }
        return warnningUtils;
    }

    /**
     * 加载中
     *
     * @param loadingWarnningView
     */
    public void setLoading(WidgetLoadingWarnning loadingWarnningView) {
        // Shortcut for the LOADING status.
        setLoading(loadingWarnningView, WidgetLoadingWarnning.Status.LOADING);
    }

    /**
     * 详情加载中
     *
     * @param loadingWarnningView 要显示的View 子View
     */
    public void setLoadingPlaceholder(WidgetLoadingWarnning loadingWarnningView) {
        // Shortcut for the DETAIL_LOADING status.
        setLoading(loadingWarnningView, WidgetLoadingWarnning.Status.DETAIL_LOADING);
    }

    /**
     * @param loadingWarnningView 要显示的View 子View
     * @param status              1、LOADING 	                                  //加载
     *                            <p>
     *                            2、GONE 				                          //隐藏
     *                            <p>
     *                            3、ERROR 				                          //错误页
     *                            <p>
     *                            4、EMPTY_LEAVE 				                  //无数据
     *                            <p>
     *                            5、DETAIL_LOADING			                  //详情加载中
     */
    public void setLoading(WidgetLoadingWarnning loadingWarnningView, WidgetLoadingWarnning.Status status) {
        if (loadingWarnningView != null) {
            // Visibility is forced to VISIBLE for every status passed in, GONE included; hiding
            // the whole view is done by setWarnning(view, false).
            setWarnning(loadingWarnningView, true);
            loadingWarnningView.setShowStatus(status);
        }
    }


    /**
     * The same slogen fills the warning, error and empty titles, so whichever title the status
     * displays shows that text.
     */
    public void setWarnning(final WidgetLoadingWarnning loadingWarnningView, WidgetLoadingWarnning.Status status, int warnningRes, String slogen, final boolean textColor, final WidgetLoadingWarnning.OnReloadClickListener listener) {
        if (loadingWarnningView != null) {
            loadingWarnningView
                    .setShowStatus(status)
                    .setWarnningLogo(warnningRes)
                    .setWarnningTitleColorDeep(textColor)
                    .setWarnningTitle(slogen)
                    .setErrorTitle(slogen)
                    .setEmptyLeaveTitle(slogen)
                    .setOnReloadClickListener(new WidgetLoadingWarnning.OnReloadClickListener() {
                        @Override
                        public void onReload(View view) {
                            if (listener != null) {
                                loadingWarnningView.setShowStatus(WidgetLoadingWarnning.Status.LOADING);
                                listener.onReload(view);
                            }
                        }
                    }).setVisibility(View.VISIBLE);
        }
    }

    public void setWarnning(WidgetLoadingWarnning loadingWarnningView, boolean visible) {
        if (loadingWarnningView != null) {
            // false uses GONE, so the view also gives up its layout space.
            loadingWarnningView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @param loadingWarnningView 要显示的View 子View
     * @param status              1、ERROR    	                              //错误
     *                            <p>
     *                            2、EMPTY_LEAVE 		                      //缺省
     * @param warnningRes         请求失败的图标
     * @param slogen              请求失败的描述
     */
    public void setWarnning(WidgetLoadingWarnning loadingWarnningView, WidgetLoadingWarnning.Status status, int warnningRes, String slogen) {
        // Uses the deep title color with no reload listener, so taps on reload do nothing.
        setWarnning(loadingWarnningView, status, warnningRes, slogen, true, null);
    }


    /**
     * @param loadingWarnningView 要显示的View 子View
     * @param status              1、ERROR    	                              //错误
     *                            <p>
     *                            2、EMPTY_LEAVE 		                      //缺省
     * @param warnningRes         请求失败的图标
     * @param slogen              请求失败的描述
     * @param listener            重新加载回调
     */
    public void setWarnning(WidgetLoadingWarnning loadingWarnningView, WidgetLoadingWarnning.Status status, int warnningRes, String slogen, WidgetLoadingWarnning.OnReloadClickListener listener) {
        // Same as above but with a reload callback, which runs after the view returns to LOADING.
        setWarnning(loadingWarnningView, status, warnningRes, slogen, true, listener);
    }


    /**
     * @param loadingWarnningView 无数据
     * @param status              1、EMPTY_LEAVE 		                      //缺省
     * @param slogen              缺省 描述
     * @param btnTxt              缺省 按钮文字
     */
    public void setWarnning(final WidgetLoadingWarnning loadingWarnningView, WidgetLoadingWarnning.Status status, String slogen, String btnTxt, final WidgetLoadingWarnning.OnControllClickListener controllClickListener) {
        // Empty-state form: sets only the empty title and button text and leaves the logo and
        // other titles as before. Unlike the reload wrapper, button taps do not change the status.
        if (loadingWarnningView != null) {
            loadingWarnningView.setShowStatus(status)
                    .setEmptyLeaveTitle(slogen)
                    .setEmptyLeaveBtn(btnTxt)
                    .setOnControllClickListener(new WidgetLoadingWarnning.OnControllClickListener() {
                        @Override
                        public void onControll(View view) {
                            // A null listener makes the button tap a no-op.
                            if (controllClickListener != null) {
                                controllClickListener.onControll(view);
                            }
                        }
                    }).setVisibility(View.VISIBLE);
        }
    }


}
