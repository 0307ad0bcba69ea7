/*
 * Holds one hospital's list entry, with id, name, level, photo, street, appoint and collect values
 * and coordinates, all as strings; it is Serializable, so it can be passed as one object, and it
 * returns name as the picker's display text.
 */
package com.obletia.digestionpatient.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class HospitalBean implements Serializable, IPickerViewData {

    private String id;
    private String name;
    private String level;
    private String photo;
    private String street;
    /**
     * appoint and collect are text, so compare them by content.
     */
    private String appoint;
    private String collect;
    /**
     * The coordinates are strings; Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on other non-numeric text, so check both cases before using them as
     * numbers.
     */
    private String lat;
    private String lon;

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAppoint() {
        return appoint;
    }

    public void setAppoint(String appoint) {
        this.appoint = appoint;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
