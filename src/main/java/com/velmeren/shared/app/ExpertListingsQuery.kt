/*
 * Builds the request for one GraphQL query for a page of expert listings and reads its response,
 * using the Apollo runtime's Query contract. The four optional constructor inputs become request
 * variables through the variables object, which lists them in valueMap() and writes them in
 * marshaller(). composeRequestBody hands the operation, its QUERY_DOCUMENT and these variables to
 * OperationRequestBodyComposer. A response goes the other way: parse feeds the bytes to
 * SimpleOperationResponseParser, which calls responseFieldMapper(), and Data.invoke then descends
 * through ExpertListings, Content and the nested types, each reading its fields by position from
 * its own RESPONSE_FIELDS table. Every nested type also has a marshaller() that writes the same
 * fields back in that order.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.AvailabilityType
import com.velmeren.shared.app.type.CustomType
import com.velmeren.shared.app.type.ExpertListingFilter
import com.velmeren.shared.app.type.ExpertListingSort
import com.velmeren.shared.app.type.Language
import com.velmeren.shared.app.type.MultimediaType
import com.velmeren.shared.app.type.ProductType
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
 * Holds the four query arguments, each wrapped in Input so that "not given" differs from "given as
 * null"; all default to Input.absent(). Because this is a data class, two queries with equal
 * inputs are equal. The variables object below reads these properties each time it runs rather
 * than copying them. A new argument has to be added in five places kept in step: the constructor,
 * valueMap(), marshaller(), the variable list in QUERY_DOCUMENT and the argument map in Data's
 * RESPONSE_FIELDS.
 */
data class ExpertListingsQuery(
        val size: Input<Int> = Input.absent(),
        val excludeListingNos: Input<List<String>> = Input.absent(),
        val filter: Input<ExpertListingFilter> = Input.absent(),
        val orderBy: Input<ExpertListingSort> = Input.absent()
) : Query<ExpertListingsQuery.Data, ExpertListingsQuery.Data, Operation.Variables> {
  // Only inputs that were explicitly set are sent to the server
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call and adds a key only when its Input is defined. A defined
    // Input holding null still adds its key with a null value, so the server sees an explicit
    // null. For example, size = Input.fromNullable(20) with the other three left absent gives the
    // map {"size": 20}. The keys must match the variableName entries in Data's RESPONSE_FIELDS,
    // which bind the expertListings arguments to these variables.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@ExpertListingsQuery.size.defined) {
        this["size"] = this@ExpertListingsQuery.size.value
      }
      if (this@ExpertListingsQuery.excludeListingNos.defined) {
        this["excludeListingNos"] = this@ExpertListingsQuery.excludeListingNos.value
      }
      if (this@ExpertListingsQuery.filter.defined) {
        this["filter"] = this@ExpertListingsQuery.filter.value
      }
      if (this@ExpertListingsQuery.orderBy.defined) {
        this["orderBy"] = this@ExpertListingsQuery.orderBy.value
      }
    }

    // Writes the same four variables as valueMap() into the request, again skipping any Input that
    // is not defined. The defined checks here and in valueMap() must stay identical, or the
    // variables reported by valueMap() would differ from those written into the request body.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@ExpertListingsQuery.size.defined) {
        writer.writeInt("size", this@ExpertListingsQuery.size.value)
      }
      if (this@ExpertListingsQuery.excludeListingNos.defined) {
        // A null list is passed on as a null ListWriter, so the field is written as null.
        // Otherwise each string is written through the ID custom scalar, so the ScalarTypeAdapters
        // in use decide its wire form. A two-item list emits two items in the same order, and an
        // empty list writes an empty list.
        writer.writeList("excludeListingNos", this@ExpertListingsQuery.excludeListingNos.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { listItem ->
              listItemWriter.writeCustom(CustomType.ID, listItem)
            }
          }
        })
      }
      // The filter and sort inputs serialize themselves through their own marshaller(). A defined
      // null becomes a null object field here rather than being skipped.
      if (this@ExpertListingsQuery.filter.defined) {
        writer.writeObject("filter", this@ExpertListingsQuery.filter.value?.marshaller())
      }
      if (this@ExpertListingsQuery.orderBy.defined) {
        writer.writeObject("orderBy", this@ExpertListingsQuery.orderBy.value?.marshaller())
      }
    }
  }

  /**
   * Returns the minified text built once in the companion object, so every instance shares the
   * same string.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the single variables object created with this instance; it reads the constructor
   * inputs each time it is used.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Entry point for response parsing. The library calls this with a reader at the root of the data
   * object, and Data.invoke reads the expertListings field from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data.invoke(reader)
  }

  /**
   * The query's data type and its wrapped result type are both Data, so no conversion is needed
   * and null passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every parse overload ends here. SimpleOperationResponseParser reads the response, maps its
   * data through responseFieldMapper() and returns it wrapped in a Response. Read failures from
   * the source propagate as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Writes the bytes into a new okio Buffer so that the stream-based overload above does the
   * parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as passing ScalarTypeAdapters.DEFAULT. Callers that registered their own adapters for
   * custom scalars such as ID or LONG must use the two-argument form instead.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Chains to the ByteString overload with the default adapters, which buffers the bytes and
   * reaches SimpleOperationResponseParser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Fixes the two flags to false and true: no automatic persisted-query handling, and the full
   * query text is included in the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Same flags as above with ScalarTypeAdapters.DEFAULT, so the ID values in excludeListingNos are
   * written by the default adapter.
   */
  override fun composeRequestBody(): ByteString =
      composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * All body composition goes through here. The composer writes the operation name and the
   * variables from marshaller(). The query text goes in only when withQueryDocument is true, and
   * autoPersistQueries adds the operationId() value.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this@ExpertListingsQuery,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Returns the shared name object, whose value matches the name after the query keyword in
   * QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the fixed id string from the companion object.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Price selection under a product. price is required and strikethroughPrice may be null.
   * __typename defaults to "Price" for instances built in code, but a parsed instance takes
   * whatever type name the response carries.
   */
  data class Price(
    val __typename: String = "Price",
    val price: Double,
    val strikethroughPrice: Double?
  ) {
    /**
     * Writes the three fields in RESPONSE_FIELDS order; a null strikethroughPrice is written as an
     * explicit null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], price)
      writer.writeDouble(RESPONSE_FIELDS[2],
            strikethroughPrice)
    })

    companion object {
      // Field order here is the contract for both marshaller() and invoke(), which address fields
      // by index. The fourth argument to each factory marks the field as nullable, matching which
      // Kotlin properties allow null.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forDouble("price", "price", null, false, null),
              ResponseField.forDouble("strikethroughPrice", "strikethroughPrice", null, true, null)
      )

      // Reads fields by index. Each required field is forced with !!, so a missing or null price
      // or __typename throws NullPointerException instead of producing a partial Price.
      fun invoke(reader: ResponseReader): Price = reader.run {
        Price(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          price = readDouble(RESPONSE_FIELDS[1])!!,
          strikethroughPrice = readDouble(RESPONSE_FIELDS[2])
        )
      }

      // Wraps invoke in a ResponseFieldMapper for callers that take a mapper rather than a
      // function.
      fun Mapper(): ResponseFieldMapper<Price> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * One purchasable product of a listing. Enum fields are read as raw strings and converted with
   * safeValueOf, and price is a nested object that must be present.
   */
  data class Product(
    val __typename: String = "Product",
    val type: ProductType,
    val availability: AvailabilityType,
    val price: Price,
    val productTypeParentGroup: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Enums are written as their rawValue, the same string form that invoke() reads and hands to
      // safeValueOf.
      writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], availability.rawValue)
      // The nested Price writes its own fields inside this object field.
      writer.writeObject(RESPONSE_FIELDS[3], price.marshaller())
      writer.writeInt(RESPONSE_FIELDS[4],
            productTypeParentGroup)
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forEnum("type", "type", null, false, null),
              ResponseField.forEnum("availability", "availability", null, false, null),
              ResponseField.forObject("price", "price", null, false, null),
              ResponseField.forInt("productTypeParentGroup", "productTypeParentGroup", null, true, null)
      )

      // type, availability and price are non-null, so a null or absent value for any of them
      // throws at the !!; only productTypeParentGroup may be null. The price object is read
      // through a nested reader handed to Price.invoke.
      fun invoke(reader: ResponseReader): Product = reader.run {
        Product(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          type = ProductType.safeValueOf(readString(RESPONSE_FIELDS[1])!!),
          availability = AvailabilityType.safeValueOf(readString(RESPONSE_FIELDS[2])!!),
          price = readObject<Price>(RESPONSE_FIELDS[3]) { reader ->
            Price.invoke(reader)
          }!!,
          productTypeParentGroup = readInt(RESPONSE_FIELDS[4])
        )
      }

      fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * An id and value pair under the "IdValue" type name. AdviceArea and CustomAttribute have the
   * same shape and mapping but are separate classes, one per selection in the query. All three
   * fields are required.
   */
  data class AdviceMethod(
    val __typename: String = "IdValue",
    val id: String,
    val value: String
  ) {
    /**
     * Writes __typename, id and value in that order, matching RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], value)
    })

    companion object {
      // The same table appears in all three id/value classes, so changing one of those selections
      // in QUERY_DOCUMENT means changing only the class that reads it.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("id", "id", null, false, null),
              ResponseField.forString("value", "value", null, false, null)
      )

      // A null id or value throws at the !!. Because the list readers call this once per item, a
      // single item with a null id makes the enclosing list read throw.
      fun invoke(reader: ResponseReader): AdviceMethod = reader.run {
        AdviceMethod(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          id = readString(RESPONSE_FIELDS[1])!!,
          value = readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<AdviceMethod> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Area entry under the listing detail, with the same fields and null rules as AdviceMethod.
   */
  data class AdviceArea(
    val __typename: String = "IdValue",
    val id: String,
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], value)
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("id", "id", null, false, null),
              ResponseField.forString("value", "value", null, false, null)
      )

      fun invoke(reader: ResponseReader): AdviceArea = reader.run {
        AdviceArea(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          id = readString(RESPONSE_FIELDS[1])!!,
          value = readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<AdviceArea> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Custom attribute entry, with the same fields and null rules as AdviceMethod.
   */
  data class CustomAttribute(
    val __typename: String = "IdValue",
    val id: String,
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], value)
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("id", "id", null, false, null),
              ResponseField.forString("value", "value", null, false, null)
      )

      fun invoke(reader: ResponseReader): CustomAttribute = reader.run {
        CustomAttribute(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          id = readString(RESPONSE_FIELDS[1])!!,
          value = readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<CustomAttribute> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Free-text note on a listing; both fields may be null. textTimestamp is a LONG custom scalar,
   * so its decoding depends on the adapter supplied for that type.
   */
  data class PersonalNote(
    val __typename: String = "PersonalNote",
    val text: String?,
    val textTimestamp: Long?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], text)
      // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField, while
      // writeCustom needs a CustomTypeField to pick the scalar adapter. Index 2 must stay the
      // forCustomType entry, or the cast fails with ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, textTimestamp)
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("text", "text", null, true, null),
              ResponseField.forCustomType("textTimestamp", "textTimestamp", null, true, CustomType.LONG, null)
      )

      // readCustomType and readString yield null for a null field, which suits both nullable
      // properties; only __typename is forced.
      fun invoke(reader: ResponseReader): PersonalNote = reader.run {
        PersonalNote(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          text = readString(RESPONSE_FIELDS[1]),
          textTimestamp = readCustomType<Long>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        )
      }

      fun Mapper(): ResponseFieldMapper<PersonalNote> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * One media item of a listing; both the type enum and the url are required.
   */
  data class MultimediaProfile(
    val __typename: String = "Multimedia",
    val multimediaType: MultimediaType,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Writes the enum's rawValue, the string that invoke() passes back to
      // MultimediaType.safeValueOf.
      writer.writeString(RESPONSE_FIELDS[1], multimediaType.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], url)
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forEnum("multimediaType", "multimediaType", null, false, null),
              ResponseField.forString("url", "url", null, false, null)
      )

      // A missing multimediaType or url throws at the !! before safeValueOf is reached.
      fun invoke(reader: ResponseReader): MultimediaProfile = reader.run {
        MultimediaProfile(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          multimediaType = MultimediaType.safeValueOf(readString(RESPONSE_FIELDS[1])!!),
          url = readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<MultimediaProfile> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Average under the rating detail; both values may be null. RatingAverage1 has the same fields
   * but is read from the listing's own ratingAverage selection.
   */
  data class RatingAverage(
    val __typename: String = "RatingAverage",
    val ratingValue: Double?,
    val ratingRounded: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], ratingValue)
      writer.writeDouble(RESPONSE_FIELDS[2], ratingRounded)
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forDouble("ratingValue", "ratingValue", null, true, null),
              ResponseField.forDouble("ratingRounded", "ratingRounded", null, true, null)
      )

      fun invoke(reader: ResponseReader): RatingAverage = reader.run {
        RatingAverage(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          ratingValue = readDouble(RESPONSE_FIELDS[1]),
          ratingRounded = readDouble(RESPONSE_FIELDS[2])
        )
      }

      fun Mapper(): ResponseFieldMapper<RatingAverage> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * One entry of the ratingBuckets list; both fields are nullable Int values read as they arrive.
   */
  data class RatingBucket(
    val __typename: String = "RatingBucket",
    val ratingValue: Int?,
    val ratingCount: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], ratingValue)
      writer.writeInt(RESPONSE_FIELDS[2], ratingCount)
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forInt("ratingValue", "ratingValue", null, true, null),
              ResponseField.forInt("ratingCount", "ratingCount", null, true, null)
      )

      fun invoke(reader: ResponseReader): RatingBucket = reader.run {
        RatingBucket(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          ratingValue = readInt(RESPONSE_FIELDS[1]),
          ratingCount = readInt(RESPONSE_FIELDS[2])
        )
      }

      fun Mapper(): ResponseFieldMapper<RatingBucket> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * One review inside Reviews.content; every field except __typename may be null. date is a LONG
   * custom scalar, like PersonalNote.textTimestamp.
   */
  data class Content1(
    val __typename: String = "Review",
    val date: Long?,
    val displayName: String?,
    val subject: String?,
    val ratingRounded: Double?,
    val comment: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Same cast rule as in PersonalNote: index 1 must remain the forCustomType entry.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, date)
      writer.writeString(RESPONSE_FIELDS[2], displayName)
      writer.writeString(RESPONSE_FIELDS[3], subject)
      writer.writeDouble(RESPONSE_FIELDS[4], ratingRounded)
      writer.writeString(RESPONSE_FIELDS[5], comment)
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("date", "date", null, true, CustomType.LONG, null),
              ResponseField.forString("displayName", "displayName", null, true, null),
              ResponseField.forString("subject", "subject", null, true, null),
              ResponseField.forDouble("ratingRounded", "ratingRounded", null, true, null),
              ResponseField.forString("comment", "comment", null, true, null)
      )

      // Absent optional fields come back as null, so a review with only __typename still yields a
      // Content1 whose other fields are all null.
      fun invoke(reader: ResponseReader): Content1 = reader.run {
        Content1(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          date = readCustomType<Long>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
          displayName = readString(RESPONSE_FIELDS[2]),
          subject = readString(RESPONSE_FIELDS[3]),
          ratingRounded = readDouble(RESPONSE_FIELDS[4]),
          comment = readString(RESPONSE_FIELDS[5])
        )
      }

      fun Mapper(): ResponseFieldMapper<Content1> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Page of reviews. content may be null, and so may any item in it; both levels of null are kept
   * rather than dropped.
   */
  data class Reviews(
    val __typename: String = "ReviewPage",
    val content: List<Content1?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Each item writes itself as an object. A null item is written as a null entry, which keeps
      // list positions intact.
      writer.writeList(RESPONSE_FIELDS[1], content, { listItems, listItemWriter ->
        listItems?.forEach { listItem ->
          listItemWriter.writeObject(listItem?.marshaller())
        }
      })
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forList("content", "content", null, true, null)
      )

      // readList calls the lambda once per element with an item reader, and readObject turns each
      // element into a Content1. A null element stays null in the result.
      fun invoke(reader: ResponseReader): Reviews = reader.run {
        Reviews(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          content = readList<Content1>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Content1> { reader ->
              Content1.invoke(reader)
            }
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Reviews> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Rating detail for a listing: average, count, buckets and a review page, all nullable.
   */
  data class Rating(
    val __typename: String = "RatingDetail",
    val ratingAverage: RatingAverage?,
    val ratingCount: Int?,
    val ratingBuckets: List<RatingBucket?>?,
    val reviews: Reviews?
  ) {
    /**
     * Nullable nested objects pass a null marshaller, so the field is written as null instead of
     * being skipped; list items follow the same pattern.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], ratingAverage?.marshaller())
      writer.writeInt(RESPONSE_FIELDS[2], ratingCount)
      writer.writeList(RESPONSE_FIELDS[3], ratingBuckets, { listItems, listItemWriter ->
        listItems?.forEach { listItem ->
          listItemWriter.writeObject(listItem?.marshaller())
        }
      })
      writer.writeObject(RESPONSE_FIELDS[4], reviews?.marshaller())
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forObject("ratingAverage", "ratingAverage", null, true, null),
              ResponseField.forInt("ratingCount", "ratingCount", null, true, null),
              ResponseField.forList("ratingBuckets", "ratingBuckets", null, true, null),
              ResponseField.forObject("reviews", "reviews", null, true, null)
      )

      // Reads the five fields in RESPONSE_FIELDS order. Each nested object or list item gets its
      // own reader and is built by the matching invoke.
      fun invoke(reader: ResponseReader): Rating = reader.run {
        Rating(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          ratingAverage = readObject<RatingAverage>(RESPONSE_FIELDS[1]) { reader ->
            RatingAverage.invoke(reader)
          },
          ratingCount = readInt(RESPONSE_FIELDS[2]),
          ratingBuckets = readList<RatingBucket>(RESPONSE_FIELDS[3]) { reader ->
            reader.readObject<RatingBucket> { reader ->
              RatingBucket.invoke(reader)
            }
          },
          reviews = readObject<Reviews>(RESPONSE_FIELDS[4]) { reader ->
            Reviews.invoke(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Rating> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Detail block of a listing, holding id/value lists, a note, media, codes and ratings. Every
   * field except __typename is nullable.
   */
  data class ListingDetail(
    val __typename: String = "ExpertListingDetail",
    val adviceMethods: List<AdviceMethod?>?,
    val adviceAreas: List<AdviceArea?>?,
    val customAttributes: List<CustomAttribute?>?,
    val personalNote: PersonalNote?,
    val multimediaProfile: List<MultimediaProfile?>?,
    val expertCode: String?,
    val description: String?,
    val rating: Rating?
  ) {
    /**
     * Writes nine fields. The three id/value lists and the media list share the same item-by-item
     * pattern, and null items are kept.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], adviceMethods, { listItems, listItemWriter ->
        listItems?.forEach { listItem ->
          listItemWriter.writeObject(listItem?.marshaller())
        }
      })
      writer.writeList(RESPONSE_FIELDS[2], adviceAreas, { listItems, listItemWriter ->
        listItems?.forEach { listItem ->
          listItemWriter.writeObject(listItem?.marshaller())
        }
      })
      writer.writeList(RESPONSE_FIELDS[3], customAttributes, { listItems, listItemWriter ->
        listItems?.forEach { listItem ->
          listItemWriter.writeObject(listItem?.marshaller())
        }
      })
      writer.writeObject(RESPONSE_FIELDS[4], personalNote?.marshaller())
      writer.writeList(RESPONSE_FIELDS[5], multimediaProfile, { listItems, listItemWriter ->
        listItems?.forEach { listItem ->
          listItemWriter.writeObject(listItem?.marshaller())
        }
      })
      writer.writeString(RESPONSE_FIELDS[6], expertCode)
      writer.writeString(RESPONSE_FIELDS[7], description)
      writer.writeObject(RESPONSE_FIELDS[8], rating?.marshaller())
    })

    companion object {
      // Nine entries, indexed 0 to 8. The indices in marshaller() and invoke() refer to these
      // positions, so inserting a field means renumbering every later index in both.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forList("adviceMethods", "adviceMethods", null, true, null),
              ResponseField.forList("adviceAreas", "adviceAreas", null, true, null),
              ResponseField.forList("customAttributes", "customAttributes", null, true, null),
              ResponseField.forObject("personalNote", "personalNote", null, true, null),
              ResponseField.forList("multimediaProfile", "multimediaProfile", null, true, null),
              ResponseField.forString("expertCode", "expertCode", null, true, null),
              ResponseField.forString("description", "description", null, true, null),
              ResponseField.forObject("rating", "rating", null, true, null)
      )

      // Each list field uses readList plus readObject, so both the lists and their items stay
      // nullable. expertCode and description are plain nullable strings.
      fun invoke(reader: ResponseReader): ListingDetail = reader.run {
        ListingDetail(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          adviceMethods = readList<AdviceMethod>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<AdviceMethod> { reader ->
              AdviceMethod.invoke(reader)
            }
          },
          adviceAreas = readList<AdviceArea>(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject<AdviceArea> { reader ->
              AdviceArea.invoke(reader)
            }
          },
          customAttributes = readList<CustomAttribute>(RESPONSE_FIELDS[3]) { reader ->
            reader.readObject<CustomAttribute> { reader ->
              CustomAttribute.invoke(reader)
            }
          },
          personalNote = readObject<PersonalNote>(RESPONSE_FIELDS[4]) { reader ->
            PersonalNote.invoke(reader)
          },
          multimediaProfile = readList<MultimediaProfile>(RESPONSE_FIELDS[5]) { reader ->
            reader.readObject<MultimediaProfile> { reader ->
              MultimediaProfile.invoke(reader)
            }
          },
          expertCode = readString(RESPONSE_FIELDS[6]),
          description = readString(RESPONSE_FIELDS[7]),
          rating = readObject<Rating>(RESPONSE_FIELDS[8]) { reader ->
            Rating.invoke(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<ListingDetail> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Same fields and null rules as RatingAverage, used for the ratingAverage selected directly on
   * each listing rather than under rating.
   */
  data class RatingAverage1(
    val __typename: String = "RatingAverage",
    val ratingValue: Double?,
    val ratingRounded: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], ratingValue)
      writer.writeDouble(RESPONSE_FIELDS[2], ratingRounded)
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forDouble("ratingValue", "ratingValue", null, true, null),
              ResponseField.forDouble("ratingRounded", "ratingRounded", null, true, null)
      )

      fun invoke(reader: ResponseReader): RatingAverage1 = reader.run {
        RatingAverage1(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          ratingValue = readDouble(RESPONSE_FIELDS[1]),
          ratingRounded = readDouble(RESPONSE_FIELDS[2])
        )
      }

      fun Mapper(): ResponseFieldMapper<RatingAverage1> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * One listing in the page. listingNo, displayName, photo and numberOfReadings are required. When
   * products is present, it may not contain null items, unlike the other lists here.
   */
  data class Content(
    val __typename: String = "ExpertListing",
    val listingNo: String,
    val displayName: String,
    val titleDescription: String?,
    val photo: String,
    val products: List<Product>?,
    val numberOfReadings: Int,
    val listingDetail: ListingDetail?,
    val languages: List<Language?>?,
    val ratingAverage: RatingAverage1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // listingNo is an ID custom scalar written through the cast CustomTypeField, so the ID
      // adapter decides its form.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, listingNo)
      writer.writeString(RESPONSE_FIELDS[2], displayName)
      writer.writeString(RESPONSE_FIELDS[3], titleDescription)
      writer.writeString(RESPONSE_FIELDS[4], photo)
      // Items are non-null here, so each one is marshalled without a null check.
      writer.writeList(RESPONSE_FIELDS[5], products, { listItems, listItemWriter ->
        listItems?.forEach { listItem ->
          listItemWriter.writeObject(listItem.marshaller())
        }
      })
      writer.writeInt(RESPONSE_FIELDS[6], numberOfReadings)
      writer.writeObject(RESPONSE_FIELDS[7], listingDetail?.marshaller())
      // languages is a list of enum scalars, not objects, so each item is written as its rawValue
      // string, or as null for a null item.
      writer.writeList(RESPONSE_FIELDS[8], languages, { listItems, listItemWriter ->
        listItems?.forEach { listItem ->
          listItemWriter.writeString(listItem?.rawValue)
        }
      })
      writer.writeObject(RESPONSE_FIELDS[9], ratingAverage?.marshaller())
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forCustomType("listingNo", "listingNo", null, false, CustomType.ID, null),
              ResponseField.forString("displayName", "displayName", null, false, null),
              ResponseField.forString("titleDescription", "titleDescription", null, true, null),
              ResponseField.forString("photo", "photo", null, false, null),
              ResponseField.forList("products", "products", null, true, null),
              ResponseField.forInt("numberOfReadings", "numberOfReadings", null, false, null),
              ResponseField.forObject("listingDetail", "listingDetail", null, true, null),
              ResponseField.forList("languages", "languages", null, true, null),
              ResponseField.forObject("ratingAverage", "ratingAverage", null, true, null)
      )

      // products is read as a list with nullable items and then mapped with !!. For items [p1,
      // null] the map throws NullPointerException on the second item, while a null list stays
      // null. languages reads each item as a string and passes it to Language.safeValueOf.
      // numberOfReadings is forced with !!, so zero is accepted but null is not.
      fun invoke(reader: ResponseReader): Content = reader.run {
        Content(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          listingNo = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          displayName = readString(RESPONSE_FIELDS[2])!!,
          titleDescription = readString(RESPONSE_FIELDS[3]),
          photo = readString(RESPONSE_FIELDS[4])!!,
          products = readList<Product>(RESPONSE_FIELDS[5]) { reader ->
            reader.readObject<Product> { reader ->
              Product.invoke(reader)
            }
          }?.map { it!! },
          numberOfReadings = readInt(RESPONSE_FIELDS[6])!!,
          listingDetail = readObject<ListingDetail>(RESPONSE_FIELDS[7]) { reader ->
            ListingDetail.invoke(reader)
          },
          languages = readList<Language>(RESPONSE_FIELDS[8]) { reader ->
            Language.safeValueOf(reader.readString())
          },
          ratingAverage = readObject<RatingAverage1>(RESPONSE_FIELDS[9]) { reader ->
            RatingAverage1.invoke(reader)
          }
        )
      }

      // Wraps invoke as a mapper, like the other nested types.
      fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * The page returned by expertListings: the listings, a size and an isLast flag, all nullable and
   * read as they arrive. Nothing here acts on isLast.
   */
  data class ExpertListings(
    val __typename: String = "ExpertListingPage",
    val content: List<Content?>?,
    val size: Int?,
    val isLast: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Null items in content are written as null entries, which keeps their positions.
      writer.writeList(RESPONSE_FIELDS[1], content, { listItems, listItemWriter ->
        listItems?.forEach { listItem ->
          listItemWriter.writeObject(listItem?.marshaller())
        }
      })
      writer.writeInt(RESPONSE_FIELDS[2], size)
      writer.writeBoolean(RESPONSE_FIELDS[3], isLast)
    })

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forList("content", "content", null, true, null),
              ResponseField.forInt("size", "size", null, true, null),
              ResponseField.forBoolean("isLast", "isLast", null, true, null)
      )

      // Builds the page. Each listing goes through Content.invoke, so a required field missing
      // from any one listing makes this read throw. Items of content may themselves be null.
      fun invoke(reader: ResponseReader): ExpertListings = reader.run {
        ExpertListings(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          content = readList<Content>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Content> { reader ->
              Content.invoke(reader)
            }
          },
          size = readInt(RESPONSE_FIELDS[2]),
          isLast = readBoolean(RESPONSE_FIELDS[3])
        )
      }

      fun Mapper(): ResponseFieldMapper<ExpertListings> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  /**
   * Root of the response data. Its single field is nullable, so a response with expertListings set
   * to null gives Data(null) rather than an error.
   */
  data class Data(
    val expertListings: ExpertListings?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller({ writer ->
      writer.writeObject(RESPONSE_FIELDS[0], expertListings?.marshaller())
    })

    companion object {
      // The argument map binds each expertListings argument to the query variable of the same
      // name. The library resolves these names against the operation's variables, so every
      // variableName here must match a key that valueMap() writes.
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("expertListings", "expertListings", mapOf<String, Any>(
                "size" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "size"
                ),
                "excludeListingNos" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "excludeListingNos"
                ),
                "filter" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "filter"
                ),
                "orderBy" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "orderBy"
                )
              ), true, null)
      )

      // Reads the one field; ExpertListings.invoke runs only when the object is present.
      fun invoke(reader: ResponseReader): Data = reader.run {
        Data(
          expertListings = readObject<ExpertListings>(RESPONSE_FIELDS[0]) { reader ->
            ExpertListings.invoke(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and passed to the request composer; it is a fixed compile-time
     * constant.
     */
    const val OPERATION_ID: String =
        "de93846e822e3d593825ace1e1faa9dc8c6c4a1e90afd448b812710a552f206f"

    /**
     * Built once when the companion object loads. trimMargin strips the leading | margins, ${'$'}
     * yields a literal dollar sign that would otherwise start a Kotlin template, and minify
     * collapses the whitespace. Every field selected here has a matching RESPONSE_FIELDS entry, in
     * the same order, in the type that reads it. All four variables are declared without !, which
     * is why each one can be left absent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ExpertListings(${'$'}size: Int, ${'$'}excludeListingNos: [ID], ${'$'}filter: ExpertListingFilter, ${'$'}orderBy: ExpertListingSort) {
          |  expertListings(size: ${'$'}size, excludeListingNos: ${'$'}excludeListingNos, filter: ${'$'}filter, orderBy: ${'$'}orderBy) {
          |    __typename
          |    content {
          |      __typename
          |      listingNo
          |      displayName
          |      titleDescription
          |      photo
          |      products {
          |        __typename
          |        type
          |        availability
          |        price {
          |          __typename
          |          price
          |          strikethroughPrice
          |        }
          |        productTypeParentGroup
          |      }
          |      numberOfReadings
          |      listingDetail {
          |        __typename
          |        adviceMethods {
          |          __typename
          |          id
          |          value
          |        }
          |        adviceAreas {
          |          __typename
          |          id
          |          value
          |        }
          |        customAttributes {
          |          __typename
          |          id
          |          value
          |        }
          |        personalNote {
          |          __typename
          |          text
          |          textTimestamp
          |        }
          |        multimediaProfile {
          |          __typename
          |          multimediaType
          |          url
          |        }
          |        expertCode
          |        description
          |        rating {
          |          __typename
          |          ratingAverage {
          |            __typename
          |            ratingValue
          |            ratingRounded
          |          }
          |          ratingCount
          |          ratingBuckets {
          |            __typename
          |            ratingValue
          |            ratingCount
          |          }
          |          reviews {
          |            __typename
          |            content {
          |              __typename
          |              date
          |              displayName
          |              subject
          |              ratingRounded
          |              comment
          |            }
          |          }
          |        }
          |      }
          |      languages
          |      ratingAverage {
          |        __typename
          |        ratingValue
          |        ratingRounded
          |      }
          |    }
          |    size
          |    isLast
          |  }
          |}
          """.trimMargin()
        )

    /**
     * A single shared OperationName whose name() must match the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExpertListings"
    }
  }
}
