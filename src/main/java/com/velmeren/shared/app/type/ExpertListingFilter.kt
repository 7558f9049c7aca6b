/*
 * Filter for an expert listing query, sent as a GraphQL input object. A field goes into the
 * request only when it was set, so a field left absent drops that filter from the request.
 */
package com.velmeren.shared.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ExpertListingFilter(
  val gender: Input<Gender> = Input.absent(),
  val language: Input<Language> = Input.absent(),
  val availability: Input<AvailabilityType> = Input.absent(),
  /**
   * Price per minute compared with [pricePredicate]
   */
  val price: Input<Double> = Input.absent(),
  val pricePredicate: Input<NumberPredicate> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // Enums are written as their rawValue. A value that is defined but null is written as null,
    // which is not the same as leaving the field absent.
    if (gender.defined) {
      it.writeString("gender", gender.value?.rawValue)
    }
    if (language.defined) {
      it.writeString("language", language.value?.rawValue)
    }
    if (availability.defined) {
      it.writeString("availability", availability.value?.rawValue)
    }
    if (price.defined) {
      it.writeDouble("price", price.value)
    }
    if (pricePredicate.defined) {
      it.writeString("pricePredicate", pricePredicate.value?.rawValue)
    }
  }
}
