/*
 * Adds a value to the flyco DialogMenuItem; the label given to the superclass is a separate copy,
 * so setLabel changes only this class's field and not what the menu item was built with.
 */
package com.obletia.digestionpatient.bean;

import com.flyco.dialog.entity.DialogMenuItem;

public class DictTypeBean extends DialogMenuItem {

    private String label;
    private String value;

    public DictTypeBean(String label, int resId, String value) {
        super(label, resId);
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
