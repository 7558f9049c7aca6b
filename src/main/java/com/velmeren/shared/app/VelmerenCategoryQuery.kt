/*
 * Describes one GraphQL query, run through the Apollo client, that fetches a page of categories
 * for a given mandatorNo, page and size. The three constructor values feed both the variables map
 * and its marshaller, and the composeRequestBody overloads send them with the minified
 * QUERY_DOCUMENT. On the way back, every parse overload ends in SimpleOperationResponseParser,
 * which uses responseFieldMapper to build Data. Data reads the categories object into Categories,
 * whose content list is read item by item into Content. The marshaller methods write the same
 * fields back in the same order, so each RESPONSE_FIELDS array, its reader code and the query text
 * must stay in step.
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

data class VelmerenCategoryQuery(
  val mandatorNo: Int,
  val page: Int,
  val size: Int
) : Query<VelmerenCategoryQuery.Data, VelmerenCategoryQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $ variables in QUERY_DOCUMENT and the variableName entries in Data's
    // argument map. For example, mandatorNo 7, page 0 and size 20 give {mandatorNo=7, page=0,
    // size=20}. A new map is built on each call.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["mandatorNo"] = this@VelmerenCategoryQuery.mandatorNo
      this["page"] = this@VelmerenCategoryQuery.page
      this["size"] = this@VelmerenCategoryQuery.size
    }

    // Writes the same three values in the same order when the request's variables are serialized.
    // They are non-null Int, matching the Int! declarations in the query.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeInt("mandatorNo", this@VelmerenCategoryQuery.mandatorNo)
      writer.writeInt("page", this@VelmerenCategoryQuery.page)
      writer.writeInt("size", this@VelmerenCategoryQuery.size)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped result type here, so the parsed value is returned
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Root mapper handed to the response parser; it builds Data from the reader it is given.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other three parse overloads all end here, and read failures surface as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT instead of a caller-supplied set, which affects how the custom
   * LONG scalar categoryNo is read.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text and turns off automatic persisted queries; only the scalar adapters
   * are chosen by the caller.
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
   * The only overload where the caller decides both whether to use automatic persisted queries and
   * whether to include the document text.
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
   * One page of categories. Only __typename is required by its field definition, and its default
   * is replaced by the value read from the response.
   */
  data class Categories(
    val __typename: String = "CategoryPage",
    val totalElements: Int?,
    val totalPages: Int?,
    val content: List<Content?>?
  ) {
    // Writes fields by their RESPONSE_FIELDS indexes. A null content list is passed through as is,
    // and a null item inside it writes a null object.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Categories.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Categories.totalElements)
      writer.writeInt(RESPONSE_FIELDS[2], this@Categories.totalPages)
      writer.writeList(RESPONSE_FIELDS[3], this@Categories.content) { values, listItemWriter ->
        values?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Indexes 0 to 3 are shared by invoke and marshaller, so reordering this array changes which
       * field each index reads and writes. The fourth argument marks whether the field is
       * nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalElements", "totalElements", null, true, null),
        ResponseField.forInt("totalPages", "totalPages", null, true, null),
        ResponseField.forList("content", "content", null, true, null)
      )

      /**
       * The !! throws a NullPointerException if the response has no __typename. Each list item is
       * built by Content(reader), and a null item stays null in the list.
       */
      operator fun invoke(reader: ResponseReader): Categories = reader.run {
        Categories(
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
       * Same construction as invoke, wrapped as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Categories> = ResponseFieldMapper.invoke {
        Categories(it)
      }
    }
  }

  /**
   * One category of a page; categoryNo and name may be null.
   */
  data class Content(
    val __typename: String = "Category",
    val categoryNo: Long?,
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Content.__typename)
      // The cast holds only because index 1 is built with forCustomType. Changing that entry's
      // kind would make this line and the reader throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Content.categoryNo)
      writer.writeString(RESPONSE_FIELDS[2], this@Content.name)
    }

    companion object {
      /**
       * categoryNo is declared with CustomType.LONG, so its value is converted by the adapter for
       * that type in the ScalarTypeAdapters given to parse.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("categoryNo", "categoryNo", null, true, CustomType.LONG, null),
        ResponseField.forString("name", "name", null, true, null)
      )

      /**
       * As in Categories, a missing __typename throws at the !!.
       */
      operator fun invoke(reader: ResponseReader): Content = reader.run {
        Content(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          categoryNo = readCustomType<Long>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
          name = readString(RESPONSE_FIELDS[2])
        )
      }

      fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper.invoke {
        Content(it)
      }
    }
  }

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val categories: Categories?
  ) : Operation.Data {
    /**
     * A null categories value is written as a null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.categories?.marshaller())
    }

    companion object {
      /**
       * Each argument points, through variableName, to a key of the variables' valueMap. Renaming
       * a variable on only one side breaks the link between the field's arguments and the request
       * variables.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("categories", "categories", mapOf<String, Any>(
              "mandatorNo" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "mandatorNo"),
              "page" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "page"),
              "size" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "size")), true, null)
          )

      /**
       * categories is null when the response gives no object; otherwise Categories(reader) reads
       * it.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          categories = readObject<Categories>(RESPONSE_FIELDS[0]) { reader ->
            Categories(reader)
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
        "f67df1e08d962e75561967142a428f7912e3d2b9b9875ebb56e4f56cd7581dec"

    /**
     * ${'$'} yields a literal dollar sign inside the Kotlin string template. The minifier compacts
     * the text's whitespace before it is stored.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query VelmerenCategory(${'$'}mandatorNo: Int!, ${'$'}page: Int!, ${'$'}size: Int!) {\n"
            + "  categories(mandatorNo: ${'$'}mandatorNo, page: ${'$'}page, size: ${'$'}size) {\n"
            + "    __typename\n"
            + "    totalElements\n"
            + "    totalPages\n"
            + "    content {\n"
            + "      __typename\n"
            + "      categoryNo\n"
            + "      name\n"
            + "    }\n"
            + "  }\n"
            + "}"
        )

    /**
     * Matches the name after query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "VelmerenCategory"
    }
  }
}
