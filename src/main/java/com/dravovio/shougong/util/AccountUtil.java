/*
 * Reads the signed-in account held by the BaseApp singleton. The token comes from the user model,
 * and the user id comes from the user object, which counts only when its parent object is also
 * present. isOnline treats an empty user id as signed out.
 */
package com.dravovio.shougong.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.model.UserInfo;
import com.dravovio.shougong.model.UserInfoData;
import com.dravovio.shougong.widget.NToast;

public class AccountUtil {

    /**
     * Never returns null: an absent model or an empty token gives an empty string.
     */
    public static String getToken(){
        String token = "";
        if(BaseApp.init().getUserModel() != null){
            if(!TextUtils.isEmpty(BaseApp.init().getUserModel().data.token)){
                token = BaseApp.init().getUserModel().data.token;
            }
        }

        return token;
    }

    public static String getUserId(){
        String userId = "";
        if(null != getUserParent() && null != getUser()){
            if(!TextUtils.isEmpty(getUser().userId)){
                userId = getUser().userId;
            }
        }
        return userId;
    }

    public static UserInfoData getUserParent(){
        if (BaseApp.init().getUserParent() != null)
            return BaseApp.init().getUserParent();
        return null;
    }

    public static UserInfo getUser() {
        // Returns null if the parent is missing, even when getUser_2 has a value.
        if (getUserParent() != null && BaseApp.init().getUser_2() != null) {
            return BaseApp.init().getUser_2();
        }
        return null;
    }

    /**
     * Besides returning false, it shows a toast and starts LoginActivity, so call it only where
     * that redirect is wanted.
     */
    public static boolean isOnline(Context context){
        boolean isOnline = true;
        if(TextUtils.isEmpty(getUserId())) {
            NToast.build(context).show(R.string.goto_login);
            context.startActivity(new Intent(context, LoginActivity.class));
            isOnline = false;
        }
        return isOnline;
    }

}
