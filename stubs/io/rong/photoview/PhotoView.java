// Stand-in for RongCloud's io.rong.photoview.PhotoView: an ImageView that shows the whole picture
// centred; taps and long presses come through a PhotoViewAttacher.
package io.rong.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
