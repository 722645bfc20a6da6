/*
 * Lets the user pick a province, city and district from three linked wheels in a full-width sheet
 * at the bottom of the screen. The region tree is parsed once per process into a static list, and
 * each wheel has its own AreaAdapter holding only the names for its level. onStart positions the
 * wheels from the names given to the setters. Wheel change listeners pass a new choice down to the
 * lower levels. Confirm reads the three current names back through the adapters, keeps them for
 * the next show and passes them to the listener.
 */
package com.dravovio.shougong.widget;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aldenex.lib.picks.selector.widget.adapters.WheelViewAdapter;
import com.aldenex.lib.picks.selector.widget.listeners.OnWheelChangedListener;
import com.aldenex.lib.picks.selector.widget.views.WheelView;
import com.dravovio.shougong.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with three wheels: province, city and district. The regions come from
 * res/raw/province.json ([{"name":..,"city":[{"name":..,"area":[..]}]}]), with short province
 * names as CityUtils expects (北京, 广东); confirm reports the three names.
 */
public class AddrSelectorDialog extends Dialog {

    @BindView(R.id.dialog_cancel)
    TextView mDialogCancel;
    @BindView(R.id.dialog_confirm)
    TextView mDialogConfirm;
    @BindView(R.id.wv_address_province)
    WheelView mWvAddressProvince;
    @BindView(R.id.wv_address_city)
    WheelView mWvAddressCity;
    @BindView(R.id.wv_address_district)
    WheelView mWvAddressDistrict;

    /**
     * Shared by every dialog in the process and filled by loadRegions; wheel positions index
     * straight into it, so row i on the province wheel is province i here and row j on the city
     * wheel is city j of that province.
     */
    private static List<Province> sProvinces;

    /**
     * Names to preselect at the next onStart, where a null or unmatched name selects the first
     * row; confirm overwrites them with the current choice.
     */
    private String mStrProvince;
    private String mStrCity;
    private String mStrDistrict;

    /**
     * Created in the constructor so they exist before onCreate; each is given a new list whenever
     * the wheel above it moves.
     */
    private final AreaAdapter mProvinceAdapter;
    private final AreaAdapter mCityAdapter;
    private final AreaAdapter mDistrictAdapter;
    private ClickListener mClickListener;

    public AddrSelectorDialog(Context context) {
        super(context, R.style.DialogStyle);
        mProvinceAdapter = new AreaAdapter(context);
        mCityAdapter = new AreaAdapter(context);
        mDistrictAdapter = new AreaAdapter(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addr_selector);
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Reads and parses the raw file on the calling thread the first time any dialog is created
        // in the process.
        mProvinceAdapter.setItems(provinceNames(loadRegions(getContext())));
        mWvAddressProvince.setViewAdapter(mProvinceAdapter);
        mWvAddressCity.setViewAdapter(mCityAdapter);
        mWvAddressDistrict.setViewAdapter(mDistrictAdapter);
        mWvAddressProvince.setVisibleItems(5);
        mWvAddressCity.setVisibleItems(5);
        mWvAddressDistrict.setVisibleItems(5);
        // A new province refills the cities, a new city refills the districts.
        mWvAddressProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A new province resets city and district to their first rows instead of keeping
                // the preset names.
                fillCities(newValue, false);
            }
        });
        mWvAddressCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Takes the province currently shown, so the districts come from the chosen city
                // of that province.
                fillDistricts(mWvAddressProvince.getCurrentItem(), newValue, false);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each show starts at the preset names; unknown names fall back to the first entry.
        int province = Math.max(mProvinceAdapter.indexOf(mStrProvince), 0);
        mWvAddressProvince.setCurrentItem(province);
        // Filling after setCurrentItem makes the preset city and district the final state,
        // whatever the province listener did in the meantime.
        fillCities(province, true);
    }

    /**
     * preset picks the city and district named by the setters, otherwise the first ones.
     */
    private void fillCities(int province, boolean preset) {
        mCityAdapter.setItems(cityNames(province));
        // For example, mStrCity null or not in this province gives -1 from indexOf, and Math.max
        // turns that into 0, the first city.
        int city = preset ? Math.max(mCityAdapter.indexOf(mStrCity), 0) : 0;
        mWvAddressCity.setCurrentItem(city);
        fillDistricts(province, city, preset);
    }

    private void fillDistricts(int province, int city, boolean preset) {
        // Districts follow the same rule as cities, with -1 from indexOf becoming row 0.
        mDistrictAdapter.setItems(districtNames(province, city));
        mWvAddressDistrict.setCurrentItem(preset ? Math.max(mDistrictAdapter.indexOf(mStrDistrict), 0) : 0);
    }

    /**
     * Out-of-range indices or a province without a city array give an empty list, which leaves the
     * wheel blank instead of throwing.
     */
    private List<String> cityNames(int province) {
        List<String> names = new ArrayList<>();
        List<Province> provinces = sProvinces;
        if (provinces != null && province >= 0 && province < provinces.size()
                && provinces.get(province).city != null) {
            for (City c : provinces.get(province).city) {
                names.add(c.name);
            }
        }
        return names;
    }

    private List<String> districtNames(int province, int city) {
        List<Province> provinces = sProvinces;
        if (provinces != null && province >= 0 && province < provinces.size()) {
            List<City> cities = provinces.get(province).city;
            if (cities != null && city >= 0 && city < cities.size() && cities.get(city).area != null) {
                // A copy, so the adapter never holds the parsed area list itself.
                return new ArrayList<>(cities.get(city).area);
            }
        }
        return new ArrayList<>();
    }

    private static List<String> provinceNames(List<Province> provinces) {
        List<String> names = new ArrayList<>();
        for (Province p : provinces) {
            names.add(p.name);
        }
        return names;
    }

    /**
     * Reads the region list once per process; a missing or broken file gives an empty list.
     */
    private static synchronized List<Province> loadRegions(Context context) {
        // The first call loads under the class lock, and later calls return the cached list.
        if (sProvinces == null) {
            List<Province> provinces = null;
            try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.province), "UTF-8")) {
                provinces = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed read still caches an empty list, so the file is not read again in this
            // process and the wheels stay empty.
            sProvinces = provinces != null ? provinces : new ArrayList<Province>();
        }
        return sProvinces;
    }

    @OnClick({R.id.dialog_cancel, R.id.dialog_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_confirm:
                // getText gives "" for an index outside the list, so an empty wheel reports an
                // empty name instead of throwing.
                mStrProvince = mProvinceAdapter.getText(mWvAddressProvince.getCurrentItem());
                mStrCity = mCityAdapter.getText(mWvAddressCity.getCurrentItem());
                mStrDistrict = mDistrictAdapter.getText(mWvAddressDistrict.getCurrentItem());
                // With no listener set, confirm only keeps the choice for the next show.
                if (mClickListener != null) {
                    // Unlike cancel, this branch does not call dismiss.
                    mClickListener.onConfirm(mStrProvince, mStrCity, mStrDistrict);
                }
                break;
        }
    }

    /**
     * The setters only store the names, which take effect at the next onStart.
     */
    public void setStrProvince(String province) {
        mStrProvince = province;
    }

    public void setStrCity(String city) {
        mStrCity = city;
    }

    public void setStrDistrict(String district) {
        mStrDistrict = district;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ClickListener {
        void onConfirm(String province, String city, String area);
    }

    /**
     * Field names match the JSON keys name and city, which Gson maps by name.
     */
    private static class Province {
        String name;
        List<City> city;
    }

    /**
     * area holds the district names as plain strings from the JSON.
     */
    private static class City {
        String name;
        List<String> area;
    }

    /**
     * Text rows for one wheel.
     */
    private static class AreaAdapter implements WheelViewAdapter {
        private final Context mContext;
        /**
         * Wheels register through registerDataSetObserver, and notifyChanged in setItems makes
         * them read the count and rows again.
         */
        private final DataSetObservable mObservable = new DataSetObservable();
        private List<String> mItems = new ArrayList<>();

        AreaAdapter(Context context) {
            mContext = context;
        }

        /**
         * Keeps the given list without copying, so each call needs its own list, as the name
         * helpers return.
         */
        void setItems(List<String> items) {
            mItems = items;
            mObservable.notifyChanged();
        }

        /**
         * Returns -1 both for a null or empty name and for a name that is not in the list.
         */
        int indexOf(String name) {
            return TextUtils.isEmpty(name) ? -1 : mItems.indexOf(name);
        }

        String getText(int index) {
            return index >= 0 && index < mItems.size() ? mItems.get(index) : "";
        }

        @Override
        public int getItemsCount() {
            return mItems.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView view = (TextView) getEmptyItem(convertView, parent);
            view.setText(getText(index));
            return view;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // A recycled TextView is cleared and reused, so scrolling does not create a new view
            // for each row.
            if (convertView instanceof TextView) {
                ((TextView) convertView).setText(null);
                return convertView;
            }
            // Rows are 16sp, single-line and centred, with 8dp of padding above and below, e.g.
            // 24px at density 3.
            TextView view = new TextView(mContext);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setSingleLine();
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    mContext.getResources().getDisplayMetrics());
            view.setPadding(0, padding, 0, padding);
            return view;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mObservable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mObservable.unregisterObserver(observer);
        }
    }
}
