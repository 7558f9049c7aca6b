/*
 * Sends the nmdsUnregister mutation through the Apollo client with a mandator number and a
 * NotificationRequest, and reads back one nullable Boolean. Both variables are required in the
 * document, so the variables object always includes both, with the request written as a nested
 * object by its own marshaller. Every request-body and parse overload passes this instance to an
 * Apollo helper, using ScalarTypeAdapters.DEFAULT when no adapters are given. The reply is read
 * through a one-entry RESPONSE_FIELDS array whose argument names must match the variable keys.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.NotificationRequest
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

/**
 * Both values are non-null, matching Int! and NotificationRequest! in the mutation text.
 */
data class NmdsUnregisterMutation(
  val mandatorNo: Int,
  val notificationRequest: NotificationRequest
) : Mutation<NmdsUnregisterMutation.Data, NmdsUnregisterMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Stores the NotificationRequest instance itself under its key rather than its fields.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["mandatorNo"] = this@NmdsUnregisterMutation.mandatorNo
      this["notificationRequest"] = this@NmdsUnregisterMutation.notificationRequest
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("mandatorNo", this@NmdsUnregisterMutation.mandatorNo)
      // The nested object's field names and order come from NotificationRequest's own
      // marshaller().
      writer.writeObject("notificationRequest", this@NmdsUnregisterMutation.notificationRequest.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the data and wrapped types, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Builds Data from the reply root by reading its single Boolean.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Puts the bytes into a new Buffer and delegates to the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the mutation text with auto-persisting off; only the adapters vary.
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

  /**
   * Passes the caller's two flags and adapters to the composer unchanged.
   */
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
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val nmdsUnregister: Boolean?
  ) : Operation.Data {
    // Writes nmdsUnregister as is, null included.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.nmdsUnregister)
    }

    companion object {
      /**
       * The field is marked optional, so a null reply becomes null in Data; both arguments refer
       * to valueMap keys by name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("nmdsUnregister", "nmdsUnregister", mapOf<String, Any>(
              "mandatorNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "mandatorNo"),
              "notificationRequest" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "notificationRequest")), true, null)
          )

      /**
       * readBoolean returns null when the reply holds null for this field.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          nmdsUnregister = readBoolean(RESPONSE_FIELDS[0])
        )
      }

      /**
       * Gives callers a mapper for Data, equal to responseFieldMapper().
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }
  }

  companion object {
    /**
     * Fixed string returned by operationId(), shared by all instances.
     */
    const val OPERATION_ID: String =
        "a9433a1d1831f911447b403a3870ae38903851421587e9976624638e6e510044"

    /**
     * ${'$'} puts a literal dollar sign in the text, since a bare $ would start a Kotlin template;
     * the text is minified once when the companion is initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation NmdsUnregister(${'$'}mandatorNo: Int!, ${'$'}notificationRequest: NotificationRequest!) {\n"
            + "  nmdsUnregister(mandatorNo: ${'$'}mandatorNo, notificationRequest: ${'$'}notificationRequest)\n"
            + "}"
        )

    /**
     * Returns "NmdsUnregister", the same name as the mutation in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "NmdsUnregister"
    }
  }
}
