/*
 * Binds the replies under one comment. Each row shows the replier, optionally a tappable "user
 * replies to user" name line, content with emoji spans, time, an optional image, and praise and
 * delete controls. Reply, praise and delete taps go to one optional listener, which gets the index
 * of the parent comment stored in discussPosition plus the reply's own position. Taps on names,
 * the head view or the image open the profile or large-image screens directly. Turning the hidden
 * flag on forces a fixed row count.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.ShowLargerImageActivity;
import com.dravovio.shougong.activity.me.ProfileActivity;
import com.dravovio.shougong.model.kotlin.DiscussEntity;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.util.kotlin.emoji.EmojiUtils;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:评论回复Adapter
 */

public class ReplyAdapter extends AbstractCommentAdapter<DiscussEntity> {

    /**
     * discussPosition is the parent comment's index, which callers set so the listener knows which
     * comment a reply belongs to. isHiddenReply switches getItemCount to a fixed count.
     */
    private int discussPosition = 0;
    private boolean isHiddenReply = false;
    private OnClicksListener mOnClicksListener = null;

    public ReplyAdapter(Context context, int layoutResId, List<DiscussEntity> datas) {
        super(context, layoutResId, datas);
    }

    public int getDiscussPosition() {
        return discussPosition;
    }

    public void setDiscussPosition(int discussPosition) {
        this.discussPosition = discussPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, final DiscussEntity reply, final int position) {
        // The parent bind runs first. A null entry then skips all row-specific binding.
        super.convert(holder, reply);
        if (reply == null) return;

        holder.setImageUrl(R.id.item_reply_head, reply.getUserPhoto(), true);

        // Without a reply target, only the replier's name is shown. With a target, a formatted
        // string joins both names.
        if (TextUtils.isEmpty(reply.getReplyUserName())) {
            holder.setText(R.id.item_reply_name, reply.getUserName());
        } else {
            //设置text前景色 和 text可点击
            SpannableString spanStr = new SpannableString(mContext.getString(R.string.reply_name, reply.getUserName(), reply.getReplyUserName()));
            // The colored range assumes that exactly 4 characters separate the two names in the
            // formatted string. For example, with the user name "Ann" (length 3), characters 3 to
            // 7 are colored, 0 to 3 open Ann's profile, and 7 to the end open the target user's
            // profile.
            spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.medium_black)),
                    reply.getUserName().length(), reply.getUserName().length() + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            //设置text可点击
            spanStr.setSpan(new NameClickableSpan(reply.getUserId()), 0, reply.getUserName().length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second clickable span covers the target's name and carries
            // getCommentTargetUserId, not the replier's id.
            spanStr.setSpan(new NameClickableSpan(reply.getCommentTargetUserId()), (reply.getUserName().length() + 4), spanStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            holder.setText(R.id.item_reply_name, spanStr);
            TextView textView = holder.getView(R.id.item_reply_name);
            // Without LinkMovementMethod, the TextView would not pass touches to the
            // ClickableSpans, and the names could not be tapped.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Emoji text codes in the content are replaced with image spans before the text is set.
        holder.setText(R.id.item_reply_content, EmojiUtils.init(mContext).replaceTextToEmojiSpan(reply.getCommentContent()));
        holder.setText(R.id.item_reply_time, TimeUtil.getFeedsTime(reply.getCommentTime()));

        holder.setImageUrl(R.id.emoji_image, reply.getCommentImage());
        holder.setVisible(R.id.emoji_image, !TextUtils.isEmpty(reply.getCommentImage()));

        // The nested reply view is always hidden, because replies are shown one level deep.
        holder.setVisible(R.id.item_reply, false);
        holder.setVisible(R.id.item_reply_content, !TextUtils.isEmpty(reply.getCommentContent()));

        holder.setText(R.id.item_praise, reply.getLikeCount());
        TextView itemPraise = holder.getView(R.id.item_praise);
        itemPraise.setSelected(reply.isPraise());

        // 自己的评论可以删除
        holder.setVisible(R.id.item_delete, reply.getUserId().equals(AccountUtil.getUserId()));

        // A tap on the whole row reports a reply action for this reply under the current
        // discussPosition. It is not gated on being online.
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClicksListener != null) {
                    mOnClicksListener.onReply(v, getDiscussPosition(), position);
                }
            }
        });
        // Praise and delete are passed on only when a listener exists and the user is online.
        // Otherwise the tap does nothing.
        holder.setOnClickListener(R.id.item_praise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClicksListener != null && AccountUtil.isOnline(mContext)) {
                    mOnClicksListener.onPraise(v, getDiscussPosition(), position);
                }
            }
        });
        holder.setOnClickListener(R.id.item_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClicksListener != null && AccountUtil.isOnline(mContext)) {
                    mOnClicksListener.onDelete(v, getDiscussPosition(), position);
                }
            }
        });
        // The head-view tap opens the replier's profile by user id. It does not go through the
        // listener.
        holder.setOnClickListener(R.id.item_comment_head, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext, ProfileActivity.class);
                it.putExtra("user_id", reply.getUserId());
                mContext.startActivity(it);
            }
        });

        // The single image URL is wrapped in a list because the large-image screen takes a list
        // extra.
        holder.setOnClickListener(R.id.emoji_image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> images = new ArrayList<>();
                images.add(reply.getCommentImage());
                Intent it = new Intent(mContext, ShowLargerImageActivity.class);
                it.putExtra("larger_images", images);
                mContext.startActivity(it);
            }
        });

    }

    /**
     * Changing the flag forces a full rebind so that getItemCount is read again.
     */
    public void setHiddenReply(boolean hiddenReply) {
        isHiddenReply = hiddenReply;
        notifyDataSetChanged();
    }

    public boolean isHiddenReply() {
        return isHiddenReply;
    }

    @Override
    public int getItemCount() {
        // When hidden, the count is a fixed 3 and does not depend on the data size. Otherwise it
        // is the parent's count.
        return isHiddenReply ? 3 : super.getItemCount();
    }

    public interface OnClicksListener {
        void onReply(View v, int discussPosition, int position);

        void onPraise(View v, int discussPosition, int position);

        void onDelete(View v, int discussPosition, int position);
    }

    public void setOnClicksListener(OnClicksListener onClicksListener) {
        mOnClicksListener = onClicksListener;
    }

    /**
     * The span is bound to one user id, so each name in the same text can open a different
     * profile.
     */
    class NameClickableSpan extends ClickableSpan {
        private String userId;

        NameClickableSpan(String userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            Intent it = new Intent(mContext, ProfileActivity.class);
            it.putExtra("user_id", userId);
            mContext.startActivity(it);
        }

        /**
         * Name spans are drawn in the coffee color with no underline. This overrides the default
         * link style.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //去掉超链接的下划线
            ds.setColor(mContext.getResources().getColor(R.color.coffee));
            ds.setUnderlineText(false);
        }
    }

}
