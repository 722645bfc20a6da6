/*
 * Shows one user's profile page: the "user_id" intent extra picks the user, is handed to four tab
 * fragments and drives the profile request whose result fills the header, the cover and the follow
 * button. Pull-to-refresh reloads the header data and every tab. A header scroller enables refresh
 * only at the top and fades the title bar from transparent with white text to opaque white with
 * black text over the first 100dp. The cover gets a parallax offset from mOffset and mScrollY,
 * which the refresh and scroll listeners share. userId is set in initView before initFragment and
 * initTab, and initData reads it afterwards.
 */
package com.dravovio.shougong.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.header.viewpager.widget.HeaderScrollerViewPager;
import com.header.viewpager.widget.ScrollableHelper;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.ShowLargerImageActivity;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.fragment.me.ProfileGlassesFrameFragment;
import com.dravovio.shougong.fragment.me.ProfileMaterialFragment;
import com.dravovio.shougong.fragment.me.ProfileTakePictureFragment;
import com.dravovio.shougong.fragment.me.ProfileWorksFragment;
import com.dravovio.shougong.impl.ProductionCollectPraiseControllImpl;
import com.dravovio.shougong.impl.UserInfoImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.MeInfo;
import com.dravovio.shougong.model.RyUserId;
import com.dravovio.shougong.model.kotlin.AliCloudPictureInfo;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxRetrofitCache;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.OverlayImageView;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.teltavel.share.utils.Share;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.LinkedList;

import rx.Observable;

/**
 * 个人主页
 */
public class ProfileActivity extends SwipeBackActivity {

    @BindView(R.id.profile_head)
    CircleImageView mHead;
    @BindView(R.id.profile_desc)
    TextView mDesc;
    @BindView(R.id.profile_name)
    TextView mName;
    @BindView(R.id.me_my_follow)
    TextView mMyFollow;
    @BindView(R.id.me_my_fans)
    TextView mMyFans;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.scroll_container)
    HeaderScrollerViewPager scrollContainer;
    @BindView(R.id.person_cover)
    OverlayImageView mPersonCover;
    @BindView(R.id.person_info_base)
    LinearLayout mPersonInfoBase;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.profile_private_letter)
    TextView mProfilePrivateLetter;
    @BindView(R.id.profile_vip)
    CircleImageView profileVip;

    /**
     * Empty string when the extra is missing, never null; compared with AccountUtil.getUserId() to
     * tell the viewer's own profile from someone else's.
     */
    private String userId;

    /**
     * Parallel to fragments: the title at index i labels the fragment at index i, which is also
     * its ViewPager position.
     */
    private LinkedList<String> titleList;
    private ArrayList<Fragment> fragments;

    /**
     * Half of the refresh header's pull offset; the cover is translated by mOffset - mScrollY, so
     * a 120px pull at scroll 0 moves it down 60px.
     */
    private int mOffset = 0;
    /**
     * Last currentY reported by the header scroller, subtracted from the pull offset so the cover
     * stays aligned after scrolling.
     */
    private int mScrollY = 0;

    private ProfileTakePictureFragment mProfileTakePictureFragment;
    private ProfileWorksFragment mProfileWorksFragment;
    private ProfileMaterialFragment mMaterialFragment;
    private ProfileGlassesFrameFragment mGlassesFrameFragment;

    private UserInfoImpl userInfoImpl = new UserInfoImpl();
    /**
     * Null until the first successful load; the follow, share, photo and private-letter handlers
     * all do nothing while it is null.
     */
    private MeInfo userInfo;
    /**
     * Handles both the follow/unfollow request and the IM user lookup for private chat.
     */
    private ProductionCollectPraiseControllImpl mAttentionCollectPraiseControllImpl = new ProductionCollectPraiseControllImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_homepage;
    }

    @Override
    protected void initView() {
        setTitle(R.string.profile);

        // The header starts over the cover image, so the status bar is transparent with light
        // icons, matching the scroll listener's state at y = 0.
        setStatusBarEnable(true);
        ImmersionBar.with(this)
                .transparentStatusBar() //透明状态栏，不写默认透明色
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();

        titlebarDivider.setVisibility(View.GONE);

        // White title text and fully opaque overlay icons match the scroll listener's currentY <=
        // 0 state, before any scroll event has arrived.
        mTitlebarTitle.setTextColor(Color.argb(255, 255, 255, 255));
        mTitlebarLeftMenu.setTextColor(Color.argb(255, 255, 255, 255));
        mTitlebarRightOverly.setVisibility(View.VISIBLE);
        mTitlebarRightOverly.setAlpha(1f);
        mTitlebarLeftOverlay.setVisibility(View.VISIBLE);
        mTitlebarLeftOverlay.setAlpha(1f);

        userId = TextUtils.isEmpty(getIntent().getStringExtra("user_id")) ? "" : getIntent().getStringExtra("user_id");
        // Must run before initTab, which reads the fragments list this builds.
        initFragment();
        initTab();

        setRefreshViewLayout(mRefreshLayout);
        // A refresh reloads the header data and calls refresh on each tab fragment that exists.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadUserInfo();
                if (mProfileTakePictureFragment != null) mProfileTakePictureFragment.refresh();
                if (mProfileWorksFragment != null) mProfileWorksFragment.refresh();
                if (mMaterialFragment != null) mMaterialFragment.refresh();
                if (mGlassesFrameFragment != null) mGlassesFrameFragment.refresh();
            }
        });
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            // Set when the header starts its refresh animation and cleared when it finishes;
            // onHeaderReleasing restores the title bar only while this is false.
            boolean isAnimationStart = false;

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {
                super.onHeaderStartAnimator(header, headerHeight, extendHeight);
                isAnimationStart = true;
            }

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Parallax: the cover moves half the pull distance, shifted back by the current
                // scroll.
                mOffset = offset / 2;
                mPersonCover.setTranslationY(mOffset - mScrollY);
                // Hidden while pulling so the title bar does not cover the stretched cover.
                titlebar.setVisibility(View.GONE);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                mOffset = offset / 2;
                mPersonCover.setTranslationY(mOffset - mScrollY);
                if (!isAnimationStart) {
                    titlebar.setVisibility(View.VISIBLE);
                    isAnimationStart = false;
                }
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
                isAnimationStart = false;
            }
        });
        scrollContainer.setOnScrollListener(new HeaderScrollerViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {

                // Pull-to-refresh is enabled only when the header is scrolled fully to the top, so
                // a downward drag elsewhere scrolls content instead.
                if (currentY == 0) {
                    // 已经到头部了，可以下拉刷新
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mRefreshLayout.setEnableRefresh(false);
                }

                titlebarDivider.setVisibility(View.GONE);
                titlebar.setVisibility(View.VISIBLE);

                mScrollY = currentY;
                if (currentY <= 0) {
                    titlebar.setBackgroundColor(Color.argb(0, 255, 255, 255));

                    mTitlebarTitle.setTextColor(Color.argb(255, 255, 255, 255));
                    mTitlebarLeftMenu.setTextColor(Color.argb(255, 255, 255, 255));
                    mTitlebarRightOverly.setAlpha(1f);
                    mTitlebarLeftOverlay.setAlpha(1f);

                    ImmersionBar.with(ProfileActivity.this)
                            .transparentStatusBar() //透明状态栏，不写默认透明色
                            .statusBarDarkFont(false)
                            .fitsSystemWindows(false).init();

                } else if (currentY > 0 && currentY <= TDevice.dp2px(ProfileActivity.this, 100.0f)) {
                    // percentage runs from 0 to 1 across the first 100dp; with 100dp = 300px,
                    // currentY 150 gives 0.5, background alpha 127, text grey 128 and overlay
                    // icons at half opacity.
                    float percentage = ((float) currentY) / TDevice.dp2px(ProfileActivity.this, 100.0f);
                    float alpha = 255 * percentage;

                    titlebar.setBackgroundColor(Color.argb((int) (alpha), 255, 255, 255));
                    mTitlebarTitle.setTextColor(Color.argb(255, 255 - (int) alpha, 255 - (int) alpha, 255 - (int) alpha));
                    mTitlebarLeftMenu.setTextColor(Color.argb(255, 255 - (int) alpha, 255 - (int) alpha, 255 - (int) alpha));
                    mTitlebarRightOverly.setAlpha(1f - percentage);
                    mTitlebarLeftOverlay.setAlpha(1f - percentage);

                    // The status bar icons switch to dark once the bar is at least half opaque, so
                    // they stay readable against the whitening background.
                    if (percentage < 0.5f) {
                        ImmersionBar.with(ProfileActivity.this)
                                .transparentStatusBar() //透明状态栏，不写默认透明色
                                .statusBarDarkFont(false)
                                .fitsSystemWindows(false).init();
                    } else {
                        ImmersionBar.with(ProfileActivity.this)
                                .transparentStatusBar() //透明状态栏，不写默认透明色
                                .statusBarDarkFont(true)
                                .fitsSystemWindows(false).init();
                    }

                } else {
                    // Past 100dp the bar is fully opaque white with black text and a visible
                    // divider, and the white overlay icons are hidden.
                    titlebarDivider.setVisibility(View.VISIBLE);
                    titlebar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    mTitlebarTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    mTitlebarLeftMenu.setTextColor(Color.argb(255, 0, 0, 0));
                    mTitlebarRightOverly.setAlpha(0f);
                    mTitlebarLeftOverlay.setAlpha(0f);

                    ImmersionBar.with(ProfileActivity.this)
                            .transparentStatusBar() //透明状态栏，不写默认透明色
                            .statusBarDarkFont(true)
                            .init();
                }

            }
        });
        mRefreshLayout.setEnableRefresh(true);

        mHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the avatar full screen only after the profile has loaded with a non-empty
                // photo URL.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.userPhoto)) {
                    ArrayList<String> picLists = new ArrayList<String>();
                    picLists.add(userInfo.userPhoto);
                    Intent intent = new Intent(ProfileActivity.this, ShowLargerImageActivity.class);
                    intent.putExtra("larger_images", picLists);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The private-letter button is hidden when viewing one's own profile.
        mProfilePrivateLetter.setVisibility(AccountUtil.getUserId().equals(userId) ? View.GONE : View.VISIBLE);
        loadUserInfo();
    }

    @Override
    protected void setLeftMenu(@StringRes int leftMenu) {
        // Only delegates to the base class.
        super.setLeftMenu(leftMenu);
    }

    private void setLeftAction(boolean isAttention) {
        if (AccountUtil.getUserId().equals(userId)) {
            // On one's own profile the follow action is removed; otherwise it shows "followed" or
            // "follow" according to the current state.
            super.setLeftAction(-1, false);
        } else {
            super.setLeftAction(isAttention ? R.string.follow_exist : R.string.follow);
        }
    }

    @Override
    protected boolean isEnableRightMenu() {
        // Turns on the right menu slot, which setRightMenu fills with the share icon.
        return true;
    }

    @Override
    protected void setRightMenu(int rightMenu, boolean isLogoMenu) {
        // Ignores both arguments: it always shows the share icon, plus a white variant for the
        // overlay used while the title bar is transparent.
        super.setRightMenu(R.drawable.icon_share, true);
        setRightOverlayMenu(R.drawable.icon_share_white);
    }

    @Override
    public void onLeftActionClicked(View view) {
        super.onLeftActionClicked(view);
        // Follow toggling needs AccountUtil.isOnline to return true and the profile to be loaded.
        if (AccountUtil.isOnline(this) && userInfo != null)
            attention(userInfo);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        if (userInfo != null) {
            Share share = new Share();
            // Title and text fall back to default strings when the name or introduction is empty;
            // the image URL passes through GlideUtils.intercept with 500, and the target page is
            // keyed by userId.
            share.setTitle(StringUtil.emptyExtra(userInfo.username, getString(R.string.share_default_title)))
                    .setImageUrl(GlideUtils.intercept(userInfo.userPhoto, 500))
                    .setText(StringUtil.emptyExtra(userInfo.userintroduce, getString(R.string.share_default_desc)))
                    .setTargetUrl(String.format("http://m.profile-share.example/html/html/user.html?userid=%s", userId)).to(this);
        }
    }

    /**
     * 初始化 fragment
     */
    private void initFragment() {
        // One bundle carrying the user id is shared by all four fragments, and each gets the
        // activity's refresh layout.
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);

        mProfileTakePictureFragment = new ProfileTakePictureFragment();
        mProfileTakePictureFragment.setArguments(bundle);
        mProfileTakePictureFragment.setRefreshViewLayout(mRefreshLayout);

        mProfileWorksFragment = new ProfileWorksFragment();
        mProfileWorksFragment.setArguments(bundle);
        mProfileWorksFragment.setRefreshViewLayout(mRefreshLayout);

        mMaterialFragment = new ProfileMaterialFragment();
        mMaterialFragment.setArguments(bundle);
        mMaterialFragment.setRefreshViewLayout(mRefreshLayout);

        mGlassesFrameFragment = new ProfileGlassesFrameFragment();
        mGlassesFrameFragment.setArguments(bundle);
        mGlassesFrameFragment.setRefreshViewLayout(mRefreshLayout);

        fragments = new ArrayList<>();
        // This order (works, take photo, material, glasses frame) must match the titles added in
        // initTab.
        fragments.add(mProfileWorksFragment);
        fragments.add(mProfileTakePictureFragment);
        fragments.add(mMaterialFragment);
        fragments.add(mGlassesFrameFragment);
    }

    /**
     * 初始化 tab
     */
    private void initTab() {
        titleList = new LinkedList<>();
        titleList.add(getString(R.string.userpage_works));
        titleList.add(getString(R.string.my_take_photo));
        titleList.add(getString(R.string.userpage_material));
        titleList.add(getString(R.string.userpage_glass_frame));
        tabs.setViewPager(viewPager, titleList.toArray(new String[titleList.size()]), this, fragments);
        // A limit of 5 exceeds the 4 pages, so every tab stays alive and all of them can be
        // refreshed together.
        viewPager.setOffscreenPageLimit(5);

        // The header scroller needs the current page's scrollable content; the cast requires every
        // fragment in the list to implement ScrollableHelper.ScrollableContainer.
        scrollContainer.setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Repoints the header scroller at the newly selected tab, so scrolling and refresh
                // gating follow that tab's content.
                scrollContainer.setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }
        });

    }


    private void loadUserInfo() {
        // The full loading placeholder appears only during the initial load, not on
        // pull-to-refresh.
        if (isInitLoading) WarnningUtils.init().setLoadingPlaceholder(mLoadingWarnning);

        userInfoImpl.onLoadUserInfo(this, userId);
        // The callback is registered after the request is started, and each call replaces the
        // previous callback.
        userInfoImpl.setInfoCallback(new InterfaceCallback<MeInfo>() {
            @Override
            public void _onComplete() {
                // Completion ends the refresh animation and the initial-loading state.
                viewRefresh(mRefreshLayout);
                setInitLoading(false);

            }

            @Override
            public void _onNext(MeInfo meInfo) {
                userInfo = meInfo;

                // An empty cover URL falls back to the default image; otherwise the image is
                // measured first so the cover can be sized to its aspect ratio.
                if (meInfo.personCover == null || TextUtils.isEmpty(meInfo.personCover)) {
                    mPersonCover.setImageResource(R.drawable.person_info_default_cover);
                } else {
                    aliCloudImageController(meInfo.personCover);
                }

                GlideUtils.getInstance().loadImageAtHead(ProfileActivity.this, mHead, meInfo.userPhoto);
                // The badge is shown only when usertalent equals "0".
                profileVip.setVisibility("0".equals(meInfo.usertalent) ? View.VISIBLE : View.GONE);
                mName.setText(meInfo.username);

                // An empty introduction leaves the current text in place instead of blanking it.
                if (!TextUtils.isEmpty(meInfo.userintroduce)) {
                    mDesc.setText(meInfo.userintroduce);
                }

                mMyFollow.setText(meInfo.userinfofocusNumber);
                mMyFans.setText(meInfo.userinfofansNumber);

                // Refreshes the follow button from the loaded attention state.
                setLeftAction(meInfo.isAttention());

                WarnningUtils.init().setWarnning(mLoadingWarnning, false);
            }

            @Override
            public void _onError(String msg) {
                // The refresh is ended as failed; initial loading stays on only if no profile has
                // ever loaded, so a retry shows the placeholder again.
                viewRefresh(mRefreshLayout, false);
                setInitLoading(userInfo == null);
                WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, msg, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                    @Override
                    public void onReload(View view) {
                        // Retry goes through initData, which also re-evaluates the private-letter
                        // button before reloading.
                        setInitLoading(true);
                        initData();
                    }
                });
            }
        });
    }

    @OnClick({R.id.me_my_follow_parent, R.id.me_my_fans_parent, R.id.profile_private_letter})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // The follow and fans lists receive the profile owner's id as "someone_id", not the
            // viewer's.
            case R.id.me_my_follow_parent:
                Bundle followBundle = new Bundle();
                followBundle.putString("someone_id", userId);
                startActivity(MyFollowActivity.class, followBundle);
                break;
            case R.id.me_my_fans_parent:
                Bundle fansBundle = new Bundle();
                fansBundle.putString("someone_id", userId);
                startActivity(MyFansActivity.class, fansBundle);
                break;
            case R.id.profile_private_letter:
                // Private chat needs AccountUtil.isOnline to return true and the profile to be
                // loaded.
                if (AccountUtil.isOnline(this) && userInfo != null)
                    contactOnIM(userId, userInfo.username);
                break;
        }
    }

    private void attention(MeInfo userInfo) {
        // type is the reverse of the current attention state, so the request toggles it; on
        // success it is stored back, and the next click toggles the other way.
        final String type = StringUtil.reverse(userInfo.isAttention());
        mAttentionCollectPraiseControllImpl.onAttentionOrNot(this, AccountUtil.getUserId(), userId, type);
        mAttentionCollectPraiseControllImpl.setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(FollowData followData) {
                // The shared MeInfo object is updated, so later handlers see the new state without
                // a reload.
                userInfo.attention = type;
                setLeftAction(userInfo.isAttention());
            }

            @Override
            public void _onError(String msg) {
                // On failure only a toast appears; the stored attention state and the button are
                // unchanged.
                NToast.build(ProfileActivity.this).show(msg);
            }
        });

    }

    protected void contactOnIM(String targetId, String targetName) {
        // Asks the server for the target's IM identity, then opens RongIM private chat with the
        // returned id and name rather than the arguments.
        mAttentionCollectPraiseControllImpl.onContactInIM(this, targetId, targetName);
        mAttentionCollectPraiseControllImpl.setContactInIMCallback(new InterfaceCallback<RyUserId>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(RyUserId useridData) {

                String user_id = useridData.user_id;
                String user_name = useridData.user_name;

                RongIM.getInstance().startPrivateChat(ProfileActivity.this, user_id, user_name);
            }

            @Override
            public void _onError(String msg) {
                NToast.build(ProfileActivity.this).show(msg);
            }
        });

    }

    /**
     * The URL is split at "com/". The part up to and including "com/" becomes the API base, and
     * the rest becomes the object key. Example: "x.com/a/b.jpg" gives base "x.com/" and key
     * "a/b.jpg". Without "com/" both parts are empty.
     */
    private void aliCloudImageController(String url) {

        String baseUrl;
        if (url.contains("com/")) {
            baseUrl = url.substring(0, url.indexOf("com/") + 4);
        } else {
            baseUrl = "";
        }

        String objectKey;
        if (url.contains("com/")) {
            objectKey = url.substring(url.indexOf("com/") + 4, url.length());
        } else {
            objectKey = "";
        }


        // Requests the image's "image/info" metadata for objectKey from baseUrl, to learn its
        // pixel size before laying out the cover.
        Observable<AliCloudPictureInfo> observable = Api.connOnKotlin(baseUrl).getPictureInfo(objectKey, "image/info");

        RxRetrofitCache.load(this, "", 0L, observable, true)
                .subscribe(new RxSubscriber<AliCloudPictureInfo>(this) {
                    @Override
                    protected boolean showDialog() {
                        // Runs without a progress dialog, since the cover loads in the background.
                        return false;
                    }

                    @Override
                    protected void _onNext(AliCloudPictureInfo aliCloudPictureInfo) {

                        // The original full URL is loaded into the cover, with the default cover
                        // as placeholder.
                        GlideUtils.getInstance().loadImages(ProfileActivity.this, mPersonCover, url, R.drawable.person_info_default_cover);
                        ViewGroup.MarginLayoutParams para = (ViewGroup.MarginLayoutParams) mPersonCover.getLayoutParams();
                        para.width = TDevice.getScreenWidth();
                        // The height keeps the image's aspect ratio at full screen width: an
                        // 800x600 image on a 1080px screen gives 1080 * 600 / 800 = 810.
                        para.height = TDevice.getScreenWidth() * Integer.parseInt(aliCloudPictureInfo.getImageHeight().getValue()) / Integer.parseInt(aliCloudPictureInfo.getImageWidth().getValue());
                        // A taller cover gets a larger negative top margin: 500px or more gets
                        // -70dp, 250 to 499 gets -50dp, and less gets -30dp; 810 falls in the
                        // first band.
                        if (para.height >= 500) {
                            para.setMargins(0, -TDevice.dp2px(ProfileActivity.this, 70), 0, 0);
                        } else if (para.height >= 250 && para.height < 500) {
                            para.setMargins(0, -TDevice.dp2px(ProfileActivity.this, 50), 0, 0);
                        } else if (para.height < 250) {
                            para.setMargins(0, -TDevice.dp2px(ProfileActivity.this, 30), 0, 0);
                        }

                        mPersonCover.setLayoutParams(para);
                    }

                    @Override
                    protected void _onError(String errorMsg) {

                    }
                });
    }

}
