/*
 * Gets an image from either the camera or the gallery through startActivityForResult, optionally
 * passes it through a system crop step, and hands the final file to PhotoSelectListener. A caller
 * starts a flow with takePhoto or selectPhoto and forwards onActivityResult to
 * attachToActivityForResult. The instance keeps the camera and crop target files between those
 * calls, so the same object must receive the result. A gallery result is first copied into the
 * app's cache image folder, so every later step works on a file the app writes itself.
 */
package com.aldenex.lib.utils.image.select;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 拍照或从相册选图, 可选裁剪, 结果文件交给 PhotoSelectListener.
 * Activity 需要在 onActivityResult 中调用 attachToActivityForResult.
 * 文件放在应用的外部缓存目录, 经 FileProvider (authority 为 包名 + ".photo") 交给相机和裁剪程序.
 */
public class PhotoSelectUtils {

    /**
     * attachToActivityForResult dispatches on these request codes, so the hosting Activity must
     * not use them for its own requests.
     */
    public static final int REQ_TAKE_PHOTO = 10101;
    public static final int REQ_SELECT_PHOTO = 10102;
    public static final int REQ_ZOOM_PHOTO = 10103;

    /**
     * The pixel width and height asked of the crop app; with the 1:1 aspect the output is a 480 by
     * 480 square.
     */
    private static final int CROP_SIZE = 480;

    private final Activity mActivity;
    private final PhotoSelectListener mListener;
    /**
     * Set once in the constructor; it decides whether both flows go through cropPhoto.
     */
    private final boolean isCrop;
    /** 拍照的输出 */
    private File mPhotoFile;
    /**
     * A FileProvider content URI on API 24 and above and a file URI below (see toUri); after a
     * capture it is also the crop input.
     */
    private Uri mPhotoUri;
    /** 裁剪的输出 */
    private File mCropFile;
    /**
     * Kept so the REQ_ZOOM_PHOTO result can report the same URI the crop app was told to write to.
     */
    private Uri mCropUri;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    public PhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean isCrop) {
        this.mActivity = activity;
        this.mListener = listener;
        this.isCrop = isCrop;
    }

    /**
     * 打开相机拍照.
     */
    public void takePhoto() {
        // A new timestamped file is made for each capture, so an earlier photo is not overwritten.
        // It is stored in the field because the result arrives in a later callback.
        mPhotoFile = newImageFile("photo_");
        mPhotoUri = toUri(mPhotoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        // Gives every camera app that can handle the Intent write access to the target URI.
        grantUri(intent, mPhotoUri);
        start(intent, REQ_TAKE_PHOTO);
    }

    /**
     * 打开相册选图.
     */
    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // No URI grant is added here because the picked image is read by this app's own
        // ContentResolver in copyToFile.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQ_SELECT_PHOTO);
    }

    /**
     * 处理三个请求的结果; 取消或失败时不回调.
     */
    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancel or any other non-OK result ends the flow silently, with no listener call.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                // mPhotoFile is null if takePhoto was never called on this instance, and then
                // nothing is reported.
                if (mPhotoFile == null) {
                    return;
                }
                if (isCrop) {
                    // The captured file is both the crop input and the fallback result if no crop
                    // app can be found.
                    cropPhoto(mPhotoUri, mPhotoFile);
                } else {
                    finish(mPhotoFile);
                }
                break;
            case REQ_SELECT_PHOTO:
                if (data == null || data.getData() == null) {
                    return;
                }
                // 相册返回的 content:// 先复制成自己的文件
                File picked = copyToFile(data.getData());
                // copyToFile returns null on any read failure, and the flow then ends without a
                // callback.
                if (picked == null) {
                    return;
                }
                if (isCrop) {
                    // The copy is exposed again through toUri so the crop app can read it.
                    cropPhoto(toUri(picked), picked);
                } else {
                    finish(picked);
                }
                break;
            case REQ_ZOOM_PHOTO:
                // The file is checked for existence and non-zero length because RESULT_OK alone
                // does not prove that the crop app wrote output. The listener gets mCropUri from
                // toUri, whereas finish always passes a file URI.
                if (mCropFile != null && mCropFile.exists() && mCropFile.length() > 0) {
                    mListener.onFinish(mCropFile, mCropUri);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 没有可用的裁剪程序时直接交出原图.
     */
    private void cropPhoto(Uri inputUri, File inputFile) {
        // Each crop writes to a new file, so an earlier crop result is not overwritten.
        mCropFile = newImageFile("crop_");
        mCropUri = toUri(mCropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inputUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        // With return-data false and EXTRA_OUTPUT set, the crop app is asked to write the image to
        // mCropUri instead of returning a bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCropUri);
        intent.putExtra("outputFormat", "JPEG");
        // The input URI and the output URI both get the read and write flags, because grantUri
        // adds both flags for each URI it is given.
        grantUri(intent, inputUri);
        grantUri(intent, mCropUri);
        // Checked before launching; with no crop app the uncropped input goes straight to the
        // listener as if cropping had been turned off.
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            finish(inputFile);
            return;
        }
        mActivity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
    }

    private void finish(File file) {
        // Always passes a file URI, whatever the API level, unlike the REQ_ZOOM_PHOTO branch.
        mListener.onFinish(file, Uri.fromFile(file));
    }

    private void start(Intent intent, int requestCode) {
        // When no app can handle the Intent, a toast is shown and no result will come back.
        if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
            Toast.makeText(mActivity, "没有可用的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    private File newImageFile(String prefix) {
        // getExternalCacheDir returns null when external storage is not available, and the
        // internal cache is used instead.
        File dir = mActivity.getExternalCacheDir();
        if (dir == null) {
            dir = mActivity.getCacheDir();
        }
        File imageDir = new File(dir, "images");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        // The name is the prefix, the current time in milliseconds and .jpg, for example crop_
        // followed by the millisecond count.
        return new File(imageDir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private Uri toUri(File file) {
        // From API 24, sharing a file URI with another app throws FileUriExposedException, so a
        // content URI is made instead. Its authority must match the provider declared in the
        // manifest.
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".photo", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 让接收方 (相机、裁剪程序) 能读写这个 Uri.
     */
    private void grantUri(Intent intent, Uri uri) {
        // The flags cover the URI the Intent carries. The explicit grants below also cover a URI
        // passed only as an extra, such as EXTRA_OUTPUT.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // MATCH_DEFAULT_ONLY lists the activities that startActivity could pick, so each possible
        // handler gets the grant.
        List<ResolveInfo> infos = mActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : infos) {
            mActivity.grantUriPermission(info.activityInfo.packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /**
     * Streams the picked content into a new select_ file in 8 KB chunks and returns that file, or
     * null if the provider gives no stream or the read throws IOException or SecurityException.
     */
    private File copyToFile(Uri uri) {
        File file = newImageFile("select_");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = mActivity.getContentResolver().openInputStream(uri);
            // A null stream from the resolver is treated the same as a failed read.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed here on success and on failure; an error while closing is
            // only logged.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
