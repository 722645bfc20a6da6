/*
 * Shows search results for the keyword sent by SearchActivity across four fragment pages, opening
 * on the page given by the search_type extra. The search field displays the keyword but cannot be
 * edited. Tapping the field or its parent closes this screen with no transition animation, while
 * the title bar back closes it with the default animation. A back press opens SearchActivity
 * instead of finishing.
 */
package com.dravovio.shougong.activity.search;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseFragmentPagerAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.fragment.search.SearchFrameFragment;
import com.dravovio.shougong.fragment.search.SearchMaterialFragment;
import com.dravovio.shougong.fragment.search.SearchUserFragment;
import com.dravovio.shougong.fragment.search.SearchWorkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultActivity extends SwipeBackActivity {

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.search_content)
    EditText searchContent;
    private List<Fragment> mFragments;
    public String mKeyword;
    public int mSearchType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mKeyword = intent.getStringExtra("search_keyword");
        mSearchType = intent.getIntExtra("search_type", 0);
        searchContent.setText(mKeyword);
        // A null key listener blocks typing while the text stays visible.
        searchContent.setKeyListener(null);
        initViewPager();
        // The search type is a page index: 0 is SearchWorkFragment, 1 SearchMaterialFragment, 2
        // SearchFrameFragment and 3 SearchUserFragment, in the order added below.
        mViewPager.setCurrentItem(mSearchType);
    }

    @Override
    protected void initData() {

    }

    private void initViewPager() {
        // Tab titles pair by index with the fragments added below.
        String[] tabs = new String[]{"作品", "材料", "镜框", "用户"};
        mFragments = new ArrayList<>();
        mFragments.add(new SearchWorkFragment());
        mFragments.add(new SearchMaterialFragment());
        mFragments.add(new SearchFrameFragment());
        mFragments.add(new SearchUserFragment());
        PagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, tabs);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit equal to the page count keeps all four fragments alive while swiping.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        finish();
    }

    /**
     * Final override that replaces the exit animation with push_none for both the entering and the
     * leaving screen.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_none, R.anim.push_none);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press does not finish this screen.
        startActivity(SearchActivity.class);
    }

    @OnClick({R.id.titlebar_left, R.id.search_parent, R.id.search_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                // super.finish bypasses the override above, so the default exit animation plays.
                super.finish();
                break;
            case R.id.search_parent:
            case R.id.search_content:
                finish();
                break;
        }
    }
}
