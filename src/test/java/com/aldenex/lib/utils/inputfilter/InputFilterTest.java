/*
 * Types strings into EditTexts that carry the app's input filters and checks what text remains.
 * type() appends one code point per insert, so each filter judges the text as it grows key by key.
 * A refused key is dropped, and the keys after it are still tried. Filters run in the order of the
 * array given to setFilters, so in price() CashierInputFilter sees each key before
 * DecimalsMaxInputFilter does.
 */
package com.aldenex.lib.utils.inputfilter;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import com.aldenex.lib.widget.DigitEditText;
import com.aldenex.lib.widget.EmojiDenialEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The input filters of the price, stock and count fields, fed one key at a time as typed. */
@RunWith(RobolectricTestRunner.class)
public class InputFilterTest {

    private static String type(EditText editText, String keys) {
        for (int i = 0; i < keys.length(); ) {
            // charCount keeps a surrogate pair in one insert, so an emoji is never split into two
            // halves.
            int end = i + Character.charCount(keys.codePointAt(i));
            // Inserting through the Editable runs the field's filters, just as a keyboard commit
            // does.
            editText.getText().insert(editText.getText().length(), keys.substring(i, end));
            i = end;
        }
        return editText.getText().toString();
    }

    private static EditText field(InputFilter... filters) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setFilters(filters);
        return editText;
    }

    private static EditText price() {
        // As WigetMaterialStyle and WigetWorksConsignmentSales set the price field.
        return field(new CashierInputFilter(), new DecimalsMaxInputFilter(-1, 99999.99, 2));
    }

    @Test
    public void priceTakesMoneyWithTwoDecimalsUpTo99999_99() {
        assertEquals("12.34", type(price(), "12.34"));
        // The third decimal is refused, so "12.345" stops at "12.34".
        assertEquals("12.34", type(price(), "12.345"));
        assertEquals("0.5", type(price(), "0.5"));
        assertEquals("99999.99", type(price(), "99999.99"));

        // A sixth digit would make 100000, which is over 99999.99, so that zero is dropped and
        // "10000" remains.
        assertEquals("10000", type(price(), "100000"));   // over the maximum
        assertEquals("5", type(price(), ".5"));           // no leading point
        assertEquals("0", type(price(), "00"));           // no second leading zero
        assertEquals("1.2", type(price(), "1..2"));       // one point only
        assertEquals("12", type(price(), "1a-2"));        // digits only
    }

    @Test
    public void priceAllowsDeletingAndRefusedInsertKeepsText() {
        EditText price = price();
        type(price, "12.34");
        // Deleting also passes through the filters, with an empty source, and here it is let
        // through.
        price.getText().delete(0, 1);
        assertEquals("2.34", price.getText().toString());
        // A refused replacement leaves the selected text in place.
        price.getText().replace(0, 1, "x");
        assertEquals("2.34", price.getText().toString());
    }

    @Test
    public void stockIsAnIntegerInsideItsRange() {
        assertEquals("9999", type(field(new MinMaxInputFilter(1, 9999)), "9999"));
        // The fifth digit would exceed 9999, so only "1000" stays.
        assertEquals("1000", type(field(new MinMaxInputFilter(1, 9999)), "10000"));
        assertEquals("", type(field(new MinMaxInputFilter(1, 9999)), "0"));
        // The point is refused because the field takes whole numbers only, so "1.2" becomes "12".
        assertEquals("12", type(field(new MinMaxInputFilter(1, 9999)), "1.2"));
        // Given only a minimum, the filter puts no upper limit on nine digits.
        assertEquals("123456789", type(field(new MinMaxInputFilter(1)), "123456789"));
        // A number under the minimum is kept only while more digits can still reach the range.
        assertEquals("15", type(field(new MinMaxInputFilter(10, 20)), "15"));
        // 2 is under 10 but kept, since 20 is reachable. 25 is over 20, so the 5 is dropped.
        assertEquals("2", type(field(new MinMaxInputFilter(10, 20)), "25"));
        // Any digit added to 3 gives 30 or more, which is beyond 20, so 3 is refused.
        assertEquals("", type(field(new MinMaxInputFilter(10, 20)), "3"));
    }

    @Test
    public void digitEditTextLimitsDecimalPlaces() {
        DigitEditText editText = new DigitEditText(RuntimeEnvironment.getApplication());
        // One decimal place is allowed, so the second 5 in "1.55" is dropped.
        editText.setDigit(1);
        assertEquals("1.5", type(editText, "1.55"));

        editText = new DigitEditText(RuntimeEnvironment.getApplication());
        // With zero places the point itself is refused, and "1.5" becomes "15".
        editText.setDigit(0);
        assertEquals("15", type(editText, "1.5"));
    }

    @Test
    public void emojiDenialEditTextDropsEmojiAndKeepsLaterFilters() {
        EmojiDenialEditText editText = new EmojiDenialEditText(RuntimeEnvironment.getApplication());
        // Both emoji sequences are removed, including the trailing variation selector. 好 and a are
        // kept.
        assertEquals("好a", type(editText, "好\uD83D\uDE00a\u2764\uFE0F"));

        editText.setText("");
        // Only a length filter is passed in, yet the emoji is still dropped before it can count
        // toward the limit of 3. Then d, the fourth letter, is refused.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        assertEquals("abc", type(editText, "a\uD83D\uDE00bcd"));
        // Pasted text is cleaned as a whole.
        editText.setText("");
        // One insert of a whole string, containing a surrogate pair and then a character.
        editText.getText().insert(0, "\uD83D\uDC4D赞");
        assertEquals("赞", editText.getText().toString());
    }
}
