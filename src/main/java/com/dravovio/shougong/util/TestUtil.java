/*
 * Builds fixed in-memory lists of strings for filling screens without real data: one list of
 * numeric labels and two lists of image URLs. Each method creates a new ArrayList on every call
 * and reads no shared state, so callers get their own list to change.
 */
package com.dravovio.shougong.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据构造工具
 */

public class TestUtil {

    /**
     * Produces the twenty strings "0" to "19" in ascending order.
     */
    public static List<String> getDatas() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            datas.add(i + "");
        }
        return datas;
    }

    /**
     * For each i from 0 to 9, every divisor test that passes adds one URL, and the final even/odd
     * branch always adds one more, so entries per i vary. For example, i = 0 passes every test and
     * adds eight URLs, while i = 1 adds only the odd-branch URL, and the whole list ends up with
     * 23 entries.
     */
    public static List<String> getPicDatas() {
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            if (i % 3 == 0) {
                datas.add("http://img0.imgtn.bdimg.com/it/u=401967138,750679164&fm=26&gp=0.jpg");
            }
            if (i % 5 == 0) {
                datas.add("http://img.juimg.com/tuku/yulantu/120926/219049-12092612154377.jpg");
            }
            if (i % 7 == 0) {
                datas.add("http://pic39.nipic.com/20140312/18085061_092729513131_2.jpg");
            }
            if (i % 13 == 0) {
                datas.add("http://pic.qiantucdn.com/58pic/11/31/58/97p58PICV26.jpg");
            }
            if (i % 9 == 0) {
                datas.add("http://scimg.jb51.net/allimg/150415/14-15041511223U18.jpg");
            }
            if (i % 11 == 0) {
                datas.add("http://img.taopic.com/uploads/allimg/140505/235006-1405050Q44649.jpg");
            }
            if (i % 17 == 0) {
                datas.add("http://pic31.nipic.com/20130706/10867076_152250560199_2.jpg");
            }
            if (i % 2 == 0) {
                datas.add("http://pic.58pic.com/58pic/13/87/72/73t58PICjpT_1024.jpg");
            } else {
                datas.add("http://pic8.nipic.com/20100722/11494_104536086401_2.jpg");
            }

        }
        return datas;
    }

    public static List<String> getPics() {
        List<String> datas = new ArrayList<>();
        // Each of the six iterations matches exactly one index test, so the result is six URLs in
        // index order.
        for (int i = 0; i < 6; i++) {
            if (i == 0) {
                datas.add("http://img5.imgtn.bdimg.com/it/u=3485969589,1166036502&fm=26&gp=0.jpg");
            }
            if (i == 1) {
                datas.add("http://img1.imgtn.bdimg.com/it/u=955481897,3700540644&fm=26&gp=0.jpg");
            }
            if (i == 2) {
                datas.add("http://img5.imgtn.bdimg.com/it/u=3304009456,2581115261&fm=26&gp=0.jpg");
            }
            if (i == 3) {
                datas.add("http://img3.imgtn.bdimg.com/it/u=419728187,1621452040&fm=26&gp=0.jpg");
            }
            if (i == 4) {
                datas.add("http://img2.imgtn.bdimg.com/it/u=3711632297,51611613&fm=26&gp=0.jpg");
            }
            if (i == 5) {
                datas.add("http://img0.imgtn.bdimg.com/it/u=3274764716,1832846474&fm=26&gp=0.jpg");
            }
        }
        return datas;
    }
}
