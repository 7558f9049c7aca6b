package com.velmeren.shared.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class CreateCallbackCommand(
  /**
   * The number of the expert who is to call back
   */
  val expertNo: Long,
  /**
   * The Listing from which the call must connect the user to the expert
   */
  val listingNo: Long,
  val productTypeParentGroup: Int,
  /**
   * In case of package booking the package No is given
   */
  val connectionPackageNo: Input<Long> = Input.absent(),
  /**
   * Time in hours from now from which the expert will call back.
   */
  val hourCallback: Input<Int> = Input.absent(),
  /**
   * Number of bonus minutes to be added to the member
   */
  val memberBonusMinutes: Input<Int> = Input.absent(),
  /**
   * A message from member to the expert
   */
  val messageForExpert: Input<String> = Input.absent(),
  /**
   * Number of the phone to be called
   */
  val terminalNumber: Long,
  /**
   * List of time-slots when the expert is proposed to call back
   */
  val positiveTimeSlots: Input<List<TimeSlotCommand>> = Input.absent()
) : InputType {
  /**
   * Required fields are always written. Each Input field is written only when defined, so absent
   * ones are left out of the payload, while a defined Input holding null is written as null.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    // Long ids go through the LONG custom scalar because GraphQL Int is limited to signed 32 bits.
    it.writeCustom("expertNo", CustomType.LONG, expertNo)
    it.writeCustom("listingNo", CustomType.LONG, listingNo)
    it.writeInt("productTypeParentGroup", productTypeParentGroup)
    if (connectionPackageNo.defined) {
      it.writeCustom("connectionPackageNo", CustomType.LONG, connectionPackageNo.value)
    }
    if (hourCallback.defined) {
      it.writeInt("hourCallback", hourCallback.value)
    }
    if (memberBonusMinutes.defined) {
      it.writeInt("memberBonusMinutes", memberBonusMinutes.value)
    }
    if (messageForExpert.defined) {
      it.writeString("messageForExpert", messageForExpert.value)
    }
    it.writeCustom("terminalNumber", CustomType.LONG, terminalNumber)
    if (positiveTimeSlots.defined) {
      // A defined but null list is written as null. Otherwise each slot is serialized with its own
      // marshaller, in list order.
      it.writeList("positiveTimeSlots", positiveTimeSlots.value?.let {
          value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { timeSlot ->
            listItemWriter.writeObject(timeSlot.marshaller())
          }
        }        }
      )
    }
  }
}
