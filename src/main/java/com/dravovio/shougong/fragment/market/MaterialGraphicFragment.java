/*
 * Shows a material's picture-and-text detail as a vertical list. initView reads the material id
 * from the arguments and installs a GraphicAdapter over an empty list. initData then fetches the
 * graphic data once and appends one Graphic per picture. Pull-to-refresh and load-more are both
 * disabled, so that single request is the only source of rows.
 */
package com.dravovio.shougong.fragment.market;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.fragment.base.AbstractGraphicFragment;
import com.dravovio.shougong.model.MaterialGraphic;
import com.dravovio.shougong.model.detail.Graphic;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MaterialGraphicFragment extends AbstractGraphicFragment {
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    protected RefreshLayout mRefreshLayout;

    /**
     * Backing list handed to the adapter; rows arrive only through mAdapter.addAll.
     */
    private List<Graphic> graphics = new ArrayList<>();
    private String materialId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list2;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);
        // Falls back to the empty string when "production_id" is missing or empty, so the request
        // always gets a non-null id. getArguments() itself must be non-null here.
        materialId = TextUtils.isEmpty(getArguments().getString("production_id")) ? "" : getArguments().getString("production_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ContextCompat.getDrawable(mActivity, R.drawable.bg_line_divider);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);

        // mAdapter comes from the base class and must be set before initData runs, because the
        // response handler appends to it.
        mAdapter = new GraphicAdapter(mActivity, R.layout.item_graphic, graphics);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getMaterialGraphic();
    }

    private void getMaterialGraphic() {
        Api.connect().getMaterialGraphic(materialId)
                .compose(RxHelper.<MaterialGraphic>handleResult())
                .subscribe(new RxSubscriber<MaterialGraphic>(mActivity) {
                    @Override
                    protected void _onNext(MaterialGraphic materialGraphic) {
                        // Both fields are JSON array strings that StringUtil.jsonStrToList turns
                        // into lists. The picture list decides the row count, and picture i is
                        // paired with content i, so two pictures and two texts give two rows.
                        String materialGraphicPictures = materialGraphic.materialShopDetailPictext;
                        String materialGraphicContents = materialGraphic.materialShopDetailContent;
                        List<String> pictures = StringUtil.jsonStrToList(materialGraphicPictures);
                        List<String> contents = StringUtil.jsonStrToList(materialGraphicContents);
                        List<Graphic> materialGraphics = new ArrayList<>();
                        for (int i = 0; i < pictures.size(); i++) {
                            Graphic graphic = new Graphic();
                            graphic.imgUrl = pictures.get(i);
                            // Reads contents at the picture's index, so the contents list needs at
                            // least as many entries as the picture list.
                            graphic.content = contents.get(i);
                            materialGraphics.add(graphic);
                        }
                        mAdapter.addAll(materialGraphics);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
}
