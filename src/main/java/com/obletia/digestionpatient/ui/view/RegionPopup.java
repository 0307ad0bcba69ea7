/*
 * Shows a three-column chooser over CityDataLoader's index-aligned lists. Tapping a province fills
 * the second column with its cities and empties the third. Tapping a city fills the third column
 * with its districts. Tapping a district closes the popup and passes the three positions to
 * onSelected, which turns them into names for the listener. Each click listener captures the
 * positions above it, so the city listener is replaced on every province tap and always reads the
 * province last tapped.
 */
package com.obletia.digestionpatient.ui.view;

import android.app.Activity;

import com.obletia.digestionpatient.ui.adapter.JsonListAdapter;
import com.obletia.digestionpatient.utils.CityDataLoader;

/**
 * 省市区选择：三列依次为省、该省的市、该市的区，选中区即完成
 */
public class RegionPopup extends ListPopup {
    private final RegionSelectListener listener;

    protected final CityDataLoader loader;

    public RegionPopup(Activity activity, RegionSelectListener listener, final CityDataLoader loader) {
        super(activity, 3);
        this.listener = listener;
        this.loader = loader;
        final JsonListAdapter provinceAdapter = new JsonListAdapter(activity, loader.getProvinces());
        // Starts at -1, a position no row has, until a province tap sets the real one.
        provinceAdapter.setSelectedPosition(-1);
        lists[0].setAdapter(provinceAdapter);
        lists[0].setOnItemClickListener((parent, view, p, id) -> {
            provinceAdapter.setSelectedPosition(p);
            provinceAdapter.notifyDataSetChanged();
            lists[1].setAdapter(names(loader.getCities().get(p)));
            lists[2].setAdapter(null);
            lists[1].setOnItemClickListener((cityParent, cityView, c, cityId) -> {
                lists[2].setAdapter(names(loader.getDistricts().get(p).get(c)));
                lists[2].setOnItemClickListener((areaParent, areaView, d, areaId) -> {
                    dismiss();
                    onSelected(p, c, d);
                });
            });
        });
    }

    /**
     * Called with the positions of the chosen province, city and district.
     */
    protected void onSelected(int province, int city, int district) {
        listener.onSelected(loader.getProvinces().get(province).getName(), loader.getCities().get(province).get(city),
                loader.getDistricts().get(province).get(city).get(district));
    }

    @Override
    protected void onCancel() {
        listener.onDismissed();
    }

    public interface RegionSelectListener {
        void onSelected(String province, String city, String district);

        void onDismissed();
    }
}
