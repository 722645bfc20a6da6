/*
 * Shows the user's profile page: a header with avatar, name, signature, follow and fan counts and
 * a resizable cover image, above a three-column grid of shortcuts that open other activities. Menu
 * icons, titles and target activity classes live in three parallel static arrays. initView builds
 * them, pads them to a multiple of three and turns them into MeMenu items for the grid adapter.
 * Profile data is shown first from the cached user in BaseApp and then from a network request,
 * triggered on lazy load, pull-to-refresh and event-bus messages. The notification badge combines
 * a server notification state with the RongIM unread private-message count. Scrolling fades the
 * title bar from transparent to opaque white, and pulling the refresh header shifts the cover by
 * half the drag.
 */
package com.dravovio.shougong.fragment.me;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.home.TreasureInstructActivity;
import com.dravovio.shougong.activity.me.BuyOrderActivity;
import com.dravovio.shougong.activity.me.ConsignOrderActivity;
import com.dravovio.shougong.activity.me.EditProfileActivity;
import com.dravovio.shougong.activity.me.FeedbackActivity;
import com.dravovio.shougong.activity.me.MyCollectionActivity;
import com.dravovio.shougong.activity.me.MyFansActivity;
import com.dravovio.shougong.activity.me.MyFollowActivity;
import com.dravovio.shougong.activity.me.MyFundsActivity;
import com.dravovio.shougong.activity.me.MyMarketsActitivy;
import com.dravovio.shougong.activity.me.MyWorksActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.me.SettingActivity;
import com.dravovio.shougong.activity.me.ShopCartActivity;
import com.dravovio.shougong.activity.me.kotlin.ApplyEnterActivity;
import com.dravovio.shougong.activity.me.kotlin.ModifyCoverActivity;
import com.dravovio.shougong.activity.me.kotlin.MyTakePhotoActivity;
import com.dravovio.shougong.activity.me.kotlin.NotificationActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.impl.UserInfoImpl;
import com.dravovio.shougong.impl.kotlin.NotificationRequestImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.MeInfo;
import com.dravovio.shougong.model.MeMenu;
import com.dravovio.shougong.model.kotlin.AliCloudPictureInfo;
import com.dravovio.shougong.model.kotlin.NotificationsMenu;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxRetrofitCache;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.Toasts;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.util.kotlin.EventBundle;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.MultiselectDialog;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.OverlayImageView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.aldenex.lib.widget.ObservableScrollView;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * Also serves as the grid's item click listener, so grid taps arrive in onItemClick by position.
 */
public class MeFragment extends LazyBaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.me_menu)
    protected GridView meMenu;
    @BindView(R.id.me_head)
    protected CircleImageView mMeHead;
    @BindView(R.id.me_name)
    protected TextView mName;
    @BindView(R.id.me_introduce)
    protected TextView mIntroduce;
    @BindView(R.id.me_my_follow)
    protected TextView mFollowTv;
    @BindView(R.id.me_my_fans)
    protected TextView mFansTv;
    @BindView(R.id.me_vip)
    protected CircleImageView mMeVip;
    @BindView(R.id.person_controller)
    protected TextView mPersonController;
    @BindView(R.id.login_parent)
    protected LinearLayout mLoginParent;
    @BindView(R.id.person_info_base)
    protected LinearLayout mPersonInfoBase;
    @BindView(R.id.person_cover)
    protected OverlayImageView mPersonCover;
    @BindView(R.id.scroller)
    public ObservableScrollView scroller;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;

    /**
     * Backing list for MeMenuAdapter, refilled by setMenu with one entry per grid cell, blank
     * padding cells included.
     */
    private LinkedList<MeMenu> menus = new LinkedList<MeMenu>();
    /**
     * Latest profile returned by the network; only written in the _onNext callback of getUserInfo.
     */
    private MeInfo uInfo;
    /**
     * Parallel arrays indexed by grid position: drawable id, string id and target activity for
     * each cell. A padding cell holds 0, 0 and null. They are static, so all instances share them;
     * onDestroy sets them to null and initMenu rebuilds them.
     */
    public static int[] drawableId = null;
    public static int[] stringId = null;
    public static Class[] clazz = null;
    private UserInfoImpl userInfoImpl = new UserInfoImpl();
    private NotificationRequestImpl notificationRequestImpl = new NotificationRequestImpl();
    /**
     * Created on the first long press and reused on later presses.
     */
    private MultiselectDialog multiselectDialog = null;
    /**
     * Option titles for the long-press dialog; index 0 is the only entry and opens the cover
     * editor.
     */
    private ArrayList<String> longClickTitles = new ArrayList<>();
    /**
     * Kept so the current observer can be removed before a new one is added, and again in
     * onDestroy.
     */
    private IUnReadMessageObserver unReadMessageObserver = null;
    /**
     * mOffset is half the refresh header drag and mScrollY the last scroll position. The refresh
     * listener and the scroll listener both feed into the cover translation through these values.
     */
    private int mOffset = 0;
    private int mScrollY = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void setRightMenu(int icon, boolean visible) {
        // Ignores the passed icon and flag: it always shows the news icon plus a white
        // notification overlay, which the scroll listener fades out as the bar turns white.
        super.setRightMenu(R.drawable.icon_news, true);
        setRightOverlayMenu(R.drawable.icon_notification_white);
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    protected boolean isEnableLeftBack() {
        return false;
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // The notification screen opens only when AccountUtil.isOnline returns true for this
        // context.
        if (AccountUtil.isOnline(getContext())) {
            mActivity.startActivity(NotificationActivity.class);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void initView() {
        // Paired with unBindEvent in onDestroyView.
        bindEvent();
        setStatusBarEnable(true);
        // Starting title bar state for scroll position 0, matching the y <= 0 branch of the scroll
        // listener: no divider, a white title at zero alpha, and the overlay icon fully visible.
        titlebarDivider.setVisibility(View.GONE);
        mTitlebarTitle.setTextColor(Color.argb(255, 255, 255, 255));
        mTitlebarTitle.setAlpha(0);
        mTitlebarRightOverly.setVisibility(View.VISIBLE);
        mTitlebarRightOverly.setAlpha(1f);
        meMenu.setOnItemClickListener(this);

        // initMenu must run before readMeau, which reads the arrays it builds. onItemClick also
        // indexes clazz, so the arrays must exist before the grid can be tapped.
        initMenu();
        readMeau();
        // Cleared first so a repeated initView does not add the title twice.
        longClickTitles.clear();
        longClickTitles.add(getString(R.string.change_background_cover));

        mPersonInfoBase.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // When offline the long press does nothing but still returns true, so the press is
                // consumed either way.
                if (BaseApp.init().isOnLine()) {
                    if (multiselectDialog == null) {
                        multiselectDialog = new MultiselectDialog(v.getContext(), longClickTitles);
                    }
                    multiselectDialog.show();
                    // The listener is set again on every show. Only index 0 is handled, matching
                    // the single entry in longClickTitles.
                    multiselectDialog.setOnMultiClickListener(new MultiselectDialog.OnMultiClickListener() {
                        @Override
                        public void onSelected(int index) {
                            switch (index) {
                                case 0:
                                    mActivity.startActivity(ModifyCoverActivity.class);
                                    break;
                            }
                        }
                    });
                }
                return true;
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // getUserInfo ends the refresh by calling viewRefresh on the offline path and in
                // the complete and error callbacks.
                getUserInfo();
            }
        });

        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
                // Integer halving: a 120 px drag with mScrollY 0 gives mOffset 60, so the cover
                // moves down 60 px, half as far as the header. Releasing uses the same formula as
                // pulling, so the cover follows the header back up.
                mOffset = offset / 2;
                mPersonCover.setTranslationY(mOffset - mScrollY);
            }

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int maxDragHeight) {
                mOffset = offset / 2;
                mPersonCover.setTranslationY(mOffset - mScrollY);
            }
        });

        scroller.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The divider is hidden on every scroll and shown again only in the fully scrolled
                // branch.
                titlebarDivider.setVisibility(View.GONE);
                mScrollY = y;
                // At or above the top (y <= 0, overscroll included) the bar is transparent, the
                // title invisible and only the white overlay icon shows.
                if (y <= 0) {
                    titlebar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    mTitlebarTitle.setTextColor(Color.argb(255, 255, 255, 255));
                    mTitlebarTitle.setAlpha(0);
                    mTitlebarRightOverly.setAlpha(1f);
                } else if (y > 0 && y <= TDevice.dp2px(getContext(), 100)) {
                    float scale = (float) y / TDevice.dp2px(getContext(), 100);
                    float alpha = (255 * scale);
                    titlebar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    mTitlebarTitle.setTextColor(Color.argb(255, 255 - (int) alpha, 255 - (int) alpha, 255 - (int) alpha));
                    mTitlebarTitle.setAlpha(scale);
                    mTitlebarRightOverly.setAlpha(1f - scale);
                } else {
                    // Past 100 dp the bar is opaque white with a black title and a divider, and
                    // the overlay icon is hidden.
                    titlebarDivider.setVisibility(View.VISIBLE);
                    titlebar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mTitlebarTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    mTitlebarTitle.setAlpha(1f);
                    mTitlebarRightOverly.setAlpha(0f);
                }

            }
        });


    }

    @Override
    protected void lazyLoad() {
        // initData loads only when a user id is stored. The loading warning is hidden 800 ms later
        // whether or not loading has finished.
        initData();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WarnningUtils.init().setWarnning(mLoadingWarnning, false);
            }
        }, 800);
    }

    /**
     * Position i in each array describes grid cell i, so entries must be added in the same order
     * and the three arrays must keep the same length.
     */
    private void initMenu() {
        drawableId = new int[]{
                R.drawable.icon_take_pictures,
                R.drawable.icon_works,
                R.drawable.icon_treasure,
                R.drawable.icon_collect,
                R.drawable.icon_activity,
                R.drawable.icon_funds,
                R.drawable.icon_consignment_orders,
                R.drawable.icon_buy_orders,
                R.drawable.icon_shopping_cart,
        };

        stringId = new int[]{
                R.string.my_take_photo,
                R.string.my_works,
                R.string.my_publish,
                R.string.my_collection,
                R.string.my_marks,
                R.string.my_fund,
                R.string.consign_order,
                R.string.buy_order,
                R.string.trolley
        };

        clazz = new Class[]{
                MyTakePhotoActivity.class,
                MyWorksActivity.class,
                TreasureInstructActivity.class,
                MyCollectionActivity.class,
                MyMarketsActitivy.class,
                MyFundsActivity.class,
                ConsignOrderActivity.class,
                BuyOrderActivity.class,
                ShopCartActivity.class
        };

        //把两不多出来的空白格填满，防止错位
        int remain = 3 - drawableId.length % 3;
        // remain is 3 minus the length modulo 3, so it is 3 when the length is already a multiple
        // of three; the inner check then breaks at once. With the 9 entries here nothing is added.
        // With 10, remain is 2 and two blank cells make 12, filling the last row.
        for (int i = 0; i < remain; i++) {
            if (drawableId.length % 3 > 0) {
                // All three arrays grow by one cell per pass so they stay aligned. The blank cell
                // gets drawable 0, string 0 and a null class; readMeau gives it no logo or title
                // and onItemClick ignores it.
                drawableId = Arrays.copyOf(drawableId, drawableId.length + 1);
                drawableId[drawableId.length - 1] = 0;
                stringId = Arrays.copyOf(stringId, stringId.length + 1);
                stringId[stringId.length - 1] = 0;
                clazz = Arrays.copyOf(clazz, clazz.length + 1);
                clazz[clazz.length - 1] = null;
            } else {
                break;
            }
        }
    }

    @Override
    protected void initData() {
        //初次加载
        if (!TextUtils.isEmpty(AccountUtil.getUserId())) {
            getUserInfo();
            checkNotification();
        }
    }

    //登录状态
    enum LoginType {
        /**
         * Stored as the tag of mLoginParent. onClick compares tag strings, so toString returns the
         * lowercase type string rather than the constant name.
         */
        UNLOGIN("unlogin"),
        LOGIN("login");

        private String type;

        LoginType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * Sets the header from login state alone, without any request. It runs in both onStart and
     * onResume, so the header is reset each time the fragment comes back into view.
     */
    private void checkLoginStatus() {
        if (BaseApp.init().isOnLine()) {
            //已登录
            setTitle(AccountUtil.getUser().userName);
            mLoginParent.setTag(LoginType.LOGIN);
            mLoginParent.setVisibility(View.VISIBLE);
            // The VIP badge shows only when the cached userTalent is the string "0"; getUserInfo
            // applies the same rule to the fresh value.
            mMeVip.setVisibility("0".equals(BaseApp.init().getUser_2().userTalent) ? View.VISIBLE : View.GONE);
            mName.setText(AccountUtil.getUser().userName);
            mIntroduce.setText(TextUtils.isEmpty(AccountUtil.getUser().userIntroduce) ? getString(R.string.edit_signal) : AccountUtil.getUser().userIntroduce);
            mPersonController.setVisibility(View.VISIBLE);
        } else {
            //未登录
            setTitle(getString(R.string.edit_signal));
            // Logged-out state resets the avatar and cover to default images. The logged-in branch
            // leaves them for readCacheUserInfo and getUserInfo to load.
            mMeHead.setImageResource(R.drawable.icon_head_portrait);
            mPersonCover.setImageResource(R.drawable.person_info_default_cover);
            mLoginParent.setTag(LoginType.UNLOGIN);
            mLoginParent.setVisibility(View.VISIBLE);
            mMeVip.setVisibility(View.GONE);
            mName.setText(getString(R.string.click_login));
            mIntroduce.setText(getString(R.string.edit_signal));
            mPersonController.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces menus with the parsed list and attaches a new adapter on every call. Its only
     * caller is readMeau, which passes menus itself serialized to JSON. The JSON string is built
     * before clear runs, so the parsed list holds the same cells.
     */
    private void setMenu(String json) {
        menus.clear();
        Gson gson = new Gson();
        LinkedList<MeMenu> list = gson.fromJson(json, new TypeToken<LinkedList<MeMenu>>() {
        }.getType());
        menus.addAll(list);
        MeMenuAdapter mmAdapter = new MeMenuAdapter();
        meMenu.setAdapter(mmAdapter);
        meMenu.setFocusable(false);
        meMenu.setFocusableInTouchMode(false);
        meMenu.requestLayout();
    }

    /**
     * Runs on the UI thread. Each array position becomes one MeMenu, and the list goes through
     * JSON into setMenu. Nothing is built if drawableId and stringId differ in length.
     */
    private void readMeau() {
        //读取menu
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (drawableId.length == stringId.length) {
                    menus.clear();
                    for (int i = 0; i < drawableId.length; i++) {
                        MeMenu menu = new MeMenu();
                        // Padding cells with ids of 0 are still added, so the grid keeps their
                        // slots.
                        if (drawableId[i] > 0 && stringId[i] > 0) {
                            menu.logo = drawableId[i];
                            menu.title = getString(stringId[i]);
                        }
                        menus.add(menu);
                    }
                    setMenu(StringUtil.toJson(menus));
                }
            }
        });
    }

    @Subscribe
    @Override
    public void onEventMainThread(Object o) {
        // Events are matched by toString. Any object whose string form equals one of these codes
        // triggers its case. An EventBundle is then checked separately by its event code.
        switch (o.toString()) {
            case "refresh":
                initData();
                break;
            case "profile":
                getUserInfo();
                break;
            case "attention":
                getUserInfo();
                break;
            case "notification_badgeview":
                checkNotification();
                break;
        }
        if (o instanceof EventBundle) {
            EventBundle eventBundle = (EventBundle) o;
            Intent intent = eventBundle.getIntents();
            switch (eventBundle.getEventCode()) {
                // The new cover is shown at once from the cover_img extra and then saved to the
                // server. On success, modifyCover loads it again and resizes the view.
                case "mofidy_cover":
                    GlideUtils.getInstance().loadImages(getContext(), mPersonCover, intent.getStringExtra("cover_img"), R.drawable.person_info_default_cover);
                    modifyCover(intent.getStringExtra("cover_img"));
                    break;
            }
        }

    }

    private void getUserInfo() {
        // Offline ends the refresh and stops. Online shows the cached user first, then requests
        // fresh data for the stored user id.
        if (!BaseApp.init().isOnLine()) {
            viewRefresh(mRefreshLayout);
            return;
        }
        readCacheUserInfo();
        //获取最新信息
        userInfoImpl.onLoadUserInfo(getContext(), AccountUtil.getUserId());
        userInfoImpl.setInfoCallback(new InterfaceCallback<MeInfo>() {
            @Override
            public void _onComplete() {
                viewRefresh(mRefreshLayout);
            }

            @Override
            public void _onNext(MeInfo meInfo) {
                uInfo = meInfo;
                GlideUtils.getInstance().loadImageAtHead(mActivity, mMeHead, meInfo.userPhoto);
                // A null or empty cover falls back to the default image. Otherwise
                // aliCloudImageController loads the cover and sizes the view to the image.
                if (meInfo.personCover == null || TextUtils.isEmpty(meInfo.personCover)) {
                    mPersonCover.setImageResource(R.drawable.person_info_default_cover);
                } else {
                    aliCloudImageController(meInfo.personCover);
                }
                mMeVip.setVisibility("0".equals(meInfo.usertalent) ? View.VISIBLE : View.GONE);
                mName.setText(meInfo.username);
                mIntroduce.setText(TextUtils.isEmpty(meInfo.userintroduce) ? getString(R.string.edit_signal) : meInfo.userintroduce);
                mFollowTv.setText(meInfo.userinfofocusNumber);
                mFansTv.setText(meInfo.userinfofansNumber);
                // The title comes from the cached user in BaseApp, not from meInfo.
                setTitle(BaseApp.init().getUser_2().userName);
            }

            @Override
            public void _onError(String msg) {
                // On failure the cached user is shown again, and the refresh is ended with false
                // passed to viewRefresh.
                readCacheUserInfo();
                viewRefresh(mRefreshLayout, false);
            }
        });
    }


    /**
     * Saves the cover URL for the current user without a progress dialog. Success shows a toast
     * and reloads and resizes the cover; failure shows the server message.
     */
    private void modifyCover(final String fullCover) {
        Api.connOnKotlin().modifyCover(AccountUtil.getUserId(), fullCover)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(getContext()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    protected void _onNext(String s) {
                        NToast.build(getContext())
                                .show("背景封面已修改", true);
                        aliCloudImageController(fullCover);
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(getContext())
                                .show(message);
                    }
                });
    }

    private void readCacheUserInfo() {
        // Does nothing when offline or when getUserParent returns null. Otherwise it fills avatar,
        // name and signature from the cached user.
        if (!BaseApp.init().isOnLine() || BaseApp.init().getUserParent() == null) {
            return;
        }
        GlideUtils.getInstance().loadImageAtHead(getContext(), mMeHead, BaseApp.init().getUser_2().userPhoto);
        mName.setText(BaseApp.init().getUser_2().userName);
        mIntroduce.setText(TextUtils.isEmpty(BaseApp.init().getUser_2().userIntroduce) ? getString(R.string.edit_signal) : BaseApp.init().getUser_2().userIntroduce);
    }

    /**
     * 检测消息通知,这里IM的消息或其他信息消息结果共同传递给this
     * 如果有任何一条未读消息，都显示消息通知角标
     */
    private void checkNotification() {
        // Offline always clears the badge. Online, the notification state is fetched with the
        // stored token and, when non-null, handed to superviseIMUnreadMsg. Completion and errors
        // are ignored, so a failed request leaves the badge as it was.
        if (!BaseApp.init().isOnLine()) {
            dismissBadgeView();
            return;
        }
        notificationRequestImpl.onNotificationRerquest(getContext(), AccountUtil.getToken());
        notificationRequestImpl.setNotificationRequestCallback(new InterfaceCallback<NotificationsMenu>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(NotificationsMenu data) {
                if (data != null) {
                    superviseIMUnreadMsg(data);
                }
            }

            @Override
            public void _onError(String msg) {

            }
        });
    }

    /**
     * Swaps any earlier observer for one that captures this response's data, so later unread-count
     * changes are judged against the newest server state.
     */
    private void superviseIMUnreadMsg(final NotificationsMenu data) {
        //IM未读消息
        if (unReadMessageObserver != null) {
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadMessageObserver);
        }
        unReadMessageObserver = new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                // A positive count shows the message count. For zero or less, the badge is cleared
                // only when StringUtil.isTrue holds for both order and system state; otherwise a
                // plain notice shows. For example, count 0 with the order state passing and the
                // system state failing gives showNotice.
                if (i <= 0) {
                    if (StringUtil.isTrue(data.getOrderState()) && StringUtil.isTrue(data.getSystemState())) {
                        dismissBadgeView();
                    } else {
                        showNotice();
                    }
                } else {
                    showMessage(i);
                }

            }
        };
        // Only private conversations are counted.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(unReadMessageObserver, Conversation.ConversationType.PRIVATE);
    }

    @OnClick({
            R.id.me_head,                 //头像
            R.id.person_controller,       //编辑个人信息
            R.id.me_name,                 //登录
            R.id.me_my_follow_parent,    //我的关注
            R.id.me_my_fans_parent,       //我的粉丝
            R.id.me_feedback,             //用户反馈
            R.id.me_apply_enter,          //申请入驻
            R.id.me_setting               //设置
    })
    public void onClick(View v) {
        // Every target except settings first checks AccountUtil.isOnline. The name view instead
        // decides from the login tag.
        switch (v.getId()) {
            case R.id.me_head:
                if (AccountUtil.isOnline(getContext())) {
                    Bundle mData = new Bundle();
                    mData.putString("user_id", AccountUtil.getUserId());
                    mActivity.startActivity(ProfileActivity.class, mData);
                }
                break;
            case R.id.person_controller:
                if (AccountUtil.isOnline(getContext())) {
                    mActivity.startActivity(EditProfileActivity.class);
                }
                break;
            case R.id.me_name:
                // Uses the LoginType tag set by checkLoginStatus: logged out opens login, logged
                // in opens profile editing. checkLoginStatus runs in onStart, so the tag is set
                // before the view can be tapped.
                if (mLoginParent.getTag().toString().equals(LoginType.UNLOGIN.toString())) {
                    mActivity.startActivity(LoginActivity.class);
                } else {
                    mActivity.startActivity(EditProfileActivity.class);
                }
                break;
            case R.id.me_my_follow_parent:
                if (AccountUtil.isOnline(getContext())) {
                    Bundle messageBundle = new Bundle();
                    // The follow and fans screens receive the own user id under someone_id, while
                    // the profile and menu screens use user_id.
                    messageBundle.putString("someone_id", AccountUtil.getUserId());
                    mActivity.startActivity(MyFollowActivity.class, messageBundle);
                }
                break;
            case R.id.me_my_fans_parent:
                if (AccountUtil.isOnline(getContext())) {
                    Bundle messageBundle = new Bundle();
                    messageBundle.putString("someone_id", AccountUtil.getUserId());
                    mActivity.startActivity(MyFansActivity.class, messageBundle);
                }
                break;
            case R.id.me_feedback:
                if (AccountUtil.isOnline(getContext())) {
                    mActivity.startActivity(FeedbackActivity.class);
                }
                break;
            case R.id.me_apply_enter:
                if (AccountUtil.isOnline(getContext())) {
                    // The apply screen is not opened directly; checkApplyEnter first asks the
                    // server for the status.
                    checkApplyEnter();
                }
                break;
            case R.id.me_setting:
                mActivity.startActivity(SettingActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AccountUtil.isOnline(getContext())) {
            // position indexes the static clazz array, and padding cells hold null, so tapping
            // them does nothing. Only position 2 (TreasureInstructActivity) receives the user_id
            // bundle; the others start with null extras.
            if (clazz[position] != null) {
                Bundle mData = new Bundle();
                mData.putString("user_id", AccountUtil.getUserId());
                mActivity.startActivity(clazz[position], position == 2 ? mData : null);
            }
        }
    }

    /**
     * Draws menus into the three-column grid; every item id is 0.
     */
    public class MeMenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return menus.size();
        }

        @Override
        public Object getItem(int i) {
            return menus.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MeMenuAdapter.ViewHolder vh;
            // A view is inflated only when none is recycled, and its ViewHolder is kept as the tag
            // for reuse.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_me_menu, null);
                vh = new MeMenuAdapter.ViewHolder(view);
                view.setTag(vh);
            }
            vh = (MeMenuAdapter.ViewHolder) view.getTag();
            // The right divider is hidden for a one-item grid, for every right-column cell where
            // (i + 1) % 3 is 0, and for the last cell. With 9 cells, dividers show at positions 0,
            // 1, 3, 4, 6 and 7.
            if (getCount() <= 1) {
                vh.divideRight.setVisibility(View.GONE);
            } else if (i > 0 && (i + 1) % 3 == 0) {
                vh.divideRight.setVisibility(View.GONE);
            } else if (i == getCount() - 1) {
                vh.divideRight.setVisibility(View.GONE);
            } else {
                vh.divideRight.setVisibility(View.VISIBLE);
            }
            vh.ivMenuLogo.setImageResource(menus.get(i).logo);
            vh.tvMenuTitle.setText(menus.get(i).title);
            return view;
        }

        public class ViewHolder {
            public View divideRight;
            public ImageView ivMenuLogo;
            public TextView tvMenuTitle;

            public ViewHolder(View view) {
                ivMenuLogo = view.findViewById(R.id.iv_menu_logo);
                tvMenuTitle = view.findViewById(R.id.tv_menu_title);
                divideRight = view.findViewById(R.id.divide_right);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // unBindEvent undoes the bindEvent call made in initView.
        super.onDestroyView();
        unBindEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // checkLoginStatus runs here and again in onResume, so the header and the login tag are
        // set before any click.
        checkLoginStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLoginStatus();
    }

    @Override
    public void onDestroy() {
        // The static menu arrays are dropped here; the next initView rebuilds them through
        // initMenu.
        if (drawableId != null) {
            drawableId = null;
        }
        if (stringId != null) {
            stringId = null;
        }
        if (clazz != null) {
            clazz = null;
        }
        System.gc();
        super.onDestroy();

        // The IM observer is removed after the superclass call and then forgotten, so it no longer
        // updates this fragment's badge.
        if (unReadMessageObserver != null) {
            RongIM.getInstance().removeUnReadMessageCountChangedObserver(unReadMessageObserver);
            unReadMessageObserver = null;
        }

    }

    private void checkApplyEnter() {
        // Fetches the apply status string for the current user and passes it to ApplyEnterActivity
        // under apply_enter_status. Errors show a toast.
        Api.connOnKotlin()
                .checkApplyEnter(AccountUtil.getUserId())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(getContext()) {
                    @Override
                    protected void _onNext(String status) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), ApplyEnterActivity.class);
                        intent.putExtra("apply_enter_status", status);
                        mActivity.startActivity(intent);
                    }

                    @Override
                    protected void _onError(String message) {
                        Toasts.show(message);
                    }
                });
    }


    private void aliCloudImageController(final String imageUrl) {
        // The cover URL is split at the first "com/". baseUrl keeps everything up to and including
        // "com/" and becomes the request base. objectKey is the rest, for example "a/b.jpg". A URL
        // without "com/" gives two empty strings.
        String baseUrl = imageUrl.contains("com/") ? imageUrl.substring(0, imageUrl.indexOf("com/") + 4) : "";
        String objectKey = imageUrl.contains("com/") ? imageUrl.substring(imageUrl.indexOf("com/") + 4, imageUrl.length()) : "";

        // Requests information about the object key from the derived base URL, passing
        // "image/info" as the second argument.
        Observable<AliCloudPictureInfo> observable = Api
                .connOnKotlin(baseUrl)
                .getPictureInfo(objectKey, "image/info");

        // Runs without a progress dialog. Errors are ignored, so the cover keeps its current image
        // and size.
        RxRetrofitCache.load(getContext(), "", 0, observable, true)
                .subscribe(new RxSubscriber<AliCloudPictureInfo>(getContext()) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    protected void _onNext(AliCloudPictureInfo aliCloudPictureInfo) {
                        // The image is loaded only after the info response arrives, and the view
                        // is sized in the same step.
                        GlideUtils.getInstance().loadImages(getContext(), mPersonCover, imageUrl, R.drawable.person_info_default_cover);
                        // 封面宽度铺满屏幕，并按高度调整上边距
                        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams) mPersonCover.getLayoutParams();
                        linearParams.width = TDevice.getScreenWidth();
                        // Height keeps the image's aspect ratio at full screen width, using
                        // integer maths. For example, a 1080 px screen and an image 800 wide by
                        // 600 high gives 1080 * 600 / 800 = 810.
                        linearParams.height = TDevice.getScreenWidth() * Integer.parseInt(aliCloudPictureInfo.getImageHeight().getValue()) / Integer.parseInt(aliCloudPictureInfo.getImageWidth().getValue());
                        // The negative top margin grows with height. 500 px or more (such as 810)
                        // lifts the cover 70 dp, 250 to 499 px lifts it 50 dp, and under 250 px
                        // lifts it 30 dp.
                        if (linearParams.height >= 500) {
                            linearParams.setMargins(0, -TDevice.dp2px(getContext(), 70), 0, 0);
                        } else if (linearParams.height >= 250 && linearParams.height < 500) {
                            linearParams.setMargins(0, -TDevice.dp2px(getContext(), 50), 0, 0);
                        } else if (linearParams.height < 250) {
                            linearParams.setMargins(0, -TDevice.dp2px(getContext(), 30), 0, 0);
                        }

                        mPersonCover.setLayoutParams(linearParams);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }


}
