/*
 * Fills each glasses event row built by the parent invitation adapter from one shared list:
 * avatar, name, comment count, relative time, praise count and praise state, and text content.
 * Tapping praise while online sends a praise or cancel request on a new request object, then
 * attaches a callback to that same object. On success the callback flips the entry's praise flag,
 * moves its count by one and refreshes only that row. The parent reads the user id, pictures and
 * row count through the overridden hooks, and each hook indexes the same list by position.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.discuss.UniversalDiscussActivity;
import com.dravovio.shougong.impl.kotlin.UneyeGlassesRequestImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.kotlin.UneyeglassesToReplaceEvent;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TimeUtil;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;

public class GlassesEventInvitationAdapter extends AbstractInvitaionRequestAdapter {

  /**
   * Held as given, not copied, so changes the caller makes to this list show up on the next bind.
   */
  private ArrayList<UneyeglassesToReplaceEvent> invitationList;
  /**
   * Replaced on every praise tap, so this always points at the request sent most recently.
   */
  private UneyeGlassesRequestImpl mUneyeGlassesRequest;

  public GlassesEventInvitationAdapter(Context context, ArrayList<UneyeglassesToReplaceEvent> invitationList){
    super(context);
    mUneyeGlassesRequest = new UneyeGlassesRequestImpl();
    this.invitationList = invitationList;
  }


  /**
   * Runs after the parent's setup for the row, so the values set here take precedence over
   * anything the parent set on the same views.
   */
  @Override protected void setInvitationInfo(BaseViewHolder viewHolder, final int position) {
    super.setInvitationInfo(viewHolder, position);
    viewHolder.setVisible(R.id.invitation_header, true);  // 显示头部条目

    viewHolder.setImageUrl(R.id.invitation_user_avatar, invitationList.get(position).getUserPhoto(), true);
    viewHolder.setText(R.id.invitation_user_name, invitationList.get(position).getUserName());
    viewHolder.setText(R.id.item_invitation_discuss, invitationList.get(position).getEventListCommentnumber());  // 评论数
    viewHolder.setText(R.id.item_invitation_time, TimeUtil.getFeedsTime(invitationList.get(position).getGlassesEventListTime()));
    // 点赞
    TextView itemInvitationPraise = viewHolder.getView(R.id.item_invitation_praise);
    itemInvitationPraise.setText(String.format("%s", invitationList.get(position).getEventListThumbnumber()));  // 点赞数
    itemInvitationPraise.setSelected(invitationList.get(position).isPraise()); // 设置是否被点赞的UI效果

    // 内容显示
    TextView invitationContent = viewHolder.getView(R.id.invitation_content);
    invitationContent.setText(invitationList.get(position).getGlassesEventListContent());
    // TextUtils.isEmpty is already true for null, so the content view is hidden for both a null
    // and an empty string.
    viewHolder.setVisible(R.id.invitation_content, invitationList.get(position).getGlassesEventListContent() != null && !TextUtils.isEmpty(invitationList.get(position).getGlassesEventListContent()));
    //内容里链接电话不需要下划线
    AbstractInvitationAdapter.ClearUnderLine clearUnderLine = new AbstractInvitationAdapter.ClearUnderLine();
    // The underline-clearing span only goes on text the view already holds as a Spannable, and it
    // covers the whole text from 0 to its length; plain text is left alone.
    if (invitationContent.getText() instanceof Spannable) {

      Spannable s = (Spannable) invitationContent.getText();
      s.setSpan(clearUnderLine, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    // The position is fixed when the row is bound, so the tap and its callback act on the entry
    // that held that index at bind time.
    itemInvitationPraise.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // When the user is offline a tap sends no request and does nothing.
        if (AccountUtil.isOnline(mContext)) {
          if (mUneyeGlassesRequest != null) {
            String isCancel = StringUtil.reverse(!invitationList.get(position).isPraise());
            // Each tap uses its own request object, so each reply reaches the callback of its own row.
            mUneyeGlassesRequest = new UneyeGlassesRequestImpl();
            // The new value is computed from the negated current praise flag, so the request asks
            // for the opposite of the state shown.
            mUneyeGlassesRequest.onPraseOrCollect(mContext, AccountUtil.getUserId(), invitationList.get(position).getGlassesEventListId(), isCancel, "0");
            // The callback is attached to the object just used for the request, so the reply
            // updates this row's entry.
            praiseOrCollectCallback(position);
          }
        }
      }
    });

    // Opens the shared discussion screen with type "6" and this event's id as the production id.
    viewHolder.setOnClickListener(R.id.item_invitation_discuss, new View.OnClickListener() {
      @Override public void onClick(View view) {
        Intent intent = new Intent(mContext, UniversalDiscussActivity.class);
        intent.putExtra("detail_type", "6");
        intent.putExtra("production_id", invitationList.get(position).getGlassesEventListId());
        mContext.startActivity(intent);
      }
    });

    // The delete label only reports the row position; removing the entry is left to the listener.
    viewHolder.setOnClickListener(R.id.item_label, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mOnDeleteClicksListener != null)
          mOnDeleteClicksListener.onItemDelete(view, position);
      }
    });
  }

  /**
   * Installs success, error and complete handlers on the current request object, and the success
   * handler updates the entry at the given index.
   */
  private void praiseOrCollectCallback(final int position) {
    mUneyeGlassesRequest.setPraiseOrCollectCallback(new InterfaceCallback<String>() {
      @Override public void _onNext(String result) {
        invitationList.get(position).thumber = StringUtil.reverse(invitationList.get(position).isPraise()); // 切换点赞状态
        // isPraise() is read again after thumber is written, so the step follows the new state; a
        // count of "5" becomes "6" when now praised and "4" when not.
        int increment = invitationList.get(position).isPraise() ? 1 : -1;
        // The count is kept as a string, so it is parsed, moved by one and written back; a value
        // that is not a decimal integer makes parseInt throw here.
        invitationList.get(position).setEventListThumbnumber(String.valueOf(Integer.parseInt(invitationList.get(position).getEventListThumbnumber()) + increment)); // 点赞或取消点赞，影响其 点赞数量
        // 指定更新
        notifyItemChanged(position);
      }

      // A failed request leaves the flag and count unchanged and only shows the message.
      @Override public void _onError(String message) {
        NToast.build(mContext).show(message);
      }

      @Override public void _onComplete() {

      }
    });
  }

  @Override protected String getSelectUserId(int position) {
    return invitationList.get(position).getUserId();
  }

  /**
   * The images are stored as one JSON string, and StringUtil turns it into a list that is cast to
   * ArrayList for the parent.
   */
  @Override protected ArrayList<String> getPictureList(int position) {
    return (ArrayList<String>) StringUtil.jsonStrToList(invitationList.get(position).getGlassesEventListImage());
  }

  @Override protected int getCount() {
    return invitationList.size();
  }

  @Override protected boolean isModule() {
    return true;
  }
}
