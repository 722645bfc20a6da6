package com.dravovio.shougong.fragment.base;

import android.support.v4.app.Fragment;

/**
 * 空数据 Fragment
 */
public class EmptyFragment extends Fragment {
}
