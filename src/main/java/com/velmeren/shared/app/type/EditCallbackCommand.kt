package com.velmeren.shared.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class EditCallbackCommand(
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
   * The number of the member's phone (application group) the expert calls back
   */
  val applicationGroupNo: Long,
  /**
   * List of time-slots when the expert is proposed to call back
   */
  val positiveTimeSlots: Input<List<TimeSlotCommand>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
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
    it.writeCustom("applicationGroupNo", CustomType.LONG, applicationGroupNo)
    if (positiveTimeSlots.defined) {
      it.writeList("positiveTimeSlots", positiveTimeSlots.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { timeSlot ->
            listItemWriter.writeObject(timeSlot.marshaller())
          }
        }
      })
    }
  }
}
