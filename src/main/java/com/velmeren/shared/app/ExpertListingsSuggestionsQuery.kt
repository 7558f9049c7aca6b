/*
 * Defines a GraphQL query that sends one searchText variable and maps the
 * expertListingsSuggestions response into nested immutable data classes. A client takes the
 * query's document, variables and request body from this class. It then feeds the raw response to
 * a parse overload, which hands the stream to SimpleOperationResponseParser together with
 * Data.Mapper. Each nested class's invoke reads its own fields and calls the child class's invoke
 * for nested objects. Every nested class keeps a private RESPONSE_FIELDS array whose indexes its
 * reader and its marshaller share, so both must walk the fields in the same order.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.AvailabilityType
import com.velmeren.shared.app.type.CustomType
import com.velmeren.shared.app.type.ProductType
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

import kotlin.jvm.Transient

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only searchText is a constructor property, so equals, hashCode and copy compare and carry just
 * that string; copy builds a new instance whose variables object reads the new value.
 */
data class ExpertListingsSuggestionsQuery(
        val searchText: String
) : Query<ExpertListingsSuggestionsQuery.Data, ExpertListingsSuggestionsQuery.Data, Operation.Variables> {
    /**
     * kotlin.jvm.Transient marks the backing field transient for Java serialization. The anonymous
     * object reads searchText from the enclosing instance on each call, so valueMap and marshaller
     * always agree with the property.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must match the $searchText variable declared in QUERY_DOCUMENT and the
        // variableName in Data's field arguments; a new mutable map is built on every call.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["searchText"] = this@ExpertListingsSuggestionsQuery.searchText
        }

        // Writes the same single variable as valueMap, as a string; the query declares it String!
        // and the Kotlin type is non-null, so it is never written as null.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeString("searchText", this@ExpertListingsSuggestionsQuery.searchText)
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Returns the one object created with this instance rather than building a new one per call.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    /**
     * A fresh mapper on each call; it starts the top-down read at Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

    /**
     * The parsed and wrapped data types are the same, so parsed data passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * All four parse overloads funnel here: ByteString input is first written into an okio Buffer,
     * and the overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both short forms pass false for autoPersistQueries and true for withQueryDocument, matching
     * the argument order of the three-parameter overload, so the full query document goes into the
     * body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Both the list and its items are nullable, so a null list, an empty list and null entries all
     * pass through parsing as they are.
     */
    data class Data(
            val expertListingsSuggestions: List<ExpertListingsSuggestion?>?
    ) : Operation.Data {
        // A null list is written as null; a null entry reaches writeObject as a null marshaller
        // instead of being skipped.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], expertListingsSuggestions) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The search argument is described as a reference to the searchText variable rather
             * than a literal, so its value comes from this query's variables.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forList("expertListingsSuggestions", "expertListingsSuggestions", mapOf<String, Any?>(
                            "search" to mapOf<String, Any?>(
                                    "kind" to "Variable",
                                    "variableName" to "searchText"
                            )
                    ), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data {
                val expertListingsSuggestions = reader.readList<ExpertListingsSuggestion>(RESPONSE_FIELDS[0]) { reader ->
                    reader.readObject<ExpertListingsSuggestion> { reader -> ExpertListingsSuggestion(reader) }
                }
                return Data(expertListingsSuggestions)
            }

            /**
             * Wraps invoke so the parser can call it with the root reader.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
                Data(responseReader)
            }
        }
    }

    /**
     * The __typename defaults only serve hand-built instances; invoke always passes the value read
     * from the response.
     */
    data class ExpertListingsSuggestion(
            val __typename: String = "ExpertListing",
            val listingNo: String,
            val displayName: String,
            val titleDescription: String?,
            val photo: String,
            val products: List<Product>?,
            val ratingAverage: RatingAverage?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because the mixed arrayOf is typed as plain ResponseField;
            // listingNo is a custom ID scalar carried as a String.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, listingNo)
            writer.writeString(RESPONSE_FIELDS[2], displayName)
            writer.writeString(RESPONSE_FIELDS[3], titleDescription)
            writer.writeString(RESPONSE_FIELDS[4], photo)
            writer.writeList(RESPONSE_FIELDS[5], products) { value, listItemWriter ->
                value?.forEach { value ->
                    listItemWriter.writeObject(value.marshaller())
                }
            }
            // With no rating, a null marshaller is passed and the field is written as null.
            writer.writeObject(RESPONSE_FIELDS[6], ratingAverage?.marshaller())
        }

        companion object {
            /**
             * Index order here is the contract for both marshaller and invoke, from 0 for
             * __typename to 6 for ratingAverage. The boolean argument marks optional fields; only
             * titleDescription, products and ratingAverage are optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("listingNo", "listingNo", null, false, CustomType.ID, null),
                    ResponseField.forString("displayName", "displayName", null, false, null),
                    ResponseField.forString("titleDescription", "titleDescription", null, true, null),
                    ResponseField.forString("photo", "photo", null, false, null),
                    ResponseField.forList("products", "products", null, true, null),
                    ResponseField.forObject("ratingAverage", "ratingAverage", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): ExpertListingsSuggestion {
                // Each !! turns a missing required field into a NullPointerException thrown out of
                // this reader instead of a partly filled suggestion.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val listingNo = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val displayName = reader.readString(RESPONSE_FIELDS[2])!!
                val titleDescription = reader.readString(RESPONSE_FIELDS[3])
                val photo = reader.readString(RESPONSE_FIELDS[4])!!
                // readList yields nullable items, but the property holds non-null Products: a null
                // list stays null, [] stays empty, and a list like [p1, null] throws at it!! on
                // the second element.
                val products = reader.readList<Product>(RESPONSE_FIELDS[5]) { reader ->
                    reader.readObject<Product> { reader -> Product(reader) }
                }?.map { it!! }
                // A missing ratingAverage object leaves the property null.
                val ratingAverage = reader.readObject<RatingAverage>(RESPONSE_FIELDS[6]) { reader -> RatingAverage(reader) }
                return ExpertListingsSuggestion(__typename, listingNo, displayName, titleDescription, photo, products, ratingAverage)
            }

            fun Mapper(): ResponseFieldMapper<ExpertListingsSuggestion> = ResponseFieldMapper.invoke { responseReader ->
                ExpertListingsSuggestion(responseReader)
            }
        }
    }

    /**
     * The enum fields arrive as strings and are converted with safeValueOf; the marshaller turns
     * them back into their rawValue strings.
     */
    data class Product(
            val __typename: String = "Product",
            val type: ProductType,
            val availability: AvailabilityType,
            val price: Price,
            val productTypeParentGroup: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], type.rawValue)
            writer.writeString(RESPONSE_FIELDS[2], availability.rawValue)
            writer.writeObject(RESPONSE_FIELDS[3], price.marshaller())
            writer.writeInt(RESPONSE_FIELDS[4], productTypeParentGroup)
        }

        companion object {
            /**
             * type and availability are described with forEnum but read with readString; the enum
             * conversion happens in invoke.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forEnum("type", "type", null, false, null),
                    ResponseField.forEnum("availability", "availability", null, false, null),
                    ResponseField.forObject("price", "price", null, false, null),
                    ResponseField.forInt("productTypeParentGroup", "productTypeParentGroup", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Product {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val type = ProductType.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!)
                val availability = AvailabilityType.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
                // price is a required nested object: when it is absent readObject returns null and
                // !! throws.
                val price = reader.readObject<Price>(RESPONSE_FIELDS[3]) { reader -> Price(reader) }!!
                // readInt returns null for an absent group, matching the nullable property, and
                // writeInt accepts that null when marshalling.
                val productTypeParentGroup = reader.readInt(RESPONSE_FIELDS[4])
                return Product(__typename, type, availability, price, productTypeParentGroup)
            }

            fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper.invoke { responseReader ->
                Product(responseReader)
            }
        }
    }

    /**
     * price is required and strikethroughPrice optional; for example, a response with price 19.99
     * and no strikethroughPrice parses to a Price holding 19.99 and null, and the marshaller
     * writes that null back unchanged.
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

            operator fun invoke(reader: ResponseReader): Price {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val price = reader.readDouble(RESPONSE_FIELDS[1])!!
                val strikethroughPrice = reader.readDouble(RESPONSE_FIELDS[2])
                return Price(__typename, price, strikethroughPrice)
            }

            fun Mapper(): ResponseFieldMapper<Price> = ResponseFieldMapper.invoke { responseReader ->
                Price(responseReader)
            }
        }
    }

    /**
     * Only __typename is required; both ratings are nullable, so an object carrying neither value
     * still parses, with ratingValue and ratingRounded both null.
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

            operator fun invoke(reader: ResponseReader): RatingAverage {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val ratingValue = reader.readDouble(RESPONSE_FIELDS[1])
                val ratingRounded = reader.readDouble(RESPONSE_FIELDS[2])
                return RatingAverage(__typename, ratingValue, ratingRounded)
            }

            fun Mapper(): ResponseFieldMapper<RatingAverage> = ResponseFieldMapper.invoke { responseReader ->
                RatingAverage(responseReader)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "d460a8e0f2545dbf4268b2438844f3e8b55c495cd5a7fcea9dd263c695bd3e33"

        /**
         * Minified once when the companion initializes. Each selection set here must list the same
         * fields as the matching RESPONSE_FIELDS array, and __typename is requested at every level
         * because each invoke reads it with !!. The escaped dollar signs keep Kotlin from treating
         * $searchText as a string template.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "query ExpertListingsSuggestions(\$searchText: String!) {\n" +
                "  expertListingsSuggestions(search: \$searchText) {\n" +
                "    __typename\n" +
                "    listingNo\n" +
                "    displayName\n" +
                "    titleDescription\n" +
                "    photo\n" +
                "    products {\n" +
                "      __typename\n" +
                "      type\n" +
                "      availability\n" +
                "      price {\n" +
                "        __typename\n" +
                "        price\n" +
                "        strikethroughPrice\n" +
                "      }\n" +
                "      productTypeParentGroup\n" +
                "    }\n" +
                "    ratingAverage {\n" +
                "      __typename\n" +
                "      ratingValue\n" +
                "      ratingRounded\n" +
                "    }\n" +
                "  }\n" +
                "}"
        )

        /**
         * Must match the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ExpertListingsSuggestions"
        }
    }
}
