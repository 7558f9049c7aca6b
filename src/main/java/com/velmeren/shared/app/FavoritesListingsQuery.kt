/*
 * Defines the favoritesListings GraphQL query for the Apollo runtime. It holds two optional
 * variables, writes them into a request body along with a minified query document, and parses the
 * JSON reply into a tree of immutable data classes. On the parse path, parse() hands off to
 * SimpleOperationResponseParser, which calls Data.Mapper(). From there each nested class's
 * companion invoke reads its own fields from a ResponseReader and passes child objects to the next
 * class's invoke. Each class keeps a private RESPONSE_FIELDS array that its invoke and its
 * marshaller both index by position, so the two must agree on order.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.AvailabilityType
import com.velmeren.shared.app.type.CustomType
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both variables default to Input.absent(), so FavoritesListingsQuery() with no arguments sends
 * neither variable. As a data class, equals and hashCode come only from these two constructor
 * values, never from the variables object declared in the body.
 */
data class FavoritesListingsQuery(
  val size: Input<Int> = Input.absent(),
  val excludeListingNos: Input<List<String>> = Input.absent()
) : Query<FavoritesListingsQuery.Data, FavoritesListingsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds the variable map key by key and adds a variable only when its Input is defined.
    // Absent inputs leave no key at all, while a defined Input whose value is null adds the key
    // with a null value. Example: size defined as 10 and excludeListingNos absent gives a map with
    // the single entry size=10.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@FavoritesListingsQuery.size.defined) {
        this["size"] = this@FavoritesListingsQuery.size.value
      }
      if (this@FavoritesListingsQuery.excludeListingNos.defined) {
        this["excludeListingNos"] = this@FavoritesListingsQuery.excludeListingNos.value
      }
    }

    // Writes the same two variables into the request body, again skipping any that are not
    // defined. The names written here must match the $size and $excludeListingNos declarations in
    // QUERY_DOCUMENT. The writer calls must match the declared types: writeInt for Int and an ID
    // list for [ID].
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@FavoritesListingsQuery.size.defined) {
        // size.value may be null when the Input was defined with null; writeInt then receives null
        // for the key rather than leaving it out.
        writer.writeInt("size", this@FavoritesListingsQuery.size.value)
      }
      if (this@FavoritesListingsQuery.excludeListingNos.defined) {
        // Because of the ?.let, a defined but null list reaches writeList as null. Otherwise each
        // string is written through the ID custom type, so the ID adapter in the
        // ScalarTypeAdapters used for the body decides its form. Example: ["a", "b", "a"] is
        // written as three ID items in that order, with the duplicate kept.
        writer.writeList("excludeListingNos",
            this@FavoritesListingsQuery.excludeListingNos.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { value ->
              listItemWriter.writeCustom(CustomType.ID, value)
            }
          }
        })
      }
    }
  }

  /**
   * QUERY_DOCUMENT is computed once when the companion is initialised, so every call returns the
   * same minified string.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the same variables instance on every call; its contents still track the two
   * constructor values, as described above.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The shared OPERATION_NAME reports favoritesListings, the same name the query declares in
   * QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parses with ScalarTypeAdapters.DEFAULT rather than adapters supplied by the caller. This
   * matters for the ID and LONG custom type fields read further down the tree.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a fresh okio Buffer so the stream overload can parse them; every parse
   * overload ends at SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().apply{ write(byteString) }, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The parser builds Data through responseFieldMapper() and passes the result through wrapData()
   * before returning it inside the Response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT for encoding variables such as the ID list.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Chooses autoPersistQueries = false and withQueryDocument = true, so this overload always sends
   * the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Both flags pass unchanged to the composer, which takes the operation's name, variables and
   * document from this object.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
        )
  }

  /**
   * Returns a new mapper on each call; it reads the root object through Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Returns the parsed data unchanged, including null, because both Data type parameters of the
   * Query are the same class.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The value comes from the companion constant OPERATION_ID.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Root of the reply. favoritesListings is nullable, so a reply whose favoritesListings is null
   * still parses into Data(null) instead of failing.
   */
  data class Data(
    val favoritesListings: FavoritesListings?
  ) : Operation.Data {
    /**
     * When favoritesListings is null, writeObject receives a null marshaller and the field is
     * written as a null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], favoritesListings?.marshaller())
    }

    companion object {
      /**
       * The arguments map ties the field's size and excludeListingNos arguments to the variables
       * of the same names, which are also the keys valueMap produces. The fourth argument, true,
       * marks the field as optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("favoritesListings", "favoritesListings", mapOf<String, Any>("size"
             to mapOf<String, Any>("kind" to "Variable", "variableName" to "size"),
            "excludeListingNos" to mapOf<String, Any>("kind" to "Variable", "variableName" to
            "excludeListingNos")), true, null)
      )

      /**
       * Reads the single root field and passes the nested object to FavoritesListings.invoke; when
       * the field is null, the reader returns null for the object.
       */
      operator fun invoke(reader: ResponseReader): Data =
        Data(reader.readObject(RESPONSE_FIELDS[0]) { reader ->
           FavoritesListings.invoke(reader)
        })

      /**
       * Mapper() builds a new ResponseFieldMapper on each call rather than sharing one, and every
       * nested class below repeats this pattern.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * One page of listings. content holds the listings, and size and isLast are kept exactly as the
   * server sent them. content and each item in it may be null. The __typename default matters only
   * when the class is built by hand, because invoke always reads __typename from the reply.
   */
  data class FavoritesListings(
    val __typename: String = "ExpertListingPage",
    val content: List<Content?>?,
    val size: Int?,
    val isLast: Boolean?
  ) {
    /**
     * Writes fields in index order 0 to 3, matching RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null content writes a null list. A null item inside it is written as a null object, so
      // the list keeps its length and each listing keeps its position.
      writer.writeList(RESPONSE_FIELDS[1], content) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[2], size)
      writer.writeBoolean(RESPONSE_FIELDS[3], isLast)
    }

    companion object {
      /**
       * The marshaller and invoke both index this array as 0 to 3. Only __typename, index 0, has
       * its optional flag set to false.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("content", "content", null, true, null),
        ResponseField.forInt("size", "size", null, true, null),
        ResponseField.forBoolean("isLast", "isLast", null, true, null)
      )

      /**
       * __typename is forced with !!, so a reply without it makes parsing fail. size, isLast,
       * content and the listings in content may all be null.
       */
      operator fun invoke(reader: ResponseReader): FavoritesListings =
        FavoritesListings(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          content = reader.readList(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject { reader ->
              Content.invoke(reader)
            }
          },
          size = reader.readInt(RESPONSE_FIELDS[2]),
          isLast = reader.readBoolean(RESPONSE_FIELDS[3])
        )

      fun Mapper(): ResponseFieldMapper<FavoritesListings> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * One listing. listingNo, displayName, photo and numberOfReadings are non-null in Kotlin and
   * marked not optional in RESPONSE_FIELDS, so a reply missing any of them fails parsing. The
   * other fields may be null.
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
    val ratingAverage: RatingAverage1?,
    val tags: List<Tag?>?
  ) {
    /**
     * Writes the eleven fields in index order 0 to 10, matching RESPONSE_FIELDS and invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // listingNo goes through the ID custom type. The cast to CustomTypeField works only because
      // index 1 was built with forCustomType, so reordering RESPONSE_FIELDS would cause a
      // ClassCastException here.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, listingNo)
      writer.writeString(RESPONSE_FIELDS[2], displayName)
      writer.writeString(RESPONSE_FIELDS[3], titleDescription)
      writer.writeString(RESPONSE_FIELDS[4], photo)
      // products holds non-null items, so each item's marshaller is called without a null check;
      // only the list itself may be null.
      writer.writeList(RESPONSE_FIELDS[5], products) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[6], numberOfReadings)
      writer.writeObject(RESPONSE_FIELDS[7], listingDetail?.marshaller())
      // Each Language is written as its raw string; a null entry is written as null and keeps its
      // place in the list.
      writer.writeList(RESPONSE_FIELDS[8], languages) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value?.rawValue)
        }
      }
      // ratingAverage here is RatingAverage1, the listing-level summary, not the RatingAverage
      // used inside Rating.
      writer.writeObject(RESPONSE_FIELDS[9], ratingAverage?.marshaller())
      writer.writeList(RESPONSE_FIELDS[10], tags) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The optional flag, the fourth argument, follows each property's Kotlin nullability. It is
       * false for indexes 0, 1, 2, 4 and 6 and true for the other six, and only index 1 uses a
       * custom type.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("listingNo", "listingNo", null, false,
            CustomType.ID, null),
        ResponseField.forString("displayName", "displayName", null, false, null),
        ResponseField.forString("titleDescription", "titleDescription", null, true, null),
        ResponseField.forString("photo", "photo", null, false, null),
        ResponseField.forList("products", "products", null, true, null),
        ResponseField.forInt("numberOfReadings", "numberOfReadings", null, false, null),
        ResponseField.forObject("listingDetail", "listingDetail", null, true, null),
        ResponseField.forList("languages", "languages", null, true, null),
        ResponseField.forObject("ratingAverage", "ratingAverage", null, true, null),
        ResponseField.forList("tags", "tags", null, true, null)
      )

      /**
       * Reads fields in the same index order as the array. products is read as a list of nullable
       * objects and then mapped with it!!, so one null product fails the whole parse, even though
       * the list itself may be null. Each language string is forced non-null and converted through
       * Language.safeValueOf. tags, by contrast, may contain null items.
       */
      operator fun invoke(reader: ResponseReader): Content =
        Content(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          listingNo = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
              ResponseField.CustomTypeField)!!,
          displayName = reader.readString(RESPONSE_FIELDS[2])!!,
          titleDescription = reader.readString(RESPONSE_FIELDS[3]),
          photo = reader.readString(RESPONSE_FIELDS[4])!!,
          products = reader.readList(RESPONSE_FIELDS[5]) { reader ->
            reader.readObject { reader ->
              Product.invoke(reader)
            }
          }?.map { it!! },
          numberOfReadings = reader.readInt(RESPONSE_FIELDS[6])!!,
          listingDetail = reader.readObject(RESPONSE_FIELDS[7]) { reader ->
            ListingDetail.invoke(reader)
          },
          languages = reader.readList(RESPONSE_FIELDS[8]) { reader ->
            Language.safeValueOf(reader.readString()!!)
          },
          ratingAverage = reader.readObject(RESPONSE_FIELDS[9]) { reader ->
            RatingAverage1.invoke(reader)
          },
          tags = reader.readList(RESPONSE_FIELDS[10]) { reader ->
            reader.readObject { reader ->
              Tag.invoke(reader)
            }
          }
        )

      fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * A tag on a listing. id uses the ID custom type, as listingNo does, and description is its only
   * nullable field.
   */
  data class Tag(
    val __typename: String = "Tag",
    val id: String,
    val name: String,
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast relies on index 1 having been built with forCustomType and CustomType.ID.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], description)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("description", "description", null, true, null)
      )

      /**
       * __typename, id and name are forced with !!, so a reply that has a null in any of them
       * fails parsing; a null description is kept.
       */
      operator fun invoke(reader: ResponseReader): Tag =
        Tag(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
              ResponseField.CustomTypeField)!!,
          name = reader.readString(RESPONSE_FIELDS[2])!!,
          description = reader.readString(RESPONSE_FIELDS[3])
        )

      fun Mapper(): ResponseFieldMapper<Tag> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Rating summary nested under Rating. RatingAverage1 has the same shape and reads the same
   * fields, but it is a separate class used at listing level, so a value of one cannot be passed
   * where the other is expected.
   */
  data class RatingAverage(
    val __typename: String = "RatingAverage",
    val ratingValue: Double?,
    val ratingRounded: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], ratingValue)
      writer.writeDouble(RESPONSE_FIELDS[2], ratingRounded)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("ratingValue", "ratingValue", null, true, null),
        ResponseField.forDouble("ratingRounded", "ratingRounded", null, true, null)
      )

      /**
       * ratingValue and ratingRounded are read as they stand. No rounding or check between the two
       * is done here, and either may be null.
       */
      operator fun invoke(reader: ResponseReader): RatingAverage =
        RatingAverage(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          ratingValue = reader.readDouble(RESPONSE_FIELDS[1]),
          ratingRounded = reader.readDouble(RESPONSE_FIELDS[2])
        )

      fun Mapper(): ResponseFieldMapper<RatingAverage> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Detail block of one listing. Every field except __typename is nullable, and list fields may
   * also hold null items, so an empty or partial detail still parses.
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
    val rating: Rating?,
    val interview: String?,
    val seminars: List<Seminar?>?,
    val qualifications: List<Qualification?>?
  ) {
    /**
     * Writes the twelve fields in index order 0 to 11. Each nested list writes null items as null
     * objects rather than dropping them, and null nested objects are written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], adviceMethods) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[2], adviceAreas) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[3], customAttributes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[4], personalNote?.marshaller())
      writer.writeList(RESPONSE_FIELDS[5], multimediaProfile) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[6], expertCode)
      writer.writeString(RESPONSE_FIELDS[7], description)
      writer.writeObject(RESPONSE_FIELDS[8], rating?.marshaller())
      writer.writeString(RESPONSE_FIELDS[9], interview)
      writer.writeList(RESPONSE_FIELDS[10], seminars) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[11], qualifications) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The array holds twelve entries whose order must match the marshaller and invoke; only
       * index 0 is marked not optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("adviceMethods", "adviceMethods", null, true, null),
        ResponseField.forList("adviceAreas", "adviceAreas", null, true, null),
        ResponseField.forList("customAttributes", "customAttributes", null, true, null),
        ResponseField.forObject("personalNote", "personalNote", null, true, null),
        ResponseField.forList("multimediaProfile", "multimediaProfile", null, true, null),
        ResponseField.forString("expertCode", "expertCode", null, true, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forObject("rating", "rating", null, true, null),
        ResponseField.forString("interview", "interview", null, true, null),
        ResponseField.forList("seminars", "seminars", null, true, null),
        ResponseField.forList("qualifications", "qualifications", null, true, null)
      )

      /**
       * Passes each nested object to its own invoke: AdviceMethod, AdviceArea, CustomAttribute,
       * PersonalNote, MultimediaProfile, Rating, Seminar and Qualification. A null nested object
       * or null list stays null.
       */
      operator fun invoke(reader: ResponseReader): ListingDetail =
        ListingDetail(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          adviceMethods = reader.readList(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject { reader ->
              AdviceMethod.invoke(reader)
            }
          },
          adviceAreas = reader.readList(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject { reader ->
              AdviceArea.invoke(reader)
            }
          },
          customAttributes = reader.readList(RESPONSE_FIELDS[3]) { reader ->
            reader.readObject { reader ->
              CustomAttribute.invoke(reader)
            }
          },
          personalNote = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
            PersonalNote.invoke(reader)
          },
          multimediaProfile = reader.readList(RESPONSE_FIELDS[5]) { reader ->
            reader.readObject { reader ->
              MultimediaProfile.invoke(reader)
            }
          },
          expertCode = reader.readString(RESPONSE_FIELDS[6]),
          description = reader.readString(RESPONSE_FIELDS[7]),
          rating = reader.readObject(RESPONSE_FIELDS[8]) { reader ->
            Rating.invoke(reader)
          },
          interview = reader.readString(RESPONSE_FIELDS[9]),
          seminars = reader.readList(RESPONSE_FIELDS[10]) { reader ->
            reader.readObject { reader ->
              Seminar.invoke(reader)
            }
          },
          qualifications = reader.readList(RESPONSE_FIELDS[11]) { reader ->
            reader.readObject { reader ->
              Qualification.invoke(reader)
            }
          }
        )

      fun Mapper(): ResponseFieldMapper<ListingDetail> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Qualification and Seminar have the same shape, a nullable year and a nullable description.
   * They are still distinct classes, each tied to its own ListingDetail field.
   */
  data class Qualification(
    val __typename: String = "Qualification",
    val year: Int?,
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], year)
      writer.writeString(RESPONSE_FIELDS[2], description)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("year", "year", null, true, null),
        ResponseField.forString("description", "description", null, true, null)
      )

      /**
       * Only __typename is forced; a missing year or description becomes null.
       */
      operator fun invoke(reader: ResponseReader): Qualification =
        Qualification(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          year = reader.readInt(RESPONSE_FIELDS[1]),
          description = reader.readString(RESPONSE_FIELDS[2])
        )

      fun Mapper(): ResponseFieldMapper<Qualification> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Same field layout as Qualification; it is read from the seminars list of ListingDetail.
   */
  data class Seminar(
    val __typename: String = "Seminar",
    val year: Int?,
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], year)
      writer.writeString(RESPONSE_FIELDS[2], description)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("year", "year", null, true, null),
        ResponseField.forString("description", "description", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Seminar =
        Seminar(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          year = reader.readInt(RESPONSE_FIELDS[1]),
          description = reader.readString(RESPONSE_FIELDS[2])
        )

      fun Mapper(): ResponseFieldMapper<Seminar> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Rating details under ListingDetail: average, count, buckets and reviews, each nullable.
   * ratingCount is stored as received, and nothing here checks it against the buckets or the
   * number of reviews.
   */
  data class Rating(
    val __typename: String = "RatingDetail",
    val ratingAverage: RatingAverage?,
    val ratingCount: Int?,
    val ratingBuckets: List<RatingBucket?>?,
    val reviews: Reviews?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], ratingAverage?.marshaller())
      writer.writeInt(RESPONSE_FIELDS[2], ratingCount)
      // Null buckets are written as null objects at their original positions.
      writer.writeList(RESPONSE_FIELDS[3], ratingBuckets) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[4], reviews?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("ratingAverage", "ratingAverage", null, true, null),
        ResponseField.forInt("ratingCount", "ratingCount", null, true, null),
        ResponseField.forList("ratingBuckets", "ratingBuckets", null, true, null),
        ResponseField.forObject("reviews", "reviews", null, true, null)
      )

      /**
       * Passes ratingAverage to RatingAverage.invoke, not RatingAverage1, and passes bucket and
       * review objects to their own invoke methods.
       */
      operator fun invoke(reader: ResponseReader): Rating =
        Rating(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          ratingAverage = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
            RatingAverage.invoke(reader)
          },
          ratingCount = reader.readInt(RESPONSE_FIELDS[2]),
          ratingBuckets = reader.readList(RESPONSE_FIELDS[3]) { reader ->
            reader.readObject { reader ->
              RatingBucket.invoke(reader)
            }
          },
          reviews = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
            Reviews.invoke(reader)
          }
        )

      fun Mapper(): ResponseFieldMapper<Rating> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Page wrapper around review entries. Only content is carried, and both the list and its items
   * may be null.
   */
  data class Reviews(
    val __typename: String = "ReviewPage",
    val content: List<Content1?>?
  ) {
    /**
     * Writes __typename and then the review list, keeping null items in place.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], content) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("content", "content", null, true, null)
      )

      /**
       * Each non-null review item is built by Content1.invoke.
       */
      operator fun invoke(reader: ResponseReader): Reviews =
        Reviews(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          content = reader.readList(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject { reader ->
              Content1.invoke(reader)
            }
          }
        )

      fun Mapper(): ResponseFieldMapper<Reviews> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * One review. date is a nullable Long read through the LONG custom type, so its conversion
   * depends on the LONG adapter in the ScalarTypeAdapters given to parse.
   */
  data class Content1(
    val __typename: String = "Review",
    val date: Long?,
    val displayName: String?,
    val subject: String?,
    val ratingRounded: Double?,
    val comment: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast relies on index 1 being a custom type field for CustomType.LONG.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, date)
      writer.writeString(RESPONSE_FIELDS[2], displayName)
      writer.writeString(RESPONSE_FIELDS[3], subject)
      writer.writeDouble(RESPONSE_FIELDS[4], ratingRounded)
      writer.writeString(RESPONSE_FIELDS[5], comment)
    }

    companion object {
      /**
       * Index 1 is the only custom type field here; every field except __typename is optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("date", "date", null, true,
            CustomType.LONG, null),
        ResponseField.forString("displayName", "displayName", null, true, null),
        ResponseField.forString("subject", "subject", null, true, null),
        ResponseField.forDouble("ratingRounded", "ratingRounded", null, true, null),
        ResponseField.forString("comment", "comment", null, true, null)
      )

      /**
       * readCustomType<Long> returns null when the date is null, and no !! is applied, so a review
       * without a date still parses.
       */
      operator fun invoke(reader: ResponseReader): Content1 =
        Content1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          date = reader.readCustomType<Long>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
          displayName = reader.readString(RESPONSE_FIELDS[2]),
          subject = reader.readString(RESPONSE_FIELDS[3]),
          ratingRounded = reader.readDouble(RESPONSE_FIELDS[4]),
          comment = reader.readString(RESPONSE_FIELDS[5])
        )

      fun Mapper(): ResponseFieldMapper<Content1> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * One bucket of the rating breakdown, holding a rating value and how many ratings fall in it;
   * both are nullable Ints stored as received.
   */
  data class RatingBucket(
    val __typename: String = "RatingBucket",
    val ratingValue: Int?,
    val ratingCount: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], ratingValue)
      writer.writeInt(RESPONSE_FIELDS[2], ratingCount)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("ratingValue", "ratingValue", null, true, null),
        ResponseField.forInt("ratingCount", "ratingCount", null, true, null)
      )

      /**
       * Only __typename is forced; a null ratingValue or ratingCount is kept.
       */
      operator fun invoke(reader: ResponseReader): RatingBucket =
        RatingBucket(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          ratingValue = reader.readInt(RESPONSE_FIELDS[1]),
          ratingCount = reader.readInt(RESPONSE_FIELDS[2])
        )

      fun Mapper(): ResponseFieldMapper<RatingBucket> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Listing-level rating summary read from Content, with the same fields as RatingAverage; keeping
   * two classes lets each be used only at its own place in the tree.
   */
  data class RatingAverage1(
    val __typename: String = "RatingAverage",
    val ratingValue: Double?,
    val ratingRounded: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], ratingValue)
      writer.writeDouble(RESPONSE_FIELDS[2], ratingRounded)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("ratingValue", "ratingValue", null, true, null),
        ResponseField.forDouble("ratingRounded", "ratingRounded", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): RatingAverage1 =
        RatingAverage1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          ratingValue = reader.readDouble(RESPONSE_FIELDS[1]),
          ratingRounded = reader.readDouble(RESPONSE_FIELDS[2])
        )

      fun Mapper(): ResponseFieldMapper<RatingAverage1> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * A media entry of a listing. Both multimediaType and url are required, and invoke forces each
   * with !!, so a null in the reply fails parsing.
   */
  data class MultimediaProfile(
    val __typename: String = "Multimedia",
    val multimediaType: MultimediaType,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The enum is written back as its raw string, matching the forEnum field at index 1.
      writer.writeString(RESPONSE_FIELDS[1], multimediaType.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], url)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("multimediaType", "multimediaType", null, false, null),
        ResponseField.forString("url", "url", null, false, null)
      )

      /**
       * The enum arrives as a string, is forced non-null and is converted through
       * MultimediaType.safeValueOf.
       */
      operator fun invoke(reader: ResponseReader): MultimediaProfile =
        MultimediaProfile(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          multimediaType = MultimediaType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
          url = reader.readString(RESPONSE_FIELDS[2])!!
        )

      fun Mapper(): ResponseFieldMapper<MultimediaProfile> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * A note on a listing. text and textTimestamp are both nullable, and textTimestamp goes through
   * the LONG custom type like the review date.
   */
  data class PersonalNote(
    val __typename: String = "PersonalNote",
    val text: String?,
    val textTimestamp: Long?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], text)
      // The cast relies on index 2 having been built with forCustomType and CustomType.LONG.
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, textTimestamp)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("text", "text", null, true, null),
        ResponseField.forCustomType("textTimestamp", "textTimestamp", null, true,
            CustomType.LONG, null)
      )

      /**
       * No field other than __typename is forced, so a note with neither text nor timestamp still
       * parses.
       */
      operator fun invoke(reader: ResponseReader): PersonalNote =
        PersonalNote(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          text = reader.readString(RESPONSE_FIELDS[1]),
          textTimestamp = reader.readCustomType<Long>(RESPONSE_FIELDS[2] as
              ResponseField.CustomTypeField)
        )

      fun Mapper(): ResponseFieldMapper<PersonalNote> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * An id and value pair. It shares the IdValue __typename default and its shape with AdviceArea
   * and AdviceMethod. id here is read as a plain string, not through the ID custom type used for
   * Tag.id and listingNo.
   */
  data class CustomAttribute(
    val __typename: String = "IdValue",
    val id: String,
    val `value`: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], `value`)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      /**
       * All three fields are forced with !!, so any null fails parsing.
       */
      operator fun invoke(reader: ResponseReader): CustomAttribute =
        CustomAttribute(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])!!,
          value = reader.readString(RESPONSE_FIELDS[2])!!
        )

      fun Mapper(): ResponseFieldMapper<CustomAttribute> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Same id and value layout as CustomAttribute, read from the adviceAreas list of ListingDetail.
   */
  data class AdviceArea(
    val __typename: String = "IdValue",
    val id: String,
    val `value`: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], `value`)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AdviceArea =
        AdviceArea(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])!!,
          value = reader.readString(RESPONSE_FIELDS[2])!!
        )

      fun Mapper(): ResponseFieldMapper<AdviceArea> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Same id and value layout as CustomAttribute, read from the adviceMethods list of
   * ListingDetail.
   */
  data class AdviceMethod(
    val __typename: String = "IdValue",
    val id: String,
    val `value`: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], `value`)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AdviceMethod =
        AdviceMethod(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readString(RESPONSE_FIELDS[1])!!,
          value = reader.readString(RESPONSE_FIELDS[2])!!
        )

      fun Mapper(): ResponseFieldMapper<AdviceMethod> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * One product offered on a listing. All four fields are required: type and availability arrive
   * as strings for the enums, and price must be a non-null object.
   */
  data class Product(
    val __typename: String = "Product",
    val type: ProductType,
    val availability: AvailabilityType,
    val price: Price
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], availability.rawValue)
      // price is non-null, so its marshaller is called directly without a null check.
      writer.writeObject(RESPONSE_FIELDS[3], price.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null),
        ResponseField.forEnum("availability", "availability", null, false, null),
        ResponseField.forObject("price", "price", null, false, null)
      )

      /**
       * type and availability go through the enums' safeValueOf after !!. readObject returns null
       * when the reply has no price, and the trailing !! turns that into a parse failure.
       */
      operator fun invoke(reader: ResponseReader): Product =
        Product(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          type = ProductType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
          availability = AvailabilityType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
          price = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
            Price.invoke(reader)
          }!!
        )

      fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * price is required, and strikethroughPrice may be null. Example: a reply with price 19.99 and a
   * null strikethroughPrice gives Price(price = 19.99, strikethroughPrice = null).
   */
  data class Price(
    val __typename: String = "Price",
    val price: Double,
    val strikethroughPrice: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], price)
      writer.writeDouble(RESPONSE_FIELDS[2], strikethroughPrice)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("price", "price", null, false, null),
        ResponseField.forDouble("strikethroughPrice", "strikethroughPrice", null, true, null)
      )

      /**
       * price is forced with !!, so a null price fails parsing; strikethroughPrice is kept as
       * null.
       */
      operator fun invoke(reader: ResponseReader): Price =
        Price(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          price = reader.readDouble(RESPONSE_FIELDS[1])!!,
          strikethroughPrice = reader.readDouble(RESPONSE_FIELDS[2])
        )

      fun Mapper(): ResponseFieldMapper<Price> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Constants shared by every instance of the query.
   */
  companion object {
    /**
     * A fixed literal returned by operationId(). It is not derived from QUERY_DOCUMENT at runtime,
     * so edits to the document do not change it.
     */
    const val OPERATION_ID: String =
        "a738a1d52dadc5f329f1d3f4da9ede0169622013e69d9906e81c710d88905470"

    /**
     * In the raw string, ${'$'} inserts a literal dollar sign, and trimMargin strips each line up
     * to its leading | before QueryDocumentMinifier compacts the text. The selection set mirrors
     * the fields the RESPONSE_FIELDS arrays read, and the variable declarations mirror the names
     * and types the variables marshaller writes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query favoritesListings(${'$'}size: Int, ${'$'}excludeListingNos: [ID]) {
      |  favoritesListings(size: ${'$'}size, excludeListingNos: ${'$'}excludeListingNos) {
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
      |        interview
      |        seminars {
      |          __typename
      |          year
      |          description
      |        }
      |        qualifications {
      |          __typename
      |          year
      |          description
      |        }
      |      }
      |      languages
      |      ratingAverage {
      |        __typename
      |        ratingValue
      |        ratingRounded
      |      }
      |      tags {
      |        __typename
      |        id
      |        name
      |        description
      |      }
      |    }
      |    size
      |    isLast
      |  }
      |}
      """.trimMargin().trimIndent()
    )

    /**
     * name() returns the same name the query declares at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "favoritesListings"
    }
  }
}
