/*
 * Search entry screen that keeps the keyboard open and opens SearchResultActivity with
 * "search_keyword" and "search_type" extras. A search starts from the enter key when the trimmed
 * text is non-empty (type 0), or from tapping a keyword chip, whose own type is used. initData
 * loads suggested keywords from Api and inflates one chip per production keyword and per material
 * keyword into two flex boxes. Back from the keyboard or the title bar closes the screen. A touch
 * down that TDevice.isShouldHideKeyboard accepts hides the keyboard.
 */
package com.dravovio.shougong.activity.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.BaseRecyclerAdapter;
import com.dravovio.shougong.base.SwipeBackActivity;
import com.dravovio.shougong.interf.NoDoubleClickListener;
import com.dravovio.shougong.model.HotGroup;
import com.dravovio.shougong.model.SearchKeywords;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.net.config.RxHelper;
import com.dravovio.shougong.net.config.RxSubscriber;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.NToast;
import com.dravovio.shougong.widget.recyclerview.BaseViewHolder;
import com.aldenex.lib.widget.ImmBackEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends SwipeBackActivity {

    @BindView(R.id.search_content)
    ImmBackEditText searchContent;
    @BindView(R.id.search_rv_works_box)
    FlexboxLayout mSearchRvWorksBox;
    @BindView(R.id.search_rv_material_box)
    FlexboxLayout mSearchRvMaterialBox;
    private TextAdpter mMaterialAdpter;
    private TextAdpter mWorksAdpter;
    /**
     * Keyword lists for the two boxes; each response is appended with addAll rather than replacing
     * earlier entries.
     */
    private List<SearchKeywords.Keywords> mMaterialDatas = new ArrayList<>();
    private List<SearchKeywords.Keywords> mWorkDatas = new ArrayList<>();

    @Override
    public void setSoftInputMode() {
        // The keyboard is requested visible on open, and ImmersionBar gets the same mode along
        // with dark status bar text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // ImmBackEditText reports back presses from the field; here they close the screen.
        searchContent.setBackListener(new ImmBackEditText.BackListener() {
            @Override
            public void back(EditText editText) {
                finish();
            }
        });
        searchContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键事件
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String key = searchContent.getText().toString().trim();
                    // Empty text consumes the enter key-up and starts nothing. Otherwise the
                    // search opens with type 0, and false is returned so the key still reaches
                    // other handlers.
                    if (TextUtils.isEmpty(key))
                        return true;
                    jumpToSearch(key, 0);
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // handleResult is applied before subscribing, and the activity is passed to RxSubscriber.
        Api.connect().getSearchKeywords()
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<SearchKeywords>(SearchActivity.this) {
                    @Override
                    protected void _onNext(SearchKeywords searchKeywords) {
                        // The hot group list is only logged here.
                        final List<HotGroup> hotGroupList = searchKeywords.keywords.hotGroupList;
                        Log.d("TAG", "hotGroupList = " + hotGroupList);
                        final List<SearchKeywords.Keywords> materialList = searchKeywords.keywords.materialList;
                        List<SearchKeywords.Keywords> productionList = searchKeywords.keywords.productionList;
                        // Production keywords feed the works box and material keywords feed the
                        // material box.
                        mWorkDatas.addAll(productionList);
                        mMaterialDatas.addAll(materialList);

                        // Each box is cleared before its chips are added, so it shows exactly the
                        // stored list.
                        mSearchRvWorksBox.removeAllViews();
                        for (int i = 0; i < mWorkDatas.size(); i++) {
                            View v = createBoxView(mWorkDatas.get(i));
                            mSearchRvWorksBox.addView(v);
                        }

                        mSearchRvMaterialBox.removeAllViews();
                        for (int i = 0; i < mMaterialDatas.size(); i++) {
                            View v = createBoxView(mMaterialDatas.get(i));
                            mSearchRvMaterialBox.addView(v);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        NToast.build(SearchActivity.this).show(message);
                    }
                });
    }

    /**
     * Inflated with a null parent, so the root's XML layout params are dropped and FlexboxLayout
     * assigns defaults when the view is added.
     */
    private View createBoxView(final SearchKeywords.Keywords keyword) {
        View goodsClassic = LayoutInflater.from(this).inflate(R.layout.item_text, null);
        TextView text = goodsClassic.findViewById(R.id.item_text);
        text.setText(keyword.keywordSearchName);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // searchType arrives as a string and is parsed at click time; a non-numeric value
                // throws NumberFormatException here.
                jumpToSearch(keyword.keywordSearchName, Integer.parseInt(keyword.searchType));
            }
        });
        return goodsClassic;
    }

    /**
     * Binds a hot group's first picture URL, taken from a JSON list string, and its text; a click
     * searches that text with type 3.
     */
    public class PostAdapter extends BaseRecyclerAdapter<HotGroup> {
        public PostAdapter(Context context, int layoutResId, List<HotGroup> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final HotGroup hotGroup) {
            ImageView postPic = holder.getView(R.id.item_hot_search_post_pic);
            GlideUtils.getInstance().loadImage(mContext, postPic, StringUtil.getFirstOnJsonList(hotGroup.homeHotGroupPictureUrl));
            holder.setText(R.id.item_hot_search_post_des, hotGroup.homeHotGroupContent);
            holder.getView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    jumpToSearch(hotGroup.homeHotGroupContent, 3);
                }
            });
        }
    }

    /**
     * Binds a keyword as fixed-width text; a click searches with the keyword's own type.
     */
    public class TextAdpter extends BaseRecyclerAdapter<SearchKeywords.Keywords> {
        public TextAdpter(Context context, int layoutResId, List<SearchKeywords.Keywords> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder holder, final SearchKeywords.Keywords keywords) {
            TextView itemText = holder.getView(R.id.item_text);
            itemText.setText(keywords.keywordSearchName);
            LinearLayout itemTextParent = holder.getView(R.id.item_text_parent);
            ViewGroup.LayoutParams lp = itemTextParent.getLayoutParams();
            // Fits five items per row after 16dp of padding and four 10dp gaps. A 1080px screen at
            // density 3 gives (1080 - 48 - 120) / 5 = 182px, with integer division dropping the
            // fraction.
            lp.width = (TDevice.getScreenWidth() - TDevice.dp2px(mContext, 16) - TDevice.dp2px(mContext, 10) * 4) / 5;
            itemTextParent.setLayoutParams(lp);
            holder.getView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    jumpToSearch(keywords.keywordSearchName, Integer.parseInt(keywords.searchType));
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on touch down; the event is passed on to super whether or not the keyboard
        // is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (TDevice.isShouldHideKeyboard(v, ev)) {
                TDevice.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * SearchResultActivity uses search_type as its starting page index, so 0 opens the first tab.
     */
    public void jumpToSearch(String keyword, int searchType) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("search_keyword", keyword);
        intent.putExtra("search_type", searchType);
        startActivity(intent);
    }

    /**
     * The title bar back button closes the screen.
     */
    @OnClick({R.id.titlebar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus returns to the field on every resume, for example after coming back from the
        // results.
        searchContent.requestFocus();
    }
}
