/*
 * Robolectric test that AlipayUtils passes each handled result to the listener set on it. Status
 * 9000 calls paySuccess, while 8000, 6001 and a null map each call payFail. A second activity gets
 * an instance that does not report to the first listener.
 */
package com.pay.utils.alipay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Alipay answer reaches the screen's listener; only status 9000 counts as paid. */
@RunWith(RobolectricTestRunner.class)
public class AlipayUtilsTest {

    /**
     * Every listener that recorder makes shares this list, so answers holds the calls in the order
     * they arrive.
     */
    private final List<String> answers = new ArrayList<>();

    private AlipayUtils.AlipayListener recorder() {
        return new AlipayUtils.AlipayListener() {
            @Override
            public void getVersion(String version) {
            }

            @Override
            public void paySuccess() {
                answers.add("success");
            }

            @Override
            public void payFail() {
                answers.add("fail");
            }
        };
    }

    @Test
    public void onlyStatus9000IsSuccessAndEachScreenHasItsOwnListener() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        AlipayUtils utils = AlipayUtils.getInstance(first);
        utils.setAlipayListener(recorder());
        utils.handleResult(Collections.singletonMap("resultStatus", "8000"));
        utils.handleResult(Collections.singletonMap("resultStatus", "6001"));
        utils.handleResult(null);
        utils.handleResult(Collections.singletonMap("resultStatus", "9000"));
        assertEquals(Arrays.asList("fail", "fail", "fail", "success"), answers);

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // The count staying at 4 shows that this 9000 result reached no listener set through the
        // first instance.
        AlipayUtils.getInstance(second).handleResult(Collections.singletonMap("resultStatus", "9000"));
        assertEquals(4, answers.size());
    }
}
