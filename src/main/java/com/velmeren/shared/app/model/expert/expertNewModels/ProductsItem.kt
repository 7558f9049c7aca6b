package com.velmeren.shared.app.model.expert.expertNewModels

import android.os.Parcelable

import com.velmeren.shared.app.model.product.Package
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A product of an expert (call, chat...): its price, availability and product group. Type and
 * availability keep the names the services send, e.g. "CALL" and "AVAILABLE".
 */
@Parcelize
data class ProductsItem(
    @SerializedName("price")
    val price: Price = Price(),
    @SerializedName("availability")
    val availability: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("productTypeParentGroup")
    val productTypeParentGroup: Int? = null,
    @SerializedName("packageList")
    var packageList: List<Package>? = null
) : Parcelable {

    /**
     * The availability of the given name; an unknown or missing name counts as not available.
     */
    fun whatIsAvailability(availability: String?): AvailabilityType =
        AvailabilityType.values().firstOrNull { it.name.equals(availability, ignoreCase = true) }
            ?: AvailabilityType.NOT_AVAILABLE
}

/**
 * The first product whose type contains the name of the given type, e.g. "CALL" also finds
 * "FREE_CALL" when no plain call product comes first.
 */
fun List<ProductsItem?>.findProductContains(type: ProductType): ProductsItem? =
    firstOrNull { it?.type?.contains(type.name, ignoreCase = true) == true }

fun ProductsItem.isAvailable(): Boolean = whatIsAvailability(availability) == AvailabilityType.AVAILABLE
