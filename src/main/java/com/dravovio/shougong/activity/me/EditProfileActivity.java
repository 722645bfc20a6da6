/*
 * Lets the user change avatar, nickname and self-introduction and save them to the server. On
 * load, the fields are filled from the cached user. Tapping the avatar opens a two-choice dialog
 * that asks for camera or album permission. The parent activity handles the photo flow and upload
 * and reports back through responseUploadNext and responseUploadError. The save menu item runs
 * editProfile, which sends the uploaded avatar url, or the current one if nothing was uploaded. On
 * success it updates the cached user, posts a refresh event and closes the screen.
 */
package com.dravovio.shougong.activity.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.kotlin.AbstractInvokeSystemPhotoActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.CacheManager;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.widget.CircleImageView;
import com.dravovio.shougong.widget.MultiselectDialog;
import com.dravovio.shougong.widget.NToast;

import java.util.Arrays;

import com.dravovio.shougong.permission.PermissionFail;
import com.dravovio.shougong.permission.PermissionSuccess;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EditProfileActivity extends AbstractInvokeSystemPhotoActivity implements MultiselectDialog.OnMultiClickListener {

    @BindView(R.id.profile_head)
    CircleImageView mIvHead; //用户头像

    @BindView(R.id.profile_nickname)
    EditText mNameEt; //用户昵称

    @BindView(R.id.profile_introduce)
    EditText mIntroduceEt; //用户自我介绍

    /**
     * Order matters: index 0 is taking a photo and index 1 is picking from the album, matching the
     * cases in onSelected.
     */
    private String[] mTexts = {"拍摄头像", "从手机相册选择"};
    private MultiselectDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("编辑资料");
    }

    @Override
    protected void initData() {
        super.initData();
        // The fields stay empty when not online; otherwise the cursor is put after the loaded
        // nickname.
        if (BaseApp.init().isOnLine()) {
            GlideUtils.getInstance().loadImageAtHead(this, mIvHead, AccountUtil.getUser().userPhoto);
            mNameEt.setText(AccountUtil.getUser().userName);
            mNameEt.setSelection(mNameEt.getText().toString().length());
            mIntroduceEt.setText(AccountUtil.getUser().userIntroduce);
        }
    }

    @OnClick(R.id.profile_head)
    public void onClick() {
        if (!isFastClick()) {
            showSelectDialog();
        }
    }

    /**
     * 更换头像方式
     */
    private void showSelectDialog() {
        // A new dialog is built on each accepted tap and replaces the stored one.
        mDialog = new MultiselectDialog(this, Arrays.asList(mTexts));
        mDialog.show();
        mDialog.setOnMultiClickListener(this);
    }

    @Override
    public void onSelected(int position) {
        // Any position other than 0 or 1 is ignored.
        switch (position) {
            case 0 :
                applyRequestCarema();
                break;
            case 1 :
                applyRequestAlbum();
                break;
            default:
                break;
        }
    }

    /**
     * Runs the parent's camera flow when permission request 10001 succeeds; request 10002 is the
     * album, and the two fail handlers below show the matching tips.
     */
    @Override
    @PermissionSuccess(requestCode = 10001)
    protected void takePhoto() {
        super.takePhoto();
    }

    @Override
    @PermissionSuccess(requestCode = 10002)
    protected void selectPhoto() {
        super.selectPhoto();
    }

    @Override
    @PermissionFail(requestCode = 10001)
    protected void showCameraPermissionTip() {
        super.showCameraPermissionTip();
    }

    @Override
    @PermissionFail(requestCode = 10002)
    protected void showAlbumPermissionTip() {
        super.showAlbumPermissionTip();
    }

    @Override
    public void responseUploadNext(@Nullable String url) {
        super.responseUploadNext(url);
        NToast.build(this).show("上传头像成功", true);
    }

    @Override
    public void responseUploadError(@NotNull String message) {
        super.responseUploadError(message);
        NToast.build(this).show(message);
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    protected void setRightMenu(int resId) {
        // The passed resId is ignored; the right menu always shows the save label.
        super.setRightMenu(R.string.save);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        editProfile();
    }

    private void editProfile() {

        String userId = AccountUtil.getUser().userId;
        // Both texts are trimmed, so a nickname of only spaces counts as empty and blocks the
        // save.
        final String userName = mNameEt.getText().toString().trim();
        final String introduce = mIntroduceEt.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            NToast.build(this).show(R.string.error_nickname_empty);
        } else {

            // Without a new upload, the current avatar url is sent, so saving without changing the
            // photo keeps it.
            if (TextUtils.isEmpty(getUploadUrl())) {
                setUploadUrl(AccountUtil.getUser().userPhoto);
            }

            Api.connect().editProfile(userId, userName, getUploadUrl(), introduce)
                    .compose(RxHelper.<String>handleResult())
                    .subscribe(new RxSubscriber<String>(EditProfileActivity.this) {
                        @Override
                        protected void _onNext(String s) {
                            // The cached user is changed only after the server accepts the edit;
                            // then the user parent object is saved through CacheManager under the
                            // key cache_user_info.
                            AccountUtil.getUser().userPhoto = getUploadUrl();
                            AccountUtil.getUser().userName = userName;
                            AccountUtil.getUser().userIntroduce = introduce;
                            CacheManager.saveObject(EditProfileActivity.this, AccountUtil.getUserParent(), "cache_user_info");

                            //通知其它列表刷新数据
                            EventBus.getDefault().post("profile");

                            NToast.build(EditProfileActivity.this).show(getString(R.string.order_modify_success), true);
                            finish();
                        }

                        @Override
                        protected void _onError(String message) {
                            // On failure the screen stays open with the entered values, and the
                            // server message is shown.
                            NToast.build(EditProfileActivity.this).show(message);
                        }
                    });
        }
    }
}
