/*
 * Describes the CallAdvisor GraphQL mutation. It sends a listing number, a product group and a
 * phone number, plus an optional connection package number. It reads back an optional AdvisorCall
 * object with a queue number, a queue position and an error text. The outer class builds the
 * request from its variables object and QUERY_DOCUMENT. The parse overloads end in
 * SimpleOperationResponseParser, which goes through responseFieldMapper to Data and then to
 * CallAdvisor. In each nested type, the RESPONSE_FIELDS order ties the reader and the marshaller
 * together by index.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.CustomType
import com.apollographql.apollo.api.Input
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
 * connectionPackageNo defaults to Input.absent(), so callers that leave it out send no such
 * variable at all. The three other parameters are always sent.
 */
data class CallAdvisorMutation(
  val listingNumber: String,
  val productTypeParentGroup: Int,
  val phoneNumber: String,
  val connectionPackageNo: Input<Long> = Input.absent()
) : Mutation<CallAdvisorMutation.Data, CallAdvisorMutation.Data, Operation.Variables> {
  /**
   * Built once per instance and left out of Java serialization. valueMap and marshaller both read
   * the current property values of the enclosing mutation.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["listingNumber"] = this@CallAdvisorMutation.listingNumber
      this["productTypeParentGroup"] = this@CallAdvisorMutation.productTypeParentGroup
      this["phoneNumber"] = this@CallAdvisorMutation.phoneNumber
      // Only a defined Input is added. For example, with Input.absent() the map holds three keys.
      // With an Input that is defined but holds null it holds four, the last one null, so the
      // server sees an explicit null.
      if (this@CallAdvisorMutation.connectionPackageNo.defined) {
        this["connectionPackageNo"] = this@CallAdvisorMutation.connectionPackageNo.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("listingNumber", this@CallAdvisorMutation.listingNumber)
      writer.writeInt("productTypeParentGroup", this@CallAdvisorMutation.productTypeParentGroup)
      writer.writeString("phoneNumber", this@CallAdvisorMutation.phoneNumber)
      if (this@CallAdvisorMutation.connectionPackageNo.defined) {
        // GraphQL has no built-in Long, so the value goes through whichever adapter the
        // ScalarTypeAdapters holds for CustomType.LONG, not through a plain number writer.
        writer.writeCustom("connectionPackageNo", CustomType.LONG, this@CallAdvisorMutation.connectionPackageNo.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is returned as its own wrapped type.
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
   * Wraps the bytes in an okio Buffer and reuses the source overload. The overloads without
   * adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The shorthand composers always send the query document without automatic persisted queries.
   * Only the three-argument overload lets a caller choose.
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
   * One callAdvisor result. __typename defaults to "AdvisorCall", but the reader always sets it
   * from the response. Every other field may be null, and error carries any failure text that the
   * server puts into the payload.
   */
  data class CallAdvisor(
    val __typename: String = "AdvisorCall",
    val connectionQueueNo: String?,
    val positionInQueue: Int?,
    val error: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CallAdvisor.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@CallAdvisor.connectionQueueNo)
      writer.writeInt(RESPONSE_FIELDS[2], this@CallAdvisor.positionInQueue)
      writer.writeString(RESPONSE_FIELDS[3], this@CallAdvisor.error)
    }

    companion object {
      /**
       * The indices 0 to 3 of this table are the ones that marshaller and invoke use. Reordering
       * the entries would swap which value is read into or written from each property. Only
       * __typename is marked required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("connectionQueueNo", "connectionQueueNo", null, true, null),
        ResponseField.forInt("positionInQueue", "positionInQueue", null, true, null),
        ResponseField.forString("error", "error", null, true, null)
      )

      /**
       * __typename uses !!, so a response without it throws a NullPointerException. The three
       * optional fields simply stay null.
       */
      operator fun invoke(reader: ResponseReader): CallAdvisor = reader.run {
        CallAdvisor(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          connectionQueueNo = readString(RESPONSE_FIELDS[1]),
          positionInQueue = readInt(RESPONSE_FIELDS[2]),
          error = readString(RESPONSE_FIELDS[3])
        )
      }

      fun Mapper(): ResponseFieldMapper<CallAdvisor> = ResponseFieldMapper.invoke {
        CallAdvisor(it)
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val callAdvisor: CallAdvisor?
  ) : Operation.Data {
    /**
     * When callAdvisor is null, a null marshaller is passed and the field is written as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.callAdvisor?.marshaller())
    }

    companion object {
      /**
       * Each of the four arguments is a Variable reference resolved against valueMap. An absent
       * connectionPackageNo therefore has no value to resolve to.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("callAdvisor", "callAdvisor", mapOf<String, Any>(
              "listingNumber" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "listingNumber"),
              "productTypeParentGroup" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "productTypeParentGroup"),
              "phoneNumber" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "phoneNumber"),
              "connectionPackageNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "connectionPackageNo")), true, null)
          )

      /**
       * The lambda builds CallAdvisor from the nested reader and runs only for a non-null object.
       * A null callAdvisor yields Data(null).
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          callAdvisor = readObject<CallAdvisor>(RESPONSE_FIELDS[0]) { reader ->
            CallAdvisor(reader)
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
        "eab967bd385cce51e5fbb2cfbb4fad17f424089430a095ef1a61d497e3924d2f"

    /**
     * connectionPackageNo is declared as a nullable Long here, which is what allows the optional
     * Input. The other three variables carry a !, matching the parameters without Input.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation CallAdvisor(${'$'}listingNumber: String!, ${'$'}productTypeParentGroup: Int!, ${'$'}phoneNumber: String!, ${'$'}connectionPackageNo: Long) {\n"
            + "  callAdvisor(listingNumber: ${'$'}listingNumber, productTypeParentGroup: ${'$'}productTypeParentGroup, phoneNumber: ${'$'}phoneNumber, connectionPackageNo: ${'$'}connectionPackageNo) {\n"
            + "    __typename\n"
            + "    connectionQueueNo\n"
            + "    positionInQueue\n"
            + "    error\n"
            + "  }\n"
            + "}"
        )

    /**
     * Matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CallAdvisor"
    }
  }
}
