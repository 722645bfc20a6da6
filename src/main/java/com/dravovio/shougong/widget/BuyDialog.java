/*
 * Shows a bottom-anchored purchase sheet in which the user picks one goods category, adjusts a
 * quantity, and then adds the item to the cart or buys it at once. The host fills the picture,
 * price, stock, sales and category list through the public setters and receives each choice
 * through ClickListener. The selected category index is kept in currentCategory, which the
 * category chips, the quantity buttons and the two action buttons all share. The dialog must be
 * created (shown) before setClassify is called, because the views and the adapter only exist after
 * onCreate.
 */
package com.dravovio.shougong.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.model.GoodsSku;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.util.TextWathcers;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BuyDialog extends Dialog {

    @BindView(R.id.dialog_dismiss)
    ImageView mDialogDismiss;
    @BindView(R.id.dialog_good_pic)
    ImageView mGoodPic;
    @BindView(R.id.dialog_good_price)
    TextView mGoodPrice;
    @BindView(R.id.dialog_good_stock)
    TextView mGoodStock;
    @BindView(R.id.dialog_good_salesnum)
    TextView mSalesnum;
    @BindView(R.id.dialog_good_classify)
    RecyclerView mRecyclerView;
    @BindView(R.id.dialog_good_classify_box)
    FlexboxLayout mDialogGoodClassifyBox;
    @BindView(R.id.dialog_good_num)
    EditText mGoodNum;
    @BindView(R.id.dialog_good_reduce)
    TextView mDialogGoodReduce;
    @BindView(R.id.dialog_good_add)
    TextView mDialogGoodAdd;

    private Context mContext;
    private ClassifyAdapter classAdapter;
    /**
     * Backing list for the categories; setClassify refills this same list object in place, which
     * is the list handed to the adapter in onCreate.
     */
    private ArrayList<GoodsSku> goodsSkus = new ArrayList<>();
    private ClickListener mClickListener;
    /**
     * Index into goodsSkus of the selected category, or -1 when none is selected; quantity
     * changes, add-to-cart and buy are all refused while it is -1.
     */
    private int currentCategory = -1;

    public BuyDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buy);
        ButterKnife.bind(this);
        mDialogGoodReduce.setOnClickListener(new BuyCountClickListener());
        mDialogGoodAdd.setOnClickListener(new BuyCountClickListener());
        // Every edit of the quantity field, typed or set in code, reports the count to the
        // listener together with the current category, even when that category is still -1.
        mGoodNum.addTextChangedListener(new TextWathcers() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (mClickListener != null) {
                    // Blank or spaces-only text counts as 1, so " 3 " reports 3 and "" reports 1.
                    mClickListener.onClickBuyCount(currentCategory, TextUtils.isEmpty(editable.toString().trim()) ? 1 : Long.parseLong(editable.toString().trim()));
                }
            }
        });
        // Anchors the dialog to the bottom of the screen at full width, with its height following
        // the content.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Lays the categories out four per row; nested scrolling is off so that an enclosing
        // scroll container handles scrolling.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        classAdapter = new ClassifyAdapter(mContext, R.layout.item_good_classify, goodsSkus);
        mRecyclerView.setAdapter(classAdapter);
    }

    /**
     * 消失
     */
    public void dimiss() {
        // Dismisses only while the dialog is showing, so calling it on a hidden dialog does
        // nothing.
        if (this != null && this.isShowing()) {
            this.dismiss();
        }
    }

    public void setImageUrl(String url) {
        // Views are null until onCreate binds them, so this and the other setters silently do
        // nothing before the dialog is created.
        if (mGoodPic != null) {
            GlideUtils.getInstance().loadImage(getContext(), mGoodPic, url);
        }
    }

    public void setPrice(String price) {
        if (mGoodPrice != null) {
            mGoodPrice.setText(StringUtil.formatDecimal(price));
        }
    }

    public void setRepertory(String repertory) {
        if (mGoodStock != null) {
            mGoodStock.setText(getContext().getString(R.string.good_repertory, repertory));
        }
    }

    public void setSaleCount(String saleCount) {
        if (mSalesnum != null) {
            mSalesnum.setText(getContext().getString(R.string.sale_count, saleCount));
        }
    }

    public void setCurrentBuyCount(long currentBuyCount) {
        if (mGoodNum != null) {
            // Setting the text also fires the quantity watcher, so the listener receives
            // onClickBuyCount with this count.
            mGoodNum.setText(currentBuyCount + "");
        }
    }

    /**
     * Needs onCreate to have run first, since the flexbox and classAdapter are used here without a
     * null check.
     */
    public void setClassify(ArrayList<GoodsSku> itemSkus) {
        goodsSkus.clear();
        goodsSkus.addAll(itemSkus);
        // Clears the old chips first so repeated calls replace the chips instead of appending
        // duplicates.
        mDialogGoodClassifyBox.removeAllViews();
        for (int i = 0; i < goodsSkus.size(); i++) {
            View goodsClassic = createBoxView(goodsSkus.get(i),i);
            mDialogGoodClassifyBox.addView(goodsClassic);
        }
        classAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one chip for the flexbox whose initial checked state comes from the sku, with
     * position being its index in goodsSkus.
     */
    private View createBoxView(GoodsSku itemSku,int position) {
        View goodsClassic = LayoutInflater.from(getContext()).inflate(R.layout.item_good_classify, null);
        RadioButton classicName = goodsClassic.findViewById(R.id.item_good_classify_name);
        classicName.setText(itemSku.goodsSkuCategoryName);
        classicName.setChecked(itemSku.isChecked);
        classicName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps change the selection only when a listener is set; otherwise currentCategory
                // stays as it was.
                if (mClickListener != null){
                    // Tapping the chip that is already selected clears the selection back to -1
                    // and flips its stored and shown checked state; tapping another chip selects
                    // it and tells the listener its index.
                    if (currentCategory == position){
                        currentCategory = -1;
                        itemSku.isChecked = !itemSku.isChecked;
                        classicName.setChecked(itemSku.isChecked);
                    }else {
                        currentCategory = position;
                        mClickListener.onClickType(currentCategory);
                    }
                }
            }
        });
        return goodsClassic;
    }

    @OnClick({R.id.dialog_dismiss, R.id.dialog_add_trolley, R.id.dialog_good_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_dismiss:
                dismiss();
                break;
            case R.id.dialog_add_trolley:
                // Add-to-cart is refused with a toast until a category is chosen.
                if (currentCategory == -1) {
                    Toast.makeText(getContext(), getContext().getString(R.string.order_cate_select), Toast.LENGTH_SHORT).show();
                } else {
                    if (mClickListener != null) {
                        mClickListener.onAddShopCart(currentCategory);
                    }
                }
                break;
            case R.id.dialog_good_buy:
                // Buying is refused the same way until a category is chosen.
                if (currentCategory == -1) {
                    Toast.makeText(getContext(), getContext().getString(R.string.order_cate_select), Toast.LENGTH_SHORT).show();
                } else {
                    if (mClickListener != null) {
                        mClickListener.onImmeBuy(currentCategory);
                    }
                }
                break;
        }
    }

    /**
     * Grid form of the category chips, drawn from the shared goodsSkus list; unlike the flexbox
     * chips, tapping one always selects it and never clears the selection.
     */
    public class ClassifyAdapter extends BaseRecyclerAdapter<GoodsSku> {
        public ClassifyAdapter(Context mContext, int mLayoutId, List<GoodsSku> mData) {
            super(mContext, mLayoutId, mData);
        }

        @Override
        protected void convert(BaseViewHolder holder, final GoodsSku item, final int position) {
            RadioButton itemGoodClassifyName = holder.getView(R.id.item_good_classify_name);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemGoodClassifyName.getLayoutParams();
            // Splits the screen width, less 16dp padding on each side and three 22dp gaps, into
            // four columns; for example, if dp2px gives 48 and 66 on a 1080-pixel screen, (1080 -
            // 96 - 198) / 4 = 196.
            params.width = (TDevice.getScreenWidth() - TDevice.dp2px(mContext, 16) * 2 - TDevice.dp2px(mContext, 22) * 3) / 4;
            // Only the first item of each row (positions 0, 4, 8, and so on) gets a 10dp bottom
            // margin; every other item has no margin.
            if (position % 4 < 1) {
                params.setMargins(0, 0, 0, TDevice.dp2px(mContext, 10));
            } else {
                params.setMargins(0, 0, 0, 0);
            }

            itemGoodClassifyName.setLayoutParams(params);
            itemGoodClassifyName.setText(item.goodsSkuCategoryName);
            itemGoodClassifyName.setChecked(item.isChecked);
            itemGoodClassifyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        currentCategory = position;
                        mClickListener.onClickType(currentCategory);
                    }
                }
            });
        }
    }

    /**
     * 数量变化监听
     */
    public class BuyCountClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Quantity can only change once a category is selected, because the upper limit comes
            // from that category's inventory.
            if (currentCategory == -1) {
                Toast.makeText(getContext(), getContext().getString(R.string.order_cate_select), Toast.LENGTH_SHORT).show();
            } else {
                // A blank field is treated as a count of 1 before stepping.
                long buyCount = Long.parseLong(TextUtils.isEmpty(mGoodNum.getText().toString().trim()) ? "1" : mGoodNum.getText().toString().trim());
                switch (v.getId()) {
                    case R.id.dialog_good_reduce:
                        // Reduce never goes below 1; at 1 the count is reported unchanged.
                        if (buyCount > 1) {
                            buyCount -= 1;
                        }
                        break;
                    case R.id.dialog_good_add:
                        // Add stops at the selected sku's inventory; with "3" in the field and an
                        // inventory of "3", the count stays 3.
                        if (buyCount < Long.parseLong(goodsSkus.get(currentCategory).goodsSkuInventory)) {
                            buyCount += 1;
                        }
                        break;
                }
                // The listener is told before the field is updated, and the setText below then
                // fires the watcher, which reports the same count again.
                if (mClickListener != null) {
                    mClickListener.onClickBuyCount(currentCategory, buyCount);
                }
                mGoodNum.setText(buyCount + "");
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Every position passed through these callbacks is an index into the list last given to
     * setClassify.
     */
    public interface ClickListener {
        void onClickType(int position);

        void onClickBuyCount(int position, long count);

        void onAddShopCart(int position);

        void onImmeBuy(int position);
    }
}
