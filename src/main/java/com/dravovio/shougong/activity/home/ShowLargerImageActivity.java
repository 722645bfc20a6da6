/*
 * Shows the image URLs passed under "larger_images" as full-screen swipeable pages. It opens at
 * the intent's "position" and keeps a 1-based "current of total" cursor in step with the selected
 * page. When the page adapter asks to save a bitmap, the bitmap is held in mBitmap and storage
 * permissions are requested through PermissionGen. The permission result is forwarded back so that
 * PermissionGen calls the method annotated with the matching request code, which saves the bitmap
 * or shows a toast. The share getters read optional string extras and turn a missing or empty
 * value into "".
 */
package com.dravovio.shougong.activity.home;

import android.Manifest;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.ShowImageAdapter;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.widget.NToast;
import com.aldenex.lib.utils.PictureInsertToSystem;

import java.util.ArrayList;

import com.dravovio.shougong.permission.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import com.dravovio.shougong.permission.PermissionSuccess;

/**
 * Describe:大图展示
 */

public class ShowLargerImageActivity extends BaseActivity {
    private static final int SAVE_PERMISSION_REQUEST = 0x65;
    /**
     * These injected views are assigned by ShowLargerImageActivity_ViewBinding from the same
     * package, so the fields cannot be private.
     */
    @BindView(R.id.universal_back)
    protected ImageView universalBack;
    @BindView(R.id.image_cursor)
    protected TextView imageCursor;
    @BindView(R.id.image_container)
    protected ViewPager imageContainer;
    @BindView(R.id.progressbar)
    protected ProgressBar progressbar;


    private ShowImageAdapter showImageAdapter;
    private ArrayList<String> largerImgClickTitles = new ArrayList<String>();
    /**
     * Bitmap from the most recent save request, stored until the asynchronous permission result
     * arrives; each new request overwrites it, and it is null before any request.
     */
    private Bitmap mBitmap;

    /**
     * Each call reads the extra from the intent again, with an unchecked cast; launchers put an
     * ArrayList<String> under this key.
     */
    private ArrayList<String> getImages() {
        return (ArrayList<String>) getIntent().getSerializableExtra("larger_images");
    }

    /**
     * Falls back to 0, the first page, when the launcher sent no position.
     */
    private int getCurrentPosition() {
        return getIntent().getIntExtra("position", 0);
    }


    /**
     * Hides the title bar.
     */
    @Override
    protected void initStatusBar() {
        // Android accepts a window feature only before the content view is added and throws
        // otherwise, so this must run before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_larger_image;
    }

    @Override
    protected void initView() {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Clearing first keeps the list at exactly one save-picture label even if initView runs
        // again.
        largerImgClickTitles.clear();
        largerImgClickTitles.add(getString(R.string.save_picture));

        // The cursor is hidden when there is only one image (size 1 gives GONE) and shown for two
        // or more.
        imageCursor.setVisibility(getImages().size() > 1 ? View.VISIBLE : View.GONE);

        universalBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        showImageAdapter = new ShowImageAdapter(getSupportFragmentManager(), getImages());
        imageContainer.setAdapter(showImageAdapter);
        // The limit is the image count, so pages on either side of the current one are kept alive;
        // for example, with 5 images no page is torn down while swiping.
        imageContainer.setOffscreenPageLimit(getImages().size());
        // The adapter is attached before this call so that the requested position can be applied.
        imageContainer.setCurrentItem(getCurrentPosition());
        // The first cursor text is set here because the page listener is registered below and does
        // not see this selection; position 2 of 5 images shows with arguments 3 and 5.
        imageCursor.setText(getString(R.string.image_cursor, getCurrentPosition() + 1, getImages().size()));

        imageContainer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based page to 1-based, so page 0 of 4 shows with arguments 1 and
                // 4.
                imageCursor.setText(getString(R.string.image_cursor, position + 1, getImages().size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        showImageAdapter.setOnClicksListener(new ShowImageAdapter.OnClicksListener() {
            @Override
            public void onSaveImageToGallery(final Bitmap bitmap, int viewGroupId) {
                // The bitmap is stored rather than passed along, because the save runs later from
                // the permission callback.
                mBitmap = bitmap;
                PermissionGen.needPermission(ShowLargerImageActivity.this, SAVE_PERMISSION_REQUEST,
                        new
                                String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
    }

    @Override
    protected void initData() {
    }

    /**
     * Runs once both storage permissions are granted; with no stored bitmap it shows the
     * picture_empty toast instead of saving.
     */
    @PermissionSuccess(requestCode = SAVE_PERMISSION_REQUEST)
    protected void saveImageToGallery() {
        if (mBitmap != null) {
            PictureInsertToSystem.saveImageToGallery(this, mBitmap);
        } else {
            NToast.build(this).show(getString(R.string.picture_empty));
        }
    }

    /**
     * Runs when the storage permissions are refused and shows a short toast asking for file
     * read/write permission.
     */
    @PermissionFail(requestCode = SAVE_PERMISSION_REQUEST)
    protected void showsaveImageToGalleryTip() {
        Toast.makeText(this, "请打开文件读写权限", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, PermissionGen never learns the result, and neither annotated
        // method runs.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * This getter and the next three each return "" when the extra is absent or empty, so callers
     * never receive null from them.
     */
    public String getTitles() {
        return TextUtils.isEmpty(getIntent().getStringExtra("share_title")) ? ""
                : getIntent().getStringExtra("share_title");
    }

    public String getImageUrl() {
        return TextUtils.isEmpty(getIntent().getStringExtra("share_logo")) ? ""
                : getIntent().getStringExtra("share_logo");
    }

    public String getText() {
        return TextUtils.isEmpty(getIntent().getStringExtra("share_content")) ? ""
                : getIntent().getStringExtra("share_content");
    }

    public String getTargetUrl() {
        return TextUtils.isEmpty(getIntent().getStringExtra("share_target_url")) ? ""
                : getIntent().getStringExtra("share_target_url");
    }

    /**
     * Unlike the string getters, this returns null when the extra is absent.
     */
    public ArrayList<String> getImageArray() {
        return getIntent().getSerializableExtra("share_image_array") == null ? null
                : (ArrayList<String>) getIntent().getSerializableExtra("share_image_array");
    }

    @Override
    protected void onDestroy() {
        // The held bitmap is released after super.onDestroy() but not recycled: it is the page's
        // bitmap from Glide's memory cache, which hands it out again; any exception is only logged.
        super.onDestroy();
        try {
            if (mBitmap != null) {
                mBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
