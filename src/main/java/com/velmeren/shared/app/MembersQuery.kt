/*
 * Runs a paged member lookup through the Apollo client: the constructor arguments become request
 * variables, the fixed query text and name identify the operation, and the JSON reply is read into
 * Data, then Members, then a list of Content. The private variables object sends each of the three
 * optional Input arguments only when it is defined, and sends the two required ones every time.
 * Every request-body and parse overload passes this instance to an Apollo helper; the overloads
 * that take no adapters use ScalarTypeAdapters.DEFAULT. Each response class reads and writes by
 * position in its own RESPONSE_FIELDS array, so those positions must stay in step with the reads
 * and writes.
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

/**
 * mandatorNo and page are plain Ints and always sent, matching Int! in the query; memberNoFilter,
 * memberId and size default to Input.absent(), which leaves them out of the request entirely, as
 * opposed to sending an explicit null.
 */
data class MembersQuery(
  val mandatorNo: Int,
  val memberNoFilter: Input<List<Int>> = Input.absent(),
  val memberId: Input<String> = Input.absent(),
  val page: Int,
  val size: Input<Int> = Input.absent()
) : Query<MembersQuery.Data, MembersQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds the variable map key by key; for MembersQuery(mandatorNo = 3, page = 0) the map is
    // {mandatorNo=3, page=0}, and a defined Input holding null adds its key with a null value.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["mandatorNo"] = this@MembersQuery.mandatorNo
      if (this@MembersQuery.memberNoFilter.defined) {
        this["memberNoFilter"] = this@MembersQuery.memberNoFilter.value
      }
      if (this@MembersQuery.memberId.defined) {
        this["memberId"] = this@MembersQuery.memberId.value
      }
      this["page"] = this@MembersQuery.page
      if (this@MembersQuery.size.defined) {
        this["size"] = this@MembersQuery.size.value
      }
    }

    // Writes the same keys in the same order as valueMap, so a variable added to one must be added
    // to the other.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("mandatorNo", this@MembersQuery.mandatorNo)
      if (this@MembersQuery.memberNoFilter.defined) {
        // When the defined value is null, let yields null and writeList gets null; otherwise the
        // ListWriter writes each Int in order, so [4, 7] becomes two writeInt calls.
        writer.writeList("memberNoFilter", this@MembersQuery.memberNoFilter.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { item ->
              listItemWriter.writeInt(item)
            }
          }
        })
      }
      if (this@MembersQuery.memberId.defined) {
        // memberId.value may be null here; it is passed on as is.
        writer.writeString("memberId", this@MembersQuery.memberId.value)
      }
      writer.writeInt("page", this@MembersQuery.page)
      if (this@MembersQuery.size.defined) {
        writer.writeInt("size", this@MembersQuery.size.value)
      }
    }
  }

  /**
   * Returns the fixed identifier from the companion, the same for every instance.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the data and wrapped types, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Root of the reply mapping: Data(reader) reads members, which in turn reads each Content.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The parser is given this operation so that it maps the reply through responseFieldMapper and
   * applies the given scalar adapters, including the CustomType.LONG field memberNo.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so that the BufferedSource overload does the work.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always includes the full query text and turns off auto-persisting, using the caller's
   * adapters.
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
   * Passes all three choices straight to the composer; only this overload lets the caller change
   * the two flags.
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
   * One page of results; __typename defaults to "MemberPage" for instances built by hand, while
   * the reader always takes the value from the reply.
   */
  data class Members(
    val __typename: String = "MemberPage",
    val totalElements: Int?,
    val totalPages: Int?,
    val content: List<Content?>?
  ) {
    // Writes the four fields in RESPONSE_FIELDS order; a null content list is handed on as null,
    // and a null entry inside it writes a null object.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Members.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Members.totalElements)
      writer.writeInt(RESPONSE_FIELDS[2], this@Members.totalPages)
      writer.writeList(RESPONSE_FIELDS[3], this@Members.content) { values, listItemWriter ->
        values?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Only __typename is marked non-optional (false); the page counts and content are optional
       * and may be null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalElements", "totalElements", null, true, null),
        ResponseField.forInt("totalPages", "totalPages", null, true, null),
        ResponseField.forList("content", "content", null, true, null)
      )

      /**
       * readString for __typename is forced with !!, so a reply without it throws a
       * NullPointerException; content entries are each read as a nested Content object.
       */
      operator fun invoke(reader: ResponseReader): Members = reader.run {
        Members(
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

      /**
       * Gives callers a mapper that reads a Members object directly from a reader.
       */
      fun Mapper(): ResponseFieldMapper<Members> = ResponseFieldMapper.invoke {
        Members(it)
      }
    }
  }

  /**
   * One member entry; every field except __typename is nullable and read as null when the reply
   * has no value.
   */
  data class Content(
    val __typename: String = "Member",
    val memberNo: Long?,
    val memberId: String?,
    val nickname: String?,
    val expert: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Content.__typename)
      // The cast is needed because writeCustom takes a CustomTypeField; memberNo goes through the
      // CustomType.LONG adapter rather than writeInt.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Content.memberNo)
      writer.writeString(RESPONSE_FIELDS[2], this@Content.memberId)
      writer.writeString(RESPONSE_FIELDS[3], this@Content.nickname)
      writer.writeBoolean(RESPONSE_FIELDS[4], this@Content.expert)
    }

    companion object {
      /**
       * Entry 1 is declared with CustomType.LONG, so memberNo is read as a Long, while the
       * variable memberNoFilter is an Int list.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("memberNo", "memberNo", null, true, CustomType.LONG, null),
        ResponseField.forString("memberId", "memberId", null, true, null),
        ResponseField.forString("nickname", "nickname", null, true, null),
        ResponseField.forBoolean("expert", "expert", null, true, null)
      )

      /**
       * Reads the five fields by index, in the same order as marshaller writes them.
       */
      operator fun invoke(reader: ResponseReader): Content = reader.run {
        Content(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          memberNo = readCustomType<Long>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
          memberId = readString(RESPONSE_FIELDS[2]),
          nickname = readString(RESPONSE_FIELDS[3]),
          expert = readBoolean(RESPONSE_FIELDS[4])
        )
      }

      /**
       * Gives callers a mapper that reads one Content directly from a reader.
       */
      fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper.invoke {
        Content(it)
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val members: Members?
  ) : Operation.Data {
    /**
     * A null members writes a null object under the members key.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.members?.marshaller())
    }

    companion object {
      /**
       * Each argument names a variable that must match a key in valueMap; members is marked
       * optional, so a null result gives Data(members = null).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("members", "members", mapOf<String, Any>(
              "mandatorNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "mandatorNo"),
              "memberNoFilter" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "memberNoFilter"),
              "memberId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "memberId"),
              "page" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "page"),
              "size" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "size")), true, null)
          )

      /**
       * Reads the one root field and hands the nested reader to Members.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          members = readObject<Members>(RESPONSE_FIELDS[0]) { reader ->
            Members(reader)
          }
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
     * Fixed string returned by operationId(); it is shared by every MembersQuery instance.
     */
    const val OPERATION_ID: String =
        "229302fb1641c456d5eb7136c45c1794a23c71adcd76ef2fa8872103e34e2407"

    /**
     * Minified once when the companion is initialised; ${'$'} puts a literal dollar sign in the
     * text, since a bare $ would start a Kotlin string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query Members(${'$'}mandatorNo: Int!, ${'$'}memberNoFilter: [Int!], ${'$'}memberId: String, ${'$'}page: Int!, ${'$'}size: Int) {\n"
            + "  members(mandatorNo: ${'$'}mandatorNo, memberNoFilter: ${'$'}memberNoFilter, memberId: ${'$'}memberId, page: ${'$'}page, size: ${'$'}size) {\n"
            + "    __typename\n"
            + "    totalElements\n"
            + "    totalPages\n"
            + "    content {\n"
            + "      __typename\n"
            + "      memberNo\n"
            + "      memberId\n"
            + "      nickname\n"
            + "      expert\n"
            + "    }\n"
            + "  }\n"
            + "}"
        )

    /**
     * Returns "Members", the same name as the query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Members"
    }
  }
}
