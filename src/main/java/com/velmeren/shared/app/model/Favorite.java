package com.velmeren.shared.app.model;

/**
 * The expert of a favourite change ("req=favorites"): its listing and expert number, both as the
 * strings the request sends.
 */
public class Favorite {

    String listingNo;
    String expertNo;

    public String getListingNo() {
        return listingNo;
    }

    public void setListingNo(String listingNo) {
        this.listingNo = listingNo;
    }

    public String getExpertNo() {
        return expertNo;
    }

    public void setExpertNo(String expertNo) {
        this.expertNo = expertNo;
    }
}
