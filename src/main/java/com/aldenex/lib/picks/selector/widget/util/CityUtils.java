/*
 * Builds an address string from a province, city and area. It picks one of three string resource
 * formats depending on whether the province is one of four municipalities, one of seven listed
 * special or autonomous regions, or neither. init returns a single shared instance created on its
 * first call. The constructor fills the two maps that the membership checks read.
 */
package com.aldenex.lib.picks.selector.widget.util;

import android.content.Context;

import com.aldenex.lib.R;

import java.util.HashMap;

public class CityUtils {
    private static CityUtils cityUtils;

    /**
     * Once an instance exists, later calls return it and their context is ignored.
     */
    public static CityUtils init(Context context){
        if(cityUtils == null){
            synchronized (CityUtils.class){
                cityUtils = new CityUtils(context);
            }
        }
        return cityUtils;
    }

    public CityUtils(Context context){
        this.context = context;
        districts3();
        city4();
    }

    private final static String[] city = {
            "北京", "上海", "天津", "重庆"
    };

    protected HashMap<Integer,String> city4map;   //直辖市

    /**
     * Rebuilds the map from the fixed array, keyed by array index. The checks look only at values,
     * so the keys carry no meaning.
     */
    protected void city4(){
        if(city4map != null){
            city4map.clear();
        }
        city4map = new HashMap<Integer,String>();
        for(int i = 0; i < city.length; i++){
            city4map.put(i,city[i]);
        }
    }

    private final static String[] district = {
            "澳门","香港","台湾","新疆","内蒙古","宁夏","西藏"
    };

    protected HashMap<Integer,String> district3map;  //特别行政区及自治区

    protected void districts3(){
        if(district3map != null){
            district3map.clear();
        }
        district3map = new HashMap<Integer, String>();
        for(int i = 0; i < district.length; i++){
            district3map.put(i, district[i]);
        }
    }

    private Context context;

    public boolean isBelong4City(String _city) {
        return city4map.containsValue(_city);
    }

    public boolean isBelong3District(String _city) {
        return district3map.containsValue(_city);
    }

    /**
     * For example, a province equal to a municipality name passes only province and city to its
     * format, while the other two branches also pass area.
     */
    public String getAddress(String province, String city, String area) {
        if (isBelong4City(province)) {
            return context.getString(R.string.addr_directly, province, city);
        } else if (isBelong3District(province)) {
            return context.getString(R.string.addr_autonomous_region, province, city, area);
        } else {
            return context.getString(R.string.addr_normal, province, city, area);
        }
    }

}
