package com.quavero.tbsbusinessplus.module.store.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the city list (GetCity), with its cities and their districts. The picker shows the
 * province name. fastjson fills it, so every class has a no-arg constructor and setters.
 */
public class LocalCity implements IPickerViewData, Serializable {

    private String province_id;
    private String province_name;
    private List<CityBean> city;

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * The province name, which the first picker column shows.
     */
    @Override
    public String getPickerViewText() {
        return province_name;
    }

    /**
     * A city of the province with its districts (null or empty when it has none).
     */
    public static class CityBean implements Serializable {

        private String city_id;
        private String city_name;
        private List<DistrictBean> district;

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public List<DistrictBean> getDistrict() {
            return district;
        }

        public void setDistrict(List<DistrictBean> district) {
            this.district = district;
        }
    }

    /**
     * A district; its id is a numeric string.
     */
    public static class DistrictBean implements Serializable {

        private String district_id;
        private String district_name;

        public String getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }
    }
}
