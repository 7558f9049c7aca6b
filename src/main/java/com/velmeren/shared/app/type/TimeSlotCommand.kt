package com.velmeren.shared.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class TimeSlotCommand(
  /**
   * Start of the time slot, in milliseconds since the epoch
   */
  val validFrom: Input<Long> = Input.absent(),
  /**
   * End of the time slot, in milliseconds since the epoch
   */
  val validTo: Input<Long> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    if (validFrom.defined) {
      it.writeCustom("validFrom", CustomType.LONG, validFrom.value)
    }
    if (validTo.defined) {
      it.writeCustom("validTo", CustomType.LONG, validTo.value)
    }
  }
}
