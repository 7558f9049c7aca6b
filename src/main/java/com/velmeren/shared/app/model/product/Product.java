/*
 * Holds one product's prices, type and call-availability string as Gson maps them from JSON, and
 * carries them between Android components as a Parcelable. The no-args constructor creates the
 * three lists up front, so a new instance has empty, non-null lists until JSON or a setter
 * replaces them. createFromParcel relies on this, because it fills those existing lists rather
 * than assigning new ones. writeToParcel and createFromParcel must handle the fields in the same
 * order. equals and hashCode cover the same twelve fields, so equal products hash alike, and
 * getCallAvailability turns the raw availability string into a CallAvailability value.
 */
package com.velmeren.shared.app.model.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.velmeren.shared.app.model.expert.CallAvailability;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Product implements Parcelable
{

    @SerializedName("productType")
    @Expose
    private String productType;
    /**
     * Typed as Object so it holds whatever Gson decodes; for a JSON number Gson's default Object
     * mapping yields a Double, which getPriceStationaryNormalDouble depends on.
     */
    @SerializedName("priceStationaryNormal")
    @Expose
    private Object priceStationaryNormal;
    @SerializedName("priceMobileNormal")
    @Expose
    private Object priceMobileNormal;
    @SerializedName("priceStationary")
    @Expose
    private Float priceStationary;
    @SerializedName("priceMobile")
    @Expose
    private Float priceMobile;
    @SerializedName("strikeThroughPriceStationary")
    @Expose
    private Float strikeThroughPriceStationary;
    @SerializedName("strikeThroughPriceMobile")
    @Expose
    private Float strikeThroughPriceMobile;
    @SerializedName("productTypeParentGroup")
    @Expose
    private Integer productTypeParentGroup;
    @SerializedName("availability")
    @Expose
    private String availability;
    @SerializedName("timedSlot")
    @Expose
    private List<Object> timedSlot = null;
    @SerializedName("packages")
    @Expose
    private List<Object> packages = null;
    @SerializedName("packageList")
    @Expose
    private List<Package> packageList = null;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Product() {
        // The capacity of 4 is only a starting size; each list grows as elements are added.
        timedSlot = new ArrayList<>(4);
        packages = new ArrayList<>(4);
        packageList = new ArrayList<>(4);
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public Object getPriceStationaryNormal() {
        return priceStationaryNormal;
    }

    /**
     * This is a cast, not a conversion: it returns null when the value is unset, and throws
     * ClassCastException if the stored value is any other type, such as a String from JSON or an
     * Integer passed to the setter.
     */
    public Double getPriceStationaryNormalDouble() {
        return (Double)priceStationaryNormal;
    }

    public void setPriceStationaryNormal(Object priceStationaryNormal) {
        this.priceStationaryNormal = priceStationaryNormal;
    }

    public Object getPriceMobileNormal() {
        return priceMobileNormal;
    }

    /**
     * Same cast rule as getPriceStationaryNormalDouble, applied to the mobile price.
     */
    public Double getPriceMobileNormalDouble() {
        return (Double)priceMobileNormal;
    }

    public void setPriceMobileNormal(Object priceMobileNormal) {
        this.priceMobileNormal = priceMobileNormal;
    }

    public Float getPriceStationary() {
        return priceStationary;
    }

    public void setPriceStationary(Float priceStationary) {
        this.priceStationary = priceStationary;
    }

    public Float getPriceMobile() {
        return priceMobile;
    }

    public void setPriceMobile(Float priceMobile) {
        this.priceMobile = priceMobile;
    }

    public Float getStrikeThroughPriceStationary() {
        return strikeThroughPriceStationary;
    }

    public void setStrikeThroughPriceStationary(Float strikeThroughPriceStationary) {
        this.strikeThroughPriceStationary = strikeThroughPriceStationary;
    }

    public Float getStrikeThroughPriceMobile() {
        return strikeThroughPriceMobile;
    }

    public void setStrikeThroughPriceMobile(Float strikeThroughPriceMobile) {
        this.strikeThroughPriceMobile = strikeThroughPriceMobile;
    }

    public Integer getProductTypeParentGroup() {
        return productTypeParentGroup;
    }

    public void setProductTypeParentGroup(Integer productTypeParentGroup) {
        this.productTypeParentGroup = productTypeParentGroup;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public List<Object> getTimedSlot() {
        return timedSlot;
    }

    /**
     * Stores the given list itself, so later changes by the caller show through here; passing null
     * makes getTimedSlot return null.
     */
    public void setTimedSlot(List<Object> timedSlot) {
        this.timedSlot = timedSlot;
    }

    public List<Object> getPackages() {
        return packages;
    }

    public void setPackages(List<Object> packages) {
        this.packages = packages;
    }

    public List<Package> getPackageList() {
        return packageList;
    }

    public void setPackageList(List<Package> packageList) {
        this.packageList = packageList;
    }

    /**
     * Maps the raw string: "call_available" becomes AVAILABLE and "call_busy_queue" becomes QUEUE,
     * while "call_notavailable_queue" or any other string falls back to OFFLINE. availability must
     * be non-null, since a switch on a null String throws NullPointerException.
     */
    public CallAvailability getCallAvailability() {
        CallAvailability result = CallAvailability.OFFLINE;
        switch (availability) {
            case "call_available":
                result = CallAvailability.AVAILABLE;
                break;
            case "call_notavailable_queue":
                // This case gives the same result as the default, so removing it would not change
                // behaviour.
                result = CallAvailability.OFFLINE;
                break;
            case "call_busy_queue":
                result= CallAvailability.QUEUE;
                break;
        }
        return result;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over all declared fields, so new fields appear in the
        // output without any change here.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends the same fields as equals, keeping the hashCode contract. Lists contribute
        // through List.hashCode, so two products whose lists hold the same elements in a different
        // order usually hash differently.
        return new HashCodeBuilder().append(productType).append(priceStationaryNormal).append(priceMobileNormal).append(priceStationary).append(priceMobile).append(strikeThroughPriceStationary).append(strikeThroughPriceMobile).append(productTypeParentGroup).append(availability).append(timedSlot).append(packages).append(packageList).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Product) == false) {
            return false;
        }
        Product rhs = ((Product) other);
        return new EqualsBuilder().append(productType, rhs.productType).append(priceStationaryNormal, rhs.priceStationaryNormal).append(priceMobileNormal, rhs.priceMobileNormal).append(priceStationary, rhs.priceStationary).append(priceMobile, rhs.priceMobile).append(strikeThroughPriceStationary, rhs.strikeThroughPriceStationary).append(strikeThroughPriceMobile, rhs.strikeThroughPriceMobile).append(productTypeParentGroup, rhs.productTypeParentGroup).append(availability, rhs.availability).append(timedSlot, rhs.timedSlot).append(packages, rhs.packages).append(packageList, rhs.packageList).isEquals();
    }

    /**
     * writeValue tags each value with its type, so nulls and boxed numbers survive the round trip;
     * the order of these writes must match the reads in createFromParcel exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(productType);
        dest.writeValue(priceStationaryNormal);
        dest.writeValue(priceMobileNormal);
        dest.writeValue(priceStationary);
        dest.writeValue(priceMobile);
        dest.writeValue(strikeThroughPriceStationary);
        dest.writeValue(strikeThroughPriceMobile);
        dest.writeValue(productTypeParentGroup);
        dest.writeValue(availability);
        // Each list is written with its size followed by its elements; the matching readList calls
        // appear further down in createFromParcel.
        dest.writeList(timedSlot);
        dest.writeList(packages);
        dest.writeList(packageList);
    }

    public int describeContents() {
        return 0;
    }

    public final static Parcelable.Creator<Product> CREATOR = new Creator<Product>() {


        @SuppressWarnings({
                "unchecked"
        })
        public Product createFromParcel(Parcel in) {
            // The constructor supplies the empty lists that the readList calls further down append
            // into.
            Product instance = new Product();
            instance.productType = ((String) in.readValue((String.class.getClassLoader())));
            // An Object-typed price comes back with the type it was written with, so a Double
            // stays a Double for the Double getters.
            instance.priceStationaryNormal = in.readValue(Object.class.getClassLoader());
            instance.priceMobileNormal = in.readValue(Object.class.getClassLoader());
            instance.priceStationary = ((Float) in.readValue((Float.class.getClassLoader())));
            instance.priceMobile = ((Float) in.readValue((Float.class.getClassLoader())));
            instance.strikeThroughPriceStationary = ((Float) in.readValue((Object.class.getClassLoader())));
            instance.strikeThroughPriceMobile = ((Float) in.readValue((Object.class.getClassLoader())));
            instance.productTypeParentGroup = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.availability = ((String) in.readValue((String.class.getClassLoader())));
            in.readList(instance.timedSlot, (Object.class.getClassLoader()));
            in.readList(instance.packages, (Object.class.getClassLoader()));
            // Uses the Package class loader so that a Parcelable element's creator can be found
            // when the element is rebuilt.
            in.readList(instance.packageList, (Package.class.getClassLoader()));
            return instance;
        }

        public Product[] newArray(int size) {
            return (new Product[size]);
        }

    };

}
