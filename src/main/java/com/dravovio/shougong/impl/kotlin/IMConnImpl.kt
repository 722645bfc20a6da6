/*
 * Gets a RongIM token from the app's server, connects the RongIM client with it, and turns
 * connection status changes into calls on one IMChatListener. accessTokenToConnIM calls connectIM
 * only when the server returns a usable token; every failure goes to onOffIMCallback.
 * IMCommunicationStatus registers a status listener that posts IMStatusCode values to
 * IMMessageHandler. That handler updates the stored chat status through SPUtils and forwards 0 or
 * -1 to IMCustomMessageHandler, which calls the listener. iMChatListener must be set before these
 * events arrive, because every call on it is null-safe and is dropped while it is null.
 */
package com.dravovio.shougong.impl.kotlin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.util.Log
import com.dravovio.shougong.R
import com.dravovio.shougong.activity.LoginActivity
import com.dravovio.shougong.activity.MainActivity
import com.dravovio.shougong.base.BaseApp
import com.dravovio.shougong.impl.UserInfoImpl
import com.dravovio.shougong.interf.InterfaceCallback
import com.dravovio.shougong.model.RyToken
import com.dravovio.shougong.net.Api
import com.dravovio.shougong.net.config.RxHelper
import com.dravovio.shougong.net.config.RxSubscriber
import com.dravovio.shougong.sharedPerference.SPUtils
import com.dravovio.shougong.util.AccountUtil
import com.dravovio.shougong.widget.AlertDialog
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.UserInfo

class IMConnImpl(context: Context?) {

    /**
     * Used for the subscriber, SPUtils and starting activities. logout casts it to Activity, so a
     * non-Activity context throws when a kicked-offline status arrives.
     */
    private var mContext:Context? = null
    private var mUserInfoImpl = UserInfoImpl()

    init {
        mContext = context
    }

    fun accessTokenToConnIM(token: String) {
        Api.connect().getImToken(token)
                .compose(RxHelper.handleResult())
                .subscribe(object : RxSubscriber<RyToken>(mContext) {

                override fun showDialog(): Boolean {//此处可控制是否显示Dialog等操作
                    return false
                }

                override fun _onNext(tokenData: RyToken) {
                    Log.d("TAG", "_onNext,获取融云Token成功 = "+tokenData)
                    // The nullable equals extension returns false when code is null, so a missing
                    // token object falls into the else branch and reports a null errorMessage.
                    if (tokenData.token?.code.equals("200",false) && tokenData.token?.token != null){
                        Log.d("TAG", "_onNext,获取融云Token成功 = "+(tokenData.token?.code))
                        //处理融云Token返回值
                        connectIM(tokenData.token?.token ?: "")
                    }else{
                        iMChatListener?.onOffIMCallback(tokenData.token?.errorMessage)
                    }
                }

                // Error messages from the network or from RxHelper's result check are passed on
                // unchanged.
                override fun _onError(message: String) {
                    Log.d("TAG", "_onError,获取融云Token失败")
                    iMChatListener?.onOffIMCallback(message)
                }

            })
    }

    /**
     * Connects only in the process whose name equals the package name. In any other process
     * nothing happens and no callback fires. Success reaches the listener only through the
     * CONNECTED status, and only if IMCommunicationStatus was called.
     */
    fun connectIM(token: String) {
        val context = BaseApp.init().applicationContext
        if (BaseApp.init().packageName == BaseApp.getCurProcessName(context)) {
            RongIM.connect(token, object : RongIMClient.ConnectCallback() {

                override fun onTokenIncorrect() {
                    Log.d("TAG", "onTokenIncorrect,融云连接Token错误")
                    // A wrong token is reported as offline with a null message.
                    iMChatListener?.onOffIMCallback(null)
                }

                override fun onSuccess(userid: String) {
                    Log.d("TAG", "onSuccess,融云连接成功")
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    Log.d("TAG", "onError,融云连接失败" +errorCode.value +":"+errorCode.message)
                    iMChatListener?.onOffIMCallback(errorCode.message)
                }

            })
        }
    }

    /**
     * Runs on each CONNECTED status. The provider answers only while the app is online, and only
     * for the id "lpn" followed by the current user's userId (user 42 gives "lpn42"). Any other
     * id, or the offline state, returns null.
     */
    internal fun setIMProvider(){
        // 设置用户信息提供者，只提供当前登录用户的信息
        RongIM.getInstance().setMessageAttachedUserInfo(true)
        RongIM.setUserInfoProvider(object : RongIM.UserInfoProvider{

            override fun getUserInfo(userId: String?): UserInfo? {

                if (BaseApp.init().isOnLine())
                return if ("lpn${AccountUtil.getUser()?.userId}" == userId){
                    UserInfo("lpn${AccountUtil.getUser()?.userId}",AccountUtil.getUser()?.userName, AccountUtil.getUser()?.userPhoto?.let { Uri.parse(it) })
                }else{
                    null
                }

                return null
            }

        }, true)
    }

    /**
     * Only five status names are mapped; any other status is ignored. Posting through the handler
     * moves the work to the handler's thread.
     */
    fun IMCommunicationStatus(){
        //设置连接状态监听器
        RongIMClient.setConnectionStatusListener(object : RongIMClient.ConnectionStatusListener{
            override fun onChanged(connectionStatus: RongIMClient.ConnectionStatusListener.ConnectionStatus?) {
                if (connectionStatus != null) {
                    when(connectionStatus.name){
                        "CONNECTED" -> IMMessageHandler.obtainMessage(IMStatusCode.CONNECTED).sendToTarget()
                        "DISCONNECTED" -> IMMessageHandler.obtainMessage(IMStatusCode.DISCONNECTED).sendToTarget()
                        "CONNECTING" -> IMMessageHandler.obtainMessage(IMStatusCode.CONNECTING).sendToTarget()
                        "NETWORK_UNAVAILABLE" -> IMMessageHandler.obtainMessage(IMStatusCode.NETWORK_UNAVAILABLE).sendToTarget()
                        "KICKED_OFFLINE_BY_OTHER_CLIENT" -> IMMessageHandler.obtainMessage(IMStatusCode.KICKED_OFFLINE_BY_OTHER_CLIENT).sendToTarget()
                    }
                }
            }

        })

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs IMConnImpl, so
     * that thread needs a Looper.
     */
    var IMMessageHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {

                IMStatusCode.NETWORK_UNAVAILABLE ->{
                    // No obj is attached to the -1 message, so the listener receives a null
                    // message. DISCONNECTED behaves the same way.
                    SPUtils.clearIMChatStatus(mContext)
                    IMCustomMessageHandler.obtainMessage(-1).sendToTarget()
                }
                IMStatusCode.CONNECTED ->{
                    // The provider is installed before the status is stored as online and before
                    // the listener is notified.
                    setIMProvider()
                    SPUtils.setIMChatStatus(mContext,true)
                    IMCustomMessageHandler.obtainMessage(0).sendToTarget()
                }
                IMStatusCode.CONNECTING ->{
                    // Clears the stored status but sends nothing to the listener.
                    SPUtils.clearIMChatStatus(mContext)
                }
                IMStatusCode.DISCONNECTED ->{
                    SPUtils.clearIMChatStatus(mContext)
                    IMCustomMessageHandler.obtainMessage(-1).sendToTarget()
                }
                // Logs out, opens MainActivity and shows a single-button dialog. Its right button
                // reuses the same Intent, retargeted to LoginActivity.
                IMStatusCode.KICKED_OFFLINE_BY_OTHER_CLIENT ->{
                    logout()
                    val i = Intent()
                    i.setClass(mContext, MainActivity::class.java)
                    mContext?.startActivity(i)
                    val forceOfflineDialog = AlertDialog(mContext, R.layout.dialog_double_btn_unradius)
                    forceOfflineDialog.shows().setCancel().setSingleBtn(true).setMessage(mContext?.getString(R.string.force_offline)).setAlertClickListener(object : AlertDialog.AlertClickListener {
                        override fun alertLeft() {

                        }

                        override fun alertRight() {
                            i.setClass(mContext, LoginActivity::class.java)
                            mContext?.startActivity(i)
                        }
                    })
                }
            }
        }
    }
    /**
     * These are the `what` values posted to IMMessageHandler. The -1 and 0 used by
     * IMCustomMessageHandler belong to a separate handler and keep their own meaning.
     */
    internal object IMStatusCode{
        val NETWORK_UNAVAILABLE : Int = -1
        val CONNECTED : Int = 0
        val CONNECTING : Int = 1
        val DISCONNECTED : Int = 2
        val KICKED_OFFLINE_BY_OTHER_CLIENT : Int = 3
    }

    /**
     * Marks the app offline and clears the stored chat status before the server logout call. The
     * callback registered afterwards has empty bodies, so the logout result is ignored.
     */
    internal fun logout(){
        BaseApp.init().offLine()
        SPUtils.clearIMChatStatus(mContext)
        mUserInfoImpl.onLoginOut(mContext as Activity,AccountUtil.getToken(),false)
        mUserInfoImpl.setUserLoginoutCallback(object : InterfaceCallback<String> {

            override fun _onNext(data: String) {
            }

            override fun _onError(message: String) {
            }

            override fun _onComplete() {
            }

        })
    }
    /**
     * One listener receives the outcome: the server's error message, an SDK error message, or
     * null.
     */
    var iMChatListener : IMChatListener? = null

    interface IMChatListener {
        fun onLineIMCallback()
        fun onOffIMCallback(messge:String?)
    }

    /**
     * 0 reports online and -1 reports offline with msg.obj as text. Other `what` values are
     * ignored.
     */
    var IMCustomMessageHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 ->{
                    iMChatListener?.onLineIMCallback()
                }

                -1 ->{
                    iMChatListener?.onOffIMCallback(msg.obj?.toString())
                }
            }
        }
    }

}
