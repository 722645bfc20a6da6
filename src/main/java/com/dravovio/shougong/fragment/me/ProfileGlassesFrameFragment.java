/*
 * Lists the glasses frames of the user named by the user_id argument, in a two-column staggered
 * grid with a load-more tail. Paging, the scroll listener and the request flow come from
 * AbstractGlassesFrameFragment. This class supplies the user id, builds the list, and reacts to
 * the __onNext, __onError and __onComplete callbacks. refresh resets the page and the loaded count
 * before fetching. loadData fetches the next page. Each response is appended to the adapter,
 * replacing it on the first page, and it updates the tail state and the empty or error warning.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.ClassicFrameAdapter;
import com.dravovio.shougong.model.ClassicGlasData;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager;
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup;
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;

/**
 * 个人详情界面 --- 眼镜
 */
public class ProfileGlassesFrameFragment extends AbstractGlassesFrameFragment {
  /**
   * Backs mAdapter, so the adapter's clear and addAll change this list.
   */
  private ArrayList<ClassicGlasData.ClassicGlas> mClassicGlases = new ArrayList<>();
  private ClassicFrameAdapter mAdapter;

  @BindView(R.id.recyclerview)
  RecyclerView mRecyclerView;

  @BindView(R.id.base_layout)
  LinearLayout baseLayout;

  @Override
  protected String getSelectUserId() {
    return getUserId();
  }

  private String getUserId() {
    // Needs getArguments() to be set; a missing or empty user_id becomes "".
    return TextUtils.isEmpty(getArguments().getString("user_id")) ? "" : getArguments().getString("user_id");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_base_recyclerview;
  }

  @Override
  protected void initView() {
    // The background starts white and switches to R.color.background in __onNext once items exist.
    baseLayout.setBackgroundColor(getResources().getColor(R.color.white));
    // The 64dp bottom padding leaves room under the last cards.
    mRecyclerView.setPadding((int) getResources().getDimension(R.dimen.recyclerview_padding), 0, (int) getResources()
        .getDimension(R.dimen.recyclerview_padding), TDevice.dp2px(getContext(), 64));
    mAdapter = new ClassicFrameAdapter(getContext(), R.layout.item_material_shop, mClassicGlases);
    // The list must be registered before initRecyclerViewTailAdapter, and the cast on the next
    // lines only works if that call installed a RecyclerViewTailAdapter on it.
    setRecyclerview(mRecyclerView);
    initRecyclerViewTailAdapter(mAdapter);
    final ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, ExStaggeredGridLayoutManager.VERTICAL);
    // Header and tail rows are sized against the two spans here.
    manager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) mRecyclerView.getAdapter(), manager.getSpanCount()));
    mRecyclerView.setLayoutManager(manager);
    RecyclerViewStateUtils.canLoading(getActivity(), mRecyclerView);
    mRecyclerView.addOnScrollListener(mOnScrollListener);
  }

  @Override
  protected void loadData() {
    super.loadData();
    // 请求网络
    getGlassesFrameData();
  }

  @Override
  protected void initData() {
    // 刷新数据
    refresh();
  }

  @Override
  protected void lazyLoad() {
    initData();
  }

  public void refresh() {
    // Resets the page and the loaded count together, so the first response clears the list and the
    // tail state starts fresh.
    initPage();
    initCurrentAllLoadCount();
    // 获取眼镜列表信息
    getGlassesFrameData();
  }

  @Override
  protected void __onComplete() {
    super.__onComplete();
    // 结束刷新
    viewRefresh(getRefreshViewLayout());
  }

  @Override
  protected void __onNext(ClassicGlasData classicGlasData) {
    super.__onNext(classicGlasData);

    if (classicGlasData != null) {
      // 如果是第一页进行清空数据缓存
      if (isFirstPage()) {
        // Clearing only on the first page lets a refresh replace the list, while load-more pages
        // append.
        mAdapter.clear();
      }
      mAdapter.addAll(classicGlasData.rows);
      // 加载完成判断
      loadComplete(Integer.parseInt(classicGlasData.total), classicGlasData.rows.size());
    }

    // 判断是否还有数据
    if (mAdapter.getItemCount() > 0) {
      WarnningUtils.init().setWarnning(mLoadingWarnning, false);
      // The background changes only while items are present.
      baseLayout.setBackgroundColor(getResources().getColor(R.color.background));
    } else {
      WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty,
          getString(R.string.person_frame_empty),
          null);
    }
  }

  @Override
  protected void __onError(String message) {
    super.__onError(message);
    // 结束刷新
    viewRefresh(getRefreshViewLayout(), false);
    // 出现错误，还原页面数量
    pageDecrease();
    // 加载出错
    loadError();

    // The warning covers only an empty list; Reload runs initData, which is a full refresh.
    if (mAdapter.getItemCount() <= 0) {
      WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net,
          message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
            @Override
            public void onReload(View v) {
              initData();
            }
          });
    }
  }

  @Override
  public View getScrollableView() {
    return mRecyclerView;
  }
}
