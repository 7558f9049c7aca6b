/*
 * Describes the ChatExpert GraphQL mutation. It sends an auth id, contract, member, mandant and
 * product group numbers, plus four optional strings. It reads back an optional Chat object with
 * chat, participant and expert ids, a chat server, a WebSocket path and an error text. Each
 * request variable appears in four places that must agree: the constructor, valueMap, marshaller
 * and the $-declarations of QUERY_DOCUMENT. Data's argument map refers to those names again. A
 * response passes through the parse overloads, SimpleOperationResponseParser and
 * responseFieldMapper into Data and then into ChatExpert. Each nested type's RESPONSE_FIELDS table
 * fixes the indices its reader and marshaller share.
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
 * The four Input parameters default to absent, and only those can be left out of a request.
 * parentProductGroupNo is a plain Int after them, so positional callers must pass it after the
 * optional ones or use named arguments.
 */
data class ChatExpertMutation(
  val authId: String,
  val contractProductNo: Long,
  val memberNo: Long,
  val mandant: Int,
  val notificationChannel: Input<String> = Input.absent(),
  val initialQuestion: Input<String> = Input.absent(),
  val appVersion: Input<String> = Input.absent(),
  val parentProductGroupNo: Int,
  val previousChatId: Input<String> = Input.absent()
) : Mutation<ChatExpertMutation.Data, ChatExpertMutation.Data, Operation.Variables> {
  /**
   * Built once per instance and left out of Java serialization. It reads the enclosing mutation's
   * properties each time it is used.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // mutableMapOf keeps insertion order, so the keys come out in constructor order, with
    // parentProductGroupNo between appVersion and previousChatId.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["authId"] = this@ChatExpertMutation.authId
      this["contractProductNo"] = this@ChatExpertMutation.contractProductNo
      this["memberNo"] = this@ChatExpertMutation.memberNo
      this["mandant"] = this@ChatExpertMutation.mandant
      // Each optional variable is added only when defined. For example, an absent initialQuestion
      // with a defined appVersion of "1.0" leaves initialQuestion out but sends appVersion. A
      // defined Input that holds null is sent as an explicit null.
      if (this@ChatExpertMutation.notificationChannel.defined) {
        this["notificationChannel"] = this@ChatExpertMutation.notificationChannel.value
      }
      if (this@ChatExpertMutation.initialQuestion.defined) {
        this["initialQuestion"] = this@ChatExpertMutation.initialQuestion.value
      }
      if (this@ChatExpertMutation.appVersion.defined) {
        this["appVersion"] = this@ChatExpertMutation.appVersion.value
      }
      // A required value with no defined check, so it is always present in the map.
      this["parentProductGroupNo"] = this@ChatExpertMutation.parentProductGroupNo
      if (this@ChatExpertMutation.previousChatId.defined) {
        this["previousChatId"] = this@ChatExpertMutation.previousChatId.value
      }
    }

    // Writes the same variables as valueMap, in the same order and under the same guards. A
    // variable added to one must be added to the other.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("authId", this@ChatExpertMutation.authId)
      // The Long values contractProductNo and memberNo go through the CustomType.LONG adapter in
      // the ScalarTypeAdapters, because GraphQL has no built-in Long.
      writer.writeCustom("contractProductNo", CustomType.LONG, this@ChatExpertMutation.contractProductNo)
      writer.writeCustom("memberNo", CustomType.LONG, this@ChatExpertMutation.memberNo)
      writer.writeInt("mandant", this@ChatExpertMutation.mandant)
      if (this@ChatExpertMutation.notificationChannel.defined) {
        writer.writeString("notificationChannel", this@ChatExpertMutation.notificationChannel.value)
      }
      if (this@ChatExpertMutation.initialQuestion.defined) {
        writer.writeString("initialQuestion", this@ChatExpertMutation.initialQuestion.value)
      }
      if (this@ChatExpertMutation.appVersion.defined) {
        writer.writeString("appVersion", this@ChatExpertMutation.appVersion.value)
      }
      // Required, so it is written unconditionally even though it sits among the optional strings.
      writer.writeInt("parentProductGroupNo", this@ChatExpertMutation.parentProductGroupNo)
      if (this@ChatExpertMutation.previousChatId.defined) {
        writer.writeString("previousChatId", this@ChatExpertMutation.previousChatId.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload ends here. The ByteString overloads wrap their bytes in an okio Buffer
   * first, and the overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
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
   * This composer and the one without arguments always include the query document and turn
   * automatic persisted queries off.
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
   * Lets the caller decide whether to use automatic persisted queries and whether to send the
   * document text.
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
   * One chatExpert result. Only __typename, which defaults to "Chat", is required. An empty chat
   * may still carry an error text.
   */
  data class ChatExpert(
    val __typename: String = "Chat",
    val chatId: String?,
    val memberParticipantId: String?,
    val expertId: String?,
    val chatServer: String?,
    val webSocketPath: String?,
    val error: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ChatExpert.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@ChatExpert.chatId)
      writer.writeString(RESPONSE_FIELDS[2], this@ChatExpert.memberParticipantId)
      writer.writeString(RESPONSE_FIELDS[3], this@ChatExpert.expertId)
      writer.writeString(RESPONSE_FIELDS[4], this@ChatExpert.chatServer)
      writer.writeString(RESPONSE_FIELDS[5], this@ChatExpert.webSocketPath)
      writer.writeString(RESPONSE_FIELDS[6], this@ChatExpert.error)
    }

    companion object {
      /**
       * Entries 0 to 6 match the order used by marshaller and invoke. Only the first entry is
       * marked required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("chatId", "chatId", null, true, null),
        ResponseField.forString("memberParticipantId", "memberParticipantId", null, true, null),
        ResponseField.forString("expertId", "expertId", null, true, null),
        ResponseField.forString("chatServer", "chatServer", null, true, null),
        ResponseField.forString("webSocketPath", "webSocketPath", null, true, null),
        ResponseField.forString("error", "error", null, true, null)
      )

      /**
       * __typename is forced with !!, so a response without it throws a NullPointerException. The
       * six other fields keep any null from the response.
       */
      operator fun invoke(reader: ResponseReader): ChatExpert = reader.run {
        ChatExpert(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          chatId = readString(RESPONSE_FIELDS[1]),
          memberParticipantId = readString(RESPONSE_FIELDS[2]),
          expertId = readString(RESPONSE_FIELDS[3]),
          chatServer = readString(RESPONSE_FIELDS[4]),
          webSocketPath = readString(RESPONSE_FIELDS[5]),
          error = readString(RESPONSE_FIELDS[6])
        )
      }

      fun Mapper(): ResponseFieldMapper<ChatExpert> = ResponseFieldMapper.invoke {
        ChatExpert(it)
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val chatExpert: ChatExpert?
  ) : Operation.Data {
    /**
     * A null chatExpert is written as a null object through the safe call.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.chatExpert?.marshaller())
    }

    companion object {
      /**
       * All nine arguments are Variable references named after the valueMap keys, so they follow
       * whatever the request carried, including absent optionals.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("chatExpert", "chatExpert", mapOf<String, Any>(
              "authId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "authId"),
              "contractProductNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "contractProductNo"),
              "memberNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "memberNo"),
              "mandant" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "mandant"),
              "notificationChannel" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "notificationChannel"),
              "initialQuestion" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "initialQuestion"),
              "appVersion" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "appVersion"),
              "parentProductGroupNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "parentProductGroupNo"),
              "previousChatId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "previousChatId")), true, null)
          )

      /**
       * readObject calls the lambda only for a present object. Otherwise chatExpert is null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          chatExpert = readObject<ChatExpert>(RESPONSE_FIELDS[0]) { reader ->
            ChatExpert(reader)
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
        "0d7b93d44008c624662eac5fb8bdabcd233044ab1969bd04eca505758d96d557"

    /**
     * The five ! types match the plain constructor parameters, and the four nullable types match
     * the Input parameters. ${'$'} renders a literal $ in each declaration.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation ChatExpert(${'$'}authId: String!, ${'$'}contractProductNo: Long!, ${'$'}memberNo: Long!, ${'$'}mandant: Int!, ${'$'}notificationChannel: String, ${'$'}initialQuestion: String, ${'$'}appVersion: String, ${'$'}parentProductGroupNo: Int!, ${'$'}previousChatId: String) {\n"
            + "  chatExpert(authId: ${'$'}authId, contractProductNo: ${'$'}contractProductNo, memberNo: ${'$'}memberNo, mandant: ${'$'}mandant, notificationChannel: ${'$'}notificationChannel, initialQuestion: ${'$'}initialQuestion, appVersion: ${'$'}appVersion, parentProductGroupNo: ${'$'}parentProductGroupNo, previousChatId: ${'$'}previousChatId) {\n"
            + "    __typename\n"
            + "    chatId\n"
            + "    memberParticipantId\n"
            + "    expertId\n"
            + "    chatServer\n"
            + "    webSocketPath\n"
            + "    error\n"
            + "  }\n"
            + "}"
        )

    /**
     * Matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ChatExpert"
    }
  }
}
