/*
 * Holds five address strings that Gson reads and writes under keys of the same names. Equality and
 * hashing compare all five by value.
 */
package com.velmeren.shared.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * The postal address of the signed-in customer, as the profile (addressData) carries it. The
 * profile screen edits the fields in place; it is parcelled with the profile as a Serializable.
 */
public class Address implements Serializable {

    /**
     * A key missing from the JSON leaves its field null, so any getter here may return null.
     */
    @Expose
    @SerializedName("street")
    private String street;
    @Expose
    @SerializedName("houseNumber")
    private String houseNumber;
    @Expose
    @SerializedName("zipCode")
    private String zipCode;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("country")
    private String country;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check, rather than instanceof, keeps an instance of a subclass from
        // equalling an Address and keeps equals symmetric.
        if (o == null || Address.class != o.getClass()) return false;
        Address address = (Address) o;
        // Objects.equals counts two nulls as equal, so an address with no city matches another
        // with no city when the other fields agree.
        return Objects.equals(street, address.street) && Objects.equals(houseNumber, address.houseNumber)
                && Objects.equals(zipCode, address.zipCode) && Objects.equals(city, address.city)
                && Objects.equals(country, address.country);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal addresses give equal hashes. Changing a
        // setter value while the address is a key in a hash map or set leaves it filed under its
        // old hash.
        return Objects.hash(street, houseNumber, zipCode, city, country);
    }

    @Override
    public String toString() {
        // A null field prints as street='null' and an empty one as street='', so the two cases can
        // be told apart in logs.
        return "Address{street='" + street + "', houseNumber='" + houseNumber + "', zipCode='" + zipCode
                + "', city='" + city + "', country='" + country + "'}";
    }
}
