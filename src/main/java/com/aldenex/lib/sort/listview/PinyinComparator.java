/*
 * Compares two entries in three steps: a missing key counts as "#", a "#" entry sorts after any
 * other, then keys compare as strings and ties fall to the CharacterParser conversion of the
 * names.
 */
package com.aldenex.lib.sort.listview;

import java.util.Comparator;

/**
 * 按首字母 A-Z 排序, "#" (非字母开头) 排在最后; 首字母相同时按名称的拼音排序.
 */
public class PinyinComparator implements Comparator<GroupMemberBean> {

    private static final String OTHER = "#";

    @Override
    public int compare(GroupMemberBean o1, GroupMemberBean o2) {
        String l1 = o1.getSortLetters() == null ? OTHER : o1.getSortLetters();
        String l2 = o2.getSortLetters() == null ? OTHER : o2.getSortLetters();
        boolean other1 = OTHER.equals(l1);
        boolean other2 = OTHER.equals(l2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int result = l1.compareTo(l2);
        if (result != 0) {
            return result;
        }
        CharacterParser parser = CharacterParser.getInstance();
        // A null name converts to "", so it sorts first within its group.
        return parser.getSelling(o1.getName()).compareTo(parser.getSelling(o2.getName()));
    }
}
