/*
 * Represents one picker option with an id and a name, and implements the picker library's
 * IPickerViewData so a picker can display it.
 */
package com.obletia.digestionpatient.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class MedicineBean implements IPickerViewData {

    private String id;
    private String medicine_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedicine_name() {
        return medicine_name;
    }

    public void setMedicine_name(String medicine_name) {
        this.medicine_name = medicine_name;
    }

    /**
     * The picker shows this text, which is the stored name. An item whose name was never set
     * yields null.
     */
    @Override
    public String getPickerViewText() {
        return medicine_name;
    }
}
