/*
 * Shows one special taken from the intent. From the special, it builds a comma-joined list of
 * production ids and a cover id, then picks a list adapter by special.type: 0 uses virtual items,
 * while 1 and 2 use work items. It requests the detail with those values, and the response fills
 * the header (cover image, title and content) and replaces the chosen adapter's items. Each
 * adapter also keeps one picture URL per item, so tapping a picture opens ShowLargerImageActivity
 * over that list at the tapped position. The right title-bar action shares the first work detail
 * with a link built from the cover id and the ids.
 */
package com.dravovio.shougong.activity.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.model.Cover;
import com.dravovio.shougong.model.Production;
import com.dravovio.shougong.model.Special;
import com.dravovio.shougong.model.SpecialDetail;
import com.dravovio.shougong.model.VirtualSpecialDetail;
import com.dravovio.shougong.model.WorkDetail;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.teltavel.share.utils.Share;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailActivity extends SwipeBackActivity {

    @BindView(R.id.special_detail_pic)
    ImageView mSpecialPic;
    @BindView(R.id.special_detail_title)
    TextView mSpecialTitle;
    @BindView(R.id.special_detail_des)
    TextView mSpecialDes;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    /**
     * Empty string when the special has no cover or cover id.
     */
    private String mCoverId;
    /**
     * Stays null when the special has no productions, because the join below produces nothing to
     * trim.
     */
    private String mIds;
    private Special special;
    private List<WorkDetail> details = new ArrayList<>();
    private List<VirtualSpecialDetail> virtualDetails = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_special_detail;
    }

    @Override
    protected void initView() {
        setTitle("专题详情");
    }

    @Override
    protected void initData() {

        special = (Special) getIntent().getSerializableExtra("special_detail_data");
        // Without the special there is no adapter and no request, so the list stays empty.
        if (special == null) return;

        mCoverId = special != null && special.tHomeCover != null && special.tHomeCover.homeCoverId != null ? special.tHomeCover.homeCoverId : "";
        // Each id gets a leading comma, and the first character is then dropped; for ids "a" and
        // "b", ",a,b" becomes "a,b".
        StringBuffer sb = new StringBuffer();
        List<Production> productions = special.productions;
        for (int i = 0; i < productions.size(); i++) {
            sb.append(",").append(productions.get(i).fkHomeProductionId);
        }
        // The length check skips substring(1) when nothing was appended.
        if (sb.length() != 0) {
            mIds = sb.substring(1);
        }
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setNestedScrollingEnabled(false);
        // Any type other than 0, 1 or 2 sets no adapter, and the response switch ignores it as
        // well.
        switch (special.type) {
            case 0:
                mVirtualAdapter = new VirtualDetailAdapter(this, R.layout.item_special_detail, virtualDetails);
                mRecyclerview.setAdapter(mVirtualAdapter);
                break;
            case 1:
            case 2:
                mAdapter = new DetailAdapter(this, R.layout.item_special_detail, details);
                mRecyclerview.setAdapter(mAdapter);
                break;
        }

        // The type is passed on so the response is routed to the same adapter that was created
        // here.
        getSpecialDatas(special.type);
    }

    private void getSpecialDatas(final int type) {
        // The type goes to the API as its decimal string (1 becomes "1"), and results arrive in
        // _onNext or _onError.
        Api.connect().getSpecialDetail(mIds, mCoverId, type + "")
                .compose(RxHelper.<SpecialDetail>handleResult())
                .subscribe(new RxSubscriber<SpecialDetail>(this) {
                    @Override
                    protected void _onNext(SpecialDetail specialDetail) {
                        // When neither list is present, even the header is left unchanged.
                        if (specialDetail == null || (specialDetail.details == null && specialDetail.virtualDetails == null)) {
                            return;
                        }

                        Cover cover = specialDetail.tHomeCover;
                        if (cover != null) {
                            GlideUtils.getInstance().loadImage(SpecialDetailActivity.this, mSpecialPic, cover.homeCoverImage);
                            mSpecialTitle.setText(cover.homeCoverTitle);
                            mSpecialDes.setText(cover.homeCoverContent);
                        }

                        // This switches on the same type as initData, so the adapter used in each
                        // case is the one created there.
                        switch (type) {
                            case 0:
                                // After clear() the item count is 0, so addAll inserts at the
                                // start. setPictureUrls runs afterwards because it reads the
                                // adapter's current items.
                                mVirtualAdapter.clear();
                                mVirtualAdapter.addAll(mVirtualAdapter.getItemCount(), specialDetail.virtualDetails);
                                mVirtualAdapter.setPictureUrls();
                                break;
                            case 1:
                            case 2:
                                mAdapter.clear();
                                mAdapter.addAll(mAdapter.getItemCount(), specialDetail.details);
                                mAdapter.setPictureUrls();
                                break;
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(SpecialDetailActivity.this).show(message);
                    }
                });
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);

        // Sharing happens only when a first work detail exists; otherwise the click only does the
        // base handling.
        if (details == null || details.size() <= 0 || details.get(0) == null) return;
        Share share = new Share();
        // The title and text fall back to default strings when empty. The image is the first URL
        // in productionPicture, passed through GlideUtils.intercept. The link's query carries the
        // cover id and ids; for example, cover "c1" and ids "a,b" give homeCoverId=c1&ids=a,b.
        share.setTitle(StringUtil.emptyExtra(details.get(0).productionName, getString(R.string.share_default_title)))
                .setImageUrl(GlideUtils.intercept(StringUtil.getFirstOnJsonList(details.get(0).productionPicture), 500))
                .setText(StringUtil.emptyExtra(details.get(0).productionContent, getString(R.string.share_default_desc)))
                .setTargetUrl(String.format("http://m.shop.example/html/html/special.html?homeCoverId=%s&ids=%s", mCoverId, mIds)).to(this);
    }

    private DetailAdapter mAdapter;

    public class DetailAdapter extends BaseRecyclerAdapter<WorkDetail> {

        /**
         * One URL per item, in item order, so an adapter position indexes the matching picture in
         * the large-image viewer.
         */
        private ArrayList<String> mPictures = new ArrayList<>();
        public DetailAdapter(Context context, int layoutResId, List<WorkDetail> datas) {
            super(context, layoutResId, datas);
        }
        public void setPictureUrls() {
            for (WorkDetail workDetail : getDatas()) {
                List<String> pictures = StringUtil.jsonStrToList(workDetail.productionPicture);
                mPictures.add(pictures.size() > 0 ? pictures.get(0) : "http://");
            }
        }
        @Override
        protected void convert(BaseViewHolder holder, final WorkDetail workDetail, final int position) {
            if (workDetail != null) {
                ImageView ivPic = holder.getView(R.id.item_detail_pic);
                String productionPictures = workDetail.productionPicture;
                List<String> pictures = StringUtil.jsonStrToList(productionPictures);
                GlideUtils.getInstance().loadImage(mContext, ivPic, pictures.size() > 0 ? pictures.get(0) : "http://");
                holder.setText(R.id.item_detail_title, workDetail.productionName);
                holder.setText(R.id.item_detail_des, workDetail.productionContent);

                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShowLargerImageActivity.class);
                        intent.putExtra("larger_images", mPictures);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    private VirtualDetailAdapter mVirtualAdapter;

    public class VirtualDetailAdapter extends BaseRecyclerAdapter<VirtualSpecialDetail> {

        /**
         * Parallel to DetailAdapter's list, but built from virtualImage.
         */
        private ArrayList<String> mPictures = new ArrayList<>();
        public VirtualDetailAdapter(Context context, int layoutResId, List<VirtualSpecialDetail> datas) {
            super(context, layoutResId, datas);
        }
        public void setPictureUrls() {
            for (VirtualSpecialDetail virtualSpecialDetail : getDatas()) {
                List<String> pictures = StringUtil.jsonStrToList(virtualSpecialDetail.virtualImage);
                mPictures.add(pictures.size() > 0 ? pictures.get(0) : "http://");
            }
        }
        @Override
        protected void convert(BaseViewHolder holder, final VirtualSpecialDetail specialDetail, final int position) {
            if (specialDetail != null) {
                ImageView ivPic = holder.getView(R.id.item_detail_pic);
                String productionPictures = specialDetail.virtualImage;
                List<String> pictures = StringUtil.jsonStrToList(productionPictures);
                GlideUtils.getInstance().loadImage(mContext, ivPic, pictures.size() > 0 ? pictures.get(0) : "http://");
                holder.setText(R.id.item_detail_title, specialDetail.virtualImageDetailTitle);
                holder.setText(R.id.item_detail_des, specialDetail.virtualImageDetailContent);

                ivPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShowLargerImageActivity.class);
                        intent.putExtra("larger_images", mPictures);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
            }
        }
    }

}
