/*
 * A bottom-anchored, full-width dialog showing a grid of publish options. On creation it builds
 * one menu entry per icon, pairing each with the title at the same index. It gives that list to a
 * PublishMenuAdapter on the grid and routes item clicks through its own handler. That handler
 * dismisses the dialog and then forwards the view and position to the external OnClicksListener.
 * Each show replays the grid's layout animation.
 */
package com.dravovio.shougong.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravovio.shougong.R;
import com.dravovio.shougong.adapter.PublishMenuAdapter;
import com.dravovio.shougong.util.AnimationUtils;

import java.util.ArrayList;

public class SelectedSellsTypeDialog extends Dialog {

    @BindView(R.id.walk_market)
    GridViewOnMeasure walkMarket;
    private PublishMenuAdapter menuMarketAdapter;

    private ArrayList<PublishMenuAdapter.PublishMenu> publishMarketMenus = new ArrayList<>();

    @BindView(R.id.publish_menu)
    LinearLayout publishMenu;
    /**
     * Parallel to publishMenuTitles: entry i of both arrays describes menu item i, so the two
     * arrays must stay the same length.
     */
    private int[] publishMenuIcons = {
            R.drawable.publish_sale_works,
            R.drawable.publish_sale_material,
            R.drawable.publish_sale_frame
    };
    private int[] publishMenuTitles = {
            R.string.publish_works,
            R.string.publish_sale_material,
            R.string.publish_sale_frame
    };

    /**
     * Kept for building the adapter and resolving the title strings.
     */
    private Context context;

    public SelectedSellsTypeDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sells_type);
        ButterKnife.bind(this);
        Window window = getWindow();

        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        initPublishMenu();
        menuMarketAdapter = new PublishMenuAdapter(context, publishMarketMenus);
        walkMarket.setAdapter(menuMarketAdapter);
        menuMarketAdapter.setOnClicksListener(new PublishMenuAdapter.OnClicksListener() {
            @Override
            public void onItemClicked(View v, int position) {
                // Dismisses before notifying, so the listener's work starts with the dialog
                // already closing.
                dismiss();
                if (mOnClicksListener != null) {
                    mOnClicksListener.onItemClicked(v, position);
                }
            }
        });
    }

    private void initPublishMenu() {
        // The loop runs over the icon count and indexes the titles with the same i, so a shorter
        // title array throws ArrayIndexOutOfBoundsException. The list ends up in array order:
        // works, material, frame.
        for (int i = 0; i < publishMenuIcons.length; i++) {
            PublishMenuAdapter.PublishMenu expressPublishMenu = new PublishMenuAdapter.PublishMenu();
            expressPublishMenu.logo = publishMenuIcons[i];
            expressPublishMenu.title = context.getString(publishMenuTitles[i]);
            publishMarketMenus.add(expressPublishMenu);
        }
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, because the first show is what triggers onCreate and binds
        // walkMarket; doing this on every show replays the grid's entrance.
        walkMarket.setLayoutAnimation(AnimationUtils.getAnimationController());
        walkMarket.startLayoutAnimation();
    }

    private OnClicksListener mOnClicksListener;

    public interface OnClicksListener {
        void onItemClicked(View v, int position);
    }

    public void setOnClicksListener(OnClicksListener onClicksListener) {
        this.mOnClicksListener = onClicksListener;
    }

}
