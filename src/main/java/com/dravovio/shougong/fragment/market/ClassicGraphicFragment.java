/*
 * Shows a vertical list of image-and-caption rows for one classic item, with pull-to-refresh and
 * load-more both switched off. initView reads the item id from the "production_id" argument, and
 * initData requests the graphic data once. The response carries two JSON array strings, one of
 * image URLs and one of captions, which are paired by index into Graphic rows and appended to the
 * inner adapter.
 */
package com.dravovio.shougong.fragment.market;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.BaseFragment;
import com.dravovio.shougong.model.ClassicGraphic;
import com.dravovio.shougong.model.detail.Graphic;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassicGraphicFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    protected RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    protected RecyclerView mRecyclerView;

    private GraphicAdapter mAdapter;
    private List<Graphic> graphics = new ArrayList<>();
    private String classicId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list2;
    }

    @Override
    protected void initView() {
        setRefreshViewLayout(mRefreshLayout);
        // getArguments() must be non-null here; a missing or empty production_id becomes an empty
        // string and is sent as the id.
        classicId = TextUtils.isEmpty(getArguments().getString("production_id")) ? "" : getArguments().getString("production_id");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // With refresh and load-more both turned off, the refresh layout only wraps the list, and
        // initData's single request is the only load.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        mAdapter = new GraphicAdapter(mActivity, R.layout.item_graphic, graphics);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        getMaterialGraphic();
    }

    private void getMaterialGraphic(){
        Api.connect().getClassicGraphic(classicId).compose(RxHelper.<ClassicGraphic>handleResult())
                .subscribe(new RxSubscriber<ClassicGraphic>(mActivity) {

                    @Override
                    protected void _onNext(ClassicGraphic classicGraphic) {
                        String classicGraphicPictures = classicGraphic.classicGlassesDetailPictext;
                        String classicGraphicContents = classicGraphic.classicGlassesPicDetailContent;
                        // The loop runs once per picture and reads the caption at the same index,
                        // so contents must have at least as many entries as pictures. For example,
                        // 3 URLs and 3 captions give 3 rows, while 3 URLs with only 2 captions
                        // make get(2) throw.
                        List<String> pictures = StringUtil.jsonStrToList(classicGraphicPictures);
                        List<String> contents = StringUtil.jsonStrToList(classicGraphicContents);
                        List<Graphic> classicGraphics = new ArrayList<>();
                        for (int i=0;i<pictures.size();i++){
                            Graphic graphic = new Graphic();
                            graphic.imgUrl = pictures.get(i);
                            graphic.content = contents.get(i);
                            classicGraphics.add(graphic);
                        }
                        // Rows are appended without clearing first, so each call adds to whatever
                        // the list already holds.
                        mAdapter.addAll(classicGraphics);
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(getContext()).show(message);
                    }
                });
    }

    /**
     * Binds one Graphic per row: the image is loaded from imgUrl through GlideUtils, and content
     * fills the caption text.
     */
    public class GraphicAdapter extends BaseRecyclerAdapter<Graphic> {

        public GraphicAdapter(Context context, int layoutResId, List<Graphic> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, Graphic graphic, int position) {
            ImageView ivPic = holder.getView(R.id.item_graphic_pic);
            GlideUtils.getInstance().loadImage(mContext, ivPic, graphic.imgUrl);
            holder.setText(R.id.item_graphic_des, graphic.content);
        }
    }
}
