/*
 * A single-method listener with no arguments or result.
 */
package com.dravovio.shougong.interf;

public interface OnSearchListener {

    void onSearch();
}
