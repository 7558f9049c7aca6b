/*
 * Sends the nmdsRegister mutation through the Apollo client with a mandator number and a
 * NotificationRequest, and reads back a single nullable Boolean. The GraphQL document declares
 * both variables as required, so the variables object includes both every time and has no optional
 * branch. The request is written as an Int and a nested object that the NotificationRequest
 * marshals itself. Every request-body and parse overload passes this instance to an Apollo helper,
 * and the reply is read through a one-entry RESPONSE_FIELDS array.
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
 * Both parameters are non-null, matching Int! and NotificationRequest! in the mutation text.
 */
data class NmdsRegisterMutation(
  val mandatorNo: Int,
  val notificationRequest: NotificationRequest
) : Mutation<NmdsRegisterMutation.Data, NmdsRegisterMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map holds the NotificationRequest instance itself, not its fields.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["mandatorNo"] = this@NmdsRegisterMutation.mandatorNo
      this["notificationRequest"] = this@NmdsRegisterMutation.notificationRequest
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("mandatorNo", this@NmdsRegisterMutation.mandatorNo)
      // The nested fields are written by the request object's own marshaller(), so their names and
      // order come from NotificationRequest.
      writer.writeObject("notificationRequest", this@NmdsRegisterMutation.notificationRequest.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the data and wrapped types, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Reads the single Boolean field into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new Buffer and uses the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the mutation text and never auto-persists; only the scalar adapters come from the
   * caller.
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
   * Passes the caller's flags through unchanged.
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
    val nmdsRegister: Boolean?
  ) : Operation.Data {
    // Writes the nullable result as is, including null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.nmdsRegister)
    }

    companion object {
      /**
       * The field is optional, so a null reply becomes nmdsRegister = null; the argument names
       * must match the valueMap keys.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("nmdsRegister", "nmdsRegister", mapOf<String, Any>(
              "mandatorNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "mandatorNo"),
              "notificationRequest" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "notificationRequest")), true, null)
          )

      /**
       * readBoolean yields null when the reply holds null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          nmdsRegister = readBoolean(RESPONSE_FIELDS[0])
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
     * Fixed string returned by operationId(); it is the same for every instance.
     */
    const val OPERATION_ID: String =
        "096443577531f8049b144b0c4f2c0dfd5673394f047e6c675a70bf86ddadbc9e"

    /**
     * ${'$'} puts a literal dollar sign in the text, since a bare $ would start a Kotlin template;
     * the text is minified once when the companion is initialised.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation NmdsRegister(${'$'}mandatorNo: Int!, ${'$'}notificationRequest: NotificationRequest!) {\n"
            + "  nmdsRegister(mandatorNo: ${'$'}mandatorNo, notificationRequest: ${'$'}notificationRequest)\n"
            + "}"
        )

    /**
     * Returns "NmdsRegister", the same name as the mutation in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "NmdsRegister"
    }
  }
}
