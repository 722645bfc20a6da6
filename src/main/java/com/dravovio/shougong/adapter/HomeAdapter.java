/*
 * Builds the home screen as a fixed vertical list of 13 rows, each either a section title or a
 * nested list of that section's items. getItemViewType maps each position through sortViewType to
 * a view type, onCreateViewHolder picks the head or list layout from that type's parity, and
 * onBindViewHolder fills the row by type, often by creating a fresh child adapter over one of the
 * section lists. The add* methods replace a section list's contents and then redraw every row, so
 * sections can arrive in any order and be reloaded. Clicks in the activity, treasure, design and
 * glasses sections start other screens with values read from the first one or two items of their
 * list.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.home.DesignPrecedingActivity;
import com.dravovio.shougong.activity.home.GlassesEventActivity;
import com.dravovio.shougong.activity.home.ProjectWebActivity;
import com.dravovio.shougong.activity.home.TreasureInstructActivity;
import com.dravovio.shougong.adapter.kotlin.DesignSolicitationInstructOnIndexAdapter;
import com.dravovio.shougong.adapter.kotlin.TreasureInstructOnIndexAdapter;
import com.dravovio.shougong.adapter.kotlin.UneyeglassesEventOnIndexAdapter;
import com.dravovio.shougong.model.ActivitiesData;
import com.dravovio.shougong.model.Certalent;
import com.dravovio.shougong.model.HotGroupData;
import com.dravovio.shougong.model.HotWorksData;
import com.dravovio.shougong.model.Special;
import com.dravovio.shougong.model.TreasureInstruct;
import com.dravovio.shougong.model.kotlin.DesignSolicitation;
import com.dravovio.shougong.model.kotlin.MeasureListContainer;
import com.dravovio.shougong.model.kotlin.UneyeglassesToReplaceEvent;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.kotlin.NotificationByJPushJumpControllerEntity;
import com.dravovio.shougong.util.kotlin.NotificationJumpController;
import com.dravovio.shougong.widget.WidgetLabel;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.dravovio.shougong.widget.recyclerview.DividerItemDecoration;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View type ids. Heads are even and lists odd, and onCreateViewHolder relies on that. The
     * design and glasses pairs number the list below the head so that this parity still holds.
     */
    private static final int TYPE_SPECIAL_HEAD = 0;
    private static final int TYPE_SPECIAL_LIST = 1;
    private static final int TYPE_TALENT_HEAD = 2;
    private static final int TYPE_TALENT_LIST = 3;
    private static final int TYPE_HOTWORKS_HEAD = 4;
    private static final int TYPE_HOTWORKS_LIST = 5;
    private static final int TYPE_ACTIVITIES_HEAD = 6;
    private static final int TYPE_ACTIVITIES_LIST = 7;
    private static final int TYPE_INSTANT_HEAD = 8;
    private static final int TYPE_TREASURE_LIST = 9;
    private static final int TYPE_TREASURE_HEAD = 10;
    private static final int TYPE_DESIGN_PRECEDING_HEAD = 12;
    private static final int TYPE_DESIGN_PRECEDING_LIST = 11;
    private static final int TYPE_GLASSES_EVENTS_HEAD = 14;
    private static final int TYPE_GLASSES_EVENTS_LIST = 13;

    private Context mContext;
    private ArrayList<Special> specials = new ArrayList<Special>();
    private ArrayList<Certalent> talents = new ArrayList<Certalent>();
    private ArrayList<HotWorksData.HotWork> hotWorks = new ArrayList<HotWorksData.HotWork>();
    private ArrayList<HotGroupData.HotGroupVos> hotGroups = new ArrayList<HotGroupData.HotGroupVos>();
    private ArrayList<ActivitiesData.Activities> activities = new ArrayList<ActivitiesData.Activities>();
    private ArrayList<TreasureInstruct> treasureInstructs = new ArrayList<TreasureInstruct>();
    private ArrayList<DesignSolicitation> designSolicitations = new ArrayList<DesignSolicitation>();
    private ArrayList<UneyeglassesToReplaceEvent> mUneyeglassesToReplaceEvents = new ArrayList<UneyeglassesToReplaceEvent>();
    /**
     * Display order of the home rows: position i shows type sortViewType[i], and the array's
     * length is the item count. The list therefore always has 13 rows whether or not their data
     * has arrived, and reordering sections means reordering this array.
     */
    private static final int[] sortViewType = new int[]{
            TYPE_TALENT_HEAD,
            TYPE_TALENT_LIST,
            TYPE_GLASSES_EVENTS_HEAD,
            TYPE_GLASSES_EVENTS_LIST,
            TYPE_TREASURE_HEAD,
            TYPE_TREASURE_LIST,
            TYPE_DESIGN_PRECEDING_HEAD,
            TYPE_DESIGN_PRECEDING_LIST,
            TYPE_SPECIAL_HEAD,
            TYPE_SPECIAL_LIST,
            TYPE_ACTIVITIES_HEAD,
            TYPE_ACTIVITIES_LIST,
            TYPE_INSTANT_HEAD,
    };
    private boolean isNotifyItemChange = false;
    private Handler notifyItemHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };

    /**
     * The context is used for resources, layout managers, child adapters and the startActivity
     * calls made by the click handlers.
     */
    public HomeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Only the parity of the type matters here. Even types (heads) inflate layout_type_head
        // and odd types (lists) inflate layout_type_list, and the case labels use the constants 0
        // and 1 only as parity values. For example, TYPE_GLASSES_EVENTS_HEAD is 14, 14 % 2 = 0, so
        // it gets the head layout.
        switch (viewType % 2) {
            case TYPE_SPECIAL_HEAD:
                viewHolder = getHeadViewHolder(parent);
                break;
            case TYPE_SPECIAL_LIST:
                viewHolder = getListViewHolder(parent);
                break;
            default:
                viewHolder = getListViewHolder(parent);
                break;
        }
        return viewHolder;
    }

    public BaseViewHolder getListViewHolder(ViewGroup parent) {
        View listView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_type_list, parent, false);
        return new BaseViewHolder(listView);
    }

    public BaseViewHolder getHeadViewHolder(ViewGroup parent) {
        View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_type_head, parent, false);
        return new BaseViewHolder(headView);
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 yields TYPE_TALENT_HEAD and position 12 yields TYPE_INSTANT_HEAD; a position
        // past the array's end falls back to the base adapter's type.
        return position < getItemCount() ? sortViewType[position] : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // All three views are looked up because the holder may come from either layout. The null
        // checks below guard the lookups, and each type case uses only the view its own layout,
        // chosen by parity in onCreateViewHolder, provides.
        RecyclerView mRecyclerView = holder.getView(R.id.recyclerview);
        RelativeLayout homeSpecial = holder.getView(R.id.home_special);
        WidgetLabel mHeadView = holder.getView(R.id.layout_head_label);
        // Padding and background are reset on every bind because the activities case changes both.
        // Nested scrolling is turned off so the outer list handles vertical scrolling.
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setPadding(0, 0, 0, 0);
            mRecyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            requestFocus(mRecyclerView);
        }
        if (homeSpecial != null) {
            ViewGroup.LayoutParams params = homeSpecial.getLayoutParams();
            // Sizes the special banner to the screen width at a 25:14 ratio; on a 1080 px wide
            // screen the height is 1080 * 14 / 25 = 604 after integer division.
            params.width = TDevice.getScreenWidth();
            params.height = params.width * 14 / 25;
            homeSpecial.setLayoutParams(params);
        }
        // Uses the holder's type from sortViewType to decide what the row shows. Section lists get
        // a new layout manager and a new child adapter on every bind, so a rebind after an add*
        // call builds them from the refilled field list.
        switch (holder.getItemViewType()) {
            case TYPE_SPECIAL_HEAD:
                mHeadView.setTitles("精彩专题");
                // The special title is set but the label is hidden, so that section shows no
                // heading.
                mHeadView.setVisibility(View.GONE);
                break;
            case TYPE_SPECIAL_LIST:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                SpecialAdapter specialAdapter = new SpecialAdapter(mContext, R.layout.item_home_special, specials);
                mRecyclerView.setAdapter(specialAdapter);
                break;
            case TYPE_TALENT_HEAD:
                mHeadView.setTitles("达人推荐");
                mHeadView.setMarginBottom(0);
                mHeadView.setShowBottomDivider(false);
                break;
            case TYPE_TALENT_LIST:
                // Talents scroll sideways in a single row, unlike the other section lists, which
                // are vertical or a grid.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                mRecyclerView.setLayoutManager(layoutManager);
                TalentAdapter talentAdapter = new TalentAdapter(mContext, talents);
                mRecyclerView.setAdapter(talentAdapter);
                break;
            case TYPE_HOTWORKS_HEAD:
                mHeadView.setTitles("热门作品");
                mHeadView.setShowBottomDivider(false);
                break;
            case TYPE_HOTWORKS_LIST:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, R.drawable.bg_line_divider));
                HotWorksAdapter hotWorksAdapter = new HotWorksAdapter(mContext, R.layout.item_hot_works, hotWorks);
                mRecyclerView.setAdapter(hotWorksAdapter);
                break;
            case TYPE_ACTIVITIES_HEAD:
                mHeadView.setTitles("活动");
                mHeadView.setShowBottomDivider(false);
                break;
            case TYPE_ACTIVITIES_LIST:
                // With no activities, the row keeps the reset padding and background and is given
                // no layout manager or adapter in this bind.
                if (activities.size() > 0) {
                    mRecyclerView.setPadding(0, 0, 0, TDevice.dp2px(mContext, 10));
                    mRecyclerView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    ViewGroup.LayoutParams activitiesParams = mRecyclerView.getLayoutParams();
                    // Height of one grid row is half the screen width less 2 dp, scaled by 35/93
                    // and evaluated left to right in integer steps. On a 1080 px screen where 2 dp
                    // is 6 px: (1080 - 6) / 2 = 537, 537 * 35 = 18795, and 18795 / 93 = 202 px.
                    activitiesParams.height = (TDevice.getScreenWidth() - TDevice.dp2px(mContext, 2)) / 2 * 35 / 93;
                    mRecyclerView.setLayoutParams(activitiesParams);
                    mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    HomeActivitiesAdapter homeActivitiesAdapter = new HomeActivitiesAdapter(mContext, R.layout.item_home_activities, activities);
                    mRecyclerView.setAdapter(homeActivitiesAdapter);
                    homeActivitiesAdapter.setOnClickedListener(new HomeActivitiesAdapter.OnClickedListener() {
                        @Override
                        public void onClicked(View view, int position) {
                            Intent intent = new Intent();
                            // Only the first two tiles are wired. Tile 0 opens ProjectWebActivity
                            // with the first activity's link as web_link. Tile 1 builds a type 0
                            // jump from the second activity's work id and variable. Any other
                            // position does nothing.
                            switch (position) {
                                case 0:
                                    intent.setClass(mContext, ProjectWebActivity.class);
                                    intent.putExtra("web_link", activities.get(0).homeActivityLink);
                                    mContext.startActivity(intent);
                                    break;
                                case 1:
                                    NotificationByJPushJumpControllerEntity entity = new NotificationByJPushJumpControllerEntity();
                                    entity.setListId(activities.get(1).activityWorkId);
                                    entity.setType(0);
                                    entity.setSellOrUnsellProduction(activities.get(1).activityVariableOne);
                                    // Passes the entity to NotificationJumpController, together
                                    // with an empty Intent, to perform the jump.
                                    NotificationJumpController.Companion.create(mContext)
                                            .setEntity(entity).onJPushJump(new Intent());
                                    break;
                            }
                        }
                    });
                }
                break;
            case TYPE_INSTANT_HEAD:
                mHeadView.setTitles("随手拍");
                mHeadView.setShowSpaceTopDivider(false);
                // The instant head differs from the other heads: there is no top space divider and
                // the bottom margin is 4 dp.
                mHeadView.setMarginBottom(TDevice.dp2px(mContext, 4));
                mHeadView.setShowBottomDivider(false);
                break;

            case TYPE_TREASURE_HEAD:
                mHeadView.setTitles("寻宝令");
                mHeadView.setShowBottomDivider(false);
                break;
            case TYPE_TREASURE_LIST:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                /*xun bao ling*/
                TreasureInstructOnIndexAdapter treasureAdapter =
                        new TreasureInstructOnIndexAdapter(mContext, R.layout.item_index_instruct, treasureInstructs);
                mRecyclerView.setAdapter(treasureAdapter);
                // The clicked position is ignored. Any click opens TreasureInstructActivity with
                // the first item's needReleaseId as instruct_id, and also the second item's id as
                // instruct_minor_id when the list has at least two items.
                treasureAdapter.setOnClickedListener(new AbstractIndexInstructAdapter.OnClickedListener() {
                    @Override
                    public void onClicked(View view, int position) {
                        Intent intent = new Intent();
                        if (treasureInstructs.size() > 1) {
                            intent.putExtra("instruct_id", treasureInstructs.get(0).needReleaseId);
                            intent.putExtra("instruct_minor_id", treasureInstructs.get(1).needReleaseId);
                        } else {
                            intent.putExtra("instruct_id", treasureInstructs.get(0).needReleaseId);
                        }
                        intent.setClass(mContext, TreasureInstructActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case TYPE_DESIGN_PRECEDING_HEAD:
                mHeadView.setTitles("设计征集令");
                mHeadView.setShowBottomDivider(false);
                break;
            case TYPE_DESIGN_PRECEDING_LIST:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                DesignSolicitationInstructOnIndexAdapter designAdapter =
                        new DesignSolicitationInstructOnIndexAdapter(mContext, R.layout.item_index_instruct, designSolicitations);
                mRecyclerView.setAdapter(designAdapter);
                // Follows the same main/minor id pattern as the treasure row, using design ids and
                // opening DesignPrecedingActivity.
                designAdapter.setOnClickedListener(new AbstractIndexInstructAdapter.OnClickedListener() {
                    @Override
                    public void onClicked(View view, int position) {
                        Intent intent = new Intent();
                        if (designSolicitations.size() > 1) {
                            intent.putExtra("instruct_id", designSolicitations.get(0).getHomeDesignId());
                            intent.putExtra("instruct_minor_id", designSolicitations.get(1).getHomeDesignId());
                        } else {
                            intent.putExtra("instruct_id", designSolicitations.get(0).getHomeDesignId());
                        }
                        intent.setClass(mContext, DesignPrecedingActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                break;

            case TYPE_GLASSES_EVENTS_HEAD:
                mHeadView.setTitles("没有眼镜代替不了的事件");
                mHeadView.setShowBottomDivider(false);
                break;
            case TYPE_GLASSES_EVENTS_LIST:
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                /*wu yan jing dai ti bu liao de shi jian*/
                UneyeglassesEventOnIndexAdapter glassesEventAdapter =
                        new UneyeglassesEventOnIndexAdapter(mContext, R.layout.item_index_instruct, mUneyeglassesToReplaceEvents);
                mRecyclerView.setAdapter(glassesEventAdapter);
                // Follows the same pattern with glasses event list ids, opening
                // GlassesEventActivity.
                glassesEventAdapter.setOnClickedListener(new AbstractIndexInstructAdapter.OnClickedListener() {
                    @Override
                    public void onClicked(View view, int position) {
                        Intent intent = new Intent();
                        if (mUneyeglassesToReplaceEvents.size() > 1) {
                            intent.putExtra("instruct_id", mUneyeglassesToReplaceEvents.get(0).getGlassesEventListId());
                            intent.putExtra("instruct_minor_id", mUneyeglassesToReplaceEvents.get(1).getGlassesEventListId());
                        } else {
                            intent.putExtra("instruct_id", mUneyeglassesToReplaceEvents.get(0).getGlassesEventListId());
                        }
                        intent.setClass(mContext, GlassesEventActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }


    @Override
    public int getItemCount() {
        // Fixed at the length of sortViewType, independent of how much section data has been
        // loaded.
        return sortViewType.length;
    }

    /**
     * Replaces rather than appends: clearing first means repeated calls with the same data leave
     * one copy. The argument must be non-null, because addAll dereferences it.
     */
    public void addSpecialDatas(ArrayList<Special> specials) {
        this.specials.clear();
        this.specials.addAll(specials);
        notifyItem(TYPE_SPECIAL_LIST);
    }

    /**
     * Replaces the talent list and redraws, so the horizontal row is rebuilt from the new
     * contents.
     */
    public void addTalentDatas(ArrayList<Certalent> talents) {
        this.talents.clear();
        this.talents.addAll(talents);
        notifyItem(TYPE_TALENT_LIST);
    }

    public void addHotWorkDatas(ArrayList<HotWorksData.HotWork> hotWorks) {
        this.hotWorks.clear();
        this.hotWorks.addAll(hotWorks);
        notifyItem(TYPE_HOTWORKS_LIST);
    }

    public void addHotGroupDatas(ArrayList<HotGroupData.HotGroupVos> hotGroups) {
        this.hotGroups.clear();
        this.hotGroups.addAll(hotGroups);
    }

    /**
     * Replaces the activity list. The grid and its click handlers read items 0 and 1 from this
     * list at bind and click time.
     */
    public void addActivitiesDatas(ArrayList<ActivitiesData.Activities> activities) {
        this.activities.clear();
        this.activities.addAll(activities);
        notifyItem(TYPE_ACTIVITIES_LIST);
    }


    /**
     * Copies the container's rows into the existing list object rather than keeping the container.
     * If getRows returned null, addAll would throw.
     */
    public void addTreasureInstract(MeasureListContainer<TreasureInstruct> indexInstructs) {
        treasureInstructs.clear();
        treasureInstructs.addAll(indexInstructs.getRows());
        notifyItem(TYPE_TREASURE_LIST);
    }

    /**
     * Same replace-and-redraw step for design solicitations, whose first two items supply the
     * click ids.
     */
    public void addDesignSolicitation(MeasureListContainer<DesignSolicitation> indexInstructs) {
        designSolicitations.clear();
        designSolicitations.addAll(indexInstructs.getRows());
        notifyItem(TYPE_DESIGN_PRECEDING_LIST);
    }

    /**
     * Same replace-and-redraw step for glasses events.
     */
    public void addUneyeglasses(MeasureListContainer<UneyeglassesToReplaceEvent> indexInstructs) {
        mUneyeglassesToReplaceEvents.clear();
        mUneyeglassesToReplaceEvents.addAll(indexInstructs.getRows());
        notifyItem(TYPE_GLASSES_EVENTS_LIST);
    }

    private int getItemTypePosition(int type) {
        return type;
    }

    // Refreshes the whole list regardless of the given type.
    private void notifyItem(int type) {
        notifyDataSetChanged();
    }

    /**
     * Makes the nested list unfocusable, in touch mode as well, before the focus request, so the
     * list itself is not a focus target when its row is bound.
     */
    private void requestFocus(RecyclerView mRecyclerView) {
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.requestFocus();
    }
}
