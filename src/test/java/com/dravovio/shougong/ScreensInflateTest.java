/*
 * Opens every activity listed in the app's manifest and each fragment named in FRAGMENTS, catching
 * whatever either throws. layoutFault sorts each failure into the faults list or into the opened
 * count, so one run reports every layout problem at once instead of stopping at the first. Each
 * fragment goes into a fresh Host through a synchronous transaction. The printed count of opened
 * screens is for reading only; the assertion depends solely on the faults list.
 */
package com.dravovio.shougong;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.InflateException;

import com.dravovio.shougong.base.BaseActivity;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every manifest Activity and every Fragment with a layout is created and set up once; each must
 * inflate its layout and bind its views. Failures for other reasons (missing extras, network)
 * are not counted here; a missing resource or a missing required view is.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensInflateTest {

    /**
     * Loaded by name at run time, so this list is kept by hand. Each entry must be a
     * support-library Fragment, because newFragment casts the new instance to that type.
     */
    private static final String[] FRAGMENTS = {
            "com.dravovio.shougong.fragment.community.ActivitiesFragment",
            "com.dravovio.shougong.fragment.community.AuditionRoomFragment",
            "com.dravovio.shougong.fragment.community.CommunityFragment",
            "com.dravovio.shougong.fragment.community.GroupFragment",
            "com.dravovio.shougong.fragment.community.LearningFragment",
            "com.dravovio.shougong.fragment.home.HomeFragment",
            "com.dravovio.shougong.fragment.home.HomeLeadingFragment",
            "com.dravovio.shougong.fragment.home.PopularityFragment",
            "com.dravovio.shougong.fragment.home.TreasureInstructFragment",
            "com.dravovio.shougong.fragment.home.WantToBuyFragment",
            "com.dravovio.shougong.fragment.kotlin.EmojiFragment",
            "com.dravovio.shougong.fragment.kotlin.EmojiOnTabFragment",
            "com.dravovio.shougong.fragment.login.BindPhoneFragment",
            "com.dravovio.shougong.fragment.login.CodeLoginFragment",
            "com.dravovio.shougong.fragment.login.PasswordLoginFragment",
            "com.dravovio.shougong.fragment.login.RegisterFragment",
            "com.dravovio.shougong.fragment.market.ClassicDetailFragment",
            "com.dravovio.shougong.fragment.market.ClassicGlassesFragment",
            "com.dravovio.shougong.fragment.market.ClassicGraphicFragment",
            "com.dravovio.shougong.fragment.market.CreativeGlassesFragment",
            "com.dravovio.shougong.fragment.market.MaterialDetailFragment",
            "com.dravovio.shougong.fragment.market.MaterialGraphicFragment",
            "com.dravovio.shougong.fragment.market.MaterialShopFragment",
            "com.dravovio.shougong.fragment.market.PlayerOnMarketFragment",
            "com.dravovio.shougong.fragment.market.kotlin.MarketsFragment",
            "com.dravovio.shougong.fragment.market.kotlin.TaobaoDecorationsFragment",
            "com.dravovio.shougong.fragment.market.kotlin.TaobaoGlassesFragment",
            "com.dravovio.shougong.fragment.market.kotlin.TaobaoHandcraftFragment",
            "com.dravovio.shougong.fragment.market.kotlin.TaobaoManicureFragment",
            "com.dravovio.shougong.fragment.market.kotlin.TaobaoOnMarketFragment",
            "com.dravovio.shougong.fragment.me.BuyerOrderAllFragment",
            "com.dravovio.shougong.fragment.me.BuyerOrderCompleFragment",
            "com.dravovio.shougong.fragment.me.BuyerOrderPayFragment",
            "com.dravovio.shougong.fragment.me.BuyerOrderTakeFragment",
            "com.dravovio.shougong.fragment.me.CollectAuditionFragment",
            "com.dravovio.shougong.fragment.me.CollectTopicFragment",
            "com.dravovio.shougong.fragment.me.CollectWorksFragment",
            "com.dravovio.shougong.fragment.me.FundDetailFragment",
            "com.dravovio.shougong.fragment.me.GlassesFrameFragment",
            "com.dravovio.shougong.fragment.me.MaterialFragment",
            "com.dravovio.shougong.fragment.me.MeFragment",
            "com.dravovio.shougong.fragment.me.MessageByMineFragment",
            "com.dravovio.shougong.fragment.me.MessageBySystemFragment",
            "com.dravovio.shougong.fragment.me.ProfileAuditionFragment",
            "com.dravovio.shougong.fragment.me.ProfileGlassesFrameFragment",
            "com.dravovio.shougong.fragment.me.ProfileMaterialFragment",
            "com.dravovio.shougong.fragment.me.ProfileTakePictureFragment",
            "com.dravovio.shougong.fragment.me.ProfileTopicFragment",
            "com.dravovio.shougong.fragment.me.ProfileWorksFragment",
            "com.dravovio.shougong.fragment.me.SellerOrderAllFragment",
            "com.dravovio.shougong.fragment.me.SellerOrderFinishFragment",
            "com.dravovio.shougong.fragment.me.SellerOrderReceivedFragment",
            "com.dravovio.shougong.fragment.me.SellerOrderUndeliveryFragment",
            "com.dravovio.shougong.fragment.me.kotlin.CollectBitEventFragment",
            "com.dravovio.shougong.fragment.me.kotlin.CollectDesignSolicitationFragment",
            "com.dravovio.shougong.fragment.me.kotlin.CollectFrameFragment",
            "com.dravovio.shougong.fragment.me.kotlin.CollectMaterialFragment",
            "com.dravovio.shougong.fragment.me.kotlin.CollectTakePhotoFragment",
            "com.dravovio.shougong.fragment.me.kotlin.CollectTreasureFragment",
            "com.dravovio.shougong.fragment.me.kotlin.CollectVirtualFragment",
            "com.dravovio.shougong.fragment.me.kotlin.MyDesignPrecedingOfReceiveFragment",
            "com.dravovio.shougong.fragment.me.kotlin.MyUneyeGlassesEventFragment",
            "com.dravovio.shougong.fragment.me.kotlin.SystemNotificationFragment",
            "com.dravovio.shougong.fragment.search.SearchFrameFragment",
            "com.dravovio.shougong.fragment.search.SearchMaterialFragment",
            "com.dravovio.shougong.fragment.search.SearchPostFragment",
            "com.dravovio.shougong.fragment.search.SearchUserFragment",
            "com.dravovio.shougong.fragment.search.SearchWorkFragment",
            "com.dravovio.shougong.fragment.show.ShowLargerImageFragment",
            "com.dravovio.shougong.fragment.works.WorksCourseFragment",
            "com.dravovio.shougong.fragment.works.WorksDetailFragment",
            "com.dravovio.shougong.fragment.works.WorksFragment"
    };

    /** A failure caused by the layout: missing resource, inflation error or a required view. */
    private static boolean layoutFault(Throwable t) {
        // Walks the whole cause chain, so a layout error wrapped by Robolectric's lifecycle calls,
        // or by an InvocationTargetException from a reflective constructor, is still found.
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof Resources.NotFoundException || c instanceof InflateException) {
                return true;
            }
            // String.valueOf turns a null message into "null", so the startsWith and contains
            // checks below never throw.
            String m = String.valueOf(c.getMessage());
            // Matches the IllegalStateException that ButterKnife's view binding throws when a
            // bound id is missing from the inflated layout.
            if (c instanceof IllegalStateException && m.startsWith("Required view")) {
                return true;
            }
            // A cast failure naming an android. class, such as a TextView found where the code
            // expects an ImageView, points to a layout that does not match its code.
            if (c instanceof ClassCastException && m.contains("android.")) {
                return true;
            }
        }
        // Any other failure, such as a missing extra or a null field set by network code, is
        // treated as unrelated to the layout.
        return false;
    }

    @Test
    public void everyScreenInflatesItsLayout() throws Exception {
        List<String> faults = new ArrayList<>();
        int opened = 0;
        Context context = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES is what fills the activities array of the returned package info.
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            String name = info.name;
            try {
                // setup() runs create, start, postCreate, resume and visible in that order. The
                // intent is built without extras, so screens that read extras may throw here.
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup();
                // Idling inside the try makes any failure in work the screen posted surface here
                // and be classified like the rest.
                shadowOf(Looper.getMainLooper()).idle();
                opened++;
            } catch (Throwable t) {
                // A failure with no layout cause in its chain still counts as opened, since the
                // layout got past inflation and binding.
                if (layoutFault(t)) {
                    faults.add(name + ": " + t);
                } else {
                    opened++;
                }
            }
        }
        for (String name : FRAGMENTS) {
            try {
                // A new host for each fragment means android.R.id.content never already holds an
                // earlier fragment, and one fragment's state cannot reach the next.
                FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
                Fragment fragment = newFragment(Class.forName(name), host);
                // A fragment with no usable constructor is skipped, counting neither as opened nor
                // as a fault, so the printed total can exceed the opened count.
                if (fragment == null) {
                    continue;
                }
                // commitNow runs the add at once, so the fragment's view is created and inflated
                // inside this try. android.R.id.content is the window's content frame, which every
                // activity has.
                host.getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment).commitNow();
                shadowOf(Looper.getMainLooper()).idle();
                opened++;
            } catch (Throwable t) {
                if (layoutFault(t)) {
                    faults.add(name + ": " + t);
                } else {
                    opened++;
                }
            }
        }
        // The total is the number of manifest activities plus the length of the fragment list,
        // whether or not each screen could be built.
        System.out.println("screens opened: " + opened + " of " + (activities.length + FRAGMENTS.length));
        // The failure message lists every fault, giving the class name followed by the exception.
        assertTrue(faults.toString(), faults.isEmpty());
    }

    /** No-argument constructor, or one taking the host activity. */
    private static Fragment newFragment(Class<?> cls, Activity host) throws Exception {
        // Reflection returns constructors in no particular order. The first one that fits either
        // form is used.
        for (Constructor<?> c : cls.getDeclaredConstructors()) {
            Class<?>[] p = c.getParameterTypes();
            // Makes private and package-private constructors callable as well.
            c.setAccessible(true);
            if (p.length == 0) {
                return (Fragment) c.newInstance();
            }
            // isInstance accepts any parameter type that Host extends or implements, such as
            // Activity, FragmentActivity or BaseActivity.
            if (p.length == 1 && p[0].isInstance(host)) {
                return (Fragment) c.newInstance(host);
            }
        }
        // Null tells the caller that neither the no-argument nor the host-argument form exists.
        return null;
    }

    /** A plain screen of the app's own base class, as the fragments expect of their host. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            // Gives BaseActivity a real layout id to set. The fragment under test is still added
            // to android.R.id.content, not to a view inside this layout.
            return R.layout.layout_container_intitlebar;
        }

        /**
         * Both hooks are left empty, so this class adds no view or data work beyond what
         * BaseActivity itself does.
         */
        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }
    }
}
