/*
 * Parameters of a notification subscription, sent as a GraphQL input object. All seven fields are
 * optional, and each goes into the request only when it was set.
 */
package com.velmeren.shared.app.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class NotificationRequest(
  /**
   * The member who receives the notifications
   */
  val subscriberNo: Input<Long> = Input.absent(),
  /**
   * The expert whose events are notified
   */
  val providerNo: Input<Long> = Input.absent(),
  val mandatorNo: Input<Long> = Input.absent(),
  /**
   * Messaging token of the device
   */
  val token: Input<String> = Input.absent(),
  val channelType: Input<String> = Input.absent(),
  val followType: Input<String> = Input.absent(),
  val eventType: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    if (subscriberNo.defined) {
      // The three numbers use the custom Long scalar, so they are written through CustomType.LONG
      // and not as ints.
      it.writeCustom("subscriberNo", CustomType.LONG, subscriberNo.value)
    }
    if (providerNo.defined) {
      it.writeCustom("providerNo", CustomType.LONG, providerNo.value)
    }
    if (mandatorNo.defined) {
      it.writeCustom("mandatorNo", CustomType.LONG, mandatorNo.value)
    }
    if (token.defined) {
      // token and the three type fields are written as plain strings, and no value is checked
      // here.
      it.writeString("token", token.value)
    }
    if (channelType.defined) {
      it.writeString("channelType", channelType.value)
    }
    if (followType.defined) {
      it.writeString("followType", followType.value)
    }
    if (eventType.defined) {
      it.writeString("eventType", eventType.value)
    }
  }
}
