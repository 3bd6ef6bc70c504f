/*
 * Holds provinces and their cities with getters only, so the values come from whatever fills the
 * fields directly, keyed by the names areaAllData, id, name and city.
 */
package com.fenrotra.bean;

import java.util.List;

/**
 * Area data of assets/area.json: provinces, each with its cities.
 */
public class AreaAllBean {

    private List<AreaAllDataBean> areaAllData;

    public List<AreaAllDataBean> getAreaAllData() {
        return areaAllData;
    }

    /**
     * A province.
     */
    public static class AreaAllDataBean {
        private int id;
        private String name;
        /**
         * Has no initializer, so it stays null for a province whose data gives no cities.
         */
        private List<CityBean> city;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CityBean> getCity() {
            return city;
        }
    }

    /**
     * A city of a province.
     */
    public static class CityBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
