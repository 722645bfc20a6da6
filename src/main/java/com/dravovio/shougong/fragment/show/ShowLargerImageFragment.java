/*
 * Shows one full-size image whose URL comes from the image_url argument, with a progress bar while
 * it loads. initData loads the image twice through Glide. The first load goes as a Bitmap into a
 * SimpleTarget, which drives the progress bar and keeps the bitmap in mBitmap; only after that
 * succeeds does the second load fill the PhotoView with a cross-fade. A tap inside or outside the
 * photo goes back. A long press opens a one-item dialog whose save choice passes mBitmap to the
 * registered OnClicksListener.
 */
package com.dravovio.shougong.fragment.show;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dravovio.shougong.R;
import com.dravovio.shougong.fragment.base.LazyBaseFragment;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.widget.MultiselectDialog;

import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.util.ArrayList;

public class ShowLargerImageFragment extends LazyBaseFragment {
    @BindView(R.id.photo_view)
    PhotoView mPhotoView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;

    /**
     * Set in onResourceReady and nulled in onLoadCleared and onDestroy. A save chosen while it is
     * null passes null to the listener.
     */
    private Bitmap mBitmap;
    private ArrayList<String> largerImgClickTitles = new ArrayList<>();
    private OnClicksListener mOnClicksListener;

    private String getImageUrl() {
        return getArguments() == null ? "http://" : getArguments().getString("image_url", "http://");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show_larger_image;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Cleared first so that every initData call, including the one from lazyLoad, leaves
        // exactly one title; its index 0 is the position the dialog callback checks.
        largerImgClickTitles.clear();
        largerImgClickTitles.add(getString(R.string.save_picture));

        Glide.with(mActivity).load(GlideUtils.intercept(getImageUrl(), 1000))
                .asBitmap().dontAnimate()
                .priority(Priority.NORMAL)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // The null checks cover callbacks that arrive after unbind, which sets
                        // mProgressbar to null.
                        if (mProgressbar != null) {
                            mProgressbar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        mBitmap = resource;
                        if (mProgressbar != null) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                        setLoadData();
                        // Second request for the same URL, sent only after the bitmap load
                        // succeeded, so a failed load leaves the PhotoView empty.
                        // DiskCacheStrategy.ALL lets it reuse what the first load cached.
                        Glide.with(mActivity).load(GlideUtils.intercept(getImageUrl(), 1000))
                                .crossFade()
                                .priority(Priority.NORMAL)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mPhotoView);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On failure the toast shows and the progress bar hides, while mBitmap
                        // keeps whatever value it had before.
                        Toast.makeText(getActivity(), getString(R.string.picture_load_fail), Toast.LENGTH_SHORT).show();
                        if (mProgressbar != null) {
                            mProgressbar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        if (mBitmap != null) {
                            // Only the reference is dropped: the bitmap belongs to Glide, whose
                            // memory cache hands it out again when the same image is opened.
                            mBitmap = null;
                        }
                    }
                });

        PhotoViewAttacher mAttacher = new PhotoViewAttacher(mPhotoView);
        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Both tap callbacks go back, so any single tap closes the viewer.
                mActivity.onBackPressed();
            }

            @Override
            public void onOutsidePhotoTap() {
                mActivity.onBackPressed();
            }
        });
        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MultiselectDialog multiselectDialog = new MultiselectDialog(v.getContext(), largerImgClickTitles);
                multiselectDialog.show();
                multiselectDialog.setOnMultiClickListener(new MultiselectDialog.OnMultiClickListener() {
                    @Override
                    public void onSelected(int position) {
                        switch (position) {
                            case 0:
                                if (mOnClicksListener != null) {
                                    mOnClicksListener.onSaveImageToGallery(mBitmap, position);
                                }
                                break;
                        }
                    }
                });
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    /**
     * With no listener set, the save choice in the dialog does nothing.
     */
    public void setOnClicksListener(OnClicksListener mOnClicksListener) {
        this.mOnClicksListener = mOnClicksListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mBitmap != null) {
                // Not recycled: Glide's memory cache still holds it (see onLoadCleared).
                mBitmap = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the save request with the current bitmap, which may be null, and the dialog index,
     * which is always 0 in this class.
     */
    public interface OnClicksListener {
        void onSaveImageToGallery(Bitmap bitmap, int position);
    }
}
