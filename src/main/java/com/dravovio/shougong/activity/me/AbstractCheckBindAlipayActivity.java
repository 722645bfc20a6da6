/*
 * Asks the server whether the current user has an Alipay account bound, and hands the outcome to
 * hook methods that subclasses override. checkAlipayBind subscribes with the user id. Its
 * subscriber forwards the result, the error, completion and the choice of loading dialog to the
 * double-underscore hooks. By default those hooks do nothing, except that the dialog is shown.
 */
package com.dravovio.shougong.activity.me;

import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;

public abstract class AbstractCheckBindAlipayActivity extends SwipeBackActivity {

    protected void checkAlipayBind() {
        Api.connect().checkBindAlipay(AccountUtil.getUserId())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(this) {
                    @Override
                    protected boolean showDialog() {
                        // A subclass can return false to run the check without the loading dialog.
                        return __showDialog();
                    }

                    @Override
                    public void onCompleted() {
                        // The base completion handling runs first, then the hook.
                        super.onCompleted();
                        __onComplete();
                    }

                    @Override
                    protected void _onNext(String result) {
                        __onNext(result);
                    }

                    @Override
                    protected void _onError(String msg) {
                        __onError(msg);
                    }
                });
    }

    protected boolean __showDialog() {
        return true;
    }

    protected void __onComplete() {

    }

    /**
     * Receives the server's result string; BindAlipayAccountActivity treats an empty one as not
     * bound.
     */
    protected void __onNext(String result) {
        
    }

    protected void __onError(String msg) {
    }
}
