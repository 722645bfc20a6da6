/*
 * Abstract fragment base that inflates the subclass layout, binds optional title bar and status
 * bar views through ButterKnife, and runs setup in a fixed order. onCreateView inflates
 * getLayoutId(), binds the views and configures the title bar. It then runs init(), which creates
 * the LoadDialog and calls initView(), followed by initData() unless isLazyLoad() is true.
 * onActivityCreated later runs initViewOnKotlin() and, under the same lazy rule,
 * initDataOnKotlin(). Title bar clicks go to onLeftClicked and onRightClicked for subclasses to
 * override, and onDestroyView releases the kept Unbinder, after which the bound view fields are
 * null.
 */
package com.dravovio.shougong.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.fragment.base.AbstractLoadingFragment;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.BadgesView;
import com.dravovio.shougong.widget.LoadDialog;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * base fragment
 */
public abstract class BaseFragment extends AbstractLoadingFragment {
    /**
     * Shared by every instance and subclass: the time in milliseconds of the last click that
     * isFastClick accepted.
     */
    private static long lastClickTime;
    // titlebar view
    @Nullable
    @BindView(R.id.loading_warnning)
    public WidgetLoadingWarnning mLoadingWarnning;

    /**
     * Every bound view is optional: a layout without the id leaves the field null, so code
     * touching these must null-check unless the layout is known to contain it.
     */
    @Nullable
    @BindView(R.id.titlebar)
    protected LinearLayout titlebar;
    @Nullable
    @BindView(2131690208)
    protected View statusBar;

    @Nullable
    @BindView(R.id.titlebar_left)
    protected TextView mTitlebarLeft;
    @Nullable
    @BindView(R.id.titlebar_left_overlay)
    protected TextView mTitlebarLeftOverlay;
    @Nullable
    @BindView(R.id.titlebar_left_menu)
    protected TextView mTitlebarLeftMenu;
    @Nullable
    @BindView(R.id.titlebar_title)
    protected TextView mTitlebarTitle;
    @Nullable
    @BindView(R.id.titlebar_right)
    protected TextView mTitlebarRight;
    @Nullable
    @BindView(R.id.titlebar_right_overly)
    protected TextView mTitlebarRightOverly;
    @Nullable
    @BindView(R.id.titlebar_badgeview)
    protected BadgesView titlebarBadgeview;
    @Nullable
    @BindView(R.id.titlebar_divider)
    protected View titlebarDivider;

    /**
     * Root inflated in onCreateView; it stays referenced after onDestroyView, while the bound view
     * fields are cleared.
     */
    protected View mRootView;
    protected LoadDialog mLoadDialog;
    /**
     * Set in onAttach by casting the host activity.
     */
    protected BaseActivity mActivity;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding the
     * same binder twice throws.
     */
    protected Unbinder unbinder;
    protected boolean isInitLoading = true;

    /**
     * Layout resource inflated as the fragment's root in onCreateView.
     */
    protected abstract int getLayoutId();

    protected void setInitLoading(boolean initLoading) {
        isInitLoading = initLoading;
    }

    /**
     * support-fragment 28 has no requireView(): the root view, or IllegalStateException before
     * onCreateView or after onDestroyView.
     */
    public View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    /**
     * called from {@link #init()} after the view is bound
     */
    protected void initView() {

    }

    /**
     * called from onCreateView unless {@link #isLazyLoad()} returns true
     */
    protected void initData() {

    }

    /**
     * called from onActivityCreated
     */
    protected void initViewOnKotlin() {
    }

    /**
     * called from onActivityCreated unless {@link #isLazyLoad()} returns true
     */
    protected void initDataOnKotlin() {
    }

    protected void bindEvent() {
        // Registers this fragment, including onEventMainThread and any @Subscribe methods of
        // subclasses; pair it with unBindEvent so the bus lets go of the fragment.
        EventBus.getDefault().register(this);
    }

    protected void unBindEvent() {
        EventBus.getDefault().unregister(this);
    }

    protected boolean isTaskTop(Class clazz) {
        // Asks ActivityManager for only the most recent task and compares its top activity's class
        // name with the fully qualified name of clazz; the fragment must be attached, since
        // getActivity() is dereferenced.
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> activities = activityManager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo taskInfo = activities.get(0);
        String className = taskInfo.topActivity.getClassName();
        return className.equals(clazz.getName());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Must come after bind, because setTitlebar reads the bound title bar fields.
        setTitlebar();
        init();
        // With lazy loading the subclass has to start initData itself.
        if (!isLazyLoad()) {
            initData();
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has returned, so the view and the results of init() already
        // exist.
        initViewOnKotlin();
        if (!isLazyLoad()) {
            initDataOnKotlin();
        }
    }

    protected void setStatusBarEnable(boolean isEnable) {
        // Does nothing when the layout has no status bar view; otherwise sets its height to
        // TDevice.getBarHeight and shows or removes it.
        if (null != statusBar) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = TDevice.getBarHeight(getContext());
            statusBar.setLayoutParams(layoutParams);
            statusBar.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        }
    }

    protected void setStatusBarEnable(View view) {
        // Sizes and shows the passed view rather than the bound statusBar, but only when statusBar
        // was bound; the passed view must already have layout params.
        if (null != statusBar) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = TDevice.getBarHeight(getContext());
            view.setLayoutParams(layoutParams);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * init data and view
     * <p>
     * 初始化数据或组件
     */
    protected void init() {
        // A new dialog is created each time the view is created, using the current context.
        mLoadDialog = new LoadDialog(getContext());
        initView();
    }

    /**
     * Declared for Object, so under EventBus's default event inheritance it receives every posted
     * event on the main thread; it also gives register() a subscriber method to find in this
     * class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }

    public static boolean isFastClick() {
        // A click within 1000 ms of the last accepted one returns true and leaves lastClickTime
        // unchanged, so the window runs from accepted clicks: accepted at 5000, a click at 5600
        // returns true, a click at 6100 is 1100 ms later and returns false, recording 6100.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null; title and badge methods that null-check become
        // no-ops, while setLeftMenu and setRightMenu would throw.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * be lazy load
     * <p>
     * if true, {@link #initData()} and {@link #initDataOnKotlin()} are not called when the view is created.
     * <p>
     * default value is false.
     * <p>
     * 是否为懒加载
     * <p>
     * 默认配置：false
     */
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * enable left button
     * <p>
     * 是否使用左上角的返回键
     */
    protected boolean isEnableLeftBack() {
        return true;
    }

    /**
     * title bar right menu type enable
     * <p>
     * 是否使用标题栏右侧的按钮
     */
    protected boolean isEnableRightMenu() {
        return false;
    }

    private void setTitlebar() {
        // Skips all title bar setup when any of the three core title views is absent from the
        // layout.
        if (mTitlebarTitle == null || mTitlebarLeft == null || mTitlebarRight == null) {
            return;
        }
        // setLeftMenu(-1) returns without touching the view, so with back disabled the left button
        // keeps the visibility the layout gave it.
        setLeftMenu(
                isEnableLeftBack() ? R.string.back : -1
        );
        // With -1, setTitle(int) does nothing; subclasses set the title later.
        setTitle(-1);
        // setRightMenu(-1) likewise leaves the right button as the layout defined it.
        setRightMenu(
                isEnableRightMenu() ? 1 : -1
        );
        // Replaces any listener set by setLeftMenu with an equivalent one, so the left view
        // forwards clicks even when setLeftMenu did nothing.
        mTitlebarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked(v);
            }
        });
    }

    public void setTitle(String Title) {
        if (null != mTitlebarTitle) {
            mTitlebarTitle.setText(Title);
            mTitlebarTitle.setVisibility(View.VISIBLE);
        }

    }

    public void setTitle(int id) {
        // Ids of zero or below are ignored, so -1 acts as "no title".
        if (null != mTitlebarTitle && id > 0) {
            setTitle(getString(id));
        }
    }

    protected void setLeftMenu(@StringRes int id) {
        if (id > 0) {
            setLeftMenu(id, true);
        }
    }

    /**
     * isBack 为 true 时显示返回键
     *
     * @param id     text resource, hides the button when not positive
     * @param isBack show the back icon and text instead of the given text
     */
    protected void setLeftMenu(@StringRes int id, boolean isBack) {
        // mTitlebarLeft is used without a null check, so call this only while the title bar is
        // bound; with isBack the text is always the back string and id only has to be positive.
        if (id > 0) {
            mTitlebarLeft.setVisibility(View.VISIBLE);
            if (isBack) {
                mTitlebarLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_back, 0, 0, 0);
                mTitlebarLeft.setText(getString(R.string.back));
            } else {
                mTitlebarLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTitlebarLeft.setText(getString(id));
            }
            mTitlebarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftClicked(v);
                }
            });
        } else {
            mTitlebarLeft.setVisibility(View.GONE);
        }

    }

    protected void setRightMenu(int id) {
        if (id > 0) {
            setRightMenu(id, false);
        }
    }

    /**
     * When isLogoMenu is true, id is a drawable shown left of the text, otherwise a string
     * resource; the view is not null-checked, and ids of zero or below hide the button.
     */
    protected void setRightMenu(int id, boolean isLogoMenu) {
        if (id > 0) {
            mTitlebarRight.setVisibility(View.VISIBLE);
            if (isLogoMenu) {
                mTitlebarRight.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
            } else {
                mTitlebarRight.setText(getString(id));
            }
            mTitlebarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClicked(v);
                }
            });
        } else {
            mTitlebarRight.setVisibility(View.GONE);
        }
    }

    protected void setRightOverlayMenu(int id) {
        // id is a drawable; clicks go to onRightClicked just as for the main right button, so a
        // handler can only tell them apart by the view argument.
        if (id > 0) {
            mTitlebarRightOverly.setVisibility(View.VISIBLE);
            mTitlebarRightOverly.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
            mTitlebarRightOverly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClicked(v);
                }
            });
        } else {
            mTitlebarRightOverly.setVisibility(View.GONE);
        }

    }

    public void onLeftClicked(View view) {
        // By default closes the host activity; getActivity() must not be null here.
        getActivity().finish();
    }

    public void onRightClicked(View view) {
    }

    public void showNotice() {
        // The badge methods are no-ops when the layout has no badge view.
        if (titlebarBadgeview != null) {
            titlebarBadgeview.showNotice();
        }
    }

    public void showMessage(int count) {
        if (titlebarBadgeview != null) {
            titlebarBadgeview.showMessage(count);
        }
    }

    public void dismissBadgeView() {
        if (titlebarBadgeview != null) {
            titlebarBadgeview.dismiss();
        }
    }

}
