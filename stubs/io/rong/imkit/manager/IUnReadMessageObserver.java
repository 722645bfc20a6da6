/*
 * Stand-in for RongCloud IMKit's io.rong.imkit.manager.IUnReadMessageObserver (host service, not
 * served): told the number of unread messages.
 */
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
