/*
 * Runs a full-screen, five-page image guide with a depth transition and a button that opens the
 * main screen. initView builds one small dot per image, wires the pager adapter and this listener,
 * and hooks the button to jump(). The page callbacks move selectPoint by the scroll offset and
 * show the button only on the last page. jump() increments a stored use counter before leaving.
 */
package com.dravovio.shougong.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.sharedPerference.SPUtils;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.vrutil.DisplayUtil;
import com.dravovio.shougong.widget.CircleImageView;
import com.lzy.widget.tab.CircleIndicator;
import com.aldenex.lib.widget.guidePager.CompatibleViewPager;
import com.aldenex.lib.widget.guidePager.DepthPageTransformer;

import java.lang.ref.SoftReference;

/**
 * @文件描述：引导页
 */
public class GuideActivity extends SwipeBackActivity implements CompatibleViewPager.OnPageChangeListener {

    @BindView(R.id.page)
    CompatibleViewPager page;
    @BindView(R.id.dot)
    CircleIndicator dot;
    @BindView(R.id.guide_point_group)
    LinearLayout pointGroup;
    @BindView(R.id.select_point)
    View selectPoint;
    @BindView(R.id.goto_main)
    TextView startToAppPlay;
    /**
     * Drawable ids of the guide pages, shared by the dot loop, onPageSelected and PageAdapter;
     * getCount reads its length.
     */
    public int[] images;
    LinearLayout.LayoutParams params;
    SoftReference<CircleImageView> view;
    private int useAppCount = 0;
    private boolean isLastPage = false;
    private boolean isDragPage = false;
    private boolean canJumpPage = true;
    /**
     * Pixel distance between two neighbouring dots, measured on the first scroll and reused while
     * it stays nonzero.
     */
    private int pWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        setEnableGesture(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        images = new int[]{R.drawable.guide_1, R.drawable.guide_2,
                R.drawable.guide_3, R.drawable.guide_4, R.drawable.guide_5};
        // Each dot is 10dp square, and every dot after the first gets a 16dp left margin, so dot
        // starts sit 26dp apart.
        for (int i = 0; i < images.length; i++) {

            view = new SoftReference<>(new CircleImageView(this));
            view.get().setBackgroundResource(R.drawable.shape_guide_dot_normal);
            params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(this, 10),
                    DisplayUtil.dip2px(this, 10));

            if (i != 0) {
                params.leftMargin = DisplayUtil.dip2px(this, 16);
            }
            view.get().setLayoutParams(params);
            pointGroup.addView(view.get());
        }
        // The dot row and the moving marker start hidden, and no page callback makes them visible
        // again.
        pointGroup.setVisibility(View.GONE);
        selectPoint.setVisibility(View.GONE);
        page.setAdapter(new PageAdapter());
        page.setPageTransformer(true, new DepthPageTransformer());
        page.setOnPageChangeListener(this);
        startToAppPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean isDispatchTouch() {
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pWidth == 0) {
            // Measures the spacing between the first two dots' left edges, so it depends on
            // laid-out children 0 and 1; with the sizes above this is 26dp in pixels.
            pWidth = pointGroup.getChildAt(1).getLeft() - pointGroup.getChildAt(0).getLeft();
        }
        // The marker follows the swipe fractionally: at position 1 with offset 0.5, it gets a left
        // margin of 26dp × 1.5 = 39dp.
        int leftMargin = (int) (pWidth * (position + positionOffset));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectPoint.getLayoutParams();
        params.leftMargin = leftMargin;
        selectPoint.setLayoutParams(params);
    }

    @Override
    public void onPageSelected(int position) {
        // With five images, only position 4 shows the start button; every other page hides it.
        if (position == images.length - 1) {
            startToAppPlay.setVisibility(View.VISIBLE);
            pointGroup.setVisibility(View.GONE);
            selectPoint.setVisibility(View.GONE);
        } else {
            startToAppPlay.setVisibility(View.GONE);
            pointGroup.setVisibility(View.GONE);
            selectPoint.setVisibility(View.GONE);
        }
        isLastPage = position == images.length - 1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // isDragPage is true only while the reported scroll state equals 1.
        isDragPage = state == 1;
    }

    /**
     * 记录使用次数并进入主页面
     */
    private void jump() {
        // Reads the saved count, adds one and writes it back, so each finished guide raises the
        // stored value by exactly one.
        useAppCount = SPUtils.getUseAppCount(this);
        useAppCount++;
        SPUtils.saveUseAppCount(this, useAppCount);
        startActivity(MainActivity.class, null);
        // finish() takes the guide off the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (images != null) {
            images = null;
        }
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh ImageView, center-cropped to fill the pager and filled through
            // GlideUtils from images[position].
            SoftReference<ImageView> imageView = new SoftReference<>(new ImageView(GuideActivity.this));
            imageView.get().setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.getInstance().loadImage(GuideActivity.this, imageView.get(), images[position]);
            container.addView(imageView.get());
            // Returns the view itself as the page key, which lets isViewFromObject match by
            // identity and destroyItem remove it directly.
            return imageView.get();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
