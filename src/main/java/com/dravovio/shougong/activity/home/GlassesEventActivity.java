/*
 * Shows a paged, pull-to-refresh list of glasses events, filtered by two instruct ids from the
 * launching intent. An online user who passes a blacklist check can also open the publish screen
 * from here. A refresh resets paging and then fetches; loadData fetches using pagePlus. Results go
 * into glassesEvents, the list the adapter shares. A failed fetch rolls the page back with
 * pageDecrease and, if the list is empty, shows a warning with a retry action.
 */
package com.dravovio.shougong.activity.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.publish.PublishBigEventActivity;
import com.dravovio.shougong.adapter.AbstractInvitationAdapter;
import com.dravovio.shougong.adapter.GlassesEventInvitationAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.interf.kotlin.BlacklistCallbackInterface;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.model.kotlin.UneyeglassesToReplaceEvent;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.Toasts;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.util.kotlin.BlacklistUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

/**
 * 眼镜赛事
 */
public class GlassesEventActivity extends SwipeBackActivity {

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout mRefreshLayout;
  /**
   * The adapter holds this same list. It is only ever changed in place, and a notify call follows
   * each change, so the adapter sees the new contents.
   */
  private ArrayList<UneyeglassesToReplaceEvent> glassesEvents = new ArrayList<UneyeglassesToReplaceEvent>();
  private GlassesEventInvitationAdapter mAdapter;

  @BindView(R.id.loading_warnning)
  WidgetLoadingWarnning mLoadingWarnning;

  /**
   * Returns "" when the extra is missing or empty, so the request never receives null.
   */
  private String getInstructId() {
    return TextUtils.isEmpty(getIntent().getStringExtra("instruct_id")) ? "" : getIntent().getStringExtra("instruct_id");
  }

  private String getInstructMinorId() {
    return TextUtils.isEmpty(getIntent().getStringExtra("instruct_minor_id")) ? "" : getIntent().getStringExtra("instruct_minor_id");
  }

  // The right menu always shows the "disclose" text, whatever the caller asks for
  @Override protected void setRightTxtMenu(int resId) {
    super.setRightTxtMenu(R.string.publish_big_event_disclose);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_base_list;
  }

  @Override public void onRightClicked(View view) {
    super.onRightClicked(view);
    // A user who is not online gets nothing beyond the base handling. The blacklist check only
    // runs for an online user.
    if (AccountUtil.isOnline(this)) {
      availableBlackList();
    }
  }

  @Override protected void initView() {
    setTitle(getString(R.string.glasses_event));
    setRefreshViewLayout(mRefreshLayout);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    mAdapter = new GlassesEventInvitationAdapter(this, glassesEvents);
    // With no instruct id the adapter hides its headline.
    if (TextUtils.isEmpty(getInstructId())) {
      mAdapter.setShowHeadline(false);
    }
    setRecyclerview(mRecyclerView);
    initRecyclerViewTailAdapter(mAdapter);

    RecyclerViewStateUtils.canLoading(this, mRecyclerView);
    mRecyclerView.addOnScrollListener(mOnScrollListener);

    // Paging and the load count are reset before the fetch, so the response counts as the first
    // page and replaces the list instead of extending it.
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        initPage();
        initCurrentAllLoadCount();
        getGlassesEventData();
      }
    });
    mAdapter.setOnClicksListener(new AbstractInvitationAdapter.OnClicksListener() {
      @Override public void onItemClicks(View view, int position) {
        Bundle bundle = new Bundle();
        // The tapped row's list id is passed under both the instruct_id key and the production_id
        // key, and detail_type is set to "6".
        bundle.putString("instruct_id", glassesEvents.get(position).getGlassesEventListId());
        bundle.putString("production_id", glassesEvents.get(position).getGlassesEventListId());
        bundle.putString("detail_type", "6");
        startActivity(GlassesEventDetailActivity.class, bundle);
      }
    });
  }

  @Override protected void initData() {
    // autoRefresh fires the refresh listener set in initView, so the first load uses the same
    // reset path as a pull to refresh.
    mRefreshLayout.autoRefresh();
  }

  @Override protected void loadData() {
    super.loadData();
    getGlassesEventData();
  }

  private void getGlassesEventData() {
    Api.connOnKotlin()
        .getBigEventList(getInstructId(), getInstructMinorId(), AccountUtil.getToken(), pagePlus())
        .compose(RxHelper.handleResult())
        .subscribe(new RxSubscriber<MeasureListContainer<UneyeglassesToReplaceEvent>>(GlassesEventActivity.this) {
          // No dialog is shown here, because the refresh layout already shows progress.
          @Override protected boolean showDialog() {
            return false;
          }

          @Override public void onCompleted() {
            super.onCompleted();
            // On success viewRefresh gets the layout alone; on error _onError calls it with false.
            viewRefresh(mRefreshLayout);
          }

          @Override protected void _onNext(MeasureListContainer<UneyeglassesToReplaceEvent> eyeGlassesEvent) {
            // A null container or null rows leave the list as it is, but the warning state below
            // is still updated.
            if(eyeGlassesEvent!=null&&eyeGlassesEvent.getRows()!=null){
              // The first page clears the list and notifies before the append, so insertStart
              // becomes the adapter's count after clearing.
              if (isFirstPage()) {
                glassesEvents.clear();
                mAdapter.notifyDataSetChanged();
              }
              // insertStart is the count before the append. If the adapter reports 10 and 5 rows
              // arrive, positions 10 to 14 are reported as inserted.
              int insertStart = mAdapter.getItemCount();
              glassesEvents.addAll(eyeGlassesEvent.getRows());
              mAdapter.notifyItemRangeInserted(insertStart, eyeGlassesEvent.getRows().size());
              // loadComplete gets the server total, parsed from a string, and the size of this
              // page.
              loadComplete(Integer.parseInt(eyeGlassesEvent.getTotal()),eyeGlassesEvent.getRows().size());
            }
            // The warning is hidden as soon as any item is shown. Otherwise the empty-content
            // warning appears.
            if (mAdapter.getItemCount() > 0) {
              WarnningUtils.init().setWarnning(mLoadingWarnning, false);
            } else {
              WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_empty, getString(R.string.event_content_empty), null);
            }
          }

          @Override protected void _onError(String message) {
            viewRefresh(mRefreshLayout, false);
            // Undoes the pagePlus of the failed request, so the next load asks for the same page
            // again.
            pageDecrease();
            loadError();
            // Rows already loaded stay on screen with no warning. The network warning and its
            // retry only appear when the list is empty.
            if (mAdapter.getItemCount() <= 0) {
              WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                @Override public void onReload(View view) {
                  // A retry goes through initData, that is autoRefresh and then the refresh
                  // listener, so it starts again from the first page.
                  initData();
                }
              });
            }
          }
        });
  }

  /**
   * The check is started and the callback is then set on an instance obtained the same way.
   * _onNext decides the outcome.
   */
  public void availableBlackList() {
    BlacklistUtils.Companion.init(this).checkAvailable(AccountUtil.getUserId(), true);
    BlacklistUtils.Companion.init(this).setBlacklistCallback(new BlacklistCallbackInterface() {
      @Override
      public void _onComplete() {

      }

      @Override
      public void _onNext(@Nullable String data) {
        // If data is not true by StringUtil.isTrue, the user sees the blacklist tip. If it is
        // true, the publish screen opens.
        if (!StringUtil.isTrue(data)) {
          Toasts.show(getString(R.string.system_blacklist_tips));
        } else {
          startActivity(PublishBigEventActivity.class);
        }
      }

      @Override
      public void _onError(@Nullable String message) {

      }
    });
  }

  /**
   * The "publish_big_event" event reloads from the first page, the same as a pull to refresh. Any
   * other event gets only the base handling.
   */
  @Override public void onEventMainThread(Object o) {
    super.onEventMainThread(o);
    switch (o.toString()) {
      case "publish_big_event":
        initPage();
        initCurrentAllLoadCount();
        getGlassesEventData();
        break;
    }
  }
}
