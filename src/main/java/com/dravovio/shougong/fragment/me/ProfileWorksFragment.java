/*
 * Shows one user's works in a two-column staggered grid inside a header view pager, loaded page by
 * page through a UserInfoImpl instance. Each fetch starts the load and registers a fresh callback.
 * That callback replaces the list on the first page or appends rows otherwise, then reports the
 * count to loadComplete and toggles the empty warning. On failure it steps the page back and, with
 * an empty list, offers a reload that calls initData. refresh resets the page counters before
 * fetching. The background switches from white to the normal color once items exist.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.MyWorkAdapter;
import com.dravovio.shougong.fragment.base.HeaderViewPagerFragment;
import com.dravovio.shougong.impl.UserInfoImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.MyWork;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager;
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup;
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;

public class ProfileWorksFragment extends HeaderViewPagerFragment {
	@BindView(R.id.base_layout)
	LinearLayout baseLayout;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;

	private MyWorkAdapter mAdapter;
	private ArrayList<MyWork> mMyWorks = new ArrayList<>();
	/**
	 * One instance serves every fetch, and each fetch sets its callback anew.
	 */
	private UserInfoImpl userInfoImpl = new UserInfoImpl();

	/**
	 * A missing or empty "user_id" argument becomes "". getArguments() must be non-null.
	 */
	private String getUserId() {
		return TextUtils.isEmpty(getArguments().getString("user_id")) ? "" : getArguments().getString("user_id");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_base_recyclerview;
	}

	@Override
	protected void initView() {
		baseLayout.setBackgroundColor(getResources().getColor(R.color.white));
		// Side padding is recyclerview_padding, top padding is 0, and bottom padding is 64dp
		// converted to pixels.
		recyclerview.setPadding((int) getResources().getDimension(R.dimen.recyclerview_padding), 0, (int) getResources().getDimension(R.dimen.recyclerview_padding), TDevice.dp2px(getContext(),64));
		mAdapter = new MyWorkAdapter(mActivity, R.layout.item_works, mMyWorks);
		setRecyclerview(recyclerview);
		initRecyclerViewTailAdapter(mAdapter);
		ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		manager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) recyclerview.getAdapter(), manager.getSpanCount()));
		recyclerview.setLayoutManager(manager);
		RecyclerViewStateUtils.canLoading(getActivity(), recyclerview);
		recyclerview.addOnScrollListener(mOnScrollListener);
	}

	@Override
	protected void loadData() {
		super.loadData();
		getWorks();
	}

	@Override
	protected void initData() {
		refresh();
	}

	@Override
	protected void lazyLoad() {
		initData();
	}

	/**
	 * Resets the page and current page count so the response counts as the first page and clears
	 * the old items.
	 */
	public void refresh() {
		initPage();
		initCurrentPageCount();
		getWorks();
	}

	private void getWorks() {
		// pagePlus() supplies the page number for this request.
		userInfoImpl.onLoadWorks(getContext(), getUserId(), pagePlus());
		userInfoImpl.setUserWorksCallback(new InterfaceCallback<ArrayList<MyWork>>() {
			@Override
			public void _onComplete() {
				setLoadData();
				viewRefresh(getRefreshViewLayout());
			}

			@Override
			public void _onNext(ArrayList<MyWork> data) {
				if (data != null) {
					if (isFirstPage()) {
						mAdapter.clear();
					}
					mAdapter.addAll(data);
					// Only the size of this batch is passed, with no server total, unlike the
					// two-argument form the other profile lists use.
					loadComplete(data.size());
				}
				// Runs even when data is null, so an empty adapter always ends with the
				// empty-works warning.
				if (mAdapter.getItemCount() > 0) {
					baseLayout.setBackgroundColor(getResources().getColor(R.color.background));
					WarnningUtils.init().setWarnning(mLoadingWarnning, false);
				} else {
					WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.person_works_empty), null);
				}
			}

			@Override
			public void _onError(String message) {
				viewRefresh(getRefreshViewLayout(), false);
				// Undoes the page step from pagePlus() so a retry asks for the same page.
				pageDecrease();
				loadError();
				// Keeps the shown works on error. Only an empty list shows the reload warning.
				if (mAdapter.getItemCount() <= 0) {
					WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
						@Override
						public void onReload(View view) {
							initData();
						}
					});
				}

			}
		});

	}

	@Override
	public View getScrollableView() {
		return recyclerview;
	}
}
