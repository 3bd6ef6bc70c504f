package com.fenrotra.model.bean;

/**
 * A province or a city of the area picker; getPickerViewText() is the label the picker shows.
 */
public class ProvinceBean {

    private int id;
    private String name;

    public ProvinceBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
