/*
 * A plain data holder for the company store profile: Act_User_Store fills it from the MyStore
 * reply, changes it from its editors and dialogs, then turns it into a Gson tree and sends each
 * top-level field under its own name. Because the field names double as JSON keys, renaming a
 * field changes both what is read and what is submitted. Nested classes describe the address, the
 * selectable choices, the licence and the honour images. The four choice lists share SelectBean,
 * so their name and is_selected fields are kept the same way. The class holds no logic of its own.
 */
package com.quavero.tbsbusinessplus.module.store.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The company's store profile as MyStore returns it and SubmitStore takes it back: names, the two
 * logos, the address, the chip lists (service area, decoration kinds, styles), the licence, the
 * front-desk photo and the honour images. The parts travel between the editor screens as extras, so
 * they are Serializable.
 */
public class MyStore implements Serializable {

    /**
     * Every field name is also its wire key: SubmitStore in Act_User_Store sends each of these
     * under exactly this name.
     */
    private String full_name;
    private String simple_name;
    /**
     * online_logo, brand_logo and company_photo are image URLs; Act_User_Store shows null or "" as
     * not uploaded.
     */
    private String online_logo;
    private String brand_logo;
    /**
     * After a successful load, Act_User_Store.fillMissing replaces a null address, list or licence
     * with an empty one, so the screen can read them without null checks.
     */
    private AddressBean address;
    /**
     * Replaced whole when the address editor returns a new city's districts; each new entry starts
     * with is_selected 0.
     */
    private List<ServiceAreaBean> service_area;
    private List<HomeImprovementBean> home_improvement;
    private List<ToolImprovementBean> tool_improvement;
    private List<GoodAtStyleBean> good_at_style;
    private BusinessLicenseBean business_license;
    private String company_photo;
    /**
     * Rebuilt from the plain URL list the honour editor answers; an answer without URLs leaves it
     * empty rather than null.
     */
    private List<HonorImgBean> honor_img;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getSimple_name() {
        return simple_name;
    }

    public void setSimple_name(String simple_name) {
        this.simple_name = simple_name;
    }

    public String getOnline_logo() {
        return online_logo;
    }

    public void setOnline_logo(String online_logo) {
        this.online_logo = online_logo;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public List<ServiceAreaBean> getService_area() {
        return service_area;
    }

    public void setService_area(List<ServiceAreaBean> service_area) {
        this.service_area = service_area;
    }

    public List<HomeImprovementBean> getHome_improvement() {
        return home_improvement;
    }

    public void setHome_improvement(List<HomeImprovementBean> home_improvement) {
        this.home_improvement = home_improvement;
    }

    public List<ToolImprovementBean> getTool_improvement() {
        return tool_improvement;
    }

    public void setTool_improvement(List<ToolImprovementBean> tool_improvement) {
        this.tool_improvement = tool_improvement;
    }

    public List<GoodAtStyleBean> getGood_at_style() {
        return good_at_style;
    }

    public void setGood_at_style(List<GoodAtStyleBean> good_at_style) {
        this.good_at_style = good_at_style;
    }

    public BusinessLicenseBean getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(BusinessLicenseBean business_license) {
        this.business_license = business_license;
    }

    public String getCompany_photo() {
        return company_photo;
    }

    public void setCompany_photo(String company_photo) {
        this.company_photo = company_photo;
    }

    public List<HonorImgBean> getHonor_img() {
        return honor_img;
    }

    public void setHonor_img(List<HonorImgBean> honor_img) {
        this.honor_img = honor_img;
    }

    /**
     * The store's address. The ids come from the city list (GetCity); district_id is sent as a
     * number.
     */
    public static class AddressBean implements Serializable {

        private String province_id;
        private String province_name;
        private String city_id;
        private String city_name;
        /**
         * An int here while LocalCity.DistrictBean keeps the id as a String, so copying from the
         * city list needs a parse; a new AddressBean starts at 0.
         */
        private int district_id;
        private String district_name;
        /**
         * Only the street detail; Act_User_Store shows province, city, district and this joined
         * with no separator.
         */
        private String address;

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

        public int getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(int district_id) {
            this.district_id = district_id;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * A named choice of the store's profile; is_selected 1 when chosen.
     */
    public static class SelectBean implements Serializable {

        private String name;
        /**
         * An int flag rather than a boolean: only 1 counts as chosen when Act_User_Store builds a
         * row's text, and its tap toggles 1 to 0 and any other value to 1.
         */
        private int is_selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIs_selected() {
            return is_selected;
        }

        public void setIs_selected(int is_selected) {
            this.is_selected = is_selected;
        }
    }

    /**
     * A district the store serves; is_selected 1 when chosen.
     */
    public static class ServiceAreaBean extends SelectBean {
    }

    /**
     * A home decoration kind ("Private" in Act_Store_Scope); is_selected 1 when chosen.
     */
    public static class HomeImprovementBean extends SelectBean {
    }

    /**
     * A public/commercial decoration kind ("Public" in Act_Store_Scope); is_selected 1 when chosen.
     */
    public static class ToolImprovementBean extends SelectBean {
    }

    /**
     * A decoration style the store is good at; is_selected 1 when chosen.
     */
    public static class GoodAtStyleBean extends SelectBean {
    }

    /**
     * The business licence: its image, expiry date (yyyy-MM-dd), registration number and the name on
     * it.
     */
    public static class BusinessLicenseBean implements Serializable {

        /**
         * A null or empty img_url is shown as not uploaded.
         */
        private String img_url;
        /**
         * Kept as text; nothing in this class parses or checks the date.
         */
        private String effect_time;
        private String registration_number;
        private String font_name;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getEffect_time() {
            return effect_time;
        }

        public void setEffect_time(String effect_time) {
            this.effect_time = effect_time;
        }

        public String getRegistration_number() {
            return registration_number;
        }

        public void setRegistration_number(String registration_number) {
            this.registration_number = registration_number;
        }

        public String getFont_name() {
            return font_name;
        }

        public void setFont_name(String font_name) {
            this.font_name = font_name;
        }
    }

    /**
     * One honour or qualification image.
     */
    public static class HonorImgBean implements Serializable {

        /**
         * The only field; Act_User_Store builds one of these per URL the honour editor answers.
         */
        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
