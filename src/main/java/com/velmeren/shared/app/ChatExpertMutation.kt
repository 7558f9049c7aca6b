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

data class ChatExpertMutation(
  val callreferer: Input<String> = Input.absent(),
  val listingNo: Long,
  val memberNo: Long,
  val mandatorNo: Int,
  val init_path: Input<String> = Input.absent(),
  val bonusMinutes: Input<Long> = Input.absent(),
  val appversion: Input<String> = Input.absent(),
  val productTypeParentgroup: Long,
  val chatanyway: Input<String> = Input.absent()
) : Mutation<ChatExpertMutation.Data, ChatExpertMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@ChatExpertMutation.callreferer.defined) {
        this["callreferer"] = this@ChatExpertMutation.callreferer.value
      }
      this["listingNo"] = this@ChatExpertMutation.listingNo
      this["memberNo"] = this@ChatExpertMutation.memberNo
      this["mandatorNo"] = this@ChatExpertMutation.mandatorNo
      if (this@ChatExpertMutation.init_path.defined) {
        this["init_path"] = this@ChatExpertMutation.init_path.value
      }
      if (this@ChatExpertMutation.bonusMinutes.defined) {
        this["bonusMinutes"] = this@ChatExpertMutation.bonusMinutes.value
      }
      if (this@ChatExpertMutation.appversion.defined) {
        this["appversion"] = this@ChatExpertMutation.appversion.value
      }
      this["productTypeParentgroup"] = this@ChatExpertMutation.productTypeParentgroup
      if (this@ChatExpertMutation.chatanyway.defined) {
        this["chatanyway"] = this@ChatExpertMutation.chatanyway.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@ChatExpertMutation.callreferer.defined) {
        writer.writeString("callreferer", this@ChatExpertMutation.callreferer.value)
      }
      writer.writeCustom("listingNo", CustomType.LONG, this@ChatExpertMutation.listingNo)
      writer.writeCustom("memberNo", CustomType.LONG, this@ChatExpertMutation.memberNo)
      writer.writeInt("mandatorNo", this@ChatExpertMutation.mandatorNo)
      if (this@ChatExpertMutation.init_path.defined) {
        writer.writeString("init_path", this@ChatExpertMutation.init_path.value)
      }
      if (this@ChatExpertMutation.bonusMinutes.defined) {
        writer.writeCustom("bonusMinutes", CustomType.LONG, this@ChatExpertMutation.bonusMinutes.value)
      }
      if (this@ChatExpertMutation.appversion.defined) {
        writer.writeString("appversion", this@ChatExpertMutation.appversion.value)
      }
      writer.writeCustom("productTypeParentgroup", CustomType.LONG, this@ChatExpertMutation.productTypeParentgroup)
      if (this@ChatExpertMutation.chatanyway.defined) {
        writer.writeString("chatanyway", this@ChatExpertMutation.chatanyway.value)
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
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("chatId", "chatId", null, true, null),
        ResponseField.forString("memberParticipantId", "memberParticipantId", null, true, null),
        ResponseField.forString("expertId", "expertId", null, true, null),
        ResponseField.forString("chatServer", "chatServer", null, true, null),
        ResponseField.forString("webSocketPath", "webSocketPath", null, true, null),
        ResponseField.forString("error", "error", null, true, null)
      )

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
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.chatExpert?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("chatExpert", "chatExpert", mapOf<String, Any>(
              "callreferer" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "callreferer"),
              "listingNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "listingNo"),
              "memberNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "memberNo"),
              "mandatorNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "mandatorNo"),
              "init_path" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "init_path"),
              "bonusMinutes" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "bonusMinutes"),
              "appversion" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "appversion"),
              "productTypeParentgroup" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "productTypeParentgroup"),
              "chatanyway" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "chatanyway")), true, null)
          )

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
        "d16a55986862b667feeeb67b9ea5af55653f62dfd8e75443f886424089ea9d38"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation ChatExpert(${'$'}callreferer: String, ${'$'}listingNo: Long!, ${'$'}memberNo: Long!, ${'$'}mandatorNo: Int!, ${'$'}init_path: String, ${'$'}bonusMinutes: Long, ${'$'}appversion: String, ${'$'}productTypeParentgroup: Long!, ${'$'}chatanyway: String) {\n"
            + "  chatExpert(callreferer: ${'$'}callreferer, listingNo: ${'$'}listingNo, memberNo: ${'$'}memberNo, mandatorNo: ${'$'}mandatorNo, init_path: ${'$'}init_path, bonusMinutes: ${'$'}bonusMinutes, appversion: ${'$'}appversion, productTypeParentgroup: ${'$'}productTypeParentgroup, chatanyway: ${'$'}chatanyway) {\n"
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

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ChatExpert"
    }
  }
}
