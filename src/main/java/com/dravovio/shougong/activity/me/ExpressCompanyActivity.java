/*
 * Shows a searchable list of express company names sorted by the first letter of their pinyin,
 * with a letter side bar and a section header pinned above the list; picking a name opens
 * ConfirmDeliveryActivity with it. The names arrive as a JSON string, either from SPUtils when
 * saved less than five days ago or from SellerControllByOrderImpl, whose callback saves fresh data
 * with a timestamp. loadExpressCompanySuccess turns the string into GroupMemberBean entries in
 * sourceDateList, which the scroll header, side bar and filter all read. The activity's
 * SectionIndexer methods use the uppercase sort letter's char code as the section number.
 */
package com.dravovio.shougong.activity.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.impl.SellerControllByOrderImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.sharedPerference.SPUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.SearchEditText;
import com.aldenex.lib.sort.listview.CharacterParser;
import com.aldenex.lib.sort.listview.GroupMemberBean;
import com.aldenex.lib.sort.listview.PinyinComparator;
import com.aldenex.lib.sort.listview.SideBar;
import com.aldenex.lib.sort.listview.SortGroupMemberAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExpressCompanyActivity extends SwipeBackActivity implements SectionIndexer {

    @BindView(R.id.search)
    SearchEditText mFilterEdit;

    @BindView(R.id.express_company)
    ListView mExpressCompany;  //物流公司列表

    @BindView(R.id.title_layout_no_content)
    TextView mTitleLayoutNoContent;

    private SortGroupMemberAdapter adapter;
    /**
     * Starts at -1 so the first onScroll call always sets the header text.
     */
    private int lastFirstVisibleItem = -1;
    @BindView(R.id.title_layout_catalog)
    TextView mTitleLayoutCatalog;
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.sidrbar)
    SideBar mSidrbar;
    @BindView(R.id.dialog)
    TextView mDialog; //右侧悬浮索引布局

    private List<GroupMemberBean> sourceDateList = new ArrayList<>();

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列Char的类
     */
    private PinyinComparator pinyinComparator;

    /**
     * Time of the latest refresh, compared with the saved timestamp to decide whether the cached
     * list is still fresh.
     */
    private long currentTimestamp;

    private SellerControllByOrderImpl mSellerControllByOrderImpl = new SellerControllByOrderImpl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express_company;
    }

    @Override
    protected void initView() {

        adapter = new SortGroupMemberAdapter(this, sourceDateList);

        mExpressCompany.setAdapter(adapter);
        mSidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A value of -1 means no entry has that letter, so the list does not move.
                if (position != -1) {
                    mExpressCompany.setSelection(position);
                }
            }
        });

        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        // The side bar stays hidden until a non-empty list is loaded; mDialog is given to it as
        // the floating letter view.
        mSidrbar.setVisibility(View.GONE);
        mSidrbar.setTextView(mDialog);

        mExpressCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The name is read through adapter.getItem and passed under the key
                // express_company.
                bundle.putString("express_company", ((GroupMemberBean)adapter.getItem(position)).getName());
                startActivity(ConfirmDeliveryActivity.class, bundle);
            }
        });

        mExpressCompany.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Does nothing until data is loaded, since the section lookups below index into
                // sourceDateList.
                if (sourceDateList.size() > 0) {
                    int section = getSectionForPosition(firstVisibleItem);
                    // nextSecPosition is the first index of the section holding the next item, so
                    // it equals firstVisibleItem + 1 only when the next item starts a new letter;
                    // on the last item it is -1.
                    int nextSecPosition = firstVisibleItem + 1 < sourceDateList.size()
                            ? getPositionForSection(getSectionForPosition(firstVisibleItem + 1)) : -1;
                    // When the top item changes, the header is reset to its normal place and shows
                    // the letter of the section the top item belongs to.
                    if (firstVisibleItem != lastFirstVisibleItem) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams();
                        params.topMargin = 0;
                        mTitleLayout.setLayoutParams(params);
                        mTitleLayoutCatalog.setText(sourceDateList.get(getPositionForSection(section)).getSortLetters());
                    }
                    if (nextSecPosition == firstVisibleItem + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = mTitleLayout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams();
                            // While the next section's first row climbs, the header is pushed up:
                            // with a 60 px header and the top row's bottom at 40 px, topMargin
                            // becomes -20.
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                params.topMargin = (int) pushedDistance;
                                mTitleLayout.setLayoutParams(params);
                            } else {
                                // Once the top row's bottom is back at or below the header height,
                                // the margin is restored, but only if it was moved.
                                if (params.topMargin != 0) {
                                    params.topMargin = 0;
                                    mTitleLayout.setLayoutParams(params);
                                }
                            }
                        }
                    }
                    lastFirstVisibleItem = firstVisibleItem;
                }
            }
        });

        mFilterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing hides the pinned header; filterData then rebuilds the shown list on each
                // change.
                mTitleLayout.setVisibility(View.GONE);
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Tapping the status text retries by running refresh again, for example after a load
        // error.
        mTitleLayoutNoContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });

    }

    @Override
    protected void initData() {
        refresh();
        loadExpressCompanyCallback();
    }

    private void refresh() {
        // Example: a list saved 6 days ago is 518,400,000 ms old, over the 432,000,000 ms limit of
        // five days, so the saved copy is dropped and a fresh one is requested.
        currentTimestamp = System.currentTimeMillis();
        // The status text shows loading until loadExpressCompanySuccess or the error callback
        // replaces or hides it.
        mTitleLayoutNoContent.setVisibility(View.VISIBLE);
        mTitleLayoutNoContent.setText(getString(R.string.loading));
        //缓存有效期内直接使用本地数据
        if (currentTimestamp - SPUtils.getExpressCompanySaveTimestamp(this) >= 0
                && currentTimestamp - SPUtils.getExpressCompanySaveTimestamp(this) < 5*24*3600*1000L) {
            // Reached only when the saved timestamp is not ahead of now and less than 5*24*3600*1000
            // ms behind it; otherwise the cache is cleared and the list fetched.
            loadExpressCompanySuccess(SPUtils.getExpressCompany(this));
        } else {
            SPUtils.clearExpressCompany(this);
            mSellerControllByOrderImpl.loadExpressCompany(this);
        }
    }

    private void loadExpressCompanyCallback() {
        mSellerControllByOrderImpl.setExpressCompanyCallback(new InterfaceCallback<String>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(String data) {
                // Only non-empty data is saved and timestamped; empty data still goes to
                // loadExpressCompanySuccess, which shows the data error text.
                if (!TextUtils.isEmpty(data)) {
                    SPUtils.saveExpressCompany(ExpressCompanyActivity.this, data);
                    SPUtils.saveExpressCompanySaveTimestamp(ExpressCompanyActivity.this);
                }
                loadExpressCompanySuccess(data);
            }

            @Override
            public void _onError(String message) {
                // Errors show the message in the status text, which can be tapped to retry.
                mTitleLayoutNoContent.setVisibility(View.VISIBLE);
                mTitleLayoutNoContent.setText(message);
            }
        });
    }

    private void loadExpressCompanySuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            mTitleLayoutNoContent.setVisibility(View.GONE);
            mSidrbar.setVisibility(View.VISIBLE);
            mTitleLayout.setVisibility(View.VISIBLE);
            // The list is cleared and refilled in place rather than replaced, then sorted before
            // the adapter is notified.
            sourceDateList.clear();
            sourceDateList.addAll(filledData(StringUtil.jsonStrToList(data)));
            // 根据a-z进行排序源数据
            Collections.sort(sourceDateList, pinyinComparator);
            adapter.notifyDataSetChanged();
        } else {
            mTitleLayoutNoContent.setVisibility(View.VISIBLE);
            mTitleLayoutNoContent.setText(getString(R.string.data_error));
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<GroupMemberBean> filledData(List<String> data){
        // Each name gets a sort letter from the first character of its pinyin: a name whose pinyin
        // starts with s gets S, and one starting with a digit or other non-letter gets #.
        List<GroupMemberBean> mSortList = new ArrayList<>();

        for(int i=0; i<data.size(); i++){
            GroupMemberBean sortModel = new GroupMemberBean();
            sortModel.setName(data.get(i));
            //汉字转换成拼音
            String sortString = characterParser.getSelling(data.get(i)).substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if(sortString.matches("[A-Z]")){
                sortModel.setSortLetters(sortString.toUpperCase());
            }else{
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr){
        // Filtering is skipped while no list is loaded.
        if (sourceDateList.size() > 0) {
            List<GroupMemberBean> filterDateList = new ArrayList<>();

            if (TextUtils.isEmpty(filterStr)) {
                // An empty filter shows the full list itself, not a copy, so the sort below also
                // reorders sourceDateList.
                filterDateList = sourceDateList;
                mTitleLayoutNoContent.setVisibility(View.GONE);
                // The side index comes back when the filter is cleared or matches.
                mSidrbar.setVisibility(View.VISIBLE);
            } else {
                filterDateList.clear();
                for (GroupMemberBean sortModel : sourceDateList) {
                    String name = sortModel.getName();
                    // A name matches when it contains the typed text anywhere or its pinyin begins
                    // with it; both tests are case-sensitive.
                    if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel);
                    }
                }
            }

            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            adapter.updateListView(filterDateList);
            // No match shows the no_pattern_content text and hides the side bar; any match
            // restores the bar.
            if (filterDateList.size() == 0) {
                mTitleLayoutNoContent.setVisibility(View.VISIBLE);
                mTitleLayoutNoContent.setText(getString(R.string.no_pattern_content));
                mSidrbar.setVisibility(View.GONE);
            } else {
                mTitleLayoutNoContent.setVisibility(View.GONE);
                mSidrbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided; sections are plain char codes instead.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan returns the first index whose uppercased sort letter equals sectionIndex,
        // or -1; for example 'S' is 83 and '#' is 35.
        char firstChar;
        for (int i = 0; i < sourceDateList.size(); i++) {
            String sortStr = sourceDateList.get(i).getSortLetters();
            firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the entry's sort letter, such as 83 for S, or -1 when the list
        // is empty; position must be within the list.
        return sourceDateList.size() > 0 ? sourceDateList.get(position).getSortLetters().charAt(0) : -1;
    }

}
