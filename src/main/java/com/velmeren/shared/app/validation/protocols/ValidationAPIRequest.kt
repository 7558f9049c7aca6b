/*
 * Defines the contract for validation API requests and the Parcelable result models they carry,
 * whose fields map to JSON keys through Gson's SerializedName. Each model writes its fields to a
 * Parcel in declaration order, and its CREATOR reads them back in that same order, so reordering a
 * write without the matching read corrupts every later field. ValidAddressModel nests
 * ValidAddressValue by calling its writeToParcel and CREATOR directly, so the address arrays come
 * before the error code in the parcel.
 */
package com.velmeren.shared.app.validation.protocols

import android.os.Parcel
import android.os.Parcelable

import com.velmeren.shared.app.validation.models.ValidRequest
import com.google.gson.annotations.SerializedName

/**
 * Implementers must also satisfy Parcelable, so each request type supplies its own parcel writing
 * for resourceName and request.
 */
interface ValidationAPIRequest : Parcelable {
    val resourceName: String
    val request: ValidRequest

    data class ValidValue(
        @SerializedName("value")
        val value: String,
        @SerializedName("errorCode")
        val errorCode: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(value)
            writeInt(errorCode)
        }
        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<ValidValue> {
                override fun newArray(size: Int): Array<ValidValue?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel): ValidValue = with(parcel) {
                    // The non-null assertion throws if the parcel held a null string, since value
                    // is declared non-null.
                    return ValidValue(readString()!!, readInt())
                }
            }
        }
    }

    data class ValidAddressModel(
        @SerializedName("value")
        val value: ValidAddressValue,
        @SerializedName("errorCode")
        val errorCode: Int
    ) : Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            // Writing the nested value inline instead of via writeParcelable stores no class name,
            // so createFromParcel must call ValidAddressValue.CREATOR directly.
            value.writeToParcel(parcel, 0)
            writeInt(errorCode)
        }
        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<ValidAddressModel> {
                override fun newArray(size: Int): Array<ValidAddressModel?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel): ValidAddressModel = with(parcel) {
                    return ValidAddressModel(ValidAddressValue.CREATOR.createFromParcel(parcel), readInt())
                }
            }
        }
    }

    data class ValidAddressValue(
        @SerializedName("country")
        val country: Array<String>,
        @SerializedName("zipcode")
        val zipcode: Array<String>,
        @SerializedName("city")
        val city: Array<String>,
        @SerializedName("street")
        val street: Array<String>?,
        @SerializedName("houseNumber")
        val houseNumber: Array<String>?
    ): Parcelable {
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeStringArray(country)
            writeStringArray(zipcode)
            writeStringArray(city)
            // A null street or houseNumber is written as a length of -1, which createStringArray
            // turns back into null; country, zipcode and city are asserted non-null on read.
            writeStringArray(street)
            writeStringArray(houseNumber)
        }
        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<ValidAddressValue> {
                override fun newArray(size: Int): Array<ValidAddressValue?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel): ValidAddressValue = with(parcel) {
                    return ValidAddressValue(
                        createStringArray()!!,
                        createStringArray()!!,
                        createStringArray()!!,
                        createStringArray(),
                        createStringArray()
                    )
                }
            }
        }
    }


}
