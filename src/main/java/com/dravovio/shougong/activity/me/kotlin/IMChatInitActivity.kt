/*
 * Opens a private RongIM chat with the user named by the "user_id" extra. It first connects to the
 * IM service with the account token behind a loading widget. On success it loads that user's
 * profile, asks the API for their IM id and caches the name and photo in RongIM. Then it starts
 * the chat and closes itself. Each failure shows a warning whose reload button reruns only the
 * step that failed: connectIM or chat.
 */
package com.dravovio.shougong.activity.me.kotlin

import android.net.Uri
import android.view.View

import com.dravovio.shougong.R
import com.dravovio.shougong.base.SwipeBackActivity
import com.dravovio.shougong.impl.UserInfoImpl
import com.dravovio.shougong.impl.kotlin.IMConnImpl
import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.model.MeInfo
import com.dravovio.shougong.model.RyUserId
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.util.StringUtil
import com.dravovio.shougong.util.WarnningUtils
import com.dravovio.shougong.widget.WidgetLoadingWarnning

import io.rong.imkit.RongIM
import io.rong.imlib.model.UserInfo

class IMChatInitActivity : SwipeBackActivity() {

    private var imConn: IMConnImpl? = null
    private val userInfoImpl: UserInfoImpl
    /**
     * Read from the intent again on every access and passed to StringUtil.emptyExtra with an
     * empty-string fallback, so the profile load and the IM id lookup see the same extra.
     */
    private val targetUserId: String
        get() = StringUtil.emptyExtra(intent.getStringExtra("user_id"), "")

    init {
        userInfoImpl = UserInfoImpl()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_imchat_init
    }

    override fun initView() {
        title = getString(R.string.connecting)
    }

    override fun initData() {
        // The connection helper must exist before connectIM runs, because connectIM skips both the
        // connect call and the listener setup while imConn is null.
        imConn = IMConnImpl(this)
        imConn!!.IMCommunicationStatus()
        connectIM()
    }

    /**
     * 执行连接IM
     */
    fun connectIM() {
        WarnningUtils.init().setLoading(mLoadingWarnning, WidgetLoadingWarnning.Status.LOADING_PROGRESSBAR)
        if (imConn != null) {
            // The outcome of this connect call is reported only through iMChatListener, assigned
            // just below.
            imConn!!.accessTokenToConnIM(AccountUtil.getToken())
        }
        if (imConn != null) {
            // Assigned again on every connectIM call, including retries from the reload button, so
            // a retry replaces the earlier listener instead of adding a second one.
            imConn!!.iMChatListener = object : IMConnImpl.IMChatListener {
                override fun onOffIMCallback(message: String?) {
                    title = getString(R.string.connect_fail)//连接失败
                    // The server message is shown if StringUtil.emptyExtra accepts it; otherwise
                    // the generic chat_conn_fail text is used.
                    WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                            R.drawable.warnning_net, StringUtil.emptyExtra(message, getString(R.string.chat_conn_fail)), object : WidgetLoadingWarnning.OnReloadClickListener {
                        override fun onReload(it: View) {
                            connectIM()
                        }
                    })
                }

                override fun onLineIMCallback() {
                    title = getString(R.string.connect_success)//连接成功
                    chat()
                }
            }
        }
    }

    /**
     * 开始和目标用户聊天
     */
    internal fun chat() {
        title = getString(R.string.connect_success)
        //加载用户信息
        userInfoImpl.onLoadUserInfo(this, targetUserId)
        userInfoImpl.setInfoCallback(object : InterfaceCallback<MeInfo> {
            override fun _onNext(meInfo: MeInfo) {
                //查询id
                Api.connect().getImUserid(targetUserId, AccountUtil.getToken())
                        .compose(RxHelper.handleResult<RyUserId>())
                        .subscribe(object : RxSubscriber<RyUserId>(this@IMChatInitActivity) {
                            override fun _onNext(imUser: RyUserId) {
                                imUser.user_name = meInfo.username
                                // Caching the name and photo under the IM user id lets RongIM show
                                // them in the chat that opens on the next line.
                                RongIM.getInstance().refreshUserInfoCache(UserInfo(imUser.user_id, imUser.user_name, Uri.parse(meInfo.userPhoto)))
                                RongIM.getInstance().startPrivateChat(this@IMChatInitActivity, imUser.user_id, imUser.user_name)
                                // Closing here keeps this connecting screen out of the back stack
                                // behind the chat.
                                finish()
                            }

                            override fun onCompleted() {
                                super.onCompleted()
                            }

                            override fun _onError(message: String) {
                                WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                                        R.drawable.warnning_net, getString(R.string.chat_conn_fail),
                                        object : WidgetLoadingWarnning.OnReloadClickListener {
                                            override fun onReload(it: View) {
                                                chat()
                                            }
                                        })
                            }
                        })
            }

            override fun _onComplete() {
                // Hides the loading widget once the profile request completes.
                WarnningUtils.init().setWarnning(mLoadingWarnning, false)
            }

            override fun _onError(message: String) {
                // A profile or id lookup failure retries only chat(), because the IM connection
                // already succeeded.
                WarnningUtils.init().setWarnning(mLoadingWarnning, WidgetLoadingWarnning.Status.WARNNING,
                        R.drawable.warnning_net, getString(R.string.chat_conn_fail),
                        object : WidgetLoadingWarnning.OnReloadClickListener {
                            override fun onReload(it: View) {
                                chat()
                            }
                        })
            }
        })
    }
}
