/*
 * Defines a GraphQL mutation for the Apollo client that asks the server to delete qmails for one
 * mandator and member, optionally limited to a list of qmail ids, and reads back the ids that
 * failed. Each instance exposes its constructor values as request variables, both as a map and
 * through a marshaller that writes them into the request body. composeRequestBody joins those
 * variables with the minified query document. On the way back, parse hands the bytes to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Data then reads the
 * nested DeleteAllQmailsById object through its own RESPONSE_FIELDS table.
 */
package com.velmeren.shared.app

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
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

data class DeleteAllQmailsByIdMutation(
  val mandatorNo: Int,
  val memberNo: Long,
  val qmailIds: Input<List<Long>> = Input.absent()
) : Mutation<DeleteAllQmailsByIdMutation.Data, DeleteAllQmailsByIdMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["mandatorNo"] = this@DeleteAllQmailsByIdMutation.mandatorNo
      this["memberNo"] = this@DeleteAllQmailsByIdMutation.memberNo
      // Absent inputs are left out of the request entirely
      if (this@DeleteAllQmailsByIdMutation.qmailIds.defined) {
        // An Input that is defined but holds null still puts the key here with a null value, which
        // differs from leaving the key out.
        this["qmailIds"] = this@DeleteAllQmailsByIdMutation.qmailIds.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("mandatorNo", this@DeleteAllQmailsByIdMutation.mandatorNo)
      writer.writeLong("memberNo", this@DeleteAllQmailsByIdMutation.memberNo)
      if (this@DeleteAllQmailsByIdMutation.qmailIds.defined) {
        // When the defined value is null, null is passed to writeList instead of a ListWriter, so
        // no items are written.
        writer.writeList("qmailIds", this@DeleteAllQmailsByIdMutation.qmailIds.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { item ->
              listItemWriter.writeLong(item)
            }
          }
        })
      }
    }
  }

  /**
   * The response parser calls this mapper with a reader positioned on the top-level data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer and reuses the BufferedSource overload; the two overloads
   * without adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full query text is sent and the persisted-query flag is off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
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

  override fun operationId(): String = OPERATION_ID

  /**
   * The data type and the wrapped type are both Data, so it is returned unchanged.
   */
  override fun wrapData(data: Data?) = data

  data class DeleteAllQmailsById(
    val __typename: String = "Delete",
    val failedIds: List<Int?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this@DeleteAllQmailsById.__typename)
      // If the list itself is null, the lambda writes no items.
      it.writeList(RESPONSE_FIELDS[1], this@DeleteAllQmailsById.failedIds) { value, listItemWriter ->
        if (value != null) {
          for (_item in value) {
            listItemWriter.writeInt(_item)
          }
        }
      }
    }

    companion object {
      /**
       * The order is fixed: index 0 is __typename and index 1 is failedIds, and both invoke and
       * marshaller depend on those indices; the true flag marks failedIds as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("failedIds", "failedIds", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<DeleteAllQmailsById> = ResponseFieldMapper.invoke {
        DeleteAllQmailsById(it)
      }

      /**
       * The !! throws if __typename is missing, while a null failedIds is kept as null.
       */
      operator fun invoke(reader: ResponseReader): DeleteAllQmailsById = DeleteAllQmailsById(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        failedIds = reader.readList<Int>(RESPONSE_FIELDS[1]) { it.readInt() }
      )
    }
  }

  data class Data(
    val deleteAllQmailsById: DeleteAllQmailsById?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], this@Data.deleteAllQmailsById?.marshaller())
    }

    companion object {
      /**
       * The arguments map tells Apollo to fill each field argument from the operation variable of
       * the same name, so renaming a variable needs both this map and QUERY_DOCUMENT changed
       * together.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
            "deleteAllQmailsById",
            "deleteAllQmailsById",
            mapOf<String, Any>(
              "mandatorNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "mandatorNo"),
              "memberNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "memberNo"),
              "qmailIds" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "qmailIds")),
            true,
            null
        )
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }

      /**
       * readObject yields null when the server returns null for deleteAllQmailsById, matching the
       * nullable property.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
          deleteAllQmailsById = reader.readObject<DeleteAllQmailsById>(RESPONSE_FIELDS[0]) {
        DeleteAllQmailsById(it)
      }
      )
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "fc0d2df21480d4c73628611420b8cac23ec3f88f9dfcc7d7fc70e5c8ef45e75c"

    /**
     * ${'$'} puts a literal dollar sign into the Kotlin string, and minify drops the extra
     * whitespace. qmailIds is declared as the nullable list [Long!], so it may be omitted, while
     * the two Int!/Long! variables are required.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation DeleteAllQmailsByIdMutation(${'$'}mandatorNo: Int!, ${'$'}memberNo: Long!, ${'$'}qmailIds: [Long!]) {\n"
            + "  deleteAllQmailsById(mandatorNo: ${'$'}mandatorNo, memberNo: ${'$'}memberNo, qmailIds: ${'$'}qmailIds) {\n"
            + "    __typename\n"
            + "    failedIds\n"
            + "  }\n"
            + "}"
    )

    /**
     * name() returns the operation name that appears in the mutation text above.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeleteAllQmailsByIdMutation"
    }
  }
}
