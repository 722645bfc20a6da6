/*
 * Provides the shared base for screens. onCreate runs a fixed sequence: window and status-bar
 * setup, the subclass layout from getLayoutId, ButterKnife binding of optional title-bar views,
 * EventBus registration, title-bar defaults, then the subclass hooks initView and initData, and
 * finally registration with AppManager. The title-bar setters take a resource id and hide their
 * view when the id is zero or negative; clicks are routed to onLeftClicked, onRightClicked and
 * onLeftActionClicked, which subclasses override. A touch at the start of a gesture outside the
 * focused EditText hides the soft keyboard. onResume and onPause forward to JPush and Umeng
 * analytics, and onDestroy undoes the EventBus, AppManager and ImmersionBar setup.
 */
package com.dravovio.shougong.base;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.dravovio.shougong.AppManager;
import com.dravovio.shougong.R;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.BadgesView;
import com.dravovio.shougong.widget.LoadDialog;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AbstractLoadingActivity implements View.OnClickListener {
    /**
     * Created in init(), so it is still null in any hook that runs earlier in onCreate, such as
     * getLayoutId or isEnableLeftBack.
     */
    protected LoadDialog mLoadDialog;

    protected boolean isInitLoading = true;

    protected void setInitLoading(boolean initLoading) {
        isInitLoading = initLoading;
    }

    @Nullable
    public @BindView(R.id.loading_warnning) WidgetLoadingWarnning mLoadingWarnning;

    @Nullable
    @BindView(R.id.titlebar) protected LinearLayout titlebar;

    @Nullable
    @BindView(R.id.view_status) protected View statusBar;  //状态栏

    @Nullable
    @BindView(R.id.titlebar_left) protected TextView mTitlebarLeft;  //返回

    @Nullable
    @BindView(R.id.titlebar_left_overlay) protected TextView mTitlebarLeftOverlay; //返回

    @Nullable
    @BindView(R.id.titlebar_left_menu) protected TextView mTitlebarLeftMenu;  //左顶部

    @Nullable
    @BindView(R.id.titlebar_title) protected TextView mTitlebarTitle;

    @Nullable
    @BindView(R.id.titlebar_right) protected TextView mTitlebarRight;

    @Nullable
    @BindView(R.id.titlebar_right_overly)
    protected TextView mTitlebarRightOverly;


    @Nullable
    @BindView(R.id.titlebar_badgeview) protected BadgesView titlebarBadgeview;


    @Nullable
    @BindView(R.id.titlebar_right_txt) protected TextView titlebarTightTxt;

    @Nullable
    @BindView(R.id.titlebar_divider) protected View titlebarDivider;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSoftInputMode();
        setRequestedOrientation();

        initStatusBar();

        int id = getLayoutId();
        setContentView(id);

        swipeFinishLayout();

        // Binding runs after setContentView and swipeFinishLayout, so the lookups search the final
        // view tree; setTitlebar below depends on these fields.
        ButterKnife.bind(this);

        bindEvent();
        setTitlebar();
        init();
        // initData runs after init(), so the loading dialog and the views set up by initView
        // already exist.
        initData();

        // The same AppManager instance is asked to finish this activity in onBackPressed and
        // onDestroy.
        AppManager.getInstance().addActivity(this);
    }

    /**
     * This is a hook: overriding it without calling addSwipeFinishLayout leaves the content view
     * unwrapped.
     */
    protected void swipeFinishLayout() {
        addSwipeFinishLayout();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void setSoftInputMode(){
        // 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * This no-argument hook differs from Activity.setRequestedOrientation(int), which it calls to
     * lock portrait; override it to allow other orientations.
     */
    protected void setRequestedOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void bindEvent(){
        // EventBus refuses to register a class without @Subscribe methods; onEventMainThread below
        // gives every subclass one.
        EventBus.getDefault().register(this);
    }
    protected void unBindEvent(){
        EventBus.getDefault().unregister(this);
    }
    /**
     * An override should call super so that mLoadDialog is still created before initView.
     */
    protected void init(){
        mLoadDialog = new LoadDialog(this);//初始化加载对话框

        initView();
    }


    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Sizes the placeholder to the system status-bar height from TDevice, then shows or hides it;
     * does nothing when the layout has no view_status.
     */
    protected void setStatusBarEnable(boolean enable) {
        if (statusBar != null) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = TDevice.getBarHeight(this);
            statusBar.setLayoutParams(layoutParams);

            statusBar.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Applies the same height to the passed view and always shows it, but only when this layout
     * also bound view_status.
     */
    protected void setStatusBarEnable(View view) {
        if (statusBar != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = TDevice.getBarHeight(this);
            view.setLayoutParams(layoutParams);

            view.setVisibility(View.VISIBLE);
        }
    }
    protected void initStatusBar() {
        // Dark status-bar icons; the matching ImmersionBar destroy is in onDestroy.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }
    protected boolean isEnableLeftBack(){
        return true;
    }
    protected boolean isEnableRightMenu(){
        return false;
    }
    private void setTitlebar() {
        // Runs only when the title, left and right views are all bound. Each -1 takes the hide
        // branch of its setter, because any value <= 0 does.
        if (mTitlebarTitle != null && mTitlebarLeft != null && mTitlebarRight != null) {
            setLeftMenu(isEnableLeftBack() ? R.string.back : -1);
            setTitle(-1);
            setLeftAction(-1);

            setRightMenu(isEnableRightMenu() ? 1 : -1);
            setRightTxtMenu(-1);
            // Attached even when setLeftMenu hid the view, so showing the view later still routes
            // taps to onLeftClicked.
            mTitlebarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onLeftClicked(v);
                }
            });
        }
    }
    public void setTitle(String title) {
        if (mTitlebarTitle != null) {
            mTitlebarTitle.setText(title);
            mTitlebarTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Ids <= 0 are ignored, so setTitle(-1) keeps whatever text the layout gave the title
        // view.
        if (mTitlebarTitle != null && titleId > 0) {
            setTitle(getString(titleId));
        }
    }

    protected void setLeftMenu(@StringRes int resId) {
        setLeftMenu(resId, true);
    }

    protected void setLeftMenu(@StringRes int resId, boolean backLogo) {
        if (resId > 0) {
            mTitlebarLeft.setVisibility(View.VISIBLE);
            // With backLogo the view always shows icon_back and the back string; resId then only
            // decides visibility. For example, setLeftMenu(5, true) shows the back icon and text,
            // not string 5.
            if (backLogo) {
                mTitlebarLeft.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_back, 0, 0, 0);
                mTitlebarLeft.setText(getString(R.string.back));
            } else {
                mTitlebarLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTitlebarLeft.setText(getString(resId));
            }
            mTitlebarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onLeftClicked(v);
                }
            });
        } else {
            mTitlebarLeft.setVisibility(View.GONE);
        }
    }

    protected void setLeftAction(int resId) {
        setLeftAction(resId, false);
    }

    protected void setLeftAction(int resId, boolean logoAction) {
        if (resId > 0) {
            mTitlebarLeftMenu.setVisibility(View.VISIBLE);
            // With logoAction the id is used as a drawable and the text is cleared; otherwise it
            // is used as a string and the drawable is cleared.
            if (logoAction) {
                mTitlebarLeftMenu.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
                mTitlebarLeftMenu.setText("");
            } else {
                mTitlebarLeftMenu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                mTitlebarLeftMenu.setText(getString(resId));
            }
            mTitlebarLeftMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onLeftActionClicked(v);
                }
            });
        } else {
            mTitlebarLeftMenu.setVisibility(View.GONE);
        }
    }

    protected void setRightMenu(int resId) {
        setRightMenu(resId, false);
    }

    protected void setRightMenu(int resId, boolean logoMenu) {
        if (resId > 0) {
            mTitlebarRight.setVisibility(View.VISIBLE);
            // Each mode sets only its own part, so switching between a drawable and text keeps
            // what the previous call put there.
            if (logoMenu) {
                mTitlebarRight.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            } else {
                mTitlebarRight.setText(getString(resId));
            }
            mTitlebarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onRightClicked(v);
                }
            });
        } else {
            mTitlebarRight.setVisibility(View.GONE);
        }
    }
    /**
     * Shares onRightClicked with the other right-hand controls, so an override tells them apart by
     * v.getId().
     */
    protected void setRightOverlayMenu(int resId) {
        if (resId > 0) {
            mTitlebarRightOverly.setVisibility(View.VISIBLE);
            mTitlebarRightOverly.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
            mTitlebarRightOverly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onRightClicked(v);
                }
            });
        } else {
            mTitlebarRightOverly.setVisibility(View.GONE);
        }
    }


    /**
     * A disabled view does not deliver clicks, so onRightClicked stops firing for both right-hand
     * views; the colour switches between deep_black and hint_text to match.
     */
    protected void setRightMenuEnable(boolean enable) {
        if (titlebarTightTxt != null) {
            titlebarTightTxt.setTextColor(getResources().getColor(enable ? R.color.deep_black : R.color.hint_text));
            titlebarTightTxt.setEnabled(enable);
        }
        if (mTitlebarRight != null) {
            mTitlebarRight.setTextColor(getResources().getColor(enable ? R.color.deep_black : R.color.hint_text));
            mTitlebarRight.setEnabled(enable);
        }
    }

    /**
     * The id must be a string resource. This is the third control that calls onRightClicked.
     */
    protected void setRightTxtMenu(int resId) {
        if (resId > 0) {
            titlebarTightTxt.setVisibility(View.VISIBLE);
            titlebarTightTxt.setText(getString(resId));
            titlebarTightTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity.this.onRightClicked(v);
                }
            });
        } else {
            titlebarTightTxt.setVisibility(View.GONE);
        }
    }

    /**
     * The default left action closes the screen; subclasses override it to intercept back
     * navigation.
     */
    public void onLeftClicked(View v) {
        finish();
    }

    public void onRightClicked(View v) {

    }

    public void onLeftActionClicked(View v) {

    }

    /**
     * Requires a layout with titlebar_badgeview, since these badge methods use the bound field
     * directly.
     */
    public void showNotice() {
        titlebarBadgeview.showNotice();
    }

    public void showMessage(int messageCount) {
        titlebarBadgeview.showMessage(messageCount);
    }

    public void dismissBadgeView() {
        titlebarBadgeview.dismiss();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extra) {
        Intent intent = new Intent(this, cls);
        // Extras are copied only when a bundle is given; startActivity(cls) passes null.
        if (extra != null) {
            intent.putExtras(extra);
        }
        startActivity(intent);
    }

    /**
     * 是否快速点击按钮,处理快速点击
     */
    private static long lastClickTime;

    /**
     * lastClickTime is static, so all activities share the 200 ms window. Only an accepted click
     * updates it: clicks at 1000, 1150 and 1300 ms return false, true and false, because 1300 is
     * measured from 1000.
     */
    protected static boolean isFastClick() {
        long time = System.currentTimeMillis();//屏蔽快速点击
        if (time - lastClickTime < 200) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back presses go to AppManager instead of super.onBackPressed.
        AppManager.getInstance().finishActivity(this);
    }

    //-------------------动态添加的页面事件通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object object) {
    }

    /**
     * 点击输入框以外的区域时隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is checked, so the check runs once per gesture. The event still goes to
        // super afterwards, so the tap also reaches its target.
        if (isDispatchTouch()) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                //获得当前得到焦点的View
                View v = getCurrentFocus();
                // v may be null; isShouldHideInput returns false then, so getWindowToken is never
                // called on null.
                if (isShouldHideInput(v, ev)) {
                    hideSoftInput(v.getWindowToken());
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
     */

    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are exclusive. For an EditText at (100, 200) sized 300x50, a tap at x =
            // 250, y = 220 keeps the keyboard, while one at x = 100 or y = 250 hides it.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点是不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    public void hideSoftInput(IBinder token) {
        // A null token means nothing has focus, so there is no keyboard to hide.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Override to return false to turn off hiding the keyboard on outside taps.
     */
    protected boolean isDispatchTouch() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }
    protected boolean isTaskTop(Class clazz) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Reads the top activity of the most recent task and compares it with the class name; for
        // example, isTaskTop(MainActivity.class) is true only when MainActivity is on top.
        String lastActiviy = manager.getRunningTasks(1).get(0).topActivity.getClassName();
        if (lastActiviy.equals(clazz.getName())) {
            return true;
        } else {
            return false;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // JPush and Umeng session tracking need each onResume to be paired with the onPause below.
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches bindEvent; without it EventBus would keep delivering events to the destroyed
        // activity.
        unBindEvent();
        AppManager.getInstance().finishActivity(this);

        ImmersionBar.with(this).destroy();
    }
}
