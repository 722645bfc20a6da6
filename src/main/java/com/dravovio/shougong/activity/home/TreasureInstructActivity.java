/*
 * Shows a tabbed pager of listing fragments, filtered by the user and instruct ids taken from the
 * launching intent. Without a user id the screen is the general listing: its right menu publishes
 * a demand after a login and blacklist check. With a user id the screen lists that user's posts,
 * and the right menu toggles an edit mode that is pushed to every fragment that exists. When the
 * id belongs to the logged-in user, initView adds two extra tab titles and initViewPager adds
 * their two fragments, so both must use the same isSelf test.
 */
package com.dravovio.shougong.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.publish.PublishDemandActivity;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.home.TreasureInstructFragment;
import com.dravovio.shougong.fragment.home.WantToBuyFragment;
import com.dravovio.shougong.fragment.me.kotlin.MyDesignPrecedingOfReceiveFragment;
import com.dravovio.shougong.fragment.me.kotlin.MyUneyeGlassesEventFragment;
import com.dravovio.shougong.interf.kotlin.BlacklistCallbackInterface;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.StringUtil;
import com.dravovio.shougong.util.Toasts;
import com.dravovio.shougong.util.kotlin.BlacklistUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class TreasureInstructActivity extends BaseActivity {


	@BindView(R.id.tab_layout)
	SlidingTabLayout mTabLayout;
	@BindView(R.id.view_pager)
	ViewPager mViewPager;

	/**
	 * The number of titles must match the number of fragments handed to the tab layout, and both
	 * counts depend on isSelf.
	 */
	String[] tabTitles;

	List<Fragment> fragments = new ArrayList<>();

	private TreasureInstructFragment mTreasureInstructFragment;
	private WantToBuyFragment mWantToBuyFragment;

	private MyDesignPrecedingOfReceiveFragment mMyDesignPrecedingFragment;
	private MyUneyeGlassesEventFragment mMyUneyeGlassesEventFragment;

	/**
	 * Edit mode flips with each right-menu tap when a user id is present. The label and all four
	 * fragments follow its value.
	 */
	public boolean isEdit;

	/**
	 * The tab to open first. It defaults to 0 when the intent has no "position" extra.
	 */
	private int getPosition(){
		return getIntent().getIntExtra("position",0);
	}

	/**
	 * A missing or empty extra comes back as "", which the callers below treat as "no user".
	 */
	private String getUserId_2(){
		return TextUtils.isEmpty(getIntent().getStringExtra("user_id")) ? "" : getIntent().getStringExtra("user_id");
	}
	private String getInstructId(){
		return TextUtils.isEmpty(getIntent().getStringExtra("instruct_id")) ? "" : getIntent().getStringExtra("instruct_id");
	}
	private String getInstructMinorId(){
		return TextUtils.isEmpty(getIntent().getStringExtra("instruct_minor_id")) ? "" : getIntent().getStringExtra("instruct_minor_id");
	}

	@Override
	protected void setRightTxtMenu(int resId) {
		// The resId argument is ignored, and the label is derived from state. With no user id it
		// reads publish; otherwise it reads edit while isEdit is false and cancel after the first
		// tap.
		super.setRightTxtMenu(TextUtils.isEmpty(getUserId_2()) ? R.string.publish_treasure_demand : isEdit ? R.string.cancel : R.string.edit);
	}

	@Override
	public void onRightClicked(View view) {
		super.onRightClicked(view);
		// Publishing is only offered on the general listing, and it needs a logged-in account
		// before the blacklist check runs.
		if (TextUtils.isEmpty(getUserId_2())) {
			if (AccountUtil.isOnline(this)) {
				availableBlackList();
			}
		 }else {
			isEdit =! isEdit;
			// The argument is a placeholder, because the overridden setRightTxtMenu chooses the
			// label from isEdit.
			setRightTxtMenu(0);
			// The two self-only fragments stay null for other users, hence each null check.
			if (mTreasureInstructFragment != null){
				mTreasureInstructFragment.setEdit(isEdit);
			}
			if (mWantToBuyFragment != null){
				mWantToBuyFragment.setEdit(isEdit);
			}
			if (mMyDesignPrecedingFragment != null){
				mMyDesignPrecedingFragment.setEdit(isEdit);
			}
			if (mMyUneyeGlassesEventFragment != null){
				mMyUneyeGlassesEventFragment.setEdit(isEdit);
			}

		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tab_pager;
	}

	@Override
	protected void initView() {
		setTitle(getString(TextUtils.isEmpty(getUserId_2()) ? R.string.treasure_intruct : R.string.my_publish));
		if (isSelf(getUserId_2())) {
			mTabLayout.setTabSpaceEqual(false);
			tabTitles = new String[]{getString(R.string.demand_publish), getString(R.string.want_to_buy_crunchies), getString(R.string.design_preceding_of_receive),getString(R.string.glasses_event)};
		}else{
			mTabLayout.setTabSpaceEqual(true);
			tabTitles = new String[]{getString(R.string.demand_publish), getString(R.string.want_to_buy_crunchies)};
		}

		initViewPager();
	}
	@Override
	protected void initData() {

	}
	/**
	 * The list is cleared first so a repeated call does not append duplicate pages.
	 */
	private void initViewPager(){

		fragments.clear();

		// The first two fragments share one Bundle carrying the three intent ids, and the two
		// self-only fragments receive no arguments.
		Bundle bundle = new Bundle();
		bundle.putString("user_id", getUserId_2());
		bundle.putString("instruct_id", getInstructId());
		bundle.putString("instruct_minor_id", getInstructMinorId());

		mTreasureInstructFragment = new TreasureInstructFragment();
		mTreasureInstructFragment.setArguments(bundle);
		mWantToBuyFragment = new WantToBuyFragment();
		mWantToBuyFragment.setArguments(bundle);

		fragments.add(mTreasureInstructFragment);
		fragments.add(mWantToBuyFragment);

		if (isSelf(getUserId_2())){
			mMyDesignPrecedingFragment = new MyDesignPrecedingOfReceiveFragment();
			mMyUneyeGlassesEventFragment = new MyUneyeGlassesEventFragment();
			fragments.add(mMyDesignPrecedingFragment);
			fragments.add(mMyUneyeGlassesEventFragment);
		}

		// The cast is valid because the field is always created as an ArrayList.
		mTabLayout.setViewPager(mViewPager, tabTitles, this, (ArrayList<Fragment>) fragments);
		// The limit is set to the page count (4 or 2), so every fragment stays attached and still
		// receives setEdit after the user swipes away.
		mViewPager.setOffscreenPageLimit(isSelf(getUserId_2()) ? 4 : 2);
		mViewPager.setCurrentItem(getPosition());

	}
	/**
	 * A profile counts as the viewer's own only while the app reports the user online and the
	 * stored account id equals targetId exactly.
	 */
	protected boolean isSelf(String targetId) {
		return BaseApp.init().isOnLine() && (AccountUtil.getUserId().equals(targetId));
	}

	/**
	 * 检查黑名单状态，未被限制时打开发布需求页面
	 */
	public void availableBlackList() {

		// The availability check is started before the callback is registered on a second
		// init(this) call, and the result is handled in _onNext.
		BlacklistUtils.Companion.init(this).checkAvailable(AccountUtil.getUserId(),true);

		BlacklistUtils.Companion.init(this).setBlacklistCallback(new BlacklistCallbackInterface() {

			@Override
			public void _onNext(@Nullable String data) {
				// StringUtil.isTrue interprets the returned string. Anything it does not accept,
				// including null, shows the blacklist toast instead of opening the publish screen.
				if (!StringUtil.isTrue(data)) {
					Toasts.show(getString(R.string.system_blacklist_tips));
				} else {
					startActivity(PublishDemandActivity.class);
				}
			}

			@Override
			public void _onComplete() {

			}

			@Override
			public void _onError(@Nullable String message) {
			}
		});
	}
}
