/*
 * Abstract BaseActivity subclass that declares no members, so subclasses get BaseActivity's
 * behavior unchanged.
 */
package com.dravovio.shougong.base;

public abstract class SwipeBackActivity extends BaseActivity {
}
