/*
 * Right-side dialog with two single-choice groups of filter chips, style and texture, built from
 * the first two entries passed to setSelectData. Tapping a chip records its screening id and
 * position and redraws that group's highlight. Reset clears both ids and all highlights; complete
 * hands both ids to the OnSelectListener and closes the dialog. Each selection is kept both in the
 * items' isSelect flags and in the chip views' selected state, and boxSelected keeps the two in
 * step by index. setSelectData uses views bound in onCreate, so it must run after the dialog has
 * been created.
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
import com.dravovio.shougong.model.ClassicSelectData;
import com.dravovio.shougong.util.TDevice;

import java.util.ArrayList;
import java.util.List;

public class FilterFrameDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.filter_rv_style_box)
    FlexboxLayout mRvStyleBox;
    @BindView(R.id.filter_rv_texture_box)
    FlexboxLayout mRvTextureBox;
    private List<ClassicSelectData.Classic> mStyleCategorys = new ArrayList<>();
    private List<ClassicSelectData.Classic> mTextureCategorys = new ArrayList<>();
    /**
     * An empty string means no choice in that group, and it is what onSelect receives when nothing
     * was picked.
     */
    private String currentStyleId = "";
    private String currentTextureId = "";
    private int currentStylePosition, currentTexturePosition;
    private OnSelectListener listener;

    public FilterFrameDialog(Context context) {
        super(context, R.style.XDialogStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filter_frame);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is four fifths of the screen, divided first in integer math: a 1080 px screen
        // gives 1080 / 5 * 4 = 864 px.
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
                // Position -1 matches no index, so every chip in the group is deselected.
                boxSelected(0, -1);
                boxSelected(1, -1);
                break;
            case R.id.filter_complete:
                // The listener is not checked for null, so setOnSelectListener has to be called
                // before complete is tapped.
                listener.onSelect(currentStyleId, currentTextureId);
                dismiss();
                break;
        }
    }

    public void setSelectData(List<ClassicSelectData> selectDatas) {
        // Index 0 holds the style list and index 1 the texture list; a list with fewer than two
        // entries throws here.
        List<ClassicSelectData.Classic> styleValues = selectDatas.get(0).value;
        mStyleCategorys.clear();
        mStyleCategorys.addAll(styleValues);
        List<ClassicSelectData.Classic> textureValues = selectDatas.get(1).value;
        mTextureCategorys.clear();
        mTextureCategorys.addAll(textureValues);

        // Old chips are removed so that chip index i matches list index i, which boxSelected
        // relies on.
        mRvStyleBox.removeAllViews();
        for (int i = 0; i < mStyleCategorys.size(); i++) {
            View styleView = createBoxView(mStyleCategorys.get(i), i);
            // Each listener captures its own index, which picks both the id and the chip to
            // highlight.
            final int finalI = i;
            styleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentStylePosition = finalI;
                    currentStyleId = mStyleCategorys.get(finalI).classicGlassesScreeningId;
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
                    currentTextureId = mTextureCategorys.get(finalI).classicGlassesScreeningId;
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
        // A chip is selected only when its index equals position, so at most one chip per group
        // stays highlighted. For example, position 2 in a four-chip group leaves only the third
        // chip selected.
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
     * 创建样式，质地分类框
     */
    private View createBoxView(ClassicSelectData.Classic classic, int position) {
        // The item is inflated with no parent, so layout attributes on its root are ignored and
        // the box supplies default layout params on addView.
        View typeView = LayoutInflater.from(getContext()).inflate(R.layout.item_type_filter, null);
        TextView classicName = typeView.findViewById(R.id.item_text);
        classicName.setText(classic.classicGlassesScreeningName);
        // The chip starts in the item's stored selection, so an earlier choice stays highlighted
        // when the chips are rebuilt.
        classicName.setSelected(classic.isSelect);
        return typeView;
    }

    /**
     * 获取是否存在数据
     */
    public boolean isExistData() {
        // True only when both groups hold at least one item.
        return mStyleCategorys != null && mStyleCategorys.size() > 0
                && mTextureCategorys != null && mTextureCategorys.size() > 0;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        listener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(String styleTypeId, String materialTypeId);
    }

}
