/*
 * Describes the GetSubscriptionStatusWithTokens GraphQL query for the Apollo client. It sends a
 * mandator number, subscriber number, provider number and event type. It reads back a nullable
 * nested object with an active flag and a list of token strings. The four constructor values flow
 * through variables() into composeRequestBody. The response flows from a parse overload through
 * responseFieldMapper into Data, whose invoke reads the nested object with
 * NmdsGetSubscriptionStatusWithTokens's invoke. Each class indexes its own RESPONSE_FIELDS by
 * position when reading and when marshalling, so reordering entries means changing both.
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

data class GetSubscriptionStatusWithTokensQuery(
  val mandatorNo: Int,
  val subscriberNo: Long,
  val providerNo: Long,
  val eventType: String
) : Query<GetSubscriptionStatusWithTokensQuery.Data, GetSubscriptionStatusWithTokensQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds four keys matching $mandatorNo, $subscriberNo, $providerNo and $eventType in
    // QUERY_DOCUMENT, and a new map is built on each call.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["mandatorNo"] = this@GetSubscriptionStatusWithTokensQuery.mandatorNo
      this["subscriberNo"] = this@GetSubscriptionStatusWithTokensQuery.subscriberNo
      this["providerNo"] = this@GetSubscriptionStatusWithTokensQuery.providerNo
      this["eventType"] = this@GetSubscriptionStatusWithTokensQuery.eventType
    }

    // The two Longs go through the CustomType.LONG adapter, while mandatorNo is written as an Int
    // and eventType as a String.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("mandatorNo", this@GetSubscriptionStatusWithTokensQuery.mandatorNo)
      writer.writeCustom("subscriberNo", CustomType.LONG, this@GetSubscriptionStatusWithTokensQuery.subscriberNo)
      writer.writeCustom("providerNo", CustomType.LONG, this@GetSubscriptionStatusWithTokensQuery.providerNo)
      writer.writeString("eventType", this@GetSubscriptionStatusWithTokensQuery.eventType)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the parsed Data unchanged, since it is its own wrapper type.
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
   * Copies the bytes into an okio Buffer and delegates to the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Uses ScalarTypeAdapters.DEFAULT and always includes the query text, with persisted queries
   * off.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Passes both flags through unchanged, so the caller controls persisted queries and whether the
   * query text is sent.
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
   * Holds the nested result, where every field except __typename may be null. __typename defaults
   * to "SubscriptionStatus" only when the object is built in code.
   */
  data class NmdsGetSubscriptionStatusWithTokens(
    val __typename: String = "SubscriptionStatus",
    val subscriptionActive: Boolean?,
    val tokens: List<String?>?
  ) {
    // Writes the three fields in RESPONSE_FIELDS order. Each token goes through writeString on its
    // own, so a list such as ["a", null] keeps its null element.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@NmdsGetSubscriptionStatusWithTokens.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@NmdsGetSubscriptionStatusWithTokens.subscriptionActive)
      writer.writeList(RESPONSE_FIELDS[2], this@NmdsGetSubscriptionStatusWithTokens.tokens) { values, listItemWriter ->
        values?.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
    }

    companion object {
      /**
       * Index 0 is required, and indexes 1 and 2 are nullable. invoke and marshaller both rely on
       * this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("subscriptionActive", "subscriptionActive", null, true, null),
        ResponseField.forList("tokens", "tokens", null, true, null)
      )

      /**
       * Only __typename is unwrapped with !!, and it throws NullPointerException when absent.
       * subscriptionActive and tokens stay null when the response omits them, and each token is
       * read with readString, so elements may be null too.
       */
      operator fun invoke(reader: ResponseReader): NmdsGetSubscriptionStatusWithTokens = reader.run {
        NmdsGetSubscriptionStatusWithTokens(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          subscriptionActive = readBoolean(RESPONSE_FIELDS[1]),
          tokens = readList<String>(RESPONSE_FIELDS[2]) { reader ->
            reader.readString()
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<NmdsGetSubscriptionStatusWithTokens> = ResponseFieldMapper.invoke {
        NmdsGetSubscriptionStatusWithTokens(it)
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val nmdsGetSubscriptionStatusWithTokens: NmdsGetSubscriptionStatusWithTokens?
  ) : Operation.Data {
    /**
     * A null nested object writes the field as null, through the ?. call.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.nmdsGetSubscriptionStatusWithTokens?.marshaller())
    }

    companion object {
      /**
       * Binds all four field arguments to operation variables of the same names. The true marks
       * the nested object as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("nmdsGetSubscriptionStatusWithTokens", "nmdsGetSubscriptionStatusWithTokens", mapOf<String, Any>(
              "mandatorNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "mandatorNo"),
              "subscriberNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "subscriberNo"),
              "providerNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "providerNo"),
              "eventType" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "eventType")), true, null)
          )

      /**
       * Reads the nested object through a child reader passed to
       * NmdsGetSubscriptionStatusWithTokens's invoke. A null in the response gives a null field.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          nmdsGetSubscriptionStatusWithTokens = readObject<NmdsGetSubscriptionStatusWithTokens>(RESPONSE_FIELDS[0]) { reader ->
            NmdsGetSubscriptionStatusWithTokens(reader)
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
     * Returned by operationId() for this query.
     */
    const val OPERATION_ID: String =
        "d3bfd3eb393ba94ffb2a5dc1b6ed2969668b0ae3416f764e8561ecbd99aabf36"

    /**
     * Requests exactly the three fields listed in the nested RESPONSE_FIELDS. ${'$'} gives a
     * literal dollar sign, and the text is minified once, when the companion object initializes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query GetSubscriptionStatusWithTokens(${'$'}mandatorNo: Int!, ${'$'}subscriberNo: Long!, ${'$'}providerNo: Long!, ${'$'}eventType: String!) {\n"
            + "  nmdsGetSubscriptionStatusWithTokens(mandatorNo: ${'$'}mandatorNo, subscriberNo: ${'$'}subscriberNo, providerNo: ${'$'}providerNo, eventType: ${'$'}eventType) {\n"
            + "    __typename\n"
            + "    subscriptionActive\n"
            + "    tokens\n"
            + "  }\n"
            + "}"
        )

    /**
     * Returned by name(), and matches the operation name declared after query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetSubscriptionStatusWithTokens"
    }
  }
}
