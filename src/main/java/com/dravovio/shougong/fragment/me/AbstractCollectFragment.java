/*
 * Base for lazily loaded collection lists. Subclasses supply the fetch and the type, and
 * refreshData repeats the fetch for the current account. delete removes one collection entry, and
 * the load helpers switch between the empty warning and the network warning.
 */
package com.dravovio.shougong.fragment.me;

import android.view.View;

import com.dravovio.shougong.R;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.WarnningUtils;
import com.dravovio.shougong.widget.WidgetLoadingWarnning;

abstract public class AbstractCollectFragment extends LazyBaseFragment {

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    protected void refreshData() {
        // getCollectionData does nothing and resetType returns an empty string unless a subclass
        // overrides them.
        getCollectionData(AccountUtil.getUserId(), AccountUtil.getToken(), resetType());
    }

    protected void getCollectionData(String userId, String token, String type) {
    }

    protected String resetType() {
        return "";
    }

    protected void delete(String listId, String userId, final int position) {
        Api.connect().deleteCollect(listId, userId).compose(RxHelper.<String>handleResult()).subscribe(new RxSubscriber<String>(getContext()) {
            @Override
            protected void _onNext(String data) {
                // position is passed through unchanged, so the hook learns which row the delete
                // request was made for.
                __onNext(data, position);
            }

            @Override
            protected void _onError(String message) {
                __onError(message);
            }
        });
    }

    /**
     * Package-private no-op hooks, which only subclasses in this package can override.
     */
    void __onNext(String data, int position) { }

    void __onError(String message) { }

    protected void loadSuccess(int size, String message) {
        if (size > 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, false);
        } else {
            // The empty state gets no reload listener; only the network warning below has one.
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_collect_empty, message,null);

        }
    }

    protected void loadError(int size, String message) {
        // Shows nothing when the list already holds items: loadError(5, msg) leaves the list as it
        // is, while loadError(0, msg) shows a warning whose reload calls refreshData.
        if (size <= 0) {
            WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING, R.drawable.warnning_net, message, false, new WidgetLoadingWarnning.OnReloadClickListener() {
                @Override
                public void onReload(View view) {
                    refreshData();
                }
            });
        }
    }
}
