/*
 * Holds one list entry's display name and the group key that PinyinComparator sorts on and
 * SortGroupMemberAdapter reads the first char of; the caller sets both fields.
 */
package com.aldenex.lib.sort.listview;

/**
 * 可按首字母排序的列表项: 名称和它的拼音首字母 (大写, 非字母为 "#").
 */
public class GroupMemberBean {

    private String name;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
