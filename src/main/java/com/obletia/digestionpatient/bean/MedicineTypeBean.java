/*
 * Holds a single label string. It is Serializable and applies no checks to the value.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;

public class MedicineTypeBean implements Serializable {

    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
