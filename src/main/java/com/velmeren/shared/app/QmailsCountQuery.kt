/*
 * Builds and decodes the QmailsCount GraphQL query, which takes a mandator number and a member
 * number and returns one nullable QmailsCount object with three nullable Int counters. The
 * constructor values reach the request through the variables object and composeRequestBody, with
 * QUERY_DOCUMENT as the document. The response comes back through parse,
 * SimpleOperationResponseParser, responseFieldMapper, Data and QmailsCount, each step reading
 * fields by their index in its own RESPONSE_FIELDS array.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

data class QmailsCountQuery(
  val mandatorNo: Int,
  val memberNo: Long
) : Query<QmailsCountQuery.Data, QmailsCountQuery.Data, Operation.Variables> {
  /**
   * Left out of JVM serialization. valueMap and marshaller both read the outer properties whenever
   * they are called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["mandatorNo"] = this@QmailsCountQuery.mandatorNo
      this["memberNo"] = this@QmailsCountQuery.memberNo
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("mandatorNo", this@QmailsCountQuery.mandatorNo)
      // memberNo goes through the LONG custom scalar, so its wire form depends on the adapters
      // given to composeRequestBody.
      writer.writeCustom("memberNo", CustomType.LONG, this@QmailsCountQuery.memberNo)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hands the parser the Data reader. Parsing then descends into QmailsCount only when the field
   * is present.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next one always send the query text without automatic persisting. The
   * three-argument overload below lets the caller choose both flags.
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
   * Only __typename is required. A missing counter comes back as null rather than 0, so callers
   * must tell the two cases apart themselves.
   */
  data class QmailsCount(
    val __typename: String = "QmailCount",
    val total: Int?,
    val unread: Int?,
    val qmails: Int?
  ) {
    // Writes the fields in the same index order that invoke reads them.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@QmailsCount.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@QmailsCount.total)
      writer.writeInt(RESPONSE_FIELDS[2], this@QmailsCount.unread)
      writer.writeInt(RESPONSE_FIELDS[3], this@QmailsCount.qmails)
    }

    companion object {
      /**
       * The false flag marks __typename as non-null, and the three counters are nullable Int
       * fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("total", "total", null, true, null),
        ResponseField.forInt("unread", "unread", null, true, null),
        ResponseField.forInt("qmails", "qmails", null, true, null)
      )

      /**
       * A null __typename makes the !! throw NullPointerException and fail the parse. A null
       * counter simply stays null.
       */
      operator fun invoke(reader: ResponseReader): QmailsCount = reader.run {
        QmailsCount(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          total = readInt(RESPONSE_FIELDS[1]),
          unread = readInt(RESPONSE_FIELDS[2]),
          qmails = readInt(RESPONSE_FIELDS[3])
        )
      }

      fun Mapper(): ResponseFieldMapper<QmailsCount> = ResponseFieldMapper.invoke {
        QmailsCount(it)
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val qmailsCount: QmailsCount?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.qmailsCount?.marshaller())
    }

    companion object {
      /**
       * qmailsCount is nullable and takes its two arguments from the variables mandatorNo and
       * memberNo by name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("qmailsCount", "qmailsCount", mapOf<String, Any>(
              "mandatorNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "mandatorNo"),
              "memberNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "memberNo")), true, null)
          )

      /**
       * When the server sends null for qmailsCount, Data holds null and QmailsCount is never
       * built.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          qmailsCount = readObject<QmailsCount>(RESPONSE_FIELDS[0]) { reader ->
            QmailsCount(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "72f590d5042a0327454a876c1f3571c39aa9bfd1dd25be17a62805ee9a00f536"

    /**
     * The selected fields must match the four entries of QmailsCount.RESPONSE_FIELDS.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query QmailsCount(${'$'}mandatorNo: Int!, ${'$'}memberNo: Long!) {\n"
            + "  qmailsCount(mandatorNo: ${'$'}mandatorNo, memberNo: ${'$'}memberNo) {\n"
            + "    __typename\n"
            + "    total\n"
            + "    unread\n"
            + "    qmails\n"
            + "  }\n"
            + "}"
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QmailsCount"
    }
  }
}
