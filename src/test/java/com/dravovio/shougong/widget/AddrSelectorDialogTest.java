/*
 * Drives the address picker dialog inside a Robolectric activity. Province, city and district
 * names are preset before showing, and the wheels are read back through the confirm button. The
 * listener set in setUp stores the three confirmed names. Each test shows the dialog and idles the
 * main looper before it clicks.
 */
package com.dravovio.shougong.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dravovio.shougong.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The address picker: preset names are selected, a new province refills the lower wheels. */
@RunWith(RobolectricTestRunner.class)
public class AddrSelectorDialogTest {

    private AddrSelectorDialog dialog;
    /**
     * Stays null unless onConfirm runs, which is what cancelOnlyCloses checks.
     */
    private String[] confirmed;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new AddrSelectorDialog(activity);
        dialog.setClickListener(new AddrSelectorDialog.ClickListener() {
            @Override
            public void onConfirm(String province, String city, String area) {
                confirmed = new String[]{province, city, area};
            }
        });
    }

    /** Shows the dialog and lets its window attach, so clicks are handled as on a device. */
    private void show() {
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // Idling after the click runs anything the click posted, so the listener has fired before
        // the test asserts on confirmed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void presetNamesAreSelectedAndConfirmed() {
        dialog.setStrProvince("广东");
        dialog.setStrCity("深圳市");
        dialog.setStrDistrict("南山区");
        show();
        confirm();
        assertArrayEquals(new String[]{"广东", "深圳市", "南山区"}, confirmed);
    }

    @Test
    public void newProvinceStartsAtItsFirstCityAndDistrict() {
        dialog.setStrProvince("广东");
        dialog.setStrCity("深圳市");
        // No district is preset here, because the province is changed after showing.
        show();
        // Turning the province wheel to 浙江 (the order of res/raw/province.json).
        dialog.mWvAddressProvince.setCurrentItem(10);
        confirm();
        assertArrayEquals(new String[]{"浙江", "杭州市", "上城区"}, confirmed);
    }

    @Test
    public void unknownNamesFallBackToTheFirstEntries() {
        // An unmatched province name leaves the wheel at its first province. That province's
        // second wheel then shows 东城区, which the test reads from confirmed[1].
        dialog.setStrProvince("nowhere");
        show();
        confirm();
        assertEquals("北京", confirmed[0]);
        assertEquals("东城区", confirmed[1]);
    }

    @Test
    public void cancelOnlyCloses() {
        show();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(confirmed);
        // Cancel only dismisses the dialog, so the listener never runs and confirmed stays null.
        assertEquals(false, dialog.isShowing());
    }
}
