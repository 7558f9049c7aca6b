/*
 * Top-level favorites response holding one Favorites object plus an untyped prefix. Gson maps it
 * from JSON, and it passes between components as a Parcelable. The nested Favorites is written
 * with writeValue; because it implements Parcelable, it is rebuilt on read through its own
 * CREATOR.
 */
package com.velmeren.shared.app.model.favorites;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class FavoritesResponse implements Parcelable {

    @SerializedName("favorites")
    @Expose
    private Favorites favorites;
    @SerializedName("prefix")
    @Expose
    private Object prefix;

    public Favorites getFavorites() {
        return favorites;
    }

    public void setFavorites(Favorites favorites) {
        this.favorites = favorites;
    }

    public Object getPrefix() {
        return prefix;
    }

    public void setPrefix(Object prefix) {
        this.prefix = prefix;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder();
        builder.append(favorites);
        builder.append(prefix);
        return builder.toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof FavoritesResponse) == false) {
            return false;
        }
        FavoritesResponse rhs = ((FavoritesResponse) other);
        EqualsBuilder builder = new EqualsBuilder();
        // Delegates to Favorites.equals, which compares all of that object's fields.
        builder.append(favorites, rhs.favorites);
        builder.append(prefix, rhs.prefix);
        return builder.isEquals();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(favorites);
        dest.writeValue(prefix);
    }

    public static final Parcelable.Creator<FavoritesResponse> CREATOR = new Parcelable.Creator<FavoritesResponse>() {

        @Override
        public FavoritesResponse createFromParcel(Parcel in) {
            FavoritesResponse instance = new FavoritesResponse();
            // Favorites' class loader lets readValue find the class named in the parcel and call
            // its CREATOR; prefix is read next because it was written second.
            instance.favorites = ((Favorites) in.readValue((Favorites.class.getClassLoader())));
            instance.prefix = in.readValue(Object.class.getClassLoader());
            return instance;
        }

        @Override
        public FavoritesResponse[] newArray(int size) {
            return (new FavoritesResponse[size]);
        }

    };

}
