/*
 * Sends the markAsRead mutation for one message, picked out by three variables, and turns the
 * returned __typename, id and read fields into Kotlin objects. The constructor values go out
 * twice: through the variables map, and through MarkAsReadVariablesMarshaller when
 * composeRequestBody builds the request. Replies go back through parse to
 * SimpleOperationResponseParser, which builds Data and then MarkAsRead via responseFieldMapper.
 * Each nested class keeps its ResponseField table in a companion, and reading and writing both
 * index into those tables by position, so their order must match.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.CustomType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class MarkAsReadMutation(val mandatorNo: Int, val memberNo: Long, val qmailId: Long) : Mutation<MarkAsReadMutation.Data, MarkAsReadMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    override fun wrapData(data: Data?): Data? = data

    /**
     * Apollo calls this with the top-level reader, and Data's invoke then reads the nested
     * markAsRead object.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      Data(it)
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The ByteString and default-adapter overloads all end up here, so parsing happens in one
     * place.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource,
            scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new okio Buffer so the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString,
            scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Always sends the full query text and turns off automatic persisted queries; use the
     * three-argument overload to choose otherwise.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
    operation = this, 
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters,
    
    )

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
    )

    @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $-variables in QUERY_DOCUMENT and the variable names in Data's field
    // arguments; renaming only one of them breaks the binding.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["mandatorNo"] = this@MarkAsReadMutation.mandatorNo
      this["memberNo"] = this@MarkAsReadMutation.memberNo
      this["qmailId"] = this@MarkAsReadMutation.qmailId
    }

    // Makes a new marshaller on every call, and that marshaller writes memberNo and qmailId as the
    // LONG custom scalar.
    override fun marshaller(): InputFieldMarshaller = MarkAsReadVariablesMarshaller(this@MarkAsReadMutation)
  }

  data class MarkAsRead(
    val __typename: String = "Qmail",
    val id: String,
    val read: Boolean?
  ) {
    /**
     * Writes the fields in the same order as responseFields; id goes through writeCustom because
     * it is declared as the ID custom scalar.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(responseFields[0], this@MarkAsRead.__typename)
      writer.writeCustom(responseFields[1] as ResponseField.CustomTypeField, this@MarkAsRead.id)
      writer.writeBoolean(responseFields[2], this@MarkAsRead.read)
    }

    companion object {
      /**
       * Entries 0 and 1 are non-null, which is why invoke uses !!; entry 2 is nullable, to match
       * read: Boolean?.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forBoolean("read", "read", null, true, null)
  )

      /**
       * A missing __typename or id throws NullPointerException through !!, while a null read is
       * kept as null.
       */
      operator fun invoke(reader: ResponseReader): MarkAsRead = MarkAsRead(
        __typename = reader.readString(responseFields[0])!!, 
        id = reader.readCustomType<String>(responseFields[1] as ResponseField.CustomTypeField)!!, 
        read = reader.readBoolean(responseFields[2])
      )

      fun Mapper(): ResponseFieldMapper<MarkAsRead> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Data(
    val markAsRead: MarkAsRead?
  ) : Operation.Data {
    /**
     * A null markAsRead is written as a null object, because marshaller() is only called on a
     * non-null value.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(responseFields[0], this@Data.markAsRead?.marshaller())
    }

    companion object {
      /**
       * Each argument points to the operation variable of the same name instead of holding a
       * literal value; the field itself is nullable.
       */
      private val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forObject("markAsRead", "markAsRead", mapOf<String, Any>(
        "mandatorNo" to mapOf(
            "kind" to "Variable", 
            "variableName" to "mandatorNo"
    ),
        "memberNo" to mapOf(
            "kind" to "Variable", 
            "variableName" to "memberNo"
    ),
        "qmailId" to mapOf(
            "kind" to "Variable", 
            "variableName" to "qmailId"
    )
  ), true, null)
  )

      /**
       * readObject calls the lambda only when the object is present, so markAsRead stays null when
       * the reply has null there.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        markAsRead = reader.readObject<MarkAsRead>(responseFields[0]) { reader -> MarkAsRead(reader) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "0d11187687aa6c50a4a88af56119fc0170ec7336ae8a5648247affb60cd7faaa"

    /**
     * ${'$'} gives a literal $ so Kotlin does not treat the variables as string templates;
     * trimMargin removes the | margins before the text is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
        |mutation MarkAsReadMutation(${'$'}mandatorNo: Int!, ${'$'}memberNo: Long!, ${'$'}qmailId: Long!) {
        |  markAsRead(mandatorNo: ${'$'}mandatorNo, memberNo: ${'$'}memberNo, qmailId: ${'$'}qmailId) {
        |    __typename
        |    id
        |    read
        |  }
        |}
        """.trimMargin()
        )

    /**
     * Returned by name(), and matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "MarkAsReadMutation"
      }
    }
  }
}
