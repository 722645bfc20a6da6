/*
 * Hosts a ClassicDetailFragment for one item and offers a share action in the title bar. initView
 * reads the id and picture extras, records the shown id, and either reuses a fragment already in
 * the container or adds a new one with the id as its argument. onNewIntent reads the extras again,
 * clears the fragment's goods selection and asks the fragment to reload only when the id differs.
 * Sharing and the "buy_production_success" event both act through mDetailFragment.
 */
package com.dravovio.shougong.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.fragment.market.ClassicDetailFragment;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.teltavel.share.utils.Share;

import java.util.List;

public class ClassicDetailActivity extends BaseActivity {

    @BindView(R.id.detail_container)
    FrameLayout detailContainer;

    private ClassicDetailFragment mDetailFragment;

    public String classicId;
    public List<String> pictures;
    /**
     * Id of the item the fragment currently shows, compared against each new intent's id.
     */
    private String recordeProductionId;

    /**
     * Used at creation and in onNewIntent; each call overwrites both fields with the given
     * intent's extras.
     */
    private void loadExtras(Intent intent) {
        classicId = intent.getStringExtra("production_id");
        pictures = intent.getStringArrayListExtra("classic_picture");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_by_production;
    }

    @Override
    protected void initView() {
        setTitle(R.string.classic_detail);
        loadExtras(getIntent());
        recordeProductionId = classicId;
        initViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    /**
     * Ignores its arguments and always passes the share icon with true.
     */
    @Override
    protected void setRightMenu(int resId, boolean isLogoMenu) {
        super.setRightMenu(R.drawable.icon_share, true);
    }

    @Override
    public void onRightClicked(View view) {
        super.onRightClicked(view);
        // Sharing needs the fragment's loaded detail; before that data arrives the click does
        // nothing beyond the base handling.
        if (mDetailFragment.mDetailData != null && mDetailFragment.mDetailData.detail != null) {
            // Title and text fall back to string resources when the detail fields are empty; the
            // image is the first entry of the banner picture list passed through
            // GlideUtils.intercept with 500.
            new Share()
                    .setTitle(StringUtil.emptyExtra(mDetailFragment.mDetailData.detail.classicGlassesDetailTitle, getString(R.string.share_default_title)))
                    .setImageUrl(GlideUtils.intercept(StringUtil.getFirstOnJsonList(mDetailFragment.mDetailData.detail.materialBannerPic), 500))
                    .setText(StringUtil.emptyExtra(mDetailFragment.mDetailData.detail.classicGlassesFrameVariableOne, getString(R.string.share_default_desc)))
                    .setTargetUrl(String.format("http://m.shop.example/html/html/glassFrame.html?productionid=%s", classicId))
                    .to(this);
        }
    }




    /**
     * 初始化详情页面
     */
    private void initViewPager() {
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into the container, so it is reused instead of stacking a second one.
        if (getSupportFragmentManager().findFragmentById(detailContainer.getId()) instanceof ClassicDetailFragment) {
            mDetailFragment = (ClassicDetailFragment) getSupportFragmentManager().findFragmentById(detailContainer.getId());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("production_id", classicId);
        mDetailFragment = new ClassicDetailFragment();
        mDetailFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(detailContainer.getId(), mDetailFragment);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, at the cost that the add may not be restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadExtras(intent);
        // The goods selection is cleared on every new intent, even when the id is unchanged.
        if (mDetailFragment != null) {
            mDetailFragment.clearGoodsSku();
        }
        // Compared with the shown id. The fragment reloads only when a different item is asked
        // for.
        if (!recordeProductionId.equals(classicId)) {
            mDetailFragment.refresh(classicId);
            recordeProductionId = classicId;
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Events are matched by their string form; only "buy_production_success" is handled here,
        // and it also clears the goods selection.
        switch (event.toString()) {
            case "buy_production_success":
                if (mDetailFragment != null) {
                    mDetailFragment.clearGoodsSku();
                }
                break;
        }
    }
}
