/*
 * Builds and decodes the QmailById GraphQL query, which looks up one qmail by mandator number,
 * member number and qmail id. The request travels from the constructor values through the
 * variables object into composeRequestBody, together with QUERY_DOCUMENT. The response travels
 * from parse through SimpleOperationResponseParser and responseFieldMapper into Data, which reads
 * QmailById. QmailById in turn reads the nested Sender, Receiver and Attachment objects. Each
 * nested type has a private RESPONSE_FIELDS array whose index order is shared by its marshaller
 * and its invoke reader, and that array must mirror the selection set written in QUERY_DOCUMENT.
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

data class QmailByIdQuery(
  val mandatorNo: Int,
  val memberNo: Long,
  val qmailId: Long
) : Query<QmailByIdQuery.Data, QmailByIdQuery.Data, Operation.Variables> {
  /**
   * Left out of JVM serialization. The object reads the outer properties on each call instead of
   * holding copies.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // All three variables are required, so each key is always present in the map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["mandatorNo"] = this@QmailByIdQuery.mandatorNo
      this["memberNo"] = this@QmailByIdQuery.memberNo
      this["qmailId"] = this@QmailByIdQuery.qmailId
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("mandatorNo", this@QmailByIdQuery.mandatorNo)
      // The two Long ids go through the LONG custom scalar rather than writeInt. Their encoding
      // therefore depends on the adapters handed to composeRequestBody, and the no-argument form
      // uses the defaults.
      writer.writeCustom("memberNo", CustomType.LONG, this@QmailByIdQuery.memberNo)
      writer.writeCustom("qmailId", CustomType.LONG, this@QmailByIdQuery.qmailId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw and wrapped data types are the same, so there is nothing to convert.
   */
  override fun wrapData(data: Data?): Data? = data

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
   * Wraps the bytes in a new Buffer and reuses the BufferedSource path. The two single-argument
   * overloads below fix the adapters to ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next one always include the query text and never request automatic
   * persisting. The three-argument overload passes both flags straight through.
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
   * The only required members are __typename and id, and the reader enforces them with !!. Every
   * other field may be null when the server omits it. The default __typename applies only when an
   * instance is built by hand, never when one is read.
   */
  data class QmailById(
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
    // The write order must follow the RESPONSE_FIELDS indices, because each call picks its
    // descriptor by position.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@QmailById.__typename)
      // id and timestamp are Long values carried as the LONG custom scalar, so the descriptor is
      // cast to CustomTypeField for the adapter lookup.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@QmailById.id)
      writer.writeString(RESPONSE_FIELDS[2], this@QmailById.folder)
      writer.writeBoolean(RESPONSE_FIELDS[3], this@QmailById.read)
      writer.writeString(RESPONSE_FIELDS[4], this@QmailById.title)
      writer.writeString(RESPONSE_FIELDS[5], this@QmailById.content)
      writer.writeString(RESPONSE_FIELDS[6], this@QmailById.preview)
      writer.writeCustom(RESPONSE_FIELDS[7] as ResponseField.CustomTypeField, this@QmailById.timestamp)
      writer.writeDouble(RESPONSE_FIELDS[8], this@QmailById.price)
      // A null sender or receiver is written as a null object, because the safe call yields no
      // marshaller.
      writer.writeObject(RESPONSE_FIELDS[9], this@QmailById.sender?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[10], this@QmailById.receiver?.marshaller())
      // Each list element is written through its own marshaller. For attachments = [a, null] the
      // item writer gets a's marshaller and then null. A null list gives values = null, so nothing
      // is iterated.
      writer.writeList(RESPONSE_FIELDS[11], this@QmailById.attachments) { values, listItemWriter ->
        values?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The false flag on __typename and id marks them non-null. Those are the two entries the
       * reader unwraps with !!.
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
       * Reads the fields in RESPONSE_FIELDS order. If __typename or id comes back null, the !!
       * throws NullPointerException and the whole parse fails, while any other null field simply
       * stays null.
       */
      operator fun invoke(reader: ResponseReader): QmailById = reader.run {
        QmailById(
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

      /**
       * Offers the same reader as a ResponseFieldMapper, for code that maps this object without
       * going through Data.
       */
      fun Mapper(): ResponseFieldMapper<QmailById> = ResponseFieldMapper.invoke {
        QmailById(it)
      }
    }
  }

  /**
   * Has the same shape as Receiver but is a separate type, so a sender and a receiver value cannot
   * be swapped by mistake. Only __typename is required.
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
       * memberNo is nullable here, unlike the required memberNo variable of the query, so the
       * reader does not unwrap it.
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
   * Mirrors Sender field for field. Any change to the member selection in QUERY_DOCUMENT must be
   * made to both types and to both selection blocks.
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
   * Every field except __typename is an optional String, including size, which stays text rather
   * than a number.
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
    val qmailById: QmailById?
  ) : Operation.Data {
    /**
     * A null qmailById is written as a null object through the safe call.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.qmailById?.marshaller())
    }

    companion object {
      /**
       * The qmailById field is nullable and takes its three arguments from the variables of the
       * same names. Readers use this argument map to resolve them against variables().
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("qmailById", "qmailById", mapOf<String, Any>(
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
       * When the server returns null for qmailById, the object reader is not called for it and
       * Data holds null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          qmailById = readObject<QmailById>(RESPONSE_FIELDS[0]) { reader ->
            QmailById(reader)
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
        "ea8342283a64e2d00113cc2feed4586c3cd8f991b4c8c30250e1c30a90196686"

    /**
     * The selection set here must list exactly the fields in the RESPONSE_FIELDS arrays above,
     * level by level, or the reader will look for fields the server never sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query QmailById(${'$'}mandatorNo: Int!, ${'$'}memberNo: Long!, ${'$'}qmailId: Long!) {\n"
            + "  qmailById(mandatorNo: ${'$'}mandatorNo, memberNo: ${'$'}memberNo, qmailId: ${'$'}qmailId) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    folder\n"
            + "    read\n"
            + "    title\n"
            + "    content\n"
            + "    preview\n"
            + "    timestamp\n"
            + "    price\n"
            + "    sender {\n"
            + "      __typename\n"
            + "      memberNo\n"
            + "      memberId\n"
            + "      nickname\n"
            + "      expert\n"
            + "    }\n"
            + "    receiver {\n"
            + "      __typename\n"
            + "      memberNo\n"
            + "      memberId\n"
            + "      nickname\n"
            + "      expert\n"
            + "    }\n"
            + "    attachments {\n"
            + "      __typename\n"
            + "      name\n"
            + "      link\n"
            + "      size\n"
            + "    }\n"
            + "  }\n"
            + "}"
        )

    /**
     * Returns the name used in the query text, so the body and the document agree.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "QmailById"
    }
  }
}
