/*
 * Hosts a WorksDetailFragment for one work and offers sharing from the right menu. loadExtras
 * reads the extras "production_id", "row_limit" and "is_have_course", and they are passed to the
 * fragment as arguments when it is first added. A new intent re-reads them, clears the fragment's
 * goods SKU and refreshes the fragment only if the id changed. The "buy_production_success" event
 * also clears the SKU.
 */
package com.dravovio.shougong.activity.works;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.fragment.works.WorksDetailFragment;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.teltavel.share.utils.Share;

public class WorksDetailActivity extends BaseActivity {

    @BindView(R.id.detail_container)
    FrameLayout detailContainer;
    private WorksDetailFragment mWorksDetailFragment;

    public String worksId;
    private String recordeProductionId;
    public boolean discussRowLimit;
    private boolean isHaveCourse;

    /**
     * Absent extras give an empty id, a row limit of true and no course.
     */
    private void loadExtras(Intent intent) {
        worksId = TextUtils.isEmpty(intent.getStringExtra("production_id")) ? ""
                : intent.getStringExtra("production_id");
        discussRowLimit = intent.getBooleanExtra("row_limit", true);
        isHaveCourse = intent.getBooleanExtra("is_have_course", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_by_production;
    }

    @Override
    protected void initView() {
        setTitle(R.string.works_detail);
        // Extras must load before initViewPager so the fragment arguments carry them;
        // recordeProductionId keeps the id now shown for the comparison in onNewIntent.
        loadExtras(getIntent());
        recordeProductionId = worksId;
        initViewPager();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    protected void setRightMenu(int resId, boolean isLogoMenu) {
        // The arguments are ignored, so the menu always shows the share icon.
        super.setRightMenu(R.drawable.icon_share, true);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);

        // Sharing waits until the fragment has loaded its detail. An empty name or content falls
        // back to a default string, the image is the first entry of the picture JSON list passed
        // through GlideUtils.intercept with 500, and the link carries worksId.
        if (null != mWorksDetailFragment.mWorkDetail) {
            new Share().setTitle(StringUtil.emptyExtra(mWorksDetailFragment.mWorkDetail.productionName, getString(R.string.share_default_title)))
                    .setImageUrl(GlideUtils.intercept(StringUtil.getFirstOnJsonList(mWorksDetailFragment.mWorkDetail.productionPicture), 500))
                    .setText(StringUtil.emptyExtra(mWorksDetailFragment.mWorkDetail.productionContent, getString(R.string.share_default_desc)))
                    .setTargetUrl(String.format("http://m.shop.example/html/html/work.html?productionid=%s", worksId))
                    .to(this);
        }
    }

    private void initViewPager() {
        // Reuses a WorksDetailFragment already in the container, such as one the fragment manager
        // restored, instead of adding a second.
        if (getSupportFragmentManager().findFragmentById(detailContainer.getId()) instanceof WorksDetailFragment) {
            mWorksDetailFragment = (WorksDetailFragment) getSupportFragmentManager().findFragmentById(detailContainer.getId());
            return;
        }
        mWorksDetailFragment = new WorksDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putString("production_id", worksId);
        bundle.putBoolean("row_limit", discussRowLimit);
        bundle.putBoolean("is_have_course", isHaveCourse);
        mWorksDetailFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(detailContainer.getId(), mWorksDetailFragment);
        // commitAllowingStateLoss commits even after state has been saved; the cost is that the
        // add can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        loadExtras(intent);

        if (null != mWorksDetailFragment) {
            mWorksDetailFragment.clearGoodsSku();
        }

        // The fragment refreshes only when the id changed. For example, "12" followed by "12" just
        // clears the SKU, while "12" followed by "15" reloads with 15.
        if (!recordeProductionId.equals(worksId)) {
            mWorksDetailFragment.refresh(worksId);
            recordeProductionId = worksId;
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);

        // Events are matched by their toString value, so plain string events like this one match
        // directly.
        switch (event.toString()) {
            case "buy_production_success":
                if (null != mWorksDetailFragment) {
                    mWorksDetailFragment.clearGoodsSku();
                }
                break;
            default:
                break;
        }
    }
}
