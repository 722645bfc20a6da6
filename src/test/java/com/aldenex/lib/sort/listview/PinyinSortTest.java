/*
 * Checks CharacterParser's pinyin spelling and first-letter table, then the path a list of names
 * takes to the screen. rows() gives each name a sort letter taken from its spelling,
 * PinyinComparator orders the rows, and SortGroupMemberAdapter maps a letter to the first row that
 * carries it. All tests share the parser returned by getInstance.
 */
package com.aldenex.lib.sort.listview;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pinyin spelling and the A-Z order of the express company list. */
@RunWith(RobolectricTestRunner.class)
public class PinyinSortTest {

    private final CharacterParser parser = CharacterParser.getInstance();

    /** Built as ExpressCompanyActivity.filledData builds its rows. */
    private List<GroupMemberBean> rows(String... names) {
        List<GroupMemberBean> rows = new ArrayList<>();
        for (String name : names) {
            GroupMemberBean bean = new GroupMemberBean();
            bean.setName(name);
            // Each name must have a non-empty spelling, or substring(0, 1) throws. For example,
            // "顺丰速运" spells "shunfengsuyun", which gives "S". "123物流" spells from "1", which fails
            // [A-Z] and so gets "#".
            String letter = parser.getSelling(name).substring(0, 1).toUpperCase();
            bean.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
            rows.add(bean);
        }
        return rows;
    }

    private static List<String> names(List<GroupMemberBean> rows) {
        List<String> names = new ArrayList<>();
        for (GroupMemberBean row : rows) {
            names.add(row.getName());
        }
        return names;
    }

    @Test
    public void spellingIsLowerCasePinyinAndKeepsAscii() {
        // Spelling is lower case, but ASCII passes through unchanged: "EMS" keeps its capitals and
        // "56" keeps its digits. A null name yields the empty string rather than throwing.
        assertEquals("shunfengsuyun", parser.getSelling("顺丰速运"));
        assertEquals("EMS", parser.getSelling("EMS"));
        assertEquals("zhongtong56", parser.getSelling("中通56"));
        assertEquals("", parser.getSelling(null));
    }

    @Test
    public void firstLetterTableCoversGb2312LevelOne() {
        // The table returns lower-case letters, and 0 for a character it does not cover, such as
        // ASCII 'A'.
        assertEquals('a', CharacterParser.getFirstLetter('啊'));
        assertEquals('b', CharacterParser.getFirstLetter('百'));
        assertEquals('s', CharacterParser.getFirstLetter('顺'));
        assertEquals('y', CharacterParser.getFirstLetter('圆'));
        assertEquals('z', CharacterParser.getFirstLetter('座'));
        assertEquals(0, CharacterParser.getFirstLetter('A'));
    }

    @Test
    public void rowsSortByLetterThenSpellingWithHashLast() {
        // Sort letters here are Z, #, E, Y, S, B, S. The two S rows are ordered by spelling:
        // "shentong" comes before "shunfeng" because e < u.
        List<GroupMemberBean> rows = rows("中通快递", "123物流", "EMS", "圆通速递", "顺丰速运", "百世快递", "申通快递");
        Collections.sort(rows, new PinyinComparator());
        // "#" sorts last even though '#' is below 'A' in ASCII, so the comparator places it there
        // itself.
        assertEquals(Arrays.asList("百世快递", "EMS", "申通快递", "顺丰速运", "圆通速递", "中通快递", "123物流"), names(rows));
        assertEquals("#", rows.get(6).getSortLetters());
    }

    @Test
    public void adapterFindsFirstRowOfEachLetter() {
        List<GroupMemberBean> rows = rows("顺丰速运", "申通快递", "百世快递", "圆通速递");
        Collections.sort(rows, new PinyinComparator());
        SortGroupMemberAdapter adapter = new SortGroupMemberAdapter(RuntimeEnvironment.getApplication(), rows);
        // After sorting, the rows are 百世 (B) at 0, 申通 (S) at 1, 顺丰 (S) at 2 and 圆通 (Y) at 3. 'S'
        // maps to the first S row, and a letter with no row gives -1.
        assertEquals(0, adapter.getPositionForSection('B'));
        assertEquals(1, adapter.getPositionForSection('S'));
        assertEquals(3, adapter.getPositionForSection('Y'));
        assertEquals(-1, adapter.getPositionForSection('Q'));

        // updateListView swaps in the new list, and positions are found in it. Only 圆通 remains, so
        // 'Y' maps to 0 and the count is 1.
        adapter.updateListView(rows.subList(3, 4));
        assertEquals(0, adapter.getPositionForSection('Y'));
        assertEquals(1, adapter.getCount());
    }
}
