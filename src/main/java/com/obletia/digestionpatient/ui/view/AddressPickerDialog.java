/*
 * Turns the three column indexes chosen in RegionPopup into province, city and district results,
 * both as plain names and as JsonBean values that carry ids.
 */
package com.obletia.digestionpatient.ui.view;

import android.app.Activity;

import com.obletia.digestionpatient.bean.JsonBean;
import com.obletia.digestionpatient.utils.CityDataLoader;

/**
 * 地址选择：同 RegionPopup 的省市区三列，结果以带编码的 JsonBean 给出。Without a loader yet the
 * picker loads the city data itself.
 */
public class AddressPickerDialog extends RegionPopup {
    private final AddressSelectListener listener;

    public AddressPickerDialog(Activity activity, AddressSelectListener listener, CityDataLoader loader, Activity owner) {
        // RegionPopup receives null as its second argument, plus either the given loader or, when
        // that is null, a new CityDataLoader built from owner.
        super(activity, null, loader != null ? loader : new CityDataLoader(owner));
        this.listener = listener;
    }

    @Override
    protected void onSelected(int province, int city, int district) {
        JsonBean cityBean = new JsonBean();
        // The city and district beans are built from the loader's parallel id and name lists at
        // the same indexes, so those lists must line up. The province bean is taken as it is from
        // getProvinces.
        cityBean.setId(loader.getCityIds().get(province).get(city));
        cityBean.setName(loader.getCities().get(province).get(city));
        JsonBean districtBean = new JsonBean();
        districtBean.setId(loader.getDistrictIds().get(province).get(city).get(district));
        districtBean.setName(loader.getDistricts().get(province).get(city).get(district));
        JsonBean provinceBean = loader.getProvinces().get(province);
        // The text callback runs before the bean callback. For example, indexes (0, 1, 2) give
        // province 0, city 1 of that province and district 2 of that city.
        listener.onTextSelected(provinceBean.getName(), cityBean.getName(), districtBean.getName());
        listener.onAddressSelected(provinceBean, cityBean, districtBean);
    }

    @Override
    protected void onCancel() {
        // A cancel is reported to the listener as onDismiss.
        listener.onDismiss();
    }

    public interface AddressSelectListener {
        void onDismiss();

        void onTextSelected(String first, String second, String third);

        void onAddressSelected(JsonBean province, JsonBean city, JsonBean district);
    }
}
