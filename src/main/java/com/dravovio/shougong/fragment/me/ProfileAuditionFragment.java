/*
 * Shows a user's try-on pictures as a three-column grid inside a header view pager, using the user
 * id passed in the fragment arguments. initView sets up the grid and the adapter over
 * mMyAuditions, and lazyLoad and initData reset the page and call getAuditonData. That method
 * requests one page and appends the results to the adapter, replacing what was there when it is
 * the first page. It then shows or hides the empty or network warning. The adapter sizes every
 * cell from the screen width and gives the first and last rows extra vertical room.
 */
package com.dravovio.shougong.fragment.me;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.fragment.base.HeaderViewPagerFragment;
import com.dravovio.shougong.model.MyAudition;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人详情 --- 试戴列表
 */
public class ProfileAuditionFragment extends HeaderViewPagerFragment {
  private AuditionAdapter mAdapter;
  /**
   * Backs mAdapter; it is handed to the adapter at construction, so clear and addAll on the
   * adapter act on this list.
   */
  private ArrayList<MyAudition> mMyAuditions = new ArrayList<>();

  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;

  @Override
  protected int getLayoutId() {
    return R.layout.layout_base_recyclerview;
  }

  @Override
  protected void initView() {
    // Three columns is the fixed count that the row arithmetic in AuditionAdapter.convert assumes.
    recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 3));
    recyclerview.setNestedScrollingEnabled(false);
    mAdapter = new AuditionAdapter(mActivity, R.layout.item_picture_square, mMyAuditions);
    recyclerview.setAdapter(mAdapter);
    // 16dp left and 8dp right padding; each cell adds 5dp of right padding of its own, so the
    // right edge ends up near 13dp.
    recyclerview.setPadding(TDevice.dp2px(getContext(), 16), 0, TDevice.dp2px(getContext(), 8), 0);
  }

  @Override
  protected void initData() {
    // 初始化页码
    initPage();
    // 获取试戴列表
    getAuditonData();
  }

  @Override
  protected void lazyLoad() {
    initData();
  }

  private void getAuditonData() {
    // Asks for the page number returned by pagePlus(), sent as a string, for the id from
    // getUserId().
    Api.connect()
        .getMyAudition(getUserId(), String.valueOf(pagePlus()))
        .compose(RxHelper.handleResult())
        .subscribe(
            new RxSubscriber<ArrayList<MyAudition>>(getContext()) {

              @Override
              public void onCompleted() {
                super.onCompleted();
                // setLoadData runs only after the stream completes, once _onNext has filled the
                // adapter.
                setLoadData();
              }

              @Override
              protected void _onNext(ArrayList<MyAudition> myAuditions) {
                // A null result leaves the list unchanged but still falls through to the empty
                // check below.
                if (myAuditions != null) {
                  // 如果是第一页进行清空数据缓存
                  if (isFirstPage()) {
                    // Clearing only on the first page lets a reload replace the list, while later
                    // pages append.
                    mAdapter.clear();
                  }
                  // Inserts at the current item count, which appends the page after the items
                  // already shown.
                  mAdapter.addAll(mAdapter.getItemCount(), myAuditions);
                }

                // 判断是否还有数据
                if (mAdapter.getItemCount() > 0) {
                  WarnningUtils.init().setWarnning(mLoadingWarnning, false);
                } else {
                  WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                      R.drawable.warnning_empty,
                      getString(R.string.person_audition_empty),
                      null);
                }
              }

              @Override
              protected void _onError(String message) {
                // The network warning appears only when nothing is shown; with items already
                // listed, a failure leaves them in place. Reload calls initData, which starts
                // again from the first page.
                if (mAdapter.getItemCount() <= 0) {
                  WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                      R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                        @Override
                        public void onReload(View v) {
                          initData();
                        }
                      });
                }
              }
            }
        );
  }

  private String getUserId() {
    // Needs getArguments() to be set; a missing or empty user_id becomes "".
    return TextUtils.isEmpty(getArguments().getString("user_id")) ? "" : getArguments().getString("user_id");
  }

  public class AuditionAdapter extends BaseRecyclerAdapter<MyAudition> {
    public AuditionAdapter(Context context, int layoutResId, List<MyAudition> datas) {
      super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyAudition myAudition, int position) {
      LinearLayout item = holder.getView(R.id.item);
      final ViewGroup.LayoutParams params = item.getLayoutParams();
      // Width is one third of the screen minus 16dp on each side; at density 3 on a 1080px screen
      // that is (1080 - 2*48) / 3 = 328px.
      params.width = (TDevice.getScreenWidth() - TDevice.dp2px(mContext, 16) * 2) / 3;
      // 第一行
      if (position / 3 == 0) {
        params.height = params.width + TDevice.dp2px(mContext, 8);
        item.setPadding(0, TDevice.dp2px(mContext, 16), TDevice.dp2px(mContext, 5), 0);
      } else {
        // 判断是否是最后一行，且数量为3的整倍数，为多余下边距修改宽高
        if (getDatas().size() % 3 == 0 && (position / 3 + 1) == (getDatas().size() / 3)) {
          params.height = params.width + TDevice.dp2px(mContext, 16);
          item.setPadding(0, TDevice.dp2px(mContext, 7), TDevice.dp2px(mContext, 5), TDevice.dp2px(mContext, 16));
        } else {
          // 判断是否剩余的数量不为3的整倍数，有间隙的下边距的话
          if (getDatas().size() % 3 != 0 && (position / 3 + 1) == (getDatas().size() / 3 + 1)) {
            params.height = params.width + TDevice.dp2px(mContext, 16);
            item.setPadding(0, TDevice.dp2px(mContext, 7), TDevice.dp2px(mContext, 5), TDevice.dp2px(mContext, 16));
          } else {
            // Middle rows are square, with only the 7dp top gap.
            item.setPadding(0, TDevice.dp2px(mContext, 7), TDevice.dp2px(mContext, 5), 0);
            params.height = params.width;
          }
        }
      }
      // The params object is changed in place, and setting it again makes the view lay out with
      // the new size.
      item.setLayoutParams(params);
      holder.setImageUrl(R.id.item_pic, myAudition.myAuditionPicture);
    }
  }

  @Override
  public View getScrollableView() {
    // Gives the header pager the list whose scrolling it follows.
    return recyclerview;
  }
}
