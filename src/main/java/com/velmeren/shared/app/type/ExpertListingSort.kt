/*
 * Sort order for an expert listing, sent as a GraphQL input object.
 */
package com.velmeren.shared.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ExpertListingSort(
  /**
   * Name of the listing field to sort by
   */
  val field: String,
  val order: Input<ExpertListingSortingOrder> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // field is required and always written; order is written only when set, as its enum's
    // rawValue.
    it.writeString("field", field)
    if (order.defined) {
      it.writeString("order", order.value?.rawValue)
    }
  }
}
