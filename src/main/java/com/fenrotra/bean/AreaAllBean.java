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

    public void setAreaAllData(List<AreaAllDataBean> areaAllData) {
        this.areaAllData = areaAllData;
    }

    /**
     * A province.
     */
    public static class AreaAllDataBean {
        private int id;
        private String name;
        private List<CityBean> city;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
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

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
