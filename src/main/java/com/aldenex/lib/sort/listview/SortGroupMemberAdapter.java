/*
 * Feeds a ListView with rows built in code, each a header TextView above a title TextView. For
 * each position it looks up the section, which is the char code of the key's first letter, and
 * then the first position with that section. The header shows only when the two positions match,
 * so headers depend on equal keys being adjacent. updateListView swaps the backing list and
 * refreshes.
 */
package com.aldenex.lib.sort.listview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

/**
 * 按首字母分组的列表: 每组第一项上方显示该组字母.
 * 列表必须已按 PinyinComparator 排好序.
 */
public class SortGroupMemberAdapter extends BaseAdapter implements SectionIndexer {

    private List<GroupMemberBean> list;
    private final Context mContext;

    public SortGroupMemberAdapter(Context mContext, List<GroupMemberBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 换成过滤后的数据并刷新.
     */
    public void updateListView(List<GroupMemberBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            // Views are built once per recycled row; the holder is kept in the tag so rows
            // scrolled back in skip building them.
            viewHolder = new ViewHolder(mContext);
            view = viewHolder.root;
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        GroupMemberBean bean = list.get(position);

        // 该项是所在分组的第一项时显示分组字母
        int section = getSectionForPosition(position);
        // Example: keys A, A, B at positions 0, 1, 2 give sections 65, 65, 66; positions 0 and 2
        // match their first occurrence and show a header, while 1 hides it.
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(bean.getSortLetters());
        } else {
            // GONE rather than INVISIBLE, so a reused view leaves no empty header gap.
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(bean.getName());
        return view;
    }

    /**
     * 分组字母的 char 值.
     */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        // A missing or empty key maps to '#', the same group the sidebar lists last.
        return letters == null || letters.isEmpty() ? '#' : letters.charAt(0);
    }

    /**
     * 该分组字母第一次出现的位置, 没有时为 -1.
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top, run for each bound row, so the cost grows with list size.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // The key's first char is upper-cased before comparison, so a lowercase key matches an
            // uppercase section.
            if (sortStr != null && !sortStr.isEmpty() && Character.toUpperCase(sortStr.charAt(0)) == section) {
                return i;
            }
        }
        // Returns -1 when no entry has the letter, e.g. a sidebar letter with no names.
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    static final class ViewHolder {
        final LinearLayout root;
        final TextView tvLetter;
        final TextView tvTitle;

        ViewHolder(Context context) {
            // Sizes are given in dp and converted to pixels for the device density.
            int padding = dp(context, 10);
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            tvLetter = new TextView(context);
            tvLetter.setBackgroundColor(0xffeeeeee);
            tvLetter.setTextColor(0xff666666);
            tvLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tvLetter.setPadding(padding, dp(context, 4), padding, dp(context, 4));
            root.addView(tvLetter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tvTitle = new TextView(context);
            tvTitle.setTextColor(0xff333333);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvTitle.setPadding(padding, padding, padding, padding);
            root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private static int dp(Context context, int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
        }
    }
}
