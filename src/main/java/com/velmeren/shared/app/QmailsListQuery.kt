/*
 * Builds and decodes the QmailsList GraphQL query, which asks for one page of qmails for a member
 * and folder, with an optional search text, read flag, page number and page size. The three
 * required values are always sent. The four Input values are sent only when defined, so the
 * variables map and the marshaller both branch on Input.defined. The response flows from parse
 * through SimpleOperationResponseParser into Data, then into Qmails with its page totals, then
 * into a Content list whose items carry Sender, Receiver and Attachment objects. Each nested type
 * reads and writes its fields in the index order of its own RESPONSE_FIELDS array.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.CustomType
import com.apollographql.apollo.api.Input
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

/**
 * The four trailing parameters default to Input.absent(), so a caller passes only the filters it
 * needs. For example, QmailsListQuery(3, 42L, "f", page = Input.fromNullable(0)) sends mandatorNo,
 * memberNo, folder and page, and leaves search, read and size out.
 */
data class QmailsListQuery(
  val mandatorNo: Int,
  val memberNo: Long,
  val folder: String,
  val search: Input<String> = Input.absent(),
  val read: Input<Boolean> = Input.absent(),
  val page: Input<Int> = Input.absent(),
  val size: Input<Int> = Input.absent()
) : Query<QmailsListQuery.Data, QmailsListQuery.Data, Operation.Variables> {
  /**
   * Left out of JVM serialization. Each call reads the current outer properties.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Required keys are always set. Optional keys are added only when their Input is defined, so
    // an absent filter is missing from the map entirely rather than mapped to null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["mandatorNo"] = this@QmailsListQuery.mandatorNo
      this["memberNo"] = this@QmailsListQuery.memberNo
      this["folder"] = this@QmailsListQuery.folder
      // A defined Input is copied even when its value is null, which keeps a null that was passed
      // on purpose apart from a value that was never given.
      if (this@QmailsListQuery.search.defined) {
        this["search"] = this@QmailsListQuery.search.value
      }
      if (this@QmailsListQuery.read.defined) {
        this["read"] = this@QmailsListQuery.read.value
      }
      if (this@QmailsListQuery.page.defined) {
        this["page"] = this@QmailsListQuery.page.value
      }
      if (this@QmailsListQuery.size.defined) {
        this["size"] = this@QmailsListQuery.size.value
      }
    }

    // Follows the same rule as valueMap: absent inputs are skipped. A defined Input is written
    // with whatever value it holds, null included.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("mandatorNo", this@QmailsListQuery.mandatorNo)
      // memberNo is a Long and goes through the LONG custom scalar, while folder is written as a
      // plain String to match String! in the query.
      writer.writeCustom("memberNo", CustomType.LONG, this@QmailsListQuery.memberNo)
      writer.writeString("folder", this@QmailsListQuery.folder)
      if (this@QmailsListQuery.search.defined) {
        writer.writeString("search", this@QmailsListQuery.search.value)
      }
      if (this@QmailsListQuery.read.defined) {
        writer.writeBoolean("read", this@QmailsListQuery.read.value)
      }
      if (this@QmailsListQuery.page.defined) {
        writer.writeInt("page", this@QmailsListQuery.page.value)
      }
      if (this@QmailsListQuery.size.defined) {
        writer.writeInt("size", this@QmailsListQuery.size.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Raw and wrapped data share one type, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the single object built at construction. Its methods still read the live constructor
   * values.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * SimpleOperationResponseParser calls this to build the top-level Data from the response reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new Buffer and reuses the BufferedSource overload. The two overloads
   * below substitute ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next one always embed the query text and never ask for automatic
   * persisting. The three-argument form passes its flags through.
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
   * Holds one page of results. The totals and the content list are all nullable, and only
   * __typename is required when reading.
   */
  data class Qmails(
    val __typename: String = "QmailPage",
    val totalElements: Int?,
    val totalPages: Int?,
    val content: List<Content?>?
  ) {
    // Writes the page fields in RESPONSE_FIELDS order.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Qmails.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Qmails.totalElements)
      writer.writeInt(RESPONSE_FIELDS[2], this@Qmails.totalPages)
      // Each Content element is written through its own marshaller. A null element is passed on as
      // a null object, and a null list means no iteration.
      writer.writeList(RESPONSE_FIELDS[3], this@Qmails.content) { values, listItemWriter ->
        values?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The false flag makes __typename the only non-null entry. content is a nullable list of
       * nullable objects.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalElements", "totalElements", null, true, null),
        ResponseField.forInt("totalPages", "totalPages", null, true, null),
        ResponseField.forList("content", "content", null, true, null)
      )

      /**
       * Reads each list entry as a Content object, so null entries survive as null elements. A
       * null __typename fails the parse through !!.
       */
      operator fun invoke(reader: ResponseReader): Qmails = reader.run {
        Qmails(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          totalElements = readInt(RESPONSE_FIELDS[1]),
          totalPages = readInt(RESPONSE_FIELDS[2]),
          content = readList<Content>(RESPONSE_FIELDS[3]) { reader ->
            reader.readObject<Content> { reader ->
              Content(reader)
            }
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Qmails> = ResponseFieldMapper.invoke {
        Qmails(it)
      }
    }
  }

  /**
   * Has the same field set as QmailByIdQuery.QmailById but is a separate nested type of this
   * query. __typename and id are required, and every other field may be null.
   */
  data class Content(
    val __typename: String = "Qmail",
    val id: Long,
    val folder: String?,
    val read: Boolean?,
    val title: String?,
    val content: String?,
    val preview: String?,
    val timestamp: Long?,
    val price: Double?,
    val sender: Sender?,
    val receiver: Receiver?,
    val attachments: List<Attachment?>?
  ) {
    /**
     * The write order must follow the indices of RESPONSE_FIELDS. id and timestamp need the
     * CustomTypeField cast so the LONG adapter is used.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Content.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Content.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Content.folder)
      writer.writeBoolean(RESPONSE_FIELDS[3], this@Content.read)
      writer.writeString(RESPONSE_FIELDS[4], this@Content.title)
      writer.writeString(RESPONSE_FIELDS[5], this@Content.content)
      writer.writeString(RESPONSE_FIELDS[6], this@Content.preview)
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, this@Content.timestamp)
      writer.writeDouble(RESPONSE_FIELDS[8], this@Content.price)
      writer.writeObject(RESPONSE_FIELDS[9], this@Content.sender?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[10], this@Content.receiver?.marshaller())
      writer.writeList(RESPONSE_FIELDS[11], this@Content.attachments) { values, listItemWriter ->
        values?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Matches the content selection in QUERY_DOCUMENT one to one. The false flags on __typename
       * and id are the two fields unwrapped with !! below.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.LONG, null),
        ResponseField.forString("folder", "folder", null, true, null),
        ResponseField.forBoolean("read", "read", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("content", "content", null, true, null),
        ResponseField.forString("preview", "preview", null, true, null),
        ResponseField.forCustomType("timestamp", "timestamp", null, true, CustomType.LONG, null),
        ResponseField.forDouble("price", "price", null, true, null),
        ResponseField.forObject("sender", "sender", null, true, null),
        ResponseField.forObject("receiver", "receiver", null, true, null),
        ResponseField.forList("attachments", "attachments", null, true, null)
      )

      /**
       * If id or __typename comes back null, the !! throws NullPointerException and the page fails
       * to parse. Null optional fields and null nested objects stay null.
       */
      operator fun invoke(reader: ResponseReader): Content = reader.run {
        Content(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          id = readCustomType<Long>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          folder = readString(RESPONSE_FIELDS[2]),
          read = readBoolean(RESPONSE_FIELDS[3]),
          title = readString(RESPONSE_FIELDS[4]),
          content = readString(RESPONSE_FIELDS[5]),
          preview = readString(RESPONSE_FIELDS[6]),
          timestamp = readCustomType<Long>(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField),
          price = readDouble(RESPONSE_FIELDS[8]),
          sender = readObject<Sender>(RESPONSE_FIELDS[9]) { reader ->
            Sender(reader)
          },
          receiver = readObject<Receiver>(RESPONSE_FIELDS[10]) { reader ->
            Receiver(reader)
          },
          attachments = readList<Attachment>(RESPONSE_FIELDS[11]) { reader ->
            reader.readObject<Attachment> { reader ->
              Attachment(reader)
            }
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper.invoke {
        Content(it)
      }
    }
  }

  /**
   * A copy of QmailByIdQuery.Sender in shape, but a distinct type, so values from the two queries
   * are not interchangeable without mapping.
   */
  data class Sender(
    val __typename: String = "Member",
    val memberNo: Long?,
    val memberId: String?,
    val nickname: String?,
    val expert: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Sender.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Sender.memberNo)
      writer.writeString(RESPONSE_FIELDS[2], this@Sender.memberId)
      writer.writeString(RESPONSE_FIELDS[3], this@Sender.nickname)
      writer.writeBoolean(RESPONSE_FIELDS[4], this@Sender.expert)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("memberNo", "memberNo", null, true, CustomType.LONG, null),
        ResponseField.forString("memberId", "memberId", null, true, null),
        ResponseField.forString("nickname", "nickname", null, true, null),
        ResponseField.forBoolean("expert", "expert", null, true, null)
      )

      /**
       * Only __typename is unwrapped. memberNo is read through the LONG custom scalar and may be
       * null.
       */
      operator fun invoke(reader: ResponseReader): Sender = reader.run {
        Sender(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          memberNo = readCustomType<Long>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
          memberId = readString(RESPONSE_FIELDS[2]),
          nickname = readString(RESPONSE_FIELDS[3]),
          expert = readBoolean(RESPONSE_FIELDS[4])
        )
      }

      fun Mapper(): ResponseFieldMapper<Sender> = ResponseFieldMapper.invoke {
        Sender(it)
      }
    }
  }

  /**
   * Mirrors Sender field for field. Changing the member selection means editing both types and
   * both blocks of QUERY_DOCUMENT.
   */
  data class Receiver(
    val __typename: String = "Member",
    val memberNo: Long?,
    val memberId: String?,
    val nickname: String?,
    val expert: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Receiver.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Receiver.memberNo)
      writer.writeString(RESPONSE_FIELDS[2], this@Receiver.memberId)
      writer.writeString(RESPONSE_FIELDS[3], this@Receiver.nickname)
      writer.writeBoolean(RESPONSE_FIELDS[4], this@Receiver.expert)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("memberNo", "memberNo", null, true, CustomType.LONG, null),
        ResponseField.forString("memberId", "memberId", null, true, null),
        ResponseField.forString("nickname", "nickname", null, true, null),
        ResponseField.forBoolean("expert", "expert", null, true, null)
      )

      /**
       * Reads the same five fields as Sender, in the same order, with only __typename required.
       */
      operator fun invoke(reader: ResponseReader): Receiver = reader.run {
        Receiver(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          memberNo = readCustomType<Long>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
          memberId = readString(RESPONSE_FIELDS[2]),
          nickname = readString(RESPONSE_FIELDS[3]),
          expert = readBoolean(RESPONSE_FIELDS[4])
        )
      }

      fun Mapper(): ResponseFieldMapper<Receiver> = ResponseFieldMapper.invoke {
        Receiver(it)
      }
    }
  }

  /**
   * All four fields are Strings, and every field except __typename is optional.
   */
  data class Attachment(
    val __typename: String = "Attachment",
    val name: String?,
    val link: String?,
    val size: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Attachment.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Attachment.name)
      writer.writeString(RESPONSE_FIELDS[2], this@Attachment.link)
      writer.writeString(RESPONSE_FIELDS[3], this@Attachment.size)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("link", "link", null, true, null),
        ResponseField.forString("size", "size", null, true, null)
      )

      /**
       * Only __typename is unwrapped with !!. A missing name, link or size yields null.
       */
      operator fun invoke(reader: ResponseReader): Attachment = reader.run {
        Attachment(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          name = readString(RESPONSE_FIELDS[1]),
          link = readString(RESPONSE_FIELDS[2]),
          size = readString(RESPONSE_FIELDS[3])
        )
      }

      fun Mapper(): ResponseFieldMapper<Attachment> = ResponseFieldMapper.invoke {
        Attachment(it)
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val qmails: Qmails?
  ) : Operation.Data {
    /**
     * A null qmails page is written as a null object through the safe call.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.qmails?.marshaller())
    }

    companion object {
      /**
       * Binds all seven qmails arguments to the variables of the same names. The absent optional
       * ones are simply missing from variables() when the arguments are resolved.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("qmails", "qmails", mapOf<String, Any>(
              "mandatorNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "mandatorNo"),
              "memberNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "memberNo"),
              "folder" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "folder"),
              "search" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "search"),
              "read" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "read"),
              "page" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "page"),
              "size" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "size")), true, null)
          )

      /**
       * When the server returns null for qmails, Data holds null and no Qmails reader runs.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          qmails = readObject<Qmails>(RESPONSE_FIELDS[0]) { reader ->
            Qmails(reader)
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
        "6c42c9fe664cb0efed3d22ca44b270d6395ed3fa2ab794f66e9159ef09d78e0e"

    /**
     * Declares search, read, page and size without a ! so they may be omitted, matching the Input
     * parameters. The nested selection must mirror the RESPONSE_FIELDS arrays level by level.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query QmailsList(${'$'}mandatorNo: Int!, ${'$'}memberNo: Long!, ${'$'}folder: String!, ${'$'}search: String, ${'$'}read: Boolean, ${'$'}page: Int, ${'$'}size: Int) {\n"
            + "  qmails(mandatorNo: ${'$'}mandatorNo, memberNo: ${'$'}memberNo, folder: ${'$'}folder, search: ${'$'}search, read: ${'$'}read, page: ${'$'}page, size: ${'$'}size) {\n"
            + "    __typename\n"
            + "    totalElements\n"
            + "    totalPages\n"
            + "    content {\n"
            + "      __typename\n"
            + "      id\n"
            + "      folder\n"
            + "      read\n"
            + "      title\n"
            + "      content\n"
            + "      preview\n"
            + "      timestamp\n"
            + "      price\n"
            + "      sender {\n"
            + "        __typename\n"
            + "        memberNo\n"
            + "        memberId\n"
            + "        nickname\n"
            + "        expert\n"
            + "      }\n"
            + "      receiver {\n"
            + "        __typename\n"
            + "        memberNo\n"
            + "        memberId\n"
            + "        nickname\n"
            + "        expert\n"
            + "      }\n"
            + "      attachments {\n"
            + "        __typename\n"
            + "        name\n"
            + "        link\n"
            + "        size\n"
            + "      }\n"
            + "    }\n"
            + "  }\n"
            + "}"
        )

    /**
     * Must equal the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QmailsList"
    }
  }
}
