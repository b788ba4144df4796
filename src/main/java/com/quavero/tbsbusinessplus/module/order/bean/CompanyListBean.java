package com.quavero.tbsbusinessplus.module.order.bean;

/**
 * A company that got the order, with its own progress on it (1 new, 2 not measured, 3 measured,
 * 4 signed, 5 not signed).
 */
public class CompanyListBean {

    private String company_name;
    private int state;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
