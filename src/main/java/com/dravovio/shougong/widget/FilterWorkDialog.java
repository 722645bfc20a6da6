/*
 * Right-side dialog with two single-choice groups of category chips, style and texture, taken from
 * the first two CategoryData entries passed to setSelectData. Tapping a chip records its
 * categoryId and position and redraws that group's highlight. Reset clears both ids and all
 * highlights; complete passes both ids to the OnSelectListener and closes the dialog. Each
 * selection lives both in the categories' isSelect flags and in the chip views' selected state,
 * and boxSelected keeps them aligned by index. setSelectData needs the boxes bound in onCreate.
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
import com.dravovio.shougong.model.CategoryData;
import com.dravovio.shougong.util.TDevice;

import java.util.ArrayList;
import java.util.List;

public class FilterWorkDialog extends Dialog {

    @BindView(R.id.filter_rv_style_box)
    FlexboxLayout mRvStyleBox;
    @BindView(R.id.filter_rv_texture_box)
    FlexboxLayout mRvTextureBox;
    private List<CategoryData.Category> mStyleCategorys = new ArrayList<>();
    private List<CategoryData.Category> mTextureCategorys = new ArrayList<>();
    private OnSelectListener listener;
    /**
     * An empty string means no choice in that group, and onSelect receives it when nothing was
     * picked.
     */
    private String currentStyleId = "";
    private String currentTextureId = "";
    private int currentStylePosition, currentTexturePosition;
    private Context mContext;

    public FilterWorkDialog(Context context) {
        super(context, R.style.XDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filter_works);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams params = window.getAttributes();
        // Four fifths of the screen width, divided first in integer math: 1080 / 5 * 4 = 864 px.
        params.width = TDevice.getScreenWidth() / 5 * 4;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @OnClick({R.id.filter_reset, R.id.filter_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_reset:
                currentStyleId = "";
                currentTextureId = "";
                // Position -1 matches no chip, so both groups end up fully deselected.
                boxSelected(0, -1);
                boxSelected(1, -1);
                break;
            case R.id.filter_complete:
                // The listener is not checked for null, so it has to be set before complete is
                // tapped.
                listener.onSelect(currentStyleId, currentTextureId);
                dismiss();
                break;
        }
    }

    public void setSelectData(List<CategoryData> categoryDatas) {
        // Entry 0 supplies the style categories and entry 1 the texture categories; fewer than two
        // entries throws.
        List<CategoryData.Category> styleValues = categoryDatas.get(0).value;
        mStyleCategorys.clear();
        mStyleCategorys.addAll(styleValues);
        List<CategoryData.Category> textureValues = categoryDatas.get(1).value;
        mTextureCategorys.clear();
        mTextureCategorys.addAll(textureValues);

        // Old chips are removed so that each chip's index matches its category's index, which
        // boxSelected relies on.
        mRvStyleBox.removeAllViews();
        for (int i = 0; i < mStyleCategorys.size(); i++) {
            View styleView = createBoxView(mStyleCategorys.get(i), i);
            // Each listener captures its own index, which picks both the categoryId and the chip
            // to highlight.
            final int finalI = i;
            styleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentStylePosition = finalI;
                    currentStyleId = mStyleCategorys.get(finalI).categoryId;
                    boxSelected(0, currentStylePosition);
                }
            });
            mRvStyleBox.addView(styleView);
        }

        mRvTextureBox.removeAllViews();
        for (int i = 0; i < mTextureCategorys.size(); i++) {
            View textureView = createBoxView(mTextureCategorys.get(i), i);
            final int finalI = i;
            textureView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentTexturePosition = finalI;
                    currentTextureId = mTextureCategorys.get(finalI).categoryId;
                    boxSelected(1, currentTexturePosition);
                }
            });
            mRvTextureBox.addView(textureView);
        }
    }

    /**
     * 样式，质地分类框选中项
     *
     * @param type 0：样式；1：质地
     */
    private void boxSelected(int type, int position) {
        // A chip stays selected only when its index equals position. For example, position 1 in a
        // three-chip group leaves only the second chip highlighted.
        for (int i = 0; i < (type == 0 ? mStyleCategorys.size() : mTextureCategorys.size()); i++) {
            switch (type) {
                case 0:
                    mStyleCategorys.get(i).isSelect = position == i;
                    TextView styleCate = mRvStyleBox.getChildAt(i).findViewById(R.id.item_text);
                    styleCate.setSelected(position == i);
                    break;
                case 1:
                    mTextureCategorys.get(i).isSelect = position == i;
                    TextView textureCate = mRvTextureBox.getChildAt(i).findViewById(R.id.item_text);
                    textureCate.setSelected(position == i);
                    break;
            }
        }
    }

    /**
     * 获取是否存在数据
     */
    public boolean isExistData() {
        // True only when both groups hold at least one category.
        return mStyleCategorys != null && mStyleCategorys.size() > 0
                && mTextureCategorys != null && mTextureCategorys.size() > 0;
    }

    /**
     * 创建样式，质地分类框
     */
    private View createBoxView(CategoryData.Category category, int position) {
        // The item is inflated with no parent, so layout attributes on its root are ignored until
        // the box applies its default params on addView.
        View typeView = LayoutInflater.from(getContext()).inflate(R.layout.item_type_filter, null);
        TextView classicName = typeView.findViewById(R.id.item_text);
        classicName.setText(category.categoryName);
        // The chip starts in the category's stored selection, so an earlier choice survives a
        // rebuild of the chips.
        classicName.setSelected(category.isSelect);
        return typeView;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        listener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(String styleId, String textureId);
    }

}
