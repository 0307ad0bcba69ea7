/*
 * Two-column picker. Tapping a province fills the right list with that province's city names from
 * the loader, and tapping a city closes the popup and reports the province id together with the
 * city. Every province tap replaces both the city list and its click handler.
 */
package com.obletia.digestionpatient.ui.view;

import android.app.Activity;

import com.obletia.digestionpatient.bean.JsonBean;
import com.obletia.digestionpatient.ui.adapter.JsonListAdapter;
import com.obletia.digestionpatient.utils.CityDataLoader;

import java.util.List;

/**
 * 城市筛选：左边省，右边该省的市。CityDataLoader holds no city ids, so the city name is also
 * passed as the city id.
 */
public class CityPopup extends ListPopup {
    private final CitySelectListener listener;

    public CityPopup(Activity activity, CitySelectListener listener, final CityDataLoader loader) {
        super(activity, 2);
        this.listener = listener;
        final List<JsonBean> provinces = loader.getProvinces();
        final JsonListAdapter provinceAdapter = new JsonListAdapter(activity, provinces);
        // -1 means no province is highlighted at the start.
        provinceAdapter.setSelectedPosition(-1);
        lists[0].setAdapter(provinceAdapter);
        lists[0].setOnItemClickListener((parent, view, p, id) -> {
            provinceAdapter.setSelectedPosition(p);
            provinceAdapter.notifyDataSetChanged();
            // The province position p indexes both getProvinces and getCities, so the loader must
            // keep the two in the same order.
            final List<String> cities = loader.getCities().get(p);
            lists[1].setAdapter(names(cities));
            lists[1].setOnItemClickListener((cityParent, cityView, c, cityId) -> {
                // Dismisses first and then reports the selection. The listener's onCancel is
                // reached only through the shaded area in ListPopup.
                dismiss();
                listener.onSelect(provinces.get(p).getId(), cities.get(c), cities.get(c));
            });
        });
    }

    @Override
    protected void onCancel() {
        listener.onCancel();
    }

    public interface CitySelectListener {
        void onCancel();

        void onSelect(String provinceId, String cityId, String cityName);
    }
}
