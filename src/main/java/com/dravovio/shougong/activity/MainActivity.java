/*
 * Builds its views in initView: five fragments, the tab bar and the two publish grids. initData
 * creates the IM connector and then applies the launching Intent. onNewIntent stores the new
 * Intent and repeats those same three steps, so a relaunch of this running screen reconnects the
 * IM, switches tab and follows any push. The publish menu is a layer that the publish button
 * toggles and that is hidden by an overlay tap, by Back or before any publish screen opens. A
 * publish screen opens only after a login check and a blacklist check whose callback starts it.
 */
package com.dravovio.shougong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.publish.PublishFrameActivity;
import com.dravovio.shougong.activity.publish.PublishMaterialActivity;
import com.dravovio.shougong.activity.publish.PublishTakePicturesActivity;
import com.dravovio.shougong.activity.publish.PublishWorksActivity;
import com.dravovio.shougong.adapter.PageAdapter;
import com.dravovio.shougong.adapter.PublishMenuAdapter;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.community.CommunityFragment;
import com.dravovio.shougong.fragment.home.HomeLeadingFragment;
import com.dravovio.shougong.fragment.market.kotlin.MarketsFragment;
import com.dravovio.shougong.fragment.me.MeFragment;
import com.dravovio.shougong.fragment.works.WorksFragment;
import com.dravovio.shougong.impl.kotlin.IMConnImpl;
import com.dravovio.shougong.interf.kotlin.BlacklistCallbackInterface;
import com.dravovio.shougong.util.kotlin.NotificationByJPushJumpControllerEntity;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.AnimationUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.Toasts;
import com.dravovio.shougong.util.kotlin.BlacklistUtils;
import com.dravovio.shougong.util.kotlin.NotificationJumpController;
import com.dravovio.shougong.widget.GridViewOnMeasure;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.ScrollViewPager;

import java.util.ArrayList;
import java.util.LinkedList;

import io.rong.push.notification.PushNotificationMessage;

/**
 * Main screen: the bottom tabs (home, works, community, market, me) over a pager that does not
 * swipe, and the publish menu that the centre button opens. The int extra "stay_position" picks
 * the tab; push extras handed on by the splash go to NotificationJumpController. While a user is
 * logged in it keeps the IM connected (on start and when brought back after a login); IMConnImpl
 * shows its force-offline dialog here.
 */
public class MainActivity extends BaseActivity {

    /**
     * Indexes into the tab and fragment order built in initView, usable as "stay_position" values.
     */
    public static final int TAB_MARKET = 3;
    public static final int TAB_ME = 4;

    RelativeLayout fixMain;
    CommonTabLayout menu;
    ScrollViewPager pageContainer;
    ImageView publish;
    /**
     * Holds the publish menu; its visibility is the menu's open state, which onViewClicked and
     * onBackPressed read.
     */
    RelativeLayout popupWindowParent;
    LinearLayout publishMenu;
    GridViewOnMeasure mExpressYourFeelings;
    GridViewOnMeasure mWalkMarket;
    private IMConnImpl imConn;

    /**
     * The three tab arrays are read together by index and must keep the length and order of the
     * fragments in initView; tabTitles.length also bounds selectTab.
     */
    private final int[] tabTitles = {R.string.main_tab_home, R.string.main_tab_works,
            R.string.main_tab_community, R.string.main_tab_market, R.string.main_tab_me};
    private final int[] tabIconsSelected = {R.drawable.main_tab_home_selected, R.drawable.main_tab_works_selected,
            R.drawable.main_tab_community_selected, R.drawable.main_tab_market_selected, R.drawable.main_tab_me_selected};
    private final int[] tabIconsNormal = {R.drawable.main_tab_home_normal, R.drawable.main_tab_works_normal,
            R.drawable.main_tab_community_normal, R.drawable.main_tab_market_normal, R.drawable.main_tab_me_normal};

    // Express grid: take-photo and a work that is not for sale; market grid: as SelectedSellsTypeDialog.
    private final int[] expressIcons = {R.drawable.main_publish_take_pictures, R.drawable.main_publish_show_works};
    private final int[] expressTitles = {R.string.main_publish_take_pictures, R.string.main_publish_show_works};
    /**
     * Read together by index with marketTitles; the click handler maps position 0 to works, 1 to
     * material and any other position to frame.
     */
    private final int[] marketIcons = {R.drawable.publish_sale_works, R.drawable.publish_sale_material,
            R.drawable.publish_sale_frame};
    private final int[] marketTitles = {R.string.publish_works, R.string.publish_sale_material,
            R.string.publish_sale_frame};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setEnableGesture(false);

        LinkedList<android.support.v4.app.Fragment> fragments = new LinkedList<>();
        fragments.add(new HomeLeadingFragment());
        fragments.add(new WorksFragment());
        fragments.add(new CommunityFragment());
        fragments.add(new MarketsFragment());
        fragments.add(new MeFragment());
        pageContainer.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all five fragments alive, so switching tabs does
        // not recreate them.
        pageContainer.setOffscreenPageLimit(fragments.size());

        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabs.add(new TabEntity(getString(tabTitles[i]), tabIconsSelected[i], tabIconsNormal[i]));
        }
        menu.setTabData(tabs);
        menu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // False turns off the smooth scroll, so the pager jumps straight to the chosen
                // page.
                pageContainer.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        mExpressYourFeelings.setAdapter(publishMenuAdapter(expressIcons, expressTitles, new PublishMenuAdapter.OnClicksListener() {
            @Override
            public void onItemClicked(View v, int position) {
                // Position 0 opens the take-pictures screen. Position 1 opens the works screen
                // with notForSale true, which adds "is_can_sale" false.
                openPublish(position == 0 ? PublishTakePicturesActivity.class : PublishWorksActivity.class, position != 0);
            }
        }));
        mWalkMarket.setAdapter(publishMenuAdapter(marketIcons, marketTitles, new PublishMenuAdapter.OnClicksListener() {
            @Override
            public void onItemClicked(View v, int position) {
                // The works entry here passes notForSale false, so its Intent has no "is_can_sale"
                // extra.
                Class<?> cls = position == 0 ? PublishWorksActivity.class
                        : position == 1 ? PublishMaterialActivity.class : PublishFrameActivity.class;
                openPublish(cls, false);
            }
        }));
        // The menu starts hidden whatever the layout says.
        popupWindowParent.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // imConn must exist before connectIM, which calls it.
        imConn = new IMConnImpl(this);
        connectIM();
        selectTab(getIntent());
        handOnPush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest extras instead of the launching
        // ones.
        setIntent(intent);
        connectIM();
        selectTab(intent);
        handOnPush(intent);
    }

    /** Connects the IM as the logged-in user, if any, its status reported to this screen. */
    private void connectIM() {
        // With no logged-in user nothing is connected, but the Intent's tab and push extras are
        // still handled.
        if (BaseApp.init().isOnLine()) {
            imConn.IMCommunicationStatus();
            imConn.accessTokenToConnIM(AccountUtil.getToken());
        }
    }

    private void selectTab(Intent intent) {
        // A missing extra gives 0, the home tab; an out-of-range value such as 7 or -1 leaves the
        // current tab unchanged.
        int position = intent.getIntExtra("stay_position", 0);
        if (position >= 0 && position < tabTitles.length) {
            // The tab bar and the pager are both set, so the highlighted tab and the shown page
            // stay in step.
            menu.setCurrentTab(position);
            pageContainer.setCurrentItem(position, false);
        }
    }

    /**
     * "position" 1 carries a JPush entity under "extra_bundle", 0 a chat message under
     * "extra_bundle_of_conversation" (see the two receivers).
     */
    private void handOnPush(Intent intent) {
        // The default -1 matches neither branch, so an Intent without push data does nothing here;
        // a missing entity or message is ignored too.
        int position = intent.getIntExtra("position", -1);
        if (position == 1) {
            NotificationByJPushJumpControllerEntity entity =
                    (NotificationByJPushJumpControllerEntity) intent.getSerializableExtra("extra_bundle");
            if (entity != null) {
                NotificationJumpController.Companion.create(this).setEntity(entity).onJPushJump(intent);
            }
        } else if (position == 0) {
            PushNotificationMessage message = intent.getParcelableExtra("extra_bundle_of_conversation");
            if (message != null) {
                NotificationJumpController.Companion.create(this).onChatJump(message);
            }
        }
    }

    /**
     * Handles the publish button and the overlay by view id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish:
                // The publish button toggles the menu.
                if (popupWindowParent.getVisibility() == View.VISIBLE) {
                    hidePublishMenu();
                } else {
                    popupWindowParent.setVisibility(View.VISIBLE);
                    AnimationUtils.publishMenuShowAnimation(publishMenu);
                    // Layout animations are set on both grids each time the menu opens, after it
                    // has been made visible.
                    mExpressYourFeelings.setLayoutAnimation(AnimationUtils.getAnimationController());
                    mWalkMarket.setLayoutAnimation(AnimationUtils.getAnimationController());
                }
                break;
            case R.id.overlay:
                hidePublishMenu();
                break;
        }
    }

    private void hidePublishMenu() {
        popupWindowParent.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // An open publish menu takes the Back press; only when it is hidden does the screen handle
        // Back as usual.
        if (popupWindowParent != null && popupWindowParent.getVisibility() == View.VISIBLE) {
            hidePublishMenu();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Makes one menu item per index. The loop runs over icons.length, so titles must be at least
     * as long.
     */
    private PublishMenuAdapter publishMenuAdapter(int[] icons, int[] titles, PublishMenuAdapter.OnClicksListener listener) {
        ArrayList<PublishMenuAdapter.PublishMenu> menus = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            PublishMenuAdapter.PublishMenu item = new PublishMenuAdapter.PublishMenu();
            item.logo = icons[i];
            item.title = getString(titles[i]);
            menus.add(item);
        }
        PublishMenuAdapter adapter = new PublishMenuAdapter(this, menus);
        adapter.setOnClicksListener(listener);
        return adapter;
    }

    /**
     * Publishing needs a login and a clean blacklist record, as on the other publish entries.
     */
    private void openPublish(final Class<?> cls, final boolean notForSale) {
        // The menu closes even when no publish screen ends up opening.
        hidePublishMenu();
        // When AccountUtil.isOnline returns false, nothing opens.
        if (!AccountUtil.isOnline(this)) {
            return;
        }
        // The check is for the current user id; its answer comes through the
        // BlacklistCallbackInterface set on the next statement.
        BlacklistUtils.Companion.init(this).checkAvailable(AccountUtil.getUserId(), true);
        BlacklistUtils.Companion.init(this).setBlacklistCallback(new BlacklistCallbackInterface() {
            @Override
            public void _onNext(String data) {
                // Any data that StringUtil.isTrue does not accept shows the blacklist tip and
                // opens nothing.
                if (!StringUtil.isTrue(data)) {
                    Toasts.show(getString(R.string.system_blacklist_tips));
                    return;
                }
                Intent intent = new Intent(MainActivity.this, cls);
                if (notForSale) {
                    // Only the show-works entry of the express grid sets this extra.
                    intent.putExtra("is_can_sale", false);
                }
                startActivity(intent);
            }

            @Override
            public void _onComplete() {
            }

            @Override
            public void _onError(String message) {
            }
        });
    }

    /**
     * Gives CommonTabLayout the title and the two icon resources for one tab; the values are set
     * once in the constructor.
     */
    private static class TabEntity implements CustomTabEntity {
        private final String title;
        private final int selectedIcon;
        private final int unselectedIcon;

        TabEntity(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }
}
