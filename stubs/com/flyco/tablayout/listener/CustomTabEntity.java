// Stand-in for FlycoTabLayout's com.flyco.tablayout.listener.CustomTabEntity: one tab of a
// CommonTabLayout (title and the icons for the selected and unselected state).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
