/*
 * Drives the search screen end to end under Robolectric against the test backend. A work published
 * by a freshly logged-in user is found by its title, a hot keyword in the material box opens the
 * material tab, and a nickname search on the user tab leads to that user's profile. Each screen is
 * built from the intent the previous one started, so the assertions check the same extras the app
 * passes between screens.
 */
package com.dravovio.shougong.me;

import static com.dravovio.shougong.me.MeSteps.layout;
import static com.dravovio.shougong.Backend.next;
import static com.dravovio.shougong.me.MeSteps.rowWith;
import static com.dravovio.shougong.Backend.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.works.WorksDetailActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.activity.search.SearchActivity;
import com.dravovio.shougong.activity.search.SearchResultActivity;
import com.dravovio.shougong.util.AccountUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search works, materials, frames and users. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Before
    public void setUp() {
        // Paired with Backend.finish() in tearDown; JUnit runs both around every test method.
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    /**
     * Types the text, then sends a full Enter press, key down and then key up, as a keyboard
     * would. Backend.idle() afterwards lets the work the key started finish before the caller
     * asserts.
     */
    private static void enter(EditText field, String text) {
        field.setText(text);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        Backend.idle();
    }

    @Test
    public void keywordFindsWorksAndUsersAndHotKeywordsOpenTheirTab() {
        // The nickname and title come from MeSteps.unique, so the later rowWith lookups match only
        // the rows this test created.
        String nick = MeSteps.unique("搜者");
        MeSteps.login(nick);
        String title = MeSteps.unique("檀木梳");
        String workId = MeSteps.publishWork(title);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Backend.idle();
        // Drops the activities started while the screen was set up, so the blank-keyword check
        // sees only what the Enter press starts.
        shadowOf(search).clearNextStartedActivities();
        EditText field = search.findViewById(R.id.search_content);
        // Three spaces leave nothing once trimmed, so no result screen may open.
        enter(field, "   ");
        assertNull("a blank keyword is ignored", shadowOf(search).getNextStartedActivity());

        // The padded title must arrive trimmed, because search_keyword has to equal the title
        // exactly. search_type 0 is the works tab, and the default of -1 makes a missing extra
        // fail.
        enter(field, " " + title + " ");
        Intent result = next(search, SearchResultActivity.class);
        assertEquals(title, result.getStringExtra("search_keyword"));
        assertEquals(0, result.getIntExtra("search_type", -1));

        // Unlike the search screen, the result screen is also made visible, so its rows can be
        // found and clicked.
        SearchResultActivity works = Robolectric.buildActivity(SearchResultActivity.class, result).setup().visible().get();
        Backend.idle();
        Backend.click(rowWith(works, title));
        // The tapped row must be the work just published, whose id goes out as production_id.
        assertEquals(workId, next(works, WorksDetailActivity.class).getStringExtra("production_id"));

        // a hot keyword of the material box opens the material tab
        layout(search.getWindow().getDecorView());
        // The decor view was laid out just before, so the material box has its keyword views; the
        // first view showing 珠子 is tapped.
        Backend.click(withText(search.findViewById(R.id.search_rv_material_box), "珠子").get(0));
        Intent material = next(search, SearchResultActivity.class);
        // search_type 1 is the material tab, and the result screen's ViewPager must open on page 1
        // to match.
        assertEquals(1, material.getIntExtra("search_type", -1));
        SearchResultActivity materials = Robolectric.buildActivity(SearchResultActivity.class, material).setup().visible().get();
        assertEquals(1, ((ViewPager) materials.findViewById(R.id.view_pager)).getCurrentItem());

        // users: the 用户 tab of a search for the nickname; a row opens the profile
        Intent users = new Intent(search, SearchResultActivity.class).putExtra("search_keyword", nick).putExtra("search_type", 3);
        // This intent is built directly with search_type 3 for the user tab, instead of going
        // through the search field.
        SearchResultActivity people = Robolectric.buildActivity(SearchResultActivity.class, users).setup().visible().get();
        Backend.idle();
        Backend.click(rowWith(people, nick));
        // The nickname belongs to the user logged in at the start, so the profile opened must
        // carry AccountUtil.getUserId().
        assertEquals(AccountUtil.getUserId(),
                next(people, ProfileActivity.class).getStringExtra("user_id"));
    }
}
