package com.velmeren.shared.app.model.expert.expertNewModels

import android.content.Context
import androidx.annotation.DrawableRes

import com.velmeren.advisorapp.R

/**
 * Lookups on the products of an expert, for Java and Kotlin callers.
 */
object ProductItemExtensions {

    /**
     * The product of exactly the given type, or null.
     */
    @JvmStatic
    fun findProduct(products: List<ProductsItem?>?, type: ProductType): ProductsItem? =
        products?.firstOrNull { it?.type.equals(type.name, ignoreCase = true) }

    @JvmStatic
    fun findProductContains(products: List<ProductsItem?>?, type: ProductType): ProductsItem? =
        products?.findProductContains(type)

    @JvmStatic
    fun availabilityEnum(product: ProductsItem?): AvailabilityType =
        product?.let { it.whatIsAvailability(it.availability) } ?: AvailabilityType.NOT_AVAILABLE

    @JvmStatic
    fun isAvailable(product: ProductsItem?): Boolean = availabilityEnum(product) == AvailabilityType.AVAILABLE

    /**
     * The status dot of the product: green available, red busy, gray not available.
     */
    @JvmStatic
    @DrawableRes
    fun availabilityIcon(product: ProductsItem?): Int = when (availabilityEnum(product)) {
        AvailabilityType.AVAILABLE -> R.drawable.availability_green
        AvailabilityType.BUSY -> R.drawable.availability_red
        AvailabilityType.NOT_AVAILABLE -> R.drawable.availability_gray
    }

    /**
     * The status text of an availability name.
     */
    @JvmStatic
    fun availabilityString(availability: String?, context: Context): String {
        val status = ProductsItem().whatIsAvailability(availability)
        return context.getString(
            when (status) {
                AvailabilityType.AVAILABLE -> R.string.expert_status_available
                AvailabilityType.BUSY -> R.string.expert_status_busy
                AvailabilityType.NOT_AVAILABLE -> R.string.expert_status_not_available
            }
        )
    }
}
