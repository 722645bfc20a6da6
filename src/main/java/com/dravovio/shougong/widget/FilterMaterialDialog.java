/*
 * Right-side dialog with a two-level material filter: a row of first-level chips, one per
 * MaterialSelectData, and below it the second-level items of the chosen entry. Tapping a
 * first-level chip highlights it and rebuilds the second row from that entry's value list. Tapping
 * a second-level item stores its id in styleId and rebuilds the row so that only that item is
 * selected across all groups. Reset clears styleId and every second-level selection; complete
 * passes styleId to the OnSelectListener and closes the dialog. setSelectData needs the views that
 * onCreate binds.
 */
package com.dravovio.shougong.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.model.MaterialSelectData;
import com.dravovio.shougong.util.TDevice;

import java.util.ArrayList;
import java.util.List;

public class FilterMaterialDialog extends Dialog {

    @BindView(R.id.category_first_class_box)
    FlexboxLayout mCategoryFirstClassBox;
    @BindView(R.id.category_second_class)
    FlexboxLayout mRvSecond;
    private List<MaterialSelectData> firstDatas = new ArrayList<>();
    private OnSelectListener listener;
    /**
     * An empty string means no second-level item is chosen.
     */
    private String styleId = "";
    /**
     * Index of the first-level chip tapped last; reset uses it to redraw that group's second row.
     */
    private int currentParentPosition = 0;

    public FilterMaterialDialog(Context context) {
        super(context, R.style.XDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filter_material);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams params = window.getAttributes();
        // Four fifths of the screen width, divided first: 1080 / 5 * 4 = 864 px.
        params.width = TDevice.getScreenWidth() / 5 * 4;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public void setSelectData(List<MaterialSelectData> selectDatas) {
        firstDatas.clear();
        firstDatas.addAll(selectDatas);

        this.mCategoryFirstClassBox.removeAllViews();
        for (int i = 0; i < firstDatas.size(); i++) {
            View textureView = createBoxView(firstDatas.get(i), i);
            final int finalI = i;
            textureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentParentPosition = finalI;
                    boxSelected(finalI);
                    // The captured index chooses which group's items fill the second row.
                    fillSecondData(firstDatas.get(finalI).value, finalI);
                }
            });
            mCategoryFirstClassBox.addView(textureView);
        }

        // The first group is shown and highlighted by default; an empty list throws at this call.
        fillSecondData(firstDatas.get(0).value, 0);
        boxSelected(0);
    }

    /**
     * 选中项
     */
    private void boxSelected(int position) {
        // Only the chip at position keeps its selected state, and all the others are cleared.
        for (int i = 0; i < firstDatas.size(); i++) {
            firstDatas.get(i).isSelect = position == i;
            TextView styleCate = mCategoryFirstClassBox.getChildAt(i).findViewById(R.id.item_text);
            styleCate.setSelected(position == i);
        }
    }

    /**
     * 创建框
     */
    private View createBoxView(MaterialSelectData data, int position) {
        View typeView = LayoutInflater.from(getContext()).inflate(R.layout.item_type_filter, null);
        TextView classicName = typeView.findViewById(R.id.item_text);
        // Sets 16 dp of horizontal and 8 dp of vertical padding, converted to pixels for this
        // context.
        classicName.setPadding(TDevice.dp2px(getContext(), 16.0F),
                TDevice.dp2px(getContext(), 8.0F), TDevice.dp2px(getContext(), 16.0F),
                TDevice.dp2px(getContext(), 8.0F));
        classicName.setText(data.title);
        classicName.setSelected(data.isSelect);
        return typeView;
    }

    /**
     * 获取是否存在数据
     */
    public boolean isExistData() {
        return firstDatas != null && firstDatas.size() > 0;
    }

    @OnClick({R.id.filter_reset, R.id.filter_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_reset:
                styleId = "";
                // Child -1 matches no index, so every second-level item in every group is
                // deselected before the current group's row is redrawn.
                boxSelectedChild(currentParentPosition, -1);
                break;
            case R.id.filter_complete:
                // The listener is not checked for null, so it has to be set before complete is
                // tapped.
                listener.onSelect(styleId);
                dismiss();
                break;
        }
    }

    private void fillSecondData(final List<MaterialSelectData.SuperMaterial> secondDatas, final int parentPosition) {
        // The whole row is rebuilt on each call, so its highlights always follow the isSelect
        // flags.
        this.mRvSecond.removeAllViews();
        for (int i = 0; i < secondDatas.size(); i++) {
            MaterialSelectData.SuperMaterial superMaterial = secondDatas.get(i);
            TextView itemCharacterName = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_character, null)
                    .findViewById(R.id.item_character_name);
            itemCharacterName.setText(superMaterial.materialShopSelectedName);
            itemCharacterName.setSelected(superMaterial.isSelect);
            mRvSecond.addView(itemCharacterName);

            final int finalI = i;
            itemCharacterName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only one item is selected in total, because boxSelectedChild clears the
                    // items of every other group.
                    styleId = secondDatas.get(finalI).materialShopSelectedId;
                    boxSelectedChild(parentPosition, finalI);
                }
            });
        }
    }

    private void boxSelectedChild(int parentPosition, int childPosition) {
        for (int i = 0; i < firstDatas.size(); i++) {
            for (int j = 0; j < firstDatas.get(i).value.size(); j++) {
                // An item is selected only when both its group and its index match. For example,
                // (1, 2) leaves only the third item of the second group selected.
                firstDatas.get(i).value.get(j).isSelect = parentPosition == i && childPosition == j;
            }
        }
        // The parent group's row is redrawn after the flags change so that the views show the new
        // selection.
        fillSecondData(firstDatas.get(parentPosition).value, parentPosition);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        listener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(String styleId);
    }

}
