/*
 * Lists one user's forum posts in a vertical list inside a header view pager, loading them one
 * page at a time. refresh resets the page and load counters from HeaderViewPagerFragment and
 * fetches a page, while loadData fetches the next one. Each response replaces the rows on the
 * first page or appends them otherwise, then shows or hides an empty warning. On failure it steps
 * the page back and, if nothing is listed, shows a network warning whose reload calls initData.
 * The inner TopicAdapter fills each row and opens the post's detail screen on tap.
 */
package com.dravovio.shougong.fragment.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.community.PostDetailActivity;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.fragment.base.HeaderViewPagerFragment;
import com.dravovio.shougong.model.MyPost;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileTopicFragment extends HeaderViewPagerFragment {
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	private ArrayList<MyPost.PostDetail> mMyPosts = new ArrayList<>();
	private TopicAdapter mAdapter;

	/**
	 * A missing or empty "user_id" argument becomes "", which keeps the equals check in the
	 * request safe. getArguments() must be non-null.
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
		setRecyclerview(recyclerview);
		// Nested scrolling is turned off, presumably so the header pager, not the list, handles
		// combined scrolling.
		recyclerview.setNestedScrollingEnabled(false);
		mAdapter = new TopicAdapter(mActivity, R.layout.item_profile_topic, mMyPosts);
		// Wraps mAdapter, which shares mMyPosts, in the tail adapter before the layout manager and
		// scroll listener are attached.
		initRecyclerViewTailAdapter(mAdapter);
		recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
		recyclerview.addOnScrollListener(mOnScrollListener);
	}

	@Override
	protected void loadData() {
		super.loadData();
		getTopicData();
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
	 * Unlike a plain loadData, this resets the page and the total loaded count first, so the
	 * response is treated as the first page and clears the list.
	 */
	public void refresh() {
		initPage();
		initCurrentAllLoadCount();
		getTopicData();
	}

	private void getTopicData() {
		// The token is sent only when the logged-in id equals the profile id, otherwise "". For
		// example, viewing someone else's profile sends an empty token. pagePlus() supplies the
		// page.
		Api.connect().getMyPost(getUserId(), AccountUtil.getUserId().equals(getUserId()) ? AccountUtil.getToken() : "", pagePlus())
				.compose(RxHelper.handleResult())
				.subscribe(new RxSubscriber<MyPost>(getContext()) {
					@Override
					protected boolean showDialog() {
						return false;
					}

					@Override
					public void onCompleted() {
						super.onCompleted();
						setLoadData();
						viewRefresh(getRefreshViewLayout());
					}

					@Override
					protected void _onNext(MyPost posts) {
						// Both posts and posts.rows are checked, so a body without rows changes
						// nothing but still falls through to the empty check.
						if (posts != null && posts.rows != null) {
							if (isFirstPage()) {
								mAdapter.clear();
							}
							mAdapter.addAll(posts.rows);
							// posts.total is a string that must parse as an int, or parseInt
							// throws.
							loadComplete(Integer.parseInt(posts.total), posts.rows.size());
						}
						if (mAdapter.getItemCount() > 0) {
							WarnningUtils.init().setWarnning(mLoadingWarnning, false);
						} else {
							WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.person_topic_empty), null);
						}
					}

					@Override
					protected void _onError(String message) {
						viewRefresh(getRefreshViewLayout(), false);
						// Steps the page counter back after a failed request, so the next scroll
						// asks for the same page again.
						pageDecrease();
						loadError();
						// Existing rows stay visible on error. Only an empty list is replaced by
						// the reload warning.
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

	public class TopicAdapter extends BaseRecyclerAdapter<MyPost.PostDetail> {
		public TopicAdapter(Context context, int layoutResId, List<MyPost.PostDetail> datas) {
			super(context, layoutResId, datas);
		}

		@Override
		protected void convert(BaseViewHolder holder, final MyPost.PostDetail myPost) {
			holder.setImageUrl(R.id.item_topic_head, myPost.userPhoto, true);
			ImageView ivPic = holder.getView(R.id.item_topic_pic);
			// Shows only the first entry of the post's picture list, which
			// StringUtil.getFirstOnJsonList takes from myPostPicture.
			GlideUtils.getInstance().loadImage(mContext, ivPic, StringUtil.getFirstOnJsonList(myPost.myPostPicture));
			holder.setText(R.id.item_topic_des, myPost.myPostContent);
			holder.setText(R.id.item_topic_name, myPost.userName);
			holder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent();
					intent.setClass(mContext, PostDetailActivity.class);
					// The detail screen gets myPostVariableOne under the "group_post_id" key.
					intent.putExtra("group_post_id", myPost.myPostVariableOne);
					mContext.startActivity(intent);
				}
			});
		}
	}
}
