/*
 * Shows one material's details by hosting a detail fragment in a single container, and offers a
 * share action built from the detail that fragment has loaded. initView reads the id and picture
 * list from the launching intent and records the id. It then either reuses a fragment already in
 * the container or adds a new one with the id as its argument. A later intent reuses this
 * instance: onNewIntent reloads the extras, clears the fragment's SKU selection and asks it to
 * refresh only when the id changed. A purchase-success event also clears that selection.
 */
package com.dravovio.shougong.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.fragment.market.MaterialDetailFragment;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.teltavel.share.utils.Share;

import java.util.List;

//素材详情
public class MaterialDetailActivity extends BaseActivity {

    /**
     * Set from the "production_id" extra; it is also the fragment's argument and the id placed in
     * the share link.
     */
    public String materialId;

    public List<String> pictures;

    /**
     * Id the fragment currently shows; onNewIntent compares against it so an intent for the same
     * material does not trigger a reload.
     */
    private String recordeProductionId;

    @BindView(R.id.detail_container)
    FrameLayout detailContainer;

    //素材详情
    private MaterialDetailFragment mDetailFragment;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_by_production;
    }
    
    @Override
    protected void initView() {
        setTitle(R.string.material_detail);
        loadExtras(getIntent());
        // Recorded before the fragment exists, so the first onNewIntent compares against the id
        // the screen opened with.
        recordeProductionId = materialId;
        initViewPager();
    }
    
    @Override
    protected void initData() {

    }

    private void loadExtras(Intent data) {
        materialId = data.getStringExtra("production_id");
        pictures = data.getStringArrayListExtra("material_picture");
    }

    @Override
    protected boolean isEnableRightMenu() {
        return true;
    }

    @Override
    protected void setRightMenu(int resId, boolean isText) {
        // Ignores the requested resource and shows the share icon, forwarding true as the text
        // flag.
        super.setRightMenu(R.drawable.icon_share, true);
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        // Sharing needs the fragment's loaded detail; until it arrives a tap does nothing beyond
        // the base handler.
        if (mDetailFragment.mMaterialDetail != null) {
            Share share = new Share();
            // An empty name or description falls back to the default share strings; the image is
            // the first banner entry, passed to GlideUtils.intercept with 500.
            share.setTitle(StringUtil.emptyExtra(mDetailFragment.mMaterialDetail.materialShopDetailName, getString(R.string.share_default_title)))
                    .setImageUrl(GlideUtils.intercept(StringUtil.getFirstOnJsonList(mDetailFragment.mMaterialDetail.materialBannerPic), 500))
                    .setText(StringUtil.emptyExtra(mDetailFragment.mMaterialDetail.materialDetailContent, getString(R.string.share_default_desc)))
                    .setTargetUrl(String.format("http://m.sample.example/html/html/material.html?productionid=%s", materialId))
                    .to(this);
        }
    }

    private void initViewPager() {
        // When the activity is recreated, the fragment manager restores the old fragment, so it is
        // reused here instead of stacking a second one in the container.
        if (getSupportFragmentManager().findFragmentById(detailContainer.getId()) instanceof MaterialDetailFragment) {
            mDetailFragment = (MaterialDetailFragment) getSupportFragmentManager().findFragmentById(detailContainer.getId());
            return;
        }
        Bundle bunble = new Bundle();
        bunble.putString("production_id", materialId);

        mDetailFragment = new MaterialDetailFragment();
        mDetailFragment.setArguments(bunble);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(detailContainer.getId(), mDetailFragment);
        // Allows the commit even after state has been saved, accepting that the add may be lost
        // rather than throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadExtras(intent);
        if (mDetailFragment != null) {
            mDetailFragment.clearGoodsSku();
        }
        // Only a different id triggers a refresh; recording the new id makes a repeat of the same
        // intent a no-op.
        if (!recordeProductionId.equals(materialId)) {
            mDetailFragment.refresh(materialId);
            recordeProductionId = materialId;
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        // Events are matched by their string form; only "buy_production_success" is acted on here.
        switch (event.toString()) {
            case "buy_production_success":
                if (mDetailFragment != null) {
                    mDetailFragment.clearGoodsSku();
                }
                break;
        }
    }
}
