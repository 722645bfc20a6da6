/*
 * Shows a two-column staggered grid of works, loaded page by page either without a filter or for
 * one category id, under two header buttons that open a dropdown list of category options. Lazy
 * loading calls initData, which requests the category groups and the first page of works at the
 * same time. The value of mCategoryId decides the path for every later fetch: pull-to-refresh,
 * load more, picking a filter, tapping reload and the "publish_works" event all go to getWorkData
 * when it is empty and to getCategoryDatas otherwise. Both fetch methods add rows through the
 * adapter and drive the paging state inherited from the base fragment, then check mWorksDatas to
 * choose the empty or error view. Picking an option in the popup dismisses it, refilters when the
 * pick changed, and cancelChecked then rewrites the selection flags and the button texts and
 * colors.
 */
package com.dravovio.shougong.fragment.works;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.search.SearchActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.adapter.WorksAdapter;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.CategoryData;
import com.dravovio.shougong.model.Work;
import com.dravovio.shougong.model.WorksData;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.CenterRadioButton;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager;
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup;
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品列表
 */
public class WorksFragment extends LazyBaseFragment {

    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerViewParent;
    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_works_style)
    CenterRadioButton mTvStyle;
    @BindView(R.id.fragment_works_craft)
    CenterRadioButton mTvCraft;
    @BindView(R.id.loading_warnning_child)
    WidgetLoadingWarnning mWidgetLoadingWarnningChild;
    private WorksAdapter mAdapter;
    //pop
    private PopupWindow mPopupWindow;
    private View mPopupView;
    private RecyclerView mRecycler;
    private PopupAdapter mPopupAdapter;
    private LinearLayout mPopupWindowParent;
    /**
     * Group indexes into mCategoryList: 0 feeds the style button and 1 the craft button. showPopup
     * passes the index as the adapter type, which picks the icons of the inserted "all" entry and
     * tells cancelChecked which group receives the tapped position.
     */
    public static final int STYLE = 0;//款式
    public static final int TECHNOLOGY = 1;//工艺
    /**
     * Index 2 has no button, but the click handler in PopupAdapter clears its selection flags too
     * by looping over groups 0 to 2, so three groups must be present.
     */
    public static final int RECOMMEND = 2;//推荐

    /**
     * The list handed to WorksAdapter; after each fetch, its size decides whether the empty or
     * error view is shown.
     */
    private List<Work> mWorksDatas = new ArrayList<>();
    /**
     * Category groups from the server. It is filled only when the response holds at least three
     * groups, so any non-empty list can be indexed up to 2.
     */
    private List<CategoryData> mCategoryList = new ArrayList<>();
    /**
     * The current filter. Null or empty means the unfiltered list; picking the inserted "all"
     * entry sets it to "", which returns the grid to getWorkData.
     */
    private String mCategoryId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    protected void initView() {
        bindEvent();
        setStatusBarEnable(statusBar);
        // The adapter is built over mWorksDatas before the tail adapter is set up, because
        // initRecyclerViewTailAdapter receives it.
        mAdapter = new WorksAdapter(getActivity(), R.layout.item_works, mWorksDatas);
        setRefreshViewLayout(mRefreshLayout);
        // Only horizontal padding is set, so the grid keeps its side gutters while rows can still
        // scroll to the top and bottom edges.
        mRecyclerViewParent.setPadding((int) getResources().getDimension(R.dimen.recyclerview_padding), 0, (int) getResources().getDimension(R.dimen.recyclerview_padding), 0);
        setRecyclerview(mRecyclerViewParent);
        initRecyclerViewTailAdapter(mAdapter);
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        // The span lookup is built from whatever adapter the view holds at this point, cast to
        // RecyclerViewTailAdapter. It therefore depends on the two calls above having installed
        // one, and it uses the same span count of 2 as the manager.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) mRecyclerViewParent.getAdapter(), manager.getSpanCount()));
        mRecyclerViewParent.setLayoutManager(manager);
        RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerViewParent);
        mRecyclerViewParent.addOnScrollListener(mOnScrollListener);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting isInitLoading first makes the fetch skip the child loading view, because
                // the refresh header already shows progress. The page and load count are reset, so
                // the response is treated as a first page and replaces the rows.
                isInitLoading = true;
                initPage();
                initCurrentAllLoadCount();
                if (TextUtils.isEmpty(mCategoryId)) {
                    getWorkData();
                } else {
                    getCategoryDatas();
                }
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        // Returning true lets the base fragment call lazyLoad, which runs initData instead of
        // loading when the view is created.
        return true;
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    protected void initData() {
        // The category request and the works request run side by side. Each calls setLoadData when
        // it completes.
        getCategory();
        if (TextUtils.isEmpty(mCategoryId)) {
            getWorkData();
        } else {
            getCategoryDatas();
        }
    }

    @Override
    protected void loadData() {
        // Unlike filterData and refresh, this does not reset the page counter, so pagePlus() in
        // the fetch continues from the current page.
        super.loadData();
        if (TextUtils.isEmpty(mCategoryId)) {
            getWorkData();
        } else {
            getCategoryDatas();
        }
    }

    /**
     * 点击项筛选列表数据数据
     *
     * @param category
     */
    private void filterData(CategoryData.Category category) {
        // The page counter and load count are reset and the old rows cleared before fetching.
        // Without this, rows from the previous filter would stay above the new results.
        mCategoryId = category.categoryId;
        initPage();
        mAdapter.clear();
        initCurrentAllLoadCount();
        if (TextUtils.isEmpty(mCategoryId)) {
            getWorkData();
        } else {
            getCategoryDatas();
        }

    }

    /**
     * 获取分类
     */
    private void getCategory() {
        // Clearing first keeps a retried request from appending a second copy of the groups.
        mCategoryList.clear();
        Api.connect().getCategoryData()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<ArrayList<CategoryData>>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        setLoadData();
                    }

                    @Override
                    protected void _onNext(ArrayList<CategoryData> categoryDatas) {
                        // Fewer than three groups is treated as no categories: the list stays
                        // empty and the category-empty warning is shown. This is because the popup
                        // code indexes groups 0 to 2 and the button texts read groups 0 and 1.
                        if (categoryDatas != null && categoryDatas.size() >= 3) {
                            mCategoryList.addAll(categoryDatas);
                            mTvStyle.setText(mCategoryList.get(0).title);
                            mTvCraft.setText(mCategoryList.get(1).title);
                        }
                        if (mCategoryList.size() > 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                        } else {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.category_empty), null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The retry warning appears only when no groups are loaded yet. Its reload
                        // resets paging and reruns initData, which fetches both categories and
                        // works again.
                        if (mCategoryList.size() <= 0) {
                            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View view) {
                                    initPage();
                                    initCurrentAllLoadCount();
                                    initData();
                                }
                            });
                        }
                    }

                });
    }

    /**
     * 获取所有文件数据
     */
    private void getWorkData() {
        // Example: a first open with page 0 shows the child loading view, but a pull-to-refresh
        // has isInitLoading set to true and skips it.
        if (page == 0 && !isInitLoading) { //防止刚入app就显示数据为空
            WarnningUtils.init().setLoading(mWidgetLoadingWarnningChild);
        }
        // pagePlus() supplies the page number for this request. _onError steps it back with
        // pageDecrease if the request fails.
        Api.connect().getWorksData(pagePlus())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WorksData>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The flag is cleared on both completion and error, so only the request
                        // started by a refresh skips the loading view.
                        isInitLoading = false;
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(WorksData worksDatas) {
                        if (worksDatas != null && worksDatas.rows != null) {
                            // On the first page the rows are replaced instead of appended. After a
                            // refresh from page 3, for example, page 1 clears the old rows before
                            // adding the new ones.
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }

                            mAdapter.addAll(worksDatas.rows);
                            // The server total arrives as a string and is parsed to an int.
                            // loadComplete compares it with this page's row count to settle the
                            // load-more footer.
                            loadComplete(Integer.parseInt(worksDatas.total), worksDatas.rows.size());//加载完毕
                        }
                        if (mWorksDatas.size() > 0) {
                            WarnningUtils.init().setWarnning(mWidgetLoadingWarnningChild, false);
                        } else {
                            WarnningUtils.init().setWarnning(mWidgetLoadingWarnningChild, WidgetLoadingWarnning.Status.WARNING_TXT, R.drawable.warnning_empty, getString(R.string.seach_empty), false, null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        isInitLoading = false;
                        // The refresh header is ended with a failure flag. Stepping the page back
                        // means the next load-more asks for the same page again instead of
                        // skipping it.
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();//当前页码 - 1
                        loadError();
                        // The full retry view replaces the grid only when nothing is shown. With
                        // rows on screen, the failure is left to loadError on the footer.
                        if (mWorksDatas.size() <= 0) {
                            WarnningUtils.init().setWarnning(mWidgetLoadingWarnningChild, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View view) {
                                    //重新加载，重置页码
                                    initPage();
                                    getWorkData();
                                }
                            });
                        }
                    }
                });
    }


    /**
     * 根据分类获取文件列表
     */
    private void getCategoryDatas() {
        // Mirrors getWorkData except that mCategoryId is sent with the page, so changes to the
        // paging, empty-state or error handling must be made in both.
        if (page == 0 && !isInitLoading) { //防止刚入app就显示数据为空
            WarnningUtils.init().setLoading(mWidgetLoadingWarnningChild);
        }
        Api.connect().getCategoryWorksData(mCategoryId, pagePlus())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<WorksData>(mActivity) {
                    @Override
                    protected boolean showDialog() {
                        return false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        isInitLoading = false;
                        setLoadData();
                        viewRefresh(mRefreshLayout);
                    }

                    @Override
                    protected void _onNext(WorksData data) {
                        if (data != null && data.rows != null) {
                            if (isFirstPage()) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(data.rows);
                            // total is parsed from a string, as in getWorkData. loadComplete
                            // receives it together with this page's row count.
                            loadComplete(Integer.parseInt(data.total), data.rows.size());//加载完毕
                        }
                        if (mWorksDatas.size() > 0) {
                            WarnningUtils.init().setWarnning(mWidgetLoadingWarnningChild, false);
                        } else {
                            WarnningUtils.init().setWarnning(mWidgetLoadingWarnningChild, WidgetLoadingWarnning.Status.WARNING_TXT, R.drawable.warnning_empty, getString(R.string.seach_empty), false, null);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        isInitLoading = false;
                        viewRefresh(mRefreshLayout, false);
                        pageDecrease();//当前页码 - 1
                        loadError();
                        // As in getWorkData, the retry view appears only when the grid is empty.
                        // Its reload resets the page and refetches the same category.
                        if (mWorksDatas.size() <= 0) {
                            WarnningUtils.init().setWarnning(mWidgetLoadingWarnningChild, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                                @Override
                                public void onReload(View view) {
                                    //重新加载，重置页码
                                    initPage();
                                    getCategoryDatas();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * 取消选中激活
     *
     * @param category
     */
    private void cancelChecked(int category) {
        // A position of -1 clears every selection flag in the group and leaves the button texts
        // alone.
        cancelChecked(category, -1);
    }

    @OnClick({R.id.fragment_works_style, R.id.fragment_works_craft, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search://搜索
                mActivity.startActivity(SearchActivity.class);
                break;
            case R.id.fragment_works_style://全部款式
                // Each button checks that its group exists, so a tap before the categories load,
                // or after they fail, does nothing instead of indexing an empty list.
                if (mCategoryList != null && mCategoryList.size() > 0 && mCategoryList.get(0) != null) {
                    showPopup(mTvStyle, mCategoryList.get(0), 0);
                }
                break;
            case R.id.fragment_works_craft://全部工艺
                if (mCategoryList != null && mCategoryList.size() > 1 && mCategoryList.get(1) != null) {
                    showPopup(mTvCraft, mCategoryList.get(1), 1);
                }
                break;
        }
    }

    /**
     * 弹出popup
     */
    private void showPopup(final CenterRadioButton radioButton, final CategoryData categoryData, final int type) {
        // Tapping either button while the popup is open only dismisses it. The inflated view and
        // the window are created once and reused, while the list contents and dismiss action are
        // set again for the tapped button on every opening.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            if (mPopupView == null) {
                mPopupView = LayoutInflater.from(mActivity).inflate(R.layout.widget_popup_window, null);
                mRecycler = mPopupView.findViewById(R.id.recyclerview);
                mPopupWindowParent = mPopupView.findViewById(R.id.popup_window_parent);
                mRecycler.setLayoutManager(new LinearLayoutManager(mActivity) {
                    @Override
                    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                        // The list is as tall as the first row's height times the attached child
                        // count, capped at half the screen. Example: 60px rows, 5 children and a
                        // 1920px screen give 300px, while 20 children would give 1200px, which is
                        // cut to 960px. This assumes every row is as tall as the first.
                        if (getChildCount() > 0) {
                            View firstChildView = recycler.getViewForPosition(0);
                            measureChild(firstChildView, widthSpec, heightSpec);
                            if (firstChildView.getMeasuredHeight() * getChildCount() > TDevice.getScreenHeight() / 2) {
                                setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), TDevice.getScreenHeight() / 2);
                            } else {
                                setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), firstChildView.getMeasuredHeight() * getChildCount());
                            }
                        } else {
                            super.onMeasure(recycler, state, widthSpec, heightSpec);
                        }
                    }
                });

                // The window spans the full width and the screen height minus 44dp and the bar
                // height, so the area under the list can catch taps.
                mPopupWindow = new PopupWindow(mPopupView, TDevice.getScreenWidth(), TDevice.getScreenHeight() - TDevice.dp2px(getContext(), 44) - TDevice.getBarHeight());
                mPopupWindow.setAnimationStyle(R.style.anim_popup_expandable);
                mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
                mPopupWindow.setTouchable(true);
                mPopupWindow.setOutsideTouchable(true);
                mPopupWindow.setFocusable(true);
                // ACTION_OUTSIDE touches dismiss the window and are consumed. Other touches return
                // false so they still reach the list.
                mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean handled = false;
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            mPopupWindow.dismiss();
                            handled = true;
                        }
                        return handled;
                    }
                });
                // A tap on the area around the list closes the window, since that view fills the
                // window.
                mPopupWindowParent.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mPopupWindow.dismiss();
                    }
                });
            }

            //首项插入“全部”选项
            if (categoryData.value.isEmpty() || !categoryData.title.equals(categoryData.value.get(0).categoryName)) {
                // An "all" entry is added at index 0 unless the first item's name already equals
                // the group title, so reopening does not add it twice. Its empty id clears the
                // filter, and the icon ternaries give style, technology or recommend icons by
                // type.
                CategoryData.Category category = new CategoryData.Category();
                category.categoryName = categoryData.title;
                category.categoryId = "";
                category.localPic = type == STYLE ? R.drawable.menu_all_style_normal : TECHNOLOGY == type ? R.drawable.menu_all_technology_normal : R.drawable.menu_system_recommend_normal;
                category.localPicSelected = type == STYLE ? R.drawable.menu_all_style_selected : TECHNOLOGY == type ? R.drawable.menu_all_technology_selected : R.drawable.menu_system_recommend_selected;
                categoryData.value.add(0, category);
            }
            // The adapter works on the group's own list, so the isSelect flags set by
            // cancelChecked are still there the next time the popup opens.
            mPopupAdapter = new PopupAdapter(mActivity, R.layout.item_popup_window, categoryData.value, type);
            mRecycler.setAdapter(mPopupAdapter);
            // The listener is replaced on each opening, so dismissing unchecks the button that
            // opened the popup this time.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    radioButton.setChecked(false);
                }
            });
            mPopupWindow.showAsDropDown(radioButton);
        }
    }

    /**
     * 筛选条件切换
     *
     * @param category
     * @param position
     */
    private void cancelChecked(int category, int position) {
        // In the tapped group, only the item at position is marked selected, and never index 0,
        // the "all" entry. A position of -1 clears all flags. Once the loop reaches i > 0, the
        // tapped group's button shows the picked name in style_color and the other button shows
        // its group title. Example: craft group, position 2 gives mTvCraft the name at value index
        // 2 and mTvStyle its title.
        for (int i = 0; i < mCategoryList.get(category).value.size(); i++) {
            if (position != -1) {
                mCategoryList.get(category).value.get(i).isSelect = i > 0 && i == position;
                if (i > 0) {
                    mTvStyle.setText(category == 0 ? mCategoryList.get(0).value.get(position).categoryName : mCategoryList.get(0).title);
                    mTvCraft.setText(category == 1 ? mCategoryList.get(1).value.get(position).categoryName : mCategoryList.get(1).title);
                    mTvStyle.setTextColor(category == 0 ? getResources().getColor(R.color.style_color) : getResources().getColor(R.color.tab_works_menu_checked));
                    mTvCraft.setTextColor(category == 1 ? getResources().getColor(R.color.style_color) : getResources().getColor(R.color.tab_works_menu_checked));
                }
            } else {
                mCategoryList.get(category).value.get(i).isSelect = false;
            }
        }
        // Picking the "all" entry restores both button titles and the default color, overriding
        // anything set in the loop.
        if (position == 0) {
            mTvStyle.setText(mCategoryList.get(0).title);
            mTvCraft.setText(mCategoryList.get(1).title);
            mTvStyle.setTextColor(getResources().getColor(R.color.tab_works_menu_checked));
            mTvCraft.setTextColor(getResources().getColor(R.color.tab_works_menu_checked));
        }
    }

    /**
     * Lists one category group inside the popup. type is that group's index, which the click
     * handler passes on to cancelChecked.
     */
    public class PopupAdapter extends BaseRecyclerAdapter<CategoryData.Category> {

        private int type;

        /**
         * The type is stored after delegating; the three-argument constructor leaves it at 0.
         */
        public PopupAdapter(Context context, int layoutResId, List<CategoryData.Category> datas, int type) {
            this(context, layoutResId, datas);
            this.type = type;
        }

        public PopupAdapter(Context context, int layoutResId, List<CategoryData.Category> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final CategoryData.Category category, final int position) {
            // The divider is hidden on the last row only.
            holder.setVisible(R.id.divider_padding, position < getItemCount() - 1);
            RelativeLayout itemPopup = holder.getView(R.id.item_popup);
            CheckBox itemPopupChecked = holder.getView(R.id.item_popup_checked);
            ImageView itemPopupSelectPic = holder.getView(R.id.item_popup_select_pic);
            TextView itemPopupName = holder.getView(R.id.item_popup_name);
            itemPopupName.setText(category.categoryName);
            itemPopupName.setSelected(category.isSelect);
            itemPopup.setSelected(category.isSelect);
            // Items with server image fields load the second one when selected and the third
            // otherwise. Items without them use the local drawables, which the inserted "all"
            // entry relies on because only those are set in showPopup.
            if (TextUtils.isEmpty(category.productionCategoryVariableTwo)) {
                GlideUtils.getInstance().loadImage(mContext, itemPopupSelectPic, category.isSelect ? category.localPicSelected : category.localPic);
            } else {
                GlideUtils.getInstance().loadImage(mContext, itemPopupSelectPic, category.isSelect ? category.productionCategoryVariableTwo : category.productionCategoryVariableThree);
            }
            itemPopup.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    mPopupWindow.dismiss();
                    // Tapping the item that is already selected does not reload, unless the grid
                    // is empty. The "all" entry is never marked selected, so tapping it always
                    // refilters.
                    if (!category.isSelect || mAdapter.getItemCount() <= 0) {
                        filterData(category);
                    }
                    // The tapped group gets the position and the other two get -1, so only one
                    // filter is active across all groups. notifyDataSetChanged then redraws the
                    // icons and highlights.
                    for (int i = 0; i < 3; i++) {
                        cancelChecked(i, type == i ? position : -1);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        // Matches the event object by its string form. "publish_works" resets the page and clears
        // the rows, then reloads the first page with the current filter.
        switch (o.toString()) {
            case "publish_works":
                initPage();
                mAdapter.clear();
                if (TextUtils.isEmpty(mCategoryId)) {
                    getWorkData();
                } else {
                    getCategoryDatas();
                }
                break;
        }
    }
}
