/*
 * Base fragment for a detail page with a scrolling body and a floating link menu of three radio
 * buttons. initView hides the course section and fades the menu in over the first 200 dp of
 * scroll. As the page scrolls, it checks the button for whichever section has come into view, and
 * it records section tops during pre-draw so that menu clicks can scroll to them. Follow requests
 * and instant-message contact go through ProductionCollectPraiseControllImpl, and follow results
 * are passed to hooks that subclasses override.
 */
package com.dravovio.shougong.fragment.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.kotlin.GraphicAdapter;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.impl.ProductionCollectPraiseControllImpl;
import com.dravovio.shougong.impl.ProductionDetailImpl;
import com.dravovio.shougong.interf.InterfaceCallback;
import com.dravovio.shougong.model.FollowData;
import com.dravovio.shougong.model.RyUserId;
import com.dravovio.shougong.model.detail.Graphic;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.GlideUtils;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.TDevice;
import com.dravovio.shougong.widget.NToast;
import com.aldenex.lib.widget.ExpandableListViewInSrollView;
import com.aldenex.lib.widget.ObservableScrollView;
import com.youth.banner.loader.ImageLoader;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

/**
 * Abstract so that subclasses can override the _on...OnAttention hooks to react to follow results.
 */
public abstract class AbstractDetailOverviewFragment extends AbstractDetailSkuFragment {

    /*......................View......................*/
    @BindView(R.id.detail_label)
    protected LinearLayout mDetailLabelk;
    //  导航条
    @BindView(R.id.link_menu)
    protected LinearLayout linkMenu;
    /**
     * The menu buttons map to click positions 0, 1 and 2 in initLinkMenu, and the scroll handler
     * also checks them by position.
     */
    @BindView(R.id.menu_overview)
    protected RadioButton mMenuOverview;
    @BindView(R.id.menu_space_2)
    protected View mMenuSpace2;
    @BindView(R.id.menu_graphics)
    protected RadioButton mMenuGraphics;
    @BindView(R.id.menu_space_3)
    protected View mMenuSpace3;
    @BindView(R.id.menu_course)
    protected RadioButton mMenuCourse;
    @BindView(R.id.menu_space_4)
    protected View mMenuSpace4;

    //  产品概述
    @BindView(R.id.step_data)
    protected RecyclerView mStepData; // 步骤列表

    //  成分
    @BindView(R.id.ingredient_data)
    protected ExpandableListViewInSrollView mIngredientData; // 食材及配料

    // 图文详情
    @BindView(R.id.graphic_details)
    protected RecyclerView graphicDetails;

    //  课程
    @Nullable
    @BindView(R.id.course_part)
    protected LinearLayout coursePart;

    //  总体
    @BindView(R.id.entirety_scroll)
    protected ObservableScrollView entiretyScroll;


    protected GraphicAdapter mGraphicAdapter;

    /**
     * Installed by initView; button clicks do nothing while it is null.
     */
    private OnMenuClickListener mOnMenuClickListener;

    /**
     * Tops of the detail label and of the course part, refreshed on every pre-draw; menu clicks
     * scroll relative to them, and they stay 0 until the first draw.
     */
    protected int graphicsLinkTop = 0;
    protected int courseLinkTop = 0;

    /**
     * Reads the is_have_course argument, false when there are no arguments; the scroll handler
     * uses it to decide whether the course button can be checked.
     */
    @Deprecated
    protected boolean isExistCourse() {
        return getArguments() != null ? getArguments().getBoolean("is_have_course", false) : false;
    }

    /*......................Model......................*/
    protected ProductionDetailImpl mProductionDetailImpl = new ProductionDetailImpl();
    /**
     * Shared model for follow and IM-contact requests; each call registers a fresh callback on it.
     */
    protected ProductionCollectPraiseControllImpl mAttentionCollectPraiseControllImpl = new ProductionCollectPraiseControllImpl();

    /*......................Data......................*/
    protected ArrayList<Graphic> mGraphics = new ArrayList<>();

    /**
     * Uses coursePart, linkMenu and entiretyScroll directly, so it must run after the views are
     * bound.
     */
    @Override
    protected void initView() {
        // 没有课程与课程表
        coursePart.setVisibility(View.GONE);

        initLinkMenu();
        // The menu starts fully transparent and appears only as the page scrolls.
        linkMenu.setAlpha(0f);
        entiretyScroll.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Alpha grows linearly with scroll: if dp2px(200) returns 600, then y = 150 gives
                // alpha 0.25, and from 600 px on the menu stays opaque.
                if (y <= 0) {
                    linkMenu.setAlpha(0f);
                } else if ((y > 0) && (y <= TDevice.dp2px(getContext(), 200))) {
                    float scale = (float) y / TDevice.dp2px(getContext(), 200);
                    float alpha = (255 * scale);
                    linkMenu.setAlpha(scale);
                } else {
                    linkMenu.setAlpha(1f);
                }

                // The on-screen y positions decide which button is checked; coursePartLocation is
                // read from the ingredient list, not from coursePart.
                int[] graphicsLocation = new int[2];
                graphicDetails.getLocationOnScreen(graphicsLocation);

                int[] coursePartLocation = new int[2];
                mIngredientData.getLocationOnScreen(coursePartLocation);

                // A section counts as reached once its top is at least two 49 dp bars above the
                // screen bottom: with a screen height of 1920 and 49 dp = 147 px, graphics is
                // checked when its top y is 1626 or less.
                if (isExistCourse()) {
                    // 包含课程、和课程表
                    if (TDevice.getScreenHeight() >= graphicsLocation[1] + TDevice.dp2px(getContext(), 49) * 2
                            && TDevice.getScreenHeight() < coursePartLocation[1] + TDevice.dp2px(getContext(), 49) * 2) {
                        //位于图文标签
                        mMenuGraphics.setChecked(true);
                    } else if (TDevice.getScreenHeight() >= coursePartLocation[1] + TDevice.dp2px(getContext(), 49) * 2) {
                        //位于课程表标签
                        mMenuCourse.setChecked(true);
                    } else {
                        // No threshold is reached, so the overview button is checked again.
                        mMenuOverview.setChecked(true);
                    }
                } else {
                    // 不包含课程
                    if (TDevice.getScreenHeight() >= graphicsLocation[1] + TDevice.dp2px(getContext(), 49) * 2) {
                        //位于图文标签
                        mMenuGraphics.setChecked(true);
                    } else {
                        mMenuOverview.setChecked(true);
                    }
                }
            }
        });

        // The pre-draw listeners keep the stored tops current after layout changes; returning true
        // lets each draw go ahead.
        mDetailLabelk.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                graphicsLinkTop = mDetailLabelk.getTop();
                return true;
            }
        });
        // The course top is tracked only when the layout binds a course part.
        if (coursePart != null) {
            coursePart.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    courseLinkTop = coursePart.getTop();
                    return true;
                }
            });
        }


        // Position 1 scrolls to the detail label's top less 48 dp, so a top of 2000 px with 48 dp
        // = 144 px scrolls to 1856. Position 2 does the same for the course part, plus 10 dp.
        setOnMenuClickListener(new OnMenuClickListener() {
            @Override
            public void onMenuClick(int position) {
                switch (position) {
                    case 0:
                        entiretyScroll.smoothScrollTo(0, 0);
                        break;
                    case 1:
                        entiretyScroll.smoothScrollTo(0, graphicsLinkTop - TDevice.dp2px(getContext(), 48));
                        break;
                    case 2:
                        entiretyScroll.smoothScrollTo(0, courseLinkTop - TDevice.dp2px(getContext(), 48) + TDevice.dp2px(getContext(), 10));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化导航条
     */
    private void initLinkMenu() {
        // Overview is checked first to match the top-of-page state.
        mMenuOverview.setChecked(true);
        // Each button only forwards its fixed position, so the installed listener does all the
        // scrolling.
        mMenuOverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onMenuClick(0);
                }
            }
        });

        mMenuGraphics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onMenuClick(1);
                }
            }
        });

        mMenuCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuClickListener != null) {
                    mOnMenuClickListener.onMenuClick(2);
                }
            }
        });
    }

    /**
     * 监听导航条点击
     */
    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }

    /**
     * Replaces any earlier listener; initView installs the scrolling one.
     */
    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    /**
     * Banner加载网络图片
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * Calls toString on path, so a null path throws; loading is left to GlideUtils.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片
            GlideUtils.getInstance().loadImage(context, imageView, path.toString(), 1200);
        }
    }


    /*......................Model kit......................*/


    protected void attention(String userId, String targetId, boolean isAttention) {
        // type is derived from isAttention by StringUtil.reverse and is sent both with the request
        // and to _onNextOnAttention, so the hook knows which action finished.
        final String type = StringUtil.reverse(isAttention);
        mAttentionCollectPraiseControllImpl.onAttentionOrNot(getContext(), userId, targetId, type);
        // The callback is registered right after the request starts, and it forwards each outcome
        // to the overridable hooks below.
        mAttentionCollectPraiseControllImpl.setFollowDataInterfaceCallback(new InterfaceCallback<FollowData>() {
            @Override
            public void _onComplete() {
                _onCompleteOnAttention();
            }

            @Override
            public void _onNext(FollowData follow) {
                _onNextOnAttention(follow, type);
            }

            @Override
            public void _onError(String message) {
                _onErrorOnAttention(message);
            }
        });
    }

    /**
     * 调用IM
     */
    protected void contactOnIM(String targetId, String targetName) {
        // On success, opens a private chat with the user id and name returned by the request
        // rather than with targetId; errors are shown through NToast.
        mAttentionCollectPraiseControllImpl.onContactInIM(getContext(), targetId, targetName);
        mAttentionCollectPraiseControllImpl.setContactInIMCallback(new InterfaceCallback<RyUserId>() {
            @Override
            public void _onComplete() {

            }

            @Override
            public void _onNext(RyUserId useridData) {
                String user_id = useridData.user_id;
                String user_name = useridData.user_name;
                RongIM.getInstance().startPrivateChat(mActivity, user_id, user_name);
            }

            @Override
            public void _onError(String message) {
                NToast.build(getContext()).show(message);
            }
        });
    }

    /**
     * Empty by default; subclasses override only the follow outcomes they need.
     */
    protected void _onCompleteOnAttention() {

    }

    protected void _onNextOnAttention(FollowData follow, String type) {

    }

    protected void _onErrorOnAttention(String message) {

    }


    /*......................Tool method......................*/
    /**
     * 是否为自己的作品
     */
    protected boolean isSelfProduction(String targetId) {
        // False when offline; otherwise compares the current user id with targetId, and a null id
        // from AccountUtil would throw here.
        return BaseApp.init().isOnLine() && AccountUtil.getUserId().equals(targetId);
    }
}
