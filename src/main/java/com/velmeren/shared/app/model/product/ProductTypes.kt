/*
 * Links product type strings to enum constants and picks a product of a given type from a list.
 * Each lookup uses an exact string match against productType and returns the earliest match.
 */
package com.velmeren.shared.app.model.product

enum class ProductTypes(val type: String) {
    PRODUCT_CALL("call"),
    PRODUCT_CHAT("chat"),
    PRODUCT_GRATIS("gratis"),
    PRODUCT_GRATISCHAT("gratischat");

    companion object {
        /**
         * Returns null when the list is empty or nothing matches.
         */
        fun provideSpecifiedProduct(list: List<Product>, productTypes: ProductTypes): Product? {
            return list.find {
                it.productType == productTypes.type
            }
        }

        fun provideCallProduct(list: List<Product>): Product? {
            return list.find {
                it.productType == PRODUCT_CALL.type
            }
        }

        fun provideChatProduct(list: List<Product>): Product? {
            return list.find {
                it.productType == PRODUCT_CHAT.type
            }
        }

        /**
         * Never returns null. A null or empty list gives a default Product(), and otherwise the
         * call product is preferred over the list's first element, so a list of chat then gratis
         * returns the chat product.
         */
        fun provideCallProductOrAnyFirst(list: List<Product>?): Product = list?.run {
                if (isNullOrEmpty()) {
                    Product()
                } else find { product ->
                    product.productType == PRODUCT_CALL.type
                } ?: first()
            } ?: Product()
    }
}
