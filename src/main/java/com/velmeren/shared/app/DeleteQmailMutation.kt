/*
 * Describes the DeleteQmail GraphQL mutation for the Apollo client. It sends a mandator number, a
 * member number and a qmail id, and reads back a nested deleteQmailsById object. Variables flow
 * from the constructor through variables() into composeRequestBody. The response flows through a
 * parse overload into Data, whose companion invoke reads the nested object with DeleteQmailsById's
 * own invoke. Each class keeps its own RESPONSE_FIELDS array and indexes it by position, so entry
 * order must match field order. The marshallers run the same path in reverse, with Data delegating
 * to DeleteQmailsById.marshaller for the nested object.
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

data class DeleteQmailMutation(
  val mandatorNo: Int,
  val memberNo: Long,
  val qmailId: Long
) : Mutation<DeleteQmailMutation.Data, DeleteQmailMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds three keys matching $mandatorNo, $memberNo and $qmailId in QUERY_DOCUMENT, and a new
    // map is built on each call.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["mandatorNo"] = this@DeleteQmailMutation.mandatorNo
      this["memberNo"] = this@DeleteQmailMutation.memberNo
      this["qmailId"] = this@DeleteQmailMutation.qmailId
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("mandatorNo", this@DeleteQmailMutation.mandatorNo)
      // memberNo and qmailId are Kotlin Longs sent through the CustomType.LONG adapter of the
      // ScalarTypeAdapters in use. mandatorNo goes out as a plain Int.
      writer.writeCustom("memberNo", CustomType.LONG, this@DeleteQmailMutation.memberNo)
      writer.writeCustom("qmailId", CustomType.LONG, this@DeleteQmailMutation.qmailId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The parsed Data is already the wrapper type and is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer and reuses the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Fixes the flags to full query text with no automatic persisted queries, and takes only the
   * adapters from the caller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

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

  /**
   * Holds the nested result object. __typename defaults to "Delete" only when the object is built
   * in code; invoke always takes it from the response.
   */
  data class DeleteQmailsById(
    val __typename: String = "Delete",
    val failedIds: List<Int?>?
  ) {
    // Writes __typename, then failedIds, in RESPONSE_FIELDS order. Each list element goes through
    // writeInt, so null elements are passed on as they are; for example, [3, null] writes 3, then
    // null.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@DeleteQmailsById.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@DeleteQmailsById.failedIds) { values, listItemWriter ->
        values?.forEach { value ->
          listItemWriter.writeInt(value)
        }
      }
    }

    companion object {
      /**
       * Index 0 is a required __typename and index 1 an optional list. invoke and marshaller both
       * use these same indexes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("failedIds", "failedIds", null, true, null)
      )

      /**
       * __typename is unwrapped with !!, so a missing value throws NullPointerException. failedIds
       * stays null when absent, and each element is read with readInt, so elements may be null
       * too.
       */
      operator fun invoke(reader: ResponseReader): DeleteQmailsById = reader.run {
        DeleteQmailsById(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          failedIds = readList<Int>(RESPONSE_FIELDS[1]) { reader ->
            reader.readInt()
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<DeleteQmailsById> = ResponseFieldMapper.invoke {
        DeleteQmailsById(it)
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val deleteQmailsById: DeleteQmailsById?
  ) : Operation.Data {
    /**
     * If deleteQmailsById is null, the ?. passes null, and the field is written as null instead of
     * as a nested object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.deleteQmailsById?.marshaller())
    }

    companion object {
      /**
       * Binds the three field arguments to the operation variables of the same names. The true
       * marks the nested object as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("deleteQmailsById", "deleteQmailsById", mapOf<String, Any>(
              "mandatorNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "mandatorNo"),
              "memberNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "memberNo"),
              "qmailId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "qmailId")), true, null)
          )

      /**
       * Hands a nested reader to DeleteQmailsById's invoke. A null object in the response yields a
       * null deleteQmailsById.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          deleteQmailsById = readObject<DeleteQmailsById>(RESPONSE_FIELDS[0]) { reader ->
            DeleteQmailsById(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() for this mutation.
     */
    const val OPERATION_ID: String =
        "7c1f0dac8c15d0ce49e7bb3a140589420c80875ffbcdc50ae9a7acb246e1979a"

    /**
     * The selection set requests __typename and failedIds, the two entries of
     * DeleteQmailsById.RESPONSE_FIELDS. ${'$'} produces a literal dollar sign.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation DeleteQmail(${'$'}mandatorNo: Int!, ${'$'}memberNo: Long!, ${'$'}qmailId: Long!) {\n"
            + "  deleteQmailsById(mandatorNo: ${'$'}mandatorNo, memberNo: ${'$'}memberNo, qmailId: ${'$'}qmailId) {\n"
            + "    __typename\n"
            + "    failedIds\n"
            + "  }\n"
            + "}"
        )

    /**
     * Returned by name(), and matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteQmail"
    }
  }
}
