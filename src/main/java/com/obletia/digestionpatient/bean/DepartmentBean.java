/*
 * Models a department with sub-entries for the picker library: getPickerViewText returns name, so
 * the wheel shows that text for each department.
 */
package com.obletia.digestionpatient.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DepartmentBean implements IPickerViewData {

    private String id;
    private String name;
    private List<ChildsEntity> childs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildsEntity> getChilds() {
        return childs;
    }

    public void setChilds(List<ChildsEntity> childs) {
        this.childs = childs;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class ChildsEntity {

        /**
         * The annotation maps the key name onto nameX, so the field can be renamed freely, but
         * dropping the annotation would leave it null after parsing.
         */
        @SerializedName("name")
        private String nameX;

        public String getNameX() {
            return nameX;
        }

        public void setNameX(String nameX) {
            this.nameX = nameX;
        }
    }
}
