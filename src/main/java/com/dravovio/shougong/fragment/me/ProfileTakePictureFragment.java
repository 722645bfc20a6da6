/*
 * Shows one user's photo posts in a two-column staggered grid inside a header view pager, and
 * fetches them one page at a time. initView wires the adapter, the wrapping tail adapter and the
 * grid manager. refresh resets the paging counters held by HeaderViewPagerFragment and requests a
 * page. loadData, which the scroll listener is expected to drive, requests the following pages.
 * Each response either replaces the list (first page) or appends to it, and reports the counts to
 * loadComplete. An empty or failed result shows a warning in mLoadingWarnning, whose reload button
 * starts again from refresh.
 */
package com.dravovio.shougong.fragment.me;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.kotlin.TakePhotoAdapter;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.base.HeaderViewPagerFragment;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.model.kotlin.TakePhoto;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.aldenex.lib.recyclerview.tail.ExStaggeredGridLayoutManager;
import com.aldenex.lib.recyclerview.tail.HeaderSpanSizeLookup;
import com.aldenex.lib.recyclerview.tail.RecyclerViewTailAdapter;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;

public class ProfileTakePictureFragment extends HeaderViewPagerFragment {
	@BindView(R.id.base_layout)
	LinearLayout baseLayout;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;

	private TakePhotoAdapter mAdapter;
	private ArrayList<TakePhoto> mMyWorks = new ArrayList<>();

	/**
	 * Turns a missing or empty "user_id" argument into "", so the request and the equals check
	 * never get null. getArguments() itself must be non-null, so the fragment has to be created
	 * with a Bundle.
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
		// Horizontal padding comes from recyclerview_padding and the top padding is 0. The bottom
		// padding is 64dp converted to pixels for the device density.
		recyclerview.setPadding((int) getResources().getDimension(R.dimen.recyclerview_padding), 0, (int) getResources().getDimension(R.dimen.recyclerview_padding), TDevice.dp2px(getContext(),64));
		// The adapter is built on mMyWorks, so clear and addAll below act on this list.
		mAdapter = new TakePhotoAdapter(mActivity, R.layout.item_works, mMyWorks);
		setRecyclerview(recyclerview);
		initRecyclerViewTailAdapter(mAdapter);
		ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// The span lookup gets the wrapping adapter and the manager's span count of 2, so header
		// and tail rows can be sized against the two columns.
		manager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) recyclerview.getAdapter(), manager.getSpanCount()));
		recyclerview.setLayoutManager(manager);
		RecyclerViewStateUtils.canLoading(getActivity(), recyclerview);
		recyclerview.addOnScrollListener(mOnScrollListener);
	}

	@Override
	protected void loadData() {
		// Requests the next page, without resetting the counters the way refresh does.
		super.loadData();
		getTakePictures();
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
	 * The page and count resets must come before the request, so isFirstPage() is true when the
	 * response arrives and the old rows are cleared, not appended to.
	 */
	public void refresh() {
		initPage();
		initCurrentPageCount();
		initCurrentAllLoadCount();
		getTakePictures();
	}

	private void getTakePictures() {
		// The third argument is "1" only when the app is online and the logged-in id equals the
		// profile id, else "0". For example, viewer "42" on profile "42" sends "1". pagePlus()
		// supplies the page number.
		Api.connOnKotlin().getMyTakePhotos(getUserId(), AccountUtil.getToken(), isSelfProduction(getUserId()) ? "1" : "0", pagePlus())
				.compose(RxHelper.handleResult())
				.subscribe(new RxSubscriber<MeasureListContainer<TakePhoto>>(getContext()) {
					@Override
					protected boolean showDialog() {
						return false;
					}

					@Override
					public void onCompleted() {
						// Runs after a successful stream ends. It marks loading done and stops the
						// pull-to-refresh view through the base helpers.
						super.onCompleted();
						setLoadData();
						viewRefresh(getRefreshViewLayout());
					}

					@Override
					protected void _onNext(MeasureListContainer<TakePhoto> data) {
						if (data != null) {
							// Only the first page clears the adapter. Later pages are added after
							// the existing items.
							if (isFirstPage()) {
								mAdapter.clear();
							}
							mAdapter.addAll(data.getRows());
							// The total arrives as a string and is parsed, so a non-numeric value
							// throws NumberFormatException. getRows() must not be null here.
							loadComplete(Integer.parseInt(data.getTotal()), data.getRows().size());
						}

						// This check runs even when data was null, so an empty adapter still shows
						// the "no photos" warning.
						if (mAdapter.getItemCount() > 0) {
							// Once there is content, the white background set in initView gives
							// way to the normal background color.
							baseLayout.setBackgroundColor(getResources().getColor(R.color.background));
							WarnningUtils.init().setWarnning(mLoadingWarnning, false);
						} else {
							WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.person_take_empty), null);
						}
					}

					@Override
					protected void _onError(String message) {
						viewRefresh(getRefreshViewLayout(), false);
						// Called together with loadError, pageDecrease steps the page counter back
						// so the pagePlus() of the failed request does not skip a page.
						pageDecrease();
						loadError();
						// With items already shown, a failure leaves them in place. Only an empty
						// list gets the network warning with a reload button.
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

	/**
	 * True only while BaseApp reports online and the logged-in id equals targetId.
	 * AccountUtil.getUserId() must not return null, because equals is called on it.
	 */
	protected boolean isSelfProduction(String targetId) {
		return BaseApp.init().isOnLine() && AccountUtil.getUserId().equals(targetId);
	}
}
