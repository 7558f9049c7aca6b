/*
 * Writes the mutation's three variables into the request input: mandatorNo as a plain Int, and
 * memberNo and qmailId as the LONG custom scalar so the configured scalar adapters format them.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class MarkAsReadVariablesMarshaller(private val mutation: MarkAsReadMutation) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    writer.writeInt("mandatorNo", mutation.mandatorNo)
    writer.writeCustom("memberNo", CustomType.LONG, mutation.memberNo)
    writer.writeCustom("qmailId", CustomType.LONG, mutation.qmailId)
  }
}
