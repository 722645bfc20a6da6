/*
 * Adds request helpers that toggle praise or collect on four post models: hot group entries,
 * latest posts, the user's own posts and collected topics. Each helper derives the new state with
 * StringUtil.reverse, replaces mControllImpl with a fresh InvitationPraiseCollectImpl, sets the
 * matching callback, and then starts the request. On success the callback stores the state, moves
 * the model's count by one and rebinds all rows; on error it shows a toast. deleteInvitation sends
 * a delete request and hands the outcome to the overridable __onNext and __onError hooks.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.widget.Toast;

import com.dravovio.shougong.impl.InvitationPraiseCollectImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.HotGroupData;
import com.dravovio.shougong.model.LatestPost;
import com.dravovio.shougong.model.MyPost;
import com.dravovio.shougong.model.MyTopicByCollection;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;

public abstract class AbstractInvitaionRequestAdapter extends AbstractInvitationAdapter {

    public AbstractInvitaionRequestAdapter(Context context) {
        super(context);
    }

    /**
     * The callback is set before onPraiseByInvitation is called, so a result that arrives right
     * away is still delivered. The request targets tHomeHotGroup.fkTeamPersonalDetailId.
     */
    protected void praiseByHotInvitation(final HotGroupData.HotGroupVos hotGroupVos) {
        final String type = StringUtil.reverse(hotGroupVos.tHomeHotGroup.isPraise());
        mControllImpl = new InvitationPraiseCollectImpl();
        mControllImpl.setPraiseByInvitationCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                hotGroupVos.tHomeHotGroup.thumber = type;
                // The state is stored on tHomeHotGroup, but the count lives on the outer
                // hotGroupVos. The sign is read after thumber changes, so "10" becomes "11" when
                // isPraise() is now true. Integer.parseInt throws if the count is not numeric.
                hotGroupVos.thumbNumber = (Integer.parseInt(hotGroupVos.thumbNumber) + (hotGroupVos.tHomeHotGroup.isPraise() ? 1 :-1))+"";
                notifyDataSetChanged();
            }

            @Override
            public void _onComplete() {

            }

            @Override
            public void _onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mControllImpl.onPraiseByInvitation(mContext, AccountUtil.getUserId(), hotGroupVos.tHomeHotGroup.fkTeamPersonalDetailId, type);
    }

    /**
     * Same flow as praiseByHotInvitation, but it updates collectiontype and collectNumber and
     * calls onCollectByInvitation.
     */
    protected void collectByHotInvitation(final HotGroupData.HotGroupVos hotGroupVos) {
        final String type = StringUtil.reverse(hotGroupVos.tHomeHotGroup.isCollect());
        mControllImpl = new InvitationPraiseCollectImpl();
        mControllImpl.setCollectByInvitationCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                hotGroupVos.tHomeHotGroup.collectiontype = type;
                hotGroupVos.collectNumber = (Integer.parseInt(hotGroupVos.collectNumber) + (hotGroupVos.tHomeHotGroup.isCollect() ? 1 : -1)) + "";
                notifyDataSetChanged();
            }

            @Override
            public void _onComplete() {

            }

            @Override
            public void _onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mControllImpl.onCollectByInvitation(mContext, AccountUtil.getUserId(), hotGroupVos.tHomeHotGroup.fkTeamPersonalDetailId, type);
    }

    /**
     * Praise toggle for a LatestPost, keyed by teamPersonalDetailId. On success
     * teamPersonalThumbNumber moves by one in the direction of the new state.
     */
    protected void praiseByInvitationList(final LatestPost latestPost) {
        final String type = StringUtil.reverse(latestPost.isPraise());
        mControllImpl = new InvitationPraiseCollectImpl();
        mControllImpl.setPraiseByInvitationCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                latestPost.thumber = type;
                latestPost.teamPersonalThumbNumber = (Integer.parseInt(latestPost.teamPersonalThumbNumber) + (latestPost.isPraise() ? 1 : -1))+"";
                notifyDataSetChanged();
            }

            @Override
            public void _onComplete() {

            }

            @Override
            public void _onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mControllImpl.onPraiseByInvitation(mContext, AccountUtil.getUserId(), latestPost.teamPersonalDetailId, type);
    }

    /**
     * Collect toggle for a LatestPost. On success collectiontype is stored, and then
     * teamPersonalCollectNumber moves by one according to isCollect().
     */
    protected void collectByInvitationList(final LatestPost latestPost) {
        final String type = StringUtil.reverse(latestPost.isCollect());
        mControllImpl = new InvitationPraiseCollectImpl();
        mControllImpl.setCollectByInvitationCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                latestPost.collectiontype = type;
                latestPost.teamPersonalCollectNumber = (Integer.parseInt(latestPost.teamPersonalCollectNumber) + (latestPost.isCollect() ? 1 : -1))+"";
                notifyDataSetChanged();
            }

            @Override
            public void _onComplete() {

            }

            @Override
            public void _onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mControllImpl.onCollectByInvitation(mContext, AccountUtil.getUserId(), latestPost.teamPersonalDetailId, type);
    }

    /**
     * Praise toggle for the user's own post, keyed by myPostId. On success ThumberNumber is
     * adjusted.
     */
    protected void praiseByMineInvitation(final MyPost.PostDetail postDetail) {
        final String type = StringUtil.reverse(postDetail.isPraise());
        mControllImpl = new InvitationPraiseCollectImpl();
        mControllImpl.setPraiseByInvitationCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                postDetail.thumber = type;
                postDetail.ThumberNumber = (Integer.parseInt(postDetail.ThumberNumber) + (postDetail.isPraise() ? 1 : -1))+"";
                notifyDataSetChanged();
            }

            @Override
            public void _onComplete() {

            }

            @Override
            public void _onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mControllImpl.onPraiseByInvitation(mContext, AccountUtil.getUserId(), postDetail.myPostId, type);
    }

    /**
     * Collect toggle for the user's own post, keyed by myPostId. On success collectNumber is
     * adjusted by one after collectiontype is stored.
     */
    protected void collectByMineInvitationt(final MyPost.PostDetail postDetail) {
        final String type = StringUtil.reverse(postDetail.isCollect());
        mControllImpl = new InvitationPraiseCollectImpl();
        mControllImpl.setCollectByInvitationCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                postDetail.collectiontype = type;
                postDetail.collectNumber = (Integer.parseInt(postDetail.collectNumber) + (postDetail.isCollect() ? 1 : -1))+"";
                notifyDataSetChanged();
            }

            @Override
            public void _onComplete() {

            }

            @Override
            public void _onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mControllImpl.onCollectByInvitation(mContext, AccountUtil.getUserId(), postDetail.myPostId, type);
    }

    /**
     * Praise toggle for a collected topic, keyed by teamPersonalDetailId. On success
     * teamPersonalThumbNumber is adjusted.
     */
    protected void praiseByInvitationCollect(final MyTopicByCollection topicByCollection) {
        final String type = StringUtil.reverse(topicByCollection.isPraise());
        mControllImpl = new InvitationPraiseCollectImpl();
        mControllImpl.setPraiseByInvitationCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                topicByCollection.thumber = type;
                topicByCollection.teamPersonalThumbNumber = (Integer.parseInt(topicByCollection.teamPersonalThumbNumber) + (topicByCollection.isPraise() ? 1 : -1)) + "";
                notifyDataSetChanged();
            }

            @Override
            public void _onComplete() {

            }

            @Override
            public void _onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mControllImpl.onPraiseByInvitation(mContext, AccountUtil.getUserId(), topicByCollection.teamPersonalDetailId, type);
    }

    /**
     * Collect toggle for a collected topic. For example, a teamPersonalCollectNumber of "5"
     * becomes "4" when isCollect() is false after the change.
     */
    protected void collectByInvitationCollect(final MyTopicByCollection topicByCollection) {
        final String type = StringUtil.reverse(topicByCollection.isCollect());
        mControllImpl = new InvitationPraiseCollectImpl();
        mControllImpl.setCollectByInvitationCallback(new InterfaceCallback<String>() {
            @Override
            public void _onNext(String data) {
                topicByCollection.collectiontype = type;
                topicByCollection.teamPersonalCollectNumber = (Integer.parseInt(topicByCollection.teamPersonalCollectNumber) + (topicByCollection.isCollect() ? 1 : -1)) + "";
                notifyDataSetChanged();
            }

            @Override
            public void _onComplete() {

            }

            @Override
            public void _onError(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        mControllImpl.onCollectByInvitation(mContext, AccountUtil.getUserId(), topicByCollection.teamPersonalDetailId, type);
    }

    /**
     * The result passes through RxHelper.handleResult before it reaches the subscriber. The row
     * position is carried into the callback so that a subclass's __onNext can act on that row;
     * nothing in this class changes the list.
     */
    protected void deleteInvitation(String invitationId,final int position){
        Api.connect().deleteInvitation(invitationId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<String>(mContext) {
                    @Override
                    protected void _onNext(String data) {
                        __onNext(data,position);
                    }

                    @Override
                    protected void _onError(String message) {
                        __onError(message);
                    }
                });

    }

    /**
     * Does nothing by default; subclasses override it to react to a successful delete, for example
     * by removing the row at position.
     */
    protected  void __onNext(String data,int position){

    }

    /**
     * Does nothing by default, so a failed delete shows no message unless a subclass overrides
     * this.
     */
    protected  void __onError(String message){

    }

}
