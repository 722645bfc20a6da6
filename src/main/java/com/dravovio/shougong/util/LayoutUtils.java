/*
 * Gives list images alternating heights: full width, with even positions 120dp tall and odd
 * positions 175dp.
 */
package com.dravovio.shougong.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

public class LayoutUtils {

    public static ViewGroup.LayoutParams setImgLayoutParams(Context context, int position, ImageView imageView){
        // Edits the view's existing params, so the ImageView must already have LayoutParams.
        ViewGroup.LayoutParams ivLayout = imageView.getLayoutParams();
        ivLayout.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if(position % 2 == 0) {
            ivLayout.height = TDevice.dp2px(context, 120);
        }else{
            ivLayout.height = TDevice.dp2px(context, 175);
        }

        imageView.setLayoutParams(ivLayout);
        return ivLayout;
    }
}
