/*
 * Fetches one expert listing by its listingNo through a GraphQL query and converts between the
 * server's JSON reply and a tree of immutable Kotlin data classes. The query object gives the
 * Apollo runtime its minified document, operation name, ID and variables; the runtime composes the
 * request body and then parses the reply through responseFieldMapper. Parsing runs top-down:
 * Data.invoke reads expertListing, and each nested class's invoke reads its own fields by position
 * in its private responseFields array, calling the child classes' invoke for nested objects and
 * lists. Each marshaller walks the same arrays in the same order to write a tree back out. For
 * each class, the responseFields array, invoke and marshaller must stay aligned index by index
 * with one another and with the selection set in QUERY_DOCUMENT.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.AvailabilityType
import com.velmeren.shared.app.type.CustomType
import com.velmeren.shared.app.type.Language
import com.velmeren.shared.app.type.MultimediaType
import com.velmeren.shared.app.type.ProductType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the single query argument. As a data class, two queries with the same listingNo are equal,
 * while the variables object declared in the body stays out of equals, hashCode and toString
 * because it is not a constructor property.
 */
data class ExpertListingQuery(
  val listingNo: String
) : Query<ExpertListingQuery.Data, ExpertListingQuery.Data, Operation.Variables> {
  /**
   * Returns a fixed constant from the companion object that does not depend on listingNo, so every
   * instance reports the same ID.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the text minified once in the companion object; composeRequestBody puts it in the body
   * whenever withQueryDocument is true.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped type, so the parsed value is passed through
   * unchanged and a null from the parser stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the transient variables object built for this instance, whose map and marshaller both
   * read this instance's listingNo.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The runtime calls this mapper with a reader positioned on the reply's data object. It
   * delegates straight to Data.invoke, which starts the top-down read of the whole tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    ExpertListingQuery.Data.invoke(it)
  }


  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hands the JSON source, this operation and the given scalar adapters to Apollo's parser, which
   * builds Data through responseFieldMapper and wraps it in a Response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the ByteString overload can reuse the
   * BufferedSource path above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().apply { write(byteString) }, scalarTypeAdapters)

  /**
   * Parses with ScalarTypeAdapters.DEFAULT, so no caller-supplied adapters take part in decoding
   * the ID and LONG custom scalars read below.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Builds the body with the full query text and automatic persisted queries turned off, so the
   * server receives the document itself rather than only the operation ID.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
      )

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller set both flags. OperationRequestBodyComposer decides what the body carries for
   * each combination, using operationId() and queryDocument() from this object together with the
   * variables.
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
   * Root of the result. expertListing is null when the server returns null for the field, which
   * the optional = true entry below allows.
   */
  data class Data(
    val expertListing: ExpertListing?
  ) : Operation.Data {
    // Writes the root back out. A null expertListing is written as a null object, because the safe
    // call yields no marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeObject(responseFields[0], expertListing?.marshaller())
    }

    companion object {
      /**
       * The arguments map binds the field's listingNo argument to the operation variable of the
       * same name, so the field is keyed by the value in the variables object rather than by a
       * literal fixed here.
       */
      private val responseFields = arrayOf(
        ResponseField.forObject(
          responseName = "expertListing",
          fieldName = "expertListing",
          arguments = mapOf(
            "listingNo" to mapOf(
              "kind" to "Variable", 
              "variableName" to "listingNo"
            )
          ),
          optional = true,
          conditions = null
        )
      )

      /**
       * Reads the single root field. The nested lambda runs only when the field holds an object,
       * so a JSON null leaves expertListing null without calling ExpertListing.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val expertListing = readObject<ExpertListing>(responseFields[0]) { reader ->
          ExpertListing.invoke(reader)
        }
        Data(expertListing = expertListing)
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for callers that need a mapper object instead of the
       * operator. It reads exactly the same way.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data.invoke(it)
      }
    }
  }

  /**
   * The listing itself. Non-null properties correspond to the optional = false entries in
   * responseFields, and invoke asserts them with !!, so a reply missing listingNo, displayName,
   * photo or numberOfReadings fails with a NullPointerException instead of giving a partial
   * object.
   */
  data class ExpertListing(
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
     * Writes fields in array order, indices 0 to 10. listingNo goes through writeCustom so that
     * the ID scalar adapter formats it, and each list hands its elements to a per-item writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeCustom(responseFields[1] as CustomTypeField, listingNo)
      it.writeString(responseFields[2], displayName)
      it.writeString(responseFields[3], titleDescription)
      it.writeString(responseFields[4], photo)
      // When products is null, the lambda receives null and iterates nothing. Otherwise each
      // Product writes itself as a nested object.
      it.writeList(responseFields[5], products) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      it.writeInt(responseFields[6], numberOfReadings)
      // A null listingDetail is written as a null object, because the safe call produces no
      // marshaller to run.
      it.writeObject(responseFields[7], listingDetail?.marshaller())
      // Enum values are written as their rawValue strings, the same form that invoke reads back
      // through Language.safeValueOf. A null element becomes a null string.
      it.writeList(responseFields[8], languages) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value?.rawValue)
        }
      }
      it.writeObject(responseFields[9], ratingAverage?.marshaller())
      it.writeList(responseFields[10], tags) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Order matters: marshaller and invoke address these entries by index, so inserting or
       * moving one shifts every later index. Entry 1 is built with forCustomType, and that is what
       * lets the as CustomTypeField casts succeed; building it with forString would make those
       * casts throw ClassCastException.
       */
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forCustomType(
          responseName = "listingNo",
          fieldName = "listingNo",
          arguments = null,
          optional = false,
          scalarType = CustomType.ID,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "displayName",
          fieldName = "displayName",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "titleDescription",
          fieldName = "titleDescription",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "photo",
          fieldName = "photo",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "products",
          fieldName = "products",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "numberOfReadings",
          fieldName = "numberOfReadings",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "listingDetail",
          fieldName = "listingDetail",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "languages",
          fieldName = "languages",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "ratingAverage",
          fieldName = "ratingAverage",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "tags",
          fieldName = "tags",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      /**
       * Reads each field by array index. Required scalars end in !!, optional ones stay nullable,
       * and nested objects or lists are decoded by the child class's own invoke, so each child is
       * complete before this constructor runs.
       */
      operator fun invoke(reader: ResponseReader): ExpertListing = reader.run {
        val __typename = readString(responseFields[0])!!
        // The ID custom scalar is decoded through the scalar adapters into a String. A missing
        // value fails at the !!.
        val listingNo = readCustomType<String>(responseFields[1] as CustomTypeField)!!
        val displayName = readString(responseFields[2])!!
        val titleDescription = readString(responseFields[3])
        val photo = readString(responseFields[4])!!
        // Each element is read as a Product and asserted non-null, and the trailing map with it!!
        // narrows the element type to non-null Product to match the property. A null products
        // field skips the map through the safe call and stays null. An empty array gives an empty
        // list.
        val products = readList<Product>(responseFields[5]) { reader ->
          reader.readObject<Product> { reader ->
            Product.invoke(reader)
          }!!
        }?.map { it!! }
        // readInt yields null when the value is absent, and the !! turns that into a
        // NullPointerException, because numberOfReadings is a non-null Int.
        val numberOfReadings = readInt(responseFields[6])!!
        val listingDetail = readObject<ListingDetail>(responseFields[7]) { reader ->
          ListingDetail.invoke(reader)
        }
        // Each element must be a non-null string, which Language.safeValueOf turns into a
        // Language. A null element in the array throws at the !!.
        val languages = readList<Language>(responseFields[8]) { reader ->
          reader.readString()!!.let { value ->
            Language.safeValueOf(value)
          }
        }
        val ratingAverage = readObject<RatingAverage1>(responseFields[9]) { reader ->
          RatingAverage1.invoke(reader)
        }
        // Unlike products, no map follows, so the result keeps the nullable element type
        // List<Tag?>, even though the !! inside means every element actually read is non-null.
        val tags = readList<Tag>(responseFields[10]) { reader ->
          reader.readObject<Tag> { reader ->
            Tag.invoke(reader)
          }!!
        }
        // __typename is passed explicitly, so the constructor default applies only when code
        // builds an ExpertListing by hand.
        ExpertListing(
          __typename = __typename,
          listingNo = listingNo,
          displayName = displayName,
          titleDescription = titleDescription,
          photo = photo,
          products = products,
          numberOfReadings = numberOfReadings,
          listingDetail = listingDetail,
          languages = languages,
          ratingAverage = ratingAverage,
          tags = tags
        )
      }

      fun Mapper(): ResponseFieldMapper<ExpertListing> = ResponseFieldMapper.invoke {
        ExpertListing.invoke(it)
      }
    }
  }

  /**
   * One product of the listing. type and availability hold enum values, and price is required for
   * every product read from the reply.
   */
  data class Product(
    val __typename: String = "Product",
    val type: ProductType,
    val availability: AvailabilityType,
    val price: Price,
    val productTypeParentGroup: Int?
  ) {
    /**
     * Enums go out as rawValue strings, and price is written without a safe call because it is
     * non-null. productTypeParentGroup may be written as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeString(responseFields[1], type.rawValue)
      it.writeString(responseFields[2], availability.rawValue)
      it.writeObject(responseFields[3], price.marshaller())
      it.writeInt(responseFields[4], productTypeParentGroup)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forEnum(
          responseName = "type",
          fieldName = "type",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forEnum(
          responseName = "availability",
          fieldName = "availability",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "price",
          fieldName = "price",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "productTypeParentGroup",
          fieldName = "productTypeParentGroup",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Product = reader.run {
        val __typename = readString(responseFields[0])!!
        // The enum field arrives as a plain string and is mapped with ProductType.safeValueOf;
        // marshaller reverses this with rawValue. A null string throws at the !! before the
        // mapping runs.
        val type = readString(responseFields[1])!!.let { value ->
          ProductType.safeValueOf(value)
        }
        val availability = readString(responseFields[2])!!.let { value ->
          AvailabilityType.safeValueOf(value)
        }
        // price is required: a null object in the reply makes the outer !! throw, and in that case
        // Price.invoke never runs.
        val price = readObject<Price>(responseFields[3]) { reader ->
          Price.invoke(reader)
        }!!
        // Optional Int, so an absent productTypeParentGroup simply stays null.
        val productTypeParentGroup = readInt(responseFields[4])
        Product(
          __typename = __typename,
          type = type,
          availability = availability,
          price = price,
          productTypeParentGroup = productTypeParentGroup
        )
      }

      fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper.invoke {
        Product.invoke(it)
      }
    }
  }

  /**
   * Amounts are Doubles. strikethroughPrice is optional and is null when the server sends none.
   */
  data class Price(
    val __typename: String = "Price",
    val price: Double,
    val strikethroughPrice: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeDouble(responseFields[1], price)
      it.writeDouble(responseFields[2], strikethroughPrice)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forDouble(
          responseName = "price",
          fieldName = "price",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forDouble(
          responseName = "strikethroughPrice",
          fieldName = "strikethroughPrice",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Price = reader.run {
        val __typename = readString(responseFields[0])!!
        // readDouble returns a nullable Double, and the !! enforces that price is present.
        val price = readDouble(responseFields[1])!!
        val strikethroughPrice = readDouble(responseFields[2])
        Price(
          __typename = __typename,
          price = price,
          strikethroughPrice = strikethroughPrice
        )
      }

      fun Mapper(): ResponseFieldMapper<Price> = ResponseFieldMapper.invoke {
        Price.invoke(it)
      }
    }
  }

  /**
   * Extended profile data. Apart from __typename, every property is nullable, matching the
   * optional = true entries, so if any of these fields is absent the property is left null instead
   * of throwing.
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
     * Writes fields 0 to 11 in order. Each list writes its elements through their own marshaller,
     * and a null element is written as a null object because value?.marshaller() yields null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeList(responseFields[1], adviceMethods) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      it.writeList(responseFields[2], adviceAreas) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      it.writeList(responseFields[3], customAttributes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      it.writeObject(responseFields[4], personalNote?.marshaller())
      it.writeList(responseFields[5], multimediaProfile) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      it.writeString(responseFields[6], expertCode)
      it.writeString(responseFields[7], description)
      it.writeObject(responseFields[8], rating?.marshaller())
      it.writeString(responseFields[9], interview)
      it.writeList(responseFields[10], seminars) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      it.writeList(responseFields[11], qualifications) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * Twelve entries, indexed by both marshaller and invoke. Only entries 4 and 8, personalNote
       * and rating, are forObject. The six list entries carry nested objects whose classes are
       * chosen in invoke, not here.
       */
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "adviceMethods",
          fieldName = "adviceMethods",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "adviceAreas",
          fieldName = "adviceAreas",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "customAttributes",
          fieldName = "customAttributes",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "personalNote",
          fieldName = "personalNote",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "multimediaProfile",
          fieldName = "multimediaProfile",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "expertCode",
          fieldName = "expertCode",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "description",
          fieldName = "description",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "rating",
          fieldName = "rating",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "interview",
          fieldName = "interview",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "seminars",
          fieldName = "seminars",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "qualifications",
          fieldName = "qualifications",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      /**
       * Reads in array order. Every list element is asserted non-null with !!, so a JSON array
       * that contains null throws even though the property types allow null elements; a null or
       * missing list field itself stays null.
       */
      operator fun invoke(reader: ResponseReader): ListingDetail = reader.run {
        val __typename = readString(responseFields[0])!!
        val adviceMethods = readList<AdviceMethod>(responseFields[1]) { reader ->
          reader.readObject<AdviceMethod> { reader ->
            AdviceMethod.invoke(reader)
          }!!
        }
        val adviceAreas = readList<AdviceArea>(responseFields[2]) { reader ->
          reader.readObject<AdviceArea> { reader ->
            AdviceArea.invoke(reader)
          }!!
        }
        val customAttributes = readList<CustomAttribute>(responseFields[3]) { reader ->
          reader.readObject<CustomAttribute> { reader ->
            CustomAttribute.invoke(reader)
          }!!
        }
        // Null when absent. PersonalNote.invoke runs only when the field holds a JSON object.
        val personalNote = readObject<PersonalNote>(responseFields[4]) { reader ->
          PersonalNote.invoke(reader)
        }
        val multimediaProfile = readList<MultimediaProfile>(responseFields[5]) { reader ->
          reader.readObject<MultimediaProfile> { reader ->
            MultimediaProfile.invoke(reader)
          }!!
        }
        val expertCode = readString(responseFields[6])
        val description = readString(responseFields[7])
        // Rating.invoke runs only for a present object, and then decodes its own nested average,
        // buckets and reviews.
        val rating = readObject<Rating>(responseFields[8]) { reader ->
          Rating.invoke(reader)
        }
        val interview = readString(responseFields[9])
        val seminars = readList<Seminar>(responseFields[10]) { reader ->
          reader.readObject<Seminar> { reader ->
            Seminar.invoke(reader)
          }!!
        }
        val qualifications = readList<Qualification>(responseFields[11]) { reader ->
          reader.readObject<Qualification> { reader ->
            Qualification.invoke(reader)
          }!!
        }
        ListingDetail(
          __typename = __typename,
          adviceMethods = adviceMethods,
          adviceAreas = adviceAreas,
          customAttributes = customAttributes,
          personalNote = personalNote,
          multimediaProfile = multimediaProfile,
          expertCode = expertCode,
          description = description,
          rating = rating,
          interview = interview,
          seminars = seminars,
          qualifications = qualifications
        )
      }

      fun Mapper(): ResponseFieldMapper<ListingDetail> = ResponseFieldMapper.invoke {
        ListingDetail.invoke(it)
      }
    }
  }

  /**
   * An id/value pair. AdviceMethod, AdviceArea and CustomAttribute all default __typename to
   * IdValue and have identical fields, arrays, readers and writers; they differ only in which
   * ListingDetail field holds them.
   */
  data class AdviceMethod(
    val __typename: String = "IdValue",
    val id: String,
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeString(responseFields[1], id)
      it.writeString(responseFields[2], value)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "value",
          fieldName = "value",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      /**
       * id and value are both required strings. Unlike Tag.id, this id is read with readString
       * rather than as an ID custom scalar, so no scalar adapter is involved.
       */
      operator fun invoke(reader: ResponseReader): AdviceMethod = reader.run {
        val __typename = readString(responseFields[0])!!
        val id = readString(responseFields[1])!!
        val value = readString(responseFields[2])!!
        AdviceMethod(
          __typename = __typename,
          id = id,
          value = value
        )
      }

      fun Mapper(): ResponseFieldMapper<AdviceMethod> = ResponseFieldMapper.invoke {
        AdviceMethod.invoke(it)
      }
    }
  }

  /**
   * Same shape as AdviceMethod, reached through ListingDetail.adviceAreas. A change to one of
   * these IdValue classes does not carry over to the others.
   */
  data class AdviceArea(
    val __typename: String = "IdValue",
    val id: String,
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeString(responseFields[1], id)
      it.writeString(responseFields[2], value)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "value",
          fieldName = "value",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): AdviceArea = reader.run {
        val __typename = readString(responseFields[0])!!
        val id = readString(responseFields[1])!!
        val value = readString(responseFields[2])!!
        AdviceArea(
          __typename = __typename,
          id = id,
          value = value
        )
      }

      fun Mapper(): ResponseFieldMapper<AdviceArea> = ResponseFieldMapper.invoke {
        AdviceArea.invoke(it)
      }
    }
  }

  /**
   * Same id/value shape, held in ListingDetail.customAttributes. Its reader and writer are
   * separate copies, so all three must be kept in step by hand.
   */
  data class CustomAttribute(
    val __typename: String = "IdValue",
    val id: String,
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeString(responseFields[1], id)
      it.writeString(responseFields[2], value)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "value",
          fieldName = "value",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): CustomAttribute = reader.run {
        val __typename = readString(responseFields[0])!!
        val id = readString(responseFields[1])!!
        val value = readString(responseFields[2])!!
        CustomAttribute(
          __typename = __typename,
          id = id,
          value = value
        )
      }

      fun Mapper(): ResponseFieldMapper<CustomAttribute> = ResponseFieldMapper.invoke {
        CustomAttribute.invoke(it)
      }
    }
  }

  /**
   * Optional text with an optional timestamp. The timestamp is the LONG custom scalar, so how it
   * decodes depends on the scalar adapters passed to parse.
   */
  data class PersonalNote(
    val __typename: String = "PersonalNote",
    val text: String?,
    val textTimestamp: Long?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeString(responseFields[1], text)
      // The cast relies on entry 2 being created by forCustomType. writeCustom then encodes
      // textTimestamp through the LONG adapter.
      it.writeCustom(responseFields[2] as CustomTypeField, textTimestamp)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "text",
          fieldName = "text",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forCustomType(
          responseName = "textTimestamp",
          fieldName = "textTimestamp",
          arguments = null,
          optional = true,
          scalarType = CustomType.LONG,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): PersonalNote = reader.run {
        val __typename = readString(responseFields[0])!!
        val text = readString(responseFields[1])
        // A missing or null timestamp yields null. There is no !! because the field is optional.
        val textTimestamp = readCustomType<Long>(responseFields[2] as CustomTypeField)
        PersonalNote(
          __typename = __typename,
          text = text,
          textTimestamp = textTimestamp
        )
      }

      fun Mapper(): ResponseFieldMapper<PersonalNote> = ResponseFieldMapper.invoke {
        PersonalNote.invoke(it)
      }
    }
  }

  /**
   * A media item with a required type and URL. Its elements come from
   * ListingDetail.multimediaProfile.
   */
  data class MultimediaProfile(
    val __typename: String = "Multimedia",
    val multimediaType: MultimediaType,
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeString(responseFields[1], multimediaType.rawValue)
      it.writeString(responseFields[2], url)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forEnum(
          responseName = "multimediaType",
          fieldName = "multimediaType",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "url",
          fieldName = "url",
          arguments = null,
          optional = false,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): MultimediaProfile = reader.run {
        val __typename = readString(responseFields[0])!!
        // MultimediaType.safeValueOf maps the raw string to the enum. A null string fails at the
        // !! first.
        val multimediaType = readString(responseFields[1])!!.let { value ->
          MultimediaType.safeValueOf(value)
        }
        val url = readString(responseFields[2])!!
        MultimediaProfile(
          __typename = __typename,
          multimediaType = multimediaType,
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<MultimediaProfile> = ResponseFieldMapper.invoke {
        MultimediaProfile.invoke(it)
      }
    }
  }

  /**
   * Rating data under ListingDetail: an average, a count, a list of buckets and a page of reviews,
   * all optional.
   */
  data class Rating(
    val __typename: String = "RatingDetail",
    val ratingAverage: RatingAverage?,
    val ratingCount: Int?,
    val ratingBuckets: List<RatingBucket?>?,
    val reviews: Reviews?
  ) {
    /**
     * ratingCount is an Int? written with writeInt, which accepts null. Nested objects and list
     * elements write themselves through their own marshallers.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeObject(responseFields[1], ratingAverage?.marshaller())
      it.writeInt(responseFields[2], ratingCount)
      it.writeList(responseFields[3], ratingBuckets) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      it.writeObject(responseFields[4], reviews?.marshaller())
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "ratingAverage",
          fieldName = "ratingAverage",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "ratingCount",
          fieldName = "ratingCount",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "ratingBuckets",
          fieldName = "ratingBuckets",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forObject(
          responseName = "reviews",
          fieldName = "reviews",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      /**
       * Each nested reader runs only when its field holds a value. Bucket elements, like the other
       * list elements in this query, must be non-null.
       */
      operator fun invoke(reader: ResponseReader): Rating = reader.run {
        val __typename = readString(responseFields[0])!!
        val ratingAverage = readObject<RatingAverage>(responseFields[1]) { reader ->
          RatingAverage.invoke(reader)
        }
        val ratingCount = readInt(responseFields[2])
        val ratingBuckets = readList<RatingBucket>(responseFields[3]) { reader ->
          reader.readObject<RatingBucket> { reader ->
            RatingBucket.invoke(reader)
          }!!
        }
        val reviews = readObject<Reviews>(responseFields[4]) { reader ->
          Reviews.invoke(reader)
        }
        Rating(
          __typename = __typename,
          ratingAverage = ratingAverage,
          ratingCount = ratingCount,
          ratingBuckets = ratingBuckets,
          reviews = reviews
        )
      }

      fun Mapper(): ResponseFieldMapper<Rating> = ResponseFieldMapper.invoke {
        Rating.invoke(it)
      }
    }
  }

  /**
   * Average reached through listingDetail.rating.ratingAverage. It has the same fields and
   * typename default as RatingAverage1, which holds the listing's top-level ratingAverage. The two
   * are distinct Kotlin types, so a value of one cannot be passed where the other is expected.
   */
  data class RatingAverage(
    val __typename: String = "RatingAverage",
    val ratingValue: Double?,
    val ratingRounded: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeDouble(responseFields[1], ratingValue)
      it.writeDouble(responseFields[2], ratingRounded)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forDouble(
          responseName = "ratingValue",
          fieldName = "ratingValue",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forDouble(
          responseName = "ratingRounded",
          fieldName = "ratingRounded",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      /**
       * Both doubles are optional, so an object carrying only __typename decodes to two nulls.
       */
      operator fun invoke(reader: ResponseReader): RatingAverage = reader.run {
        val __typename = readString(responseFields[0])!!
        val ratingValue = readDouble(responseFields[1])
        val ratingRounded = readDouble(responseFields[2])
        RatingAverage(
          __typename = __typename,
          ratingValue = ratingValue,
          ratingRounded = ratingRounded
        )
      }

      fun Mapper(): ResponseFieldMapper<RatingAverage> = ResponseFieldMapper.invoke {
        RatingAverage.invoke(it)
      }
    }
  }

  /**
   * One entry of ratingBuckets. Here ratingValue is an Int, while RatingAverage.ratingValue is a
   * Double. Both fields may be null.
   */
  data class RatingBucket(
    val __typename: String = "RatingBucket",
    val ratingValue: Int?,
    val ratingCount: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeInt(responseFields[1], ratingValue)
      it.writeInt(responseFields[2], ratingCount)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "ratingValue",
          fieldName = "ratingValue",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "ratingCount",
          fieldName = "ratingCount",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): RatingBucket = reader.run {
        val __typename = readString(responseFields[0])!!
        val ratingValue = readInt(responseFields[1])
        val ratingCount = readInt(responseFields[2])
        RatingBucket(
          __typename = __typename,
          ratingValue = ratingValue,
          ratingCount = ratingCount
        )
      }

      fun Mapper(): ResponseFieldMapper<RatingBucket> = ResponseFieldMapper.invoke {
        RatingBucket.invoke(it)
      }
    }
  }

  /**
   * Holds the review list under the content field. A null content leaves the list null, while a
   * null element inside it throws during invoke.
   */
  data class Reviews(
    val __typename: String = "ReviewPage",
    val content: List<Content?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeList(responseFields[1], content) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forList(
          responseName = "content",
          fieldName = "content",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Reviews = reader.run {
        val __typename = readString(responseFields[0])!!
        val content = readList<Content>(responseFields[1]) { reader ->
          reader.readObject<Content> { reader ->
            Content.invoke(reader)
          }!!
        }
        Reviews(
          __typename = __typename,
          content = content
        )
      }

      fun Mapper(): ResponseFieldMapper<Reviews> = ResponseFieldMapper.invoke {
        Reviews.invoke(it)
      }
    }
  }

  /**
   * A single review whose fields are all optional. date is the LONG custom scalar, while
   * ratingRounded is a plain Double.
   */
  data class Content(
    val __typename: String = "Review",
    val date: Long?,
    val displayName: String?,
    val subject: String?,
    val ratingRounded: Double?,
    val comment: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      // Relies on entry 1 being a forCustomType field; building it with forString would make this
      // cast throw.
      it.writeCustom(responseFields[1] as CustomTypeField, date)
      it.writeString(responseFields[2], displayName)
      it.writeString(responseFields[3], subject)
      it.writeDouble(responseFields[4], ratingRounded)
      it.writeString(responseFields[5], comment)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forCustomType(
          responseName = "date",
          fieldName = "date",
          arguments = null,
          optional = true,
          scalarType = CustomType.LONG,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "displayName",
          fieldName = "displayName",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "subject",
          fieldName = "subject",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forDouble(
          responseName = "ratingRounded",
          fieldName = "ratingRounded",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "comment",
          fieldName = "comment",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Content = reader.run {
        val __typename = readString(responseFields[0])!!
        // readCustomType converts the value through the LONG adapter from the ScalarTypeAdapters
        // given to parse, and yields null when the date is absent.
        val date = readCustomType<Long>(responseFields[1] as CustomTypeField)
        val displayName = readString(responseFields[2])
        val subject = readString(responseFields[3])
        val ratingRounded = readDouble(responseFields[4])
        val comment = readString(responseFields[5])
        Content(
          __typename = __typename,
          date = date,
          displayName = displayName,
          subject = subject,
          ratingRounded = ratingRounded,
          comment = comment
        )
      }

      fun Mapper(): ResponseFieldMapper<Content> = ResponseFieldMapper.invoke {
        Content.invoke(it)
      }
    }
  }

  /**
   * A year and description pair, both optional. Qualification has the same shape with its own
   * typename default.
   */
  data class Seminar(
    val __typename: String = "Seminar",
    val year: Int?,
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeInt(responseFields[1], year)
      it.writeString(responseFields[2], description)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "year",
          fieldName = "year",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "description",
          fieldName = "description",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Seminar = reader.run {
        val __typename = readString(responseFields[0])!!
        val year = readInt(responseFields[1])
        val description = readString(responseFields[2])
        Seminar(
          __typename = __typename,
          year = year,
          description = description
        )
      }

      fun Mapper(): ResponseFieldMapper<Seminar> = ResponseFieldMapper.invoke {
        Seminar.invoke(it)
      }
    }
  }

  /**
   * Same structure as Seminar, held in ListingDetail.qualifications. The two classes share no
   * code, so a change to one must be copied to the other.
   */
  data class Qualification(
    val __typename: String = "Qualification",
    val year: Int?,
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeInt(responseFields[1], year)
      it.writeString(responseFields[2], description)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forInt(
          responseName = "year",
          fieldName = "year",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "description",
          fieldName = "description",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Qualification = reader.run {
        val __typename = readString(responseFields[0])!!
        val year = readInt(responseFields[1])
        val description = readString(responseFields[2])
        Qualification(
          __typename = __typename,
          year = year,
          description = description
        )
      }

      fun Mapper(): ResponseFieldMapper<Qualification> = ResponseFieldMapper.invoke {
        Qualification.invoke(it)
      }
    }
  }

  /**
   * Decodes the listing's top-level ratingAverage. Its reader and writer repeat RatingAverage's
   * field for field.
   */
  data class RatingAverage1(
    val __typename: String = "RatingAverage",
    val ratingValue: Double?,
    val ratingRounded: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      it.writeDouble(responseFields[1], ratingValue)
      it.writeDouble(responseFields[2], ratingRounded)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forDouble(
          responseName = "ratingValue",
          fieldName = "ratingValue",
          arguments = null,
          optional = true,
          conditions = null
        ),
        ResponseField.forDouble(
          responseName = "ratingRounded",
          fieldName = "ratingRounded",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): RatingAverage1 = reader.run {
        val __typename = readString(responseFields[0])!!
        val ratingValue = readDouble(responseFields[1])
        val ratingRounded = readDouble(responseFields[2])
        RatingAverage1(
          __typename = __typename,
          ratingValue = ratingValue,
          ratingRounded = ratingRounded
        )
      }

      fun Mapper(): ResponseFieldMapper<RatingAverage1> = ResponseFieldMapper.invoke {
        RatingAverage1.invoke(it)
      }
    }
  }

  /**
   * A label attached to the listing. id is the ID custom scalar and, like name, is required;
   * description may be null.
   */
  data class Tag(
    val __typename: String = "Tag",
    val id: String,
    val name: String,
    val description: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(responseFields[0], __typename)
      // The cast relies on entry 1 being created by forCustomType, so that writeCustom can format
      // id through the ID adapter.
      it.writeCustom(responseFields[1] as CustomTypeField, id)
      it.writeString(responseFields[2], name)
      it.writeString(responseFields[3], description)
    }

    companion object {
      private val responseFields = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forCustomType(
          responseName = "id",
          fieldName = "id",
          arguments = null,
          optional = false,
          scalarType = CustomType.ID,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "name",
          fieldName = "name",
          arguments = null,
          optional = false,
          conditions = null
        ),
        ResponseField.forString(
          responseName = "description",
          fieldName = "description",
          arguments = null,
          optional = true,
          conditions = null
        )
      )

      operator fun invoke(reader: ResponseReader): Tag = reader.run {
        val __typename = readString(responseFields[0])!!
        // id is decoded through the ID adapter into a String and must be present. name must be
        // present too, or its !! throws.
        val id = readCustomType<String>(responseFields[1] as CustomTypeField)!!
        val name = readString(responseFields[2])!!
        val description = readString(responseFields[3])
        Tag(
          __typename = __typename,
          id = id,
          name = name,
          description = description
        )
      }

      fun Mapper(): ResponseFieldMapper<Tag> = ResponseFieldMapper.invoke {
        Tag.invoke(it)
      }
    }
  }

  /**
   * Constants shared by every instance, computed once and independent of listingNo.
   */
  companion object {
    /**
     * Returned by operationId(). It is a fixed string and is not derived at runtime from
     * QUERY_DOCUMENT, so editing the query text leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "0e8be55cd59fada976ed442df107251fc3412eb3f76990f89d02e814fa1ef19a"

    /**
     * The ${'$'} form yields a literal dollar sign, because a bare $ in a Kotlin raw string starts
     * a template. trimMargin strips the leading whitespace and | markers, and minify then compacts
     * the text. Its selection set must match the responseFields arrays: a required field that is
     * read but not selected here would come back absent and throw during parsing.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query ExpertListing(${'$'}listingNo: ID!) {
      |  expertListing(listingNo: ${'$'}listingNo) {
      |    __typename
      |    listingNo
      |    displayName
      |    titleDescription
      |    photo
      |    products {
      |      __typename
      |      type
      |      availability
      |      price {
      |        __typename
      |        price
      |        strikethroughPrice
      |      }
      |      productTypeParentGroup
      |    }
      |    numberOfReadings
      |    listingDetail {
      |      __typename
      |      adviceMethods {
      |        __typename
      |        id
      |        value
      |      }
      |      adviceAreas {
      |        __typename
      |        id
      |        value
      |      }
      |      customAttributes {
      |        __typename
      |        id
      |        value
      |      }
      |      personalNote {
      |        __typename
      |        text
      |        textTimestamp
      |      }
      |      multimediaProfile {
      |        __typename
      |        multimediaType
      |        url
      |      }
      |      expertCode
      |      description
      |      rating {
      |        __typename
      |        ratingAverage {
      |          __typename
      |          ratingValue
      |          ratingRounded
      |        }
      |        ratingCount
      |        ratingBuckets {
      |          __typename
      |          ratingValue
      |          ratingCount
      |        }
      |        reviews {
      |          __typename
      |          content {
      |            __typename
      |            date
      |            displayName
      |            subject
      |            ratingRounded
      |            comment
      |          }
      |        }
      |      }
      |      interview
      |      seminars {
      |        __typename
      |        year
      |        description
      |      }
      |      qualifications {
      |        __typename
      |        year
      |        description
      |      }
      |    }
      |    languages
      |    ratingAverage {
      |      __typename
      |      ratingValue
      |      ratingRounded
      |    }
      |    tags {
      |      __typename
      |      id
      |      name
      |      description
      |    }
      |  }
      |}
      """.trimMargin()
    )

    /**
     * Returned by name(); it matches the operation name ExpertListing declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExpertListing"
    }
  }

  /**
   * Transient keeps this anonymous object out of Java serialization. Being a body property, it
   * also stays out of the data class's equals, hashCode, toString and copy parameters, and copy
   * builds a new one bound to the new instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call from the enclosing query's listingNo, so callers that mutate
    // the returned map do not affect later calls.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["listingNo"] = this@ExpertListingQuery.listingNo
    }

    // Writes listingNo as the ID custom scalar rather than as a plain string, matching the ID!
    // type declared for the variable in the query.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("listingNo", CustomType.ID, this@ExpertListingQuery.listingNo)
    }
  }
}
