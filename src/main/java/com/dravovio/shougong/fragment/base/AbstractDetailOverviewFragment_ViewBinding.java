/*
 * Binds the views of an AbstractDetailOverviewFragment to its fields by resource id when the
 * binding is constructed, and sets those fields back to null in unbind. The constructor runs the
 * superclass binding first, so the base fragment's views are in place before these are looked up.
 * Every field except coursePart uses a required lookup, and only coursePart may be left null.
 */
package com.dravovio.shougong.fragment.base;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.internal.Finder;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseFragment_ViewBinding;
import com.aldenex.lib.widget.ExpandableListViewInSrollView;
import com.aldenex.lib.widget.ObservableScrollView;

public class AbstractDetailOverviewFragment_ViewBinding<T extends AbstractDetailOverviewFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Each required lookup throws if its id is missing from the source, and the quoted field name
   * goes into that error message; the AsType variants also cast the view to the given class.
   */
  public AbstractDetailOverviewFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.linkMenu = finder.findRequiredViewAsType(source, R.id.link_menu, "field 'linkMenu'", LinearLayout.class);
    target.entiretyScroll = finder.findRequiredViewAsType(source, R.id.entirety_scroll, "field 'entiretyScroll'", ObservableScrollView.class);
    target.mMenuOverview = finder.findRequiredViewAsType(source, R.id.menu_overview, "field 'mMenuOverview'", RadioButton.class);
    target.mMenuGraphics = finder.findRequiredViewAsType(source, R.id.menu_graphics, "field 'mMenuGraphics'", RadioButton.class);
    // The spacer views are bound as plain View with no type check, so any widget type in the
    // layout is accepted.
    target.mMenuSpace2 = finder.findRequiredView(source, R.id.menu_space_2, "field 'mMenuSpace2'");
    target.mMenuSpace3 = finder.findRequiredView(source, R.id.menu_space_3, "field 'mMenuSpace3'");
    target.mMenuCourse = finder.findRequiredViewAsType(source, R.id.menu_course, "field 'mMenuCourse'", RadioButton.class);
    target.mMenuSpace4 = finder.findRequiredView(source, R.id.menu_space_4, "field 'mMenuSpace4'");
    target.mDetailLabelk = finder.findRequiredViewAsType(source, R.id.detail_label, "field 'mDetailLabelk'", LinearLayout.class);
    // Optional lookup: coursePart stays null when the layout has no course_part view, so code
    // using it must check for null.
    target.coursePart = finder.findOptionalViewAsType(source, R.id.course_part, "field 'coursePart'", LinearLayout.class);
    target.graphicDetails = finder.findRequiredViewAsType(source, R.id.graphic_details, "field 'graphicDetails'", RecyclerView.class);
    target.mIngredientData = finder.findRequiredViewAsType(source, R.id.ingredient_data, "field 'mIngredientData'", ExpandableListViewInSrollView.class);
    target.mStepData = finder.findRequiredViewAsType(source, R.id.step_data, "field 'mStepData'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind(), so the clearing below still reaches the
    // same fragment whatever the base unbind does to its stored reference.
    T target = this.target;
    super.unbind();

    // Nulling each field keeps the fragment from holding on to views after they are released.
    target.linkMenu = null;
    target.entiretyScroll = null;
    target.mMenuOverview = null;
    target.mMenuGraphics = null;
    target.mMenuSpace2 = null;
    target.mMenuSpace3 = null;
    target.mMenuCourse = null;
    target.mMenuSpace4 = null;
    target.mDetailLabelk = null;
    target.coursePart = null;
    target.graphicDetails = null;
    target.mIngredientData = null;
    target.mStepData = null;
  }
}
