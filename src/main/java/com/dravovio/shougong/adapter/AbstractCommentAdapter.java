/*
 * Base for comment list adapters that lets subclasses make an avatar open ProfileActivity for a
 * given user id, passed as the "user_id" extra.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dravovio.shougong.activity.me.ProfileActivity;

import java.util.List;

public  abstract class AbstractCommentAdapter<T> extends BaseRecyclerAdapter<T> {

    public AbstractCommentAdapter(Context context, int layoutResId, List<T> datas) {
        super(context, layoutResId, datas);
    }

    /**
     * Call this from a subclass's convert for each bound row. The user id is captured per call, so
     * a recycled view gets a new listener with the current row's id.
     */
    protected void setAvatarClickListener(ImageView imageView,final String userId){
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProfileActivity.class);
                intent.putExtra("user_id",userId);
                mContext.startActivity(intent);
            }
        });
    }
}
