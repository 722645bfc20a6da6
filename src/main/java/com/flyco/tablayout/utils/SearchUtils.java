package com.flyco.tablayout.utils;

/**
 * 查找工具
 *
 */
public class SearchUtils {
    /**
     * 二分法查找字符索引
     *
     * @param unicodes
     *            字符编码
     * @param find
     *            字符
     * @return 查找到的字符索引，没有返回-1.
     */
    public static int binarySearchCursor(int[] unicodes, int find) {
        // unicodes must be sorted ascending. An empty array makes right -1, so the loop never runs
        // and -1 is returned.
        int left = 0, mid = 0, right = unicodes.length - 1;
        while (left <= right) {
            mid = (left + right) / 2;
            if (find == unicodes[mid])
                return mid;
            if (find < unicodes[mid])
                right = mid - 1;
            else
                left = mid + 1;
        }
        return -1;
    }

    /**
     * 二分法查找指定字符是否存在于字符库.
     *
     * @param unicodes
     *            字符编码
     * @param find
     *            字符编码
     * @return 是否存在
     */
    public static boolean binarySearch(int[] unicodes, int find) {
        // Any index, including 0, counts as found; only -1 means absent.
        return binarySearchCursor(unicodes, find) >= 0;
    }
}
