/*
 * Feeds a two-level expandable list. Each group is a WorkCourseOfLocal labelled by its
 * ingredientName, and its children are the entries of its mIngredintDetails, each showing a name
 * and a num. Row views are reused through a holder kept in the view's tag, so child lookups happen
 * only when a view is first inflated.
 */
package com.dravovio.shougong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.model.WorkCourseOfLocal;

import java.util.ArrayList;

public class CourseIngredientAdapter extends BaseExpandableListAdapter {

    /**
     * Kept by reference from the constructor; every count and lookup reads this list directly.
     */
    private ArrayList<WorkCourseOfLocal> mWorkCourseOfLocals;
    private Context mContext;

    //封装要展现到界面上的数据
    public CourseIngredientAdapter(Context context, ArrayList<WorkCourseOfLocal> workCourseOfLocals){
        this.mWorkCourseOfLocals = workCourseOfLocals;
        mContext=context;
    }
    //返回一级列表的个数
    @Override
    public int getGroupCount() {
        return mWorkCourseOfLocals.size();
    }

    //返回二级列表的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's mIngredintDetails must be non-null, since its size is the child count.
        return mWorkCourseOfLocals.get(groupPosition).mIngredintDetails.size();
    }

    //返回一级列表的数据
    @Override
    public Object getGroup(int groupPosition) {
        return mWorkCourseOfLocals.get(groupPosition);
    }

    //返回二级列表的数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mWorkCourseOfLocals.get(groupPosition).mIngredintDetails.get(childPosition);
    }

    //返回一级列表的id
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; hasStableIds returns false, so the list does not rely on them
        // staying tied to items.
        return groupPosition;
    }

    //返回二级列表的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are only unique within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    //返回指定位置的一级列表控件
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        WorkCourseOfLocal workCourseOfLocal = (WorkCourseOfLocal) getGroup(groupPosition);
        //view的复用
        if (convertView==null) {
            // Inflated without a parent, so the layout's root layout parameters are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_ingredient_parent, null);
        //使用holder将子控件的引用存起来，减少findviewbyid的次数
            GroupViewHolder holder=new GroupViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Reached for both new and recycled views; the holder always comes from the tag set on
        // first inflation.
        GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
        holder.ingredientTag.setText(workCourseOfLocal.ingredientName);

        return convertView;
    }

    //返回指定位置的二级列表控件
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        WorkCourseOfLocal.WorkCourseIngredintDetail ingredintDetail = (WorkCourseOfLocal.WorkCourseIngredintDetail) getChild(groupPosition, childPosition);
        //view的复用
        if (convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_course_ingredient_child, null);

               //使用holder将子控件的引用存起来，减少findviewbyid的次数
            ChildViewHolder holder=new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Recycled child views reuse their holder, so only the two text values change per bind.
        ChildViewHolder holder= (ChildViewHolder) convertView.getTag();
        holder.ingredientName.setText(ingredintDetail.name);
        holder.ingredientNum.setText(ingredintDetail.num);

        return convertView;
    }

    //二级列表item点击事件
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events.
        return true;
    }
    public class GroupViewHolder{
        TextView ingredientTag;
        TextView ingredientData;
        public GroupViewHolder(View view){
            ingredientTag=view.findViewById(R.id.ingredient_tag);
            ingredientData=view.findViewById(R.id.ingredient_data);
        }
    }
    public class ChildViewHolder {
        TextView ingredientName;
        TextView ingredientNum;
        public ChildViewHolder(View view) {
            ingredientName=view.findViewById(R.id.ingredient_name);
            ingredientNum=view.findViewById(R.id.ingredient_num);
        }
    }
}
