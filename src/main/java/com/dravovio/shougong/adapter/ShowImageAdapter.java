/*
 * Pages through a list of image URLs with one full-size image fragment per page, handing each URL
 * to its fragment as the "image_url" argument. Save-to-gallery requests from any page are
 * forwarded to one adapter-level listener, and each forwarder reads that field only when the
 * request arrives, so the listener can be set or changed after pages exist.
 */
package com.dravovio.shougong.adapter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dravovio.shougong.fragment.show.ShowLargerImageFragment;

import java.util.ArrayList;

public class ShowImageAdapter extends FragmentStatePagerAdapter {

    public ArrayList<String> mImages;
    private OnClicksListener mOnClicksListener;

    public ShowImageAdapter(FragmentManager fm, ArrayList<String> images) {
        super(fm);
        mImages = images;
    }

    @Override
    public Fragment getItem(final int position) {
        ShowLargerImageFragment largerImageFragment = new ShowLargerImageFragment();
        Bundle bundle = new Bundle();
        // Passing the URL as an argument keeps it in the Bundle the framework restores with the
        // fragment.
        bundle.putString("image_url", mImages.get(position));
        largerImageFragment.setArguments(bundle);

        largerImageFragment.setOnClicksListener(new ShowLargerImageFragment.OnClicksListener() {
            @Override
            public void onSaveImageToGallery(Bitmap bitmap, int position) {
                if (mOnClicksListener != null) {
                    mOnClicksListener.onSaveImageToGallery(bitmap, position);
                }
            }
        });

        return largerImageFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages just built by getItem get the listener twice, and the second forwarder only
        // replaces an equal first one.
        Object item = super.instantiateItem(container, position);
        // Pages restored from saved state skip getItem, so the listener is attached here too.
        if (item instanceof ShowLargerImageFragment) {
            ((ShowLargerImageFragment) item).setOnClicksListener(new ShowLargerImageFragment.OnClicksListener() {
                @Override
                public void onSaveImageToGallery(Bitmap bitmap, int position) {
                    if (mOnClicksListener != null) {
                        mOnClicksListener.onSaveImageToGallery(bitmap, position);
                    }
                }
            });
        }
        return item;
    }

    @Override
    public int getCount() {
        // One page per URL; an empty list gives an empty pager.
        return mImages.size();
    }

    public void setOnClicksListener(OnClicksListener onClicksListener) {
        this.mOnClicksListener = onClicksListener;
    }

    public interface OnClicksListener {
        void onSaveImageToGallery(Bitmap bitmap, int position);
    }
}
