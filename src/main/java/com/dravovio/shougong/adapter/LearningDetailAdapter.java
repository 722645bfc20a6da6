/*
 * Shows a learning course as a RecyclerView list in which each row displays one item's logo and
 * description. Tapping a row opens ShowLargerImageActivity with every logo URL and the tapped
 * position. pictureUrls is a parallel list of logos built in the constructor; it must be rebuilt
 * through setPictureUrls whenever mLearningListDatas changes, or the larger-image screen gets
 * stale or misaligned URLs. A video-row holder and a play callback are also defined, but
 * getItemViewType assigns the step type to every position.
 */
package com.dravovio.shougong.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.ShowLargerImageActivity;
import com.dravovio.shougong.model.LearningListData;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.TDevice;
import com.superplayer.library.utils.SuperPlayerUtils;

import java.util.ArrayList;

public class LearningDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIDEO_LERNING = 0;
    public static final int STEP_LERNING = 1; // 步骤学习

    private final Context mContext;
    private onPlayClick playclick;
    /**
     * Held by reference, not copied, so changes made by the caller show up here; getItemCount and
     * both bind paths read it directly.
     */
    private ArrayList<LearningListData> mLearningListDatas;

    /**
     * Index i holds the logo of item i, so the position passed to the larger-image screen selects
     * the matching picture.
     */
    private ArrayList<String> pictureUrls;

    /**
     * Builds pictureUrls once from the initial list; an empty list gives an empty URL list and
     * zero rows.
     */
    public LearningDetailAdapter(Context mContext, ArrayList<LearningListData> learningListDatas) {
        this.mContext = mContext;
        this.mLearningListDatas = learningListDatas;
        pictureUrls=new ArrayList<>();
        for (LearningListData learningListData : learningListDatas) {
            pictureUrls.add(learningListData.learningLogo);
        }
    }

    /**
     * Rebuilds pictureUrls from every current item's logo. Old entries are cleared first, so
     * index i keeps matching adapter position i.
     */
    public void setPictureUrls(){
        pictureUrls.clear();
        for (LearningListData learningListData : mLearningListDatas) {
            pictureUrls.add(learningListData.learningLogo);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIDEO_LERNING) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_learning_detail_video, parent, false);
            VideoViewHolder videoHolder = new VideoViewHolder(itemView);
            itemView.setTag(videoHolder);
            holder = new VideoViewHolder(itemView);
        } else if (viewType == STEP_LERNING) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_learning_detail_step, parent, false);
            holder = new StepViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) { // 课程视频
            VideoViewHolderImpl((VideoViewHolder) holder, position);
        } else if (holder instanceof StepViewHolder) { // 步骤
            StepViewHolderImpl((StepViewHolder) holder, position);
        }
    }

    /**
     * Title, cover and player visibility always come from the first item, whatever the position;
     * the position is only forwarded to update() for the play callback. The player area is hidden
     * when that item has no video URL.
     */
    private void VideoViewHolderImpl(VideoViewHolder holder, int position) {
        LearningListData learningListData = mLearningListDatas.get(0);
        if (TextUtils.isEmpty(learningListData.videoUrl)) {
            holder.rlayPlayer.setVisibility(View.GONE);
        } else {
            holder.rlayPlayer.setVisibility(View.VISIBLE);
        }

        holder.detailTitle.setText(mContext.getString(R.string.use_course, learningListData.learningTitle));
        GlideUtils.getInstance().loadImage(mContext, holder.adapterSuperVideoIvCover, learningListData.learningLogo);
        holder.update(position);
    }

    /**
     * Binds one step row from the item at the same position. The click listener captures this
     * position and the shared pictureUrls list, so the larger-image screen opens at the matching
     * logo only while the two lists stay aligned.
     */
    private void StepViewHolderImpl(StepViewHolder holder, final int position) {
        LearningListData learningListData = mLearningListDatas.get(position);
        GlideUtils.getInstance().loadImage(mContext, holder.mIvDetailStepLogo, learningListData.learningLogo);
        holder.mTvDetailStepContent.setText(learningListData.learningDesc);

        // The description view is collapsed (GONE, not INVISIBLE) when the text is null or empty,
        // so a row with no text takes no space.
        holder.mTvDetailStepContent.setVisibility(learningListData.learningDesc != null && !TextUtils.isEmpty(learningListData.learningDesc) ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShowLargerImageActivity.class);
                intent.putExtra("larger_images", pictureUrls);
                intent.putExtra("position",position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the step type, so onCreateViewHolder always inflates the step layout
        // and onBindViewHolder always takes the StepViewHolder path.
        return STEP_LERNING;

    }

    @Override
    public int getItemCount() {
        return mLearningListDatas.size();
    }

    /**
     * Until this is called, playclick is null and taps on the player control do nothing.
     */
    public void setPlayClick(onPlayClick click) {
        this.playclick = click;
    }

    /**
     * Player row: a cover image, a course title and a player area whose height is fixed in the
     * constructor.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView adapterSuperVideoIvCover;

        public TextView detailTitle;
        public RelativeLayout rlayPlayerControl;
        private RelativeLayout rlayPlayer;

        public VideoViewHolder(View itemView) {
            super(itemView);
            adapterSuperVideoIvCover = itemView.findViewById(R.id.adapter_super_video_iv_cover);
            detailTitle = itemView.findViewById(R.id.detail_title);
            rlayPlayerControl = itemView.findViewById(R.id.adapter_player_control);
            rlayPlayer = itemView.findViewById(R.id.adapter_super_video_layout);

            // The cast below requires mContext to be an Activity whenever this holder is created;
            // any other Context throws ClassCastException.
            if (rlayPlayer != null) { // 只设置高度暂不需要设置宽度？
                ViewGroup.LayoutParams lp = rlayPlayer.getLayoutParams();
                lp.height = (int) ((SuperPlayerUtils.getScreenWidth((Activity) mContext)) * 0.5652f);
                lp.height = TDevice.dp2px(mContext, 210); // 暂时写死高度了

                rlayPlayer.setLayoutParams(lp);
            }
        }

        /**
         * Replaces the control's click listener on each bind, so a recycled holder reports the
         * newest position together with its own control layout.
         */
        public void update(final int position) {
            rlayPlayerControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playclick != null)
                        playclick.onPlayclick(position, rlayPlayerControl);
                }
            });
        }
    }

    public interface onPlayClick {
        void onPlayclick(int playerPosition, RelativeLayout rlayPlayerControl);
    }

    /**
     * Keeps its own itemView reference, which StepViewHolderImpl uses to attach the row-wide click
     * listener.
     */
    public class StepViewHolder extends RecyclerView.ViewHolder {
        TextView mTvDetailStep;
        TextView mTvDetailStepContent;
        ImageView mIvDetailStepLogo;
        View itemView;

        public StepViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            mTvDetailStep = itemView.findViewById(R.id.tv_detail_step);
            mTvDetailStepContent = itemView.findViewById(R.id.tv_detail_step_content);
            mIvDetailStepLogo = itemView.findViewById(R.id.iv_detail_step_logo);
        }
    }

}
