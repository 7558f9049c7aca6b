/*
 * Wraps one Apollo GraphQL query that fetches the connection queue for a mandatorNo and expertNo
 * pair, and decodes the reply into typed Kotlin objects. Outgoing, the two constructor values are
 * exposed through a Variables object, and OperationRequestBodyComposer serializes them together
 * with QUERY_DOCUMENT. Incoming, each parse overload funnels into SimpleOperationResponseParser,
 * which reads the JSON through responseFieldMapper(). That mapper builds Data, which reads a list
 * of ConnectionQueue, and each of those reads a list of TimeSlot. Within each nested type,
 * marshaller() and invoke() index the same private RESPONSE_FIELDS array, so the order of entries
 * in that array must match in both.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * Both constructor values are the query's only inputs. As a data class, two instances with equal
 * mandatorNo and expertNo compare equal.
 */
data class ConnectionQueueQuery(val mandatorNo: Int, val expertNo: Long) : Query<ConnectionQueueQuery.Data, ConnectionQueueQuery.Data, Operation.Variables> {
    // Exposes mandatorNo and expertNo as the query's GraphQL variables
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call from the current property values. The keys must match
        // the $mandatorNo and $expertNo variable names declared in QUERY_DOCUMENT.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["mandatorNo"] = this@ConnectionQueueQuery.mandatorNo
            this["expertNo"] = this@ConnectionQueueQuery.expertNo
        }

        // mandatorNo is written as a plain Int, while expertNo goes through the CustomType.LONG
        // adapter. This mirrors the Int! and Long! declarations in the query text.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("mandatorNo", this@ConnectionQueueQuery.mandatorNo)
            writer.writeCustom("expertNo", CustomType.LONG, this@ConnectionQueueQuery.expertNo)
        }
    }

    /**
     * Returns the fixed id string held in the companion object.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * The other parse overloads end up here. The parser uses this operation's responseFieldMapper
     * and the given scalar adapters to turn the JSON reply into Response<Data>.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Copies the bytes into an okio Buffer so they can be read as a BufferedSource by the
        // overload above.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT, which must be able to decode the LONG and ID
     * custom scalars used below.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Always sends the full query text and never uses persisted-query mode, whatever adapters the
     * caller passes.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Same as the overload above, but with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = false,
                withQueryDocument = true,
                scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
        )
    }

    /**
     * The only overload that lets the caller choose the persisted-query and query-text flags.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(
                operation = this,
                autoPersistQueries = autoPersistQueries,
                withQueryDocument = withQueryDocument,
                scalarTypeAdapters = scalarTypeAdapters
        )
    }

    /**
     * Data is used as both the operation's data and view type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * Returns a new mapper each call; it reads the root object through Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return Data.Mapper()
    }

    /**
     * Both the list and its entries may be null, matching the nullable connectionQueue field in
     * the schema.
     */
    data class Data(val connectionQueue: List<ConnectionQueue?>?) : Operation.Data {
        /**
         * Writes the list back in response shape. A null list is written as null, and a null entry
         * passes a null marshaller to writeObject.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
                writer.writeList(RESPONSE_FIELDS[0], connectionQueue) { values, listItemWriter ->
                    values?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Holds a single nullable list field. Its arguments refer to the query variables by
             * name rather than holding literal values.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forList("connectionQueue", "connectionQueue", mapOf<String, Any>(
                            "mandatorNo" to mapOf("kind" to "Variable", "variableName" to "mandatorNo"),
                            "expertNo" to mapOf("kind" to "Variable", "variableName" to "expertNo")), true, null)
            )

            /**
             * Reads the connectionQueue list and decodes each non-null element via
             * ConnectionQueue.invoke. A missing or null list yields connectionQueue = null.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(connectionQueue = reader.readList(RESPONSE_FIELDS[0]) { item ->
                    item.readObject<ConnectionQueue> { itemReader ->
                        ConnectionQueue.invoke(itemReader)
                    }
                })
            }

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader ->
                    Data.invoke(reader)
                }
            }
        }
    }

    /**
     * Only __typename and connectionQueueNo are non-null; every other field may be absent in the
     * reply.
     */
    data class ConnectionQueue(
            val __typename: String,
            val connectionQueueNo: String,
            val validFrom: Long?,
            val validTo: Long?,
            val listingNo: Long?,
            val positionInQueue: Int?,
            val memberTerminalNo: Long?,
            val memberBonusMinutes: Int?,
            val numberOfAttempt: Int?,
            val messageForExpert: String?,
            val timeSlots: List<TimeSlot?>?
    ) {
        /**
         * Writes the fields in RESPONSE_FIELDS index order. Indices 1, 2, 3, 4 and 6 are custom
         * scalars, so they are cast to CustomTypeField before writing.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, connectionQueueNo)
                writer.writeCustom(RESPONSE_FIELDS[2] as CustomTypeField, validFrom)
                writer.writeCustom(RESPONSE_FIELDS[3] as CustomTypeField, validTo)
                writer.writeCustom(RESPONSE_FIELDS[4] as CustomTypeField, listingNo)
                writer.writeInt(RESPONSE_FIELDS[5], positionInQueue)
                writer.writeCustom(RESPONSE_FIELDS[6] as CustomTypeField, memberTerminalNo)
                writer.writeInt(RESPONSE_FIELDS[7], memberBonusMinutes)
                writer.writeInt(RESPONSE_FIELDS[8], numberOfAttempt)
                writer.writeString(RESPONSE_FIELDS[9], messageForExpert)
                writer.writeList(RESPONSE_FIELDS[10], timeSlots) { values, listItemWriter ->
                    values?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Index order here is what marshaller() and invoke() rely on. For example, index 5
             * must stay positionInQueue, because both methods read and write it as an Int at that
             * position.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("connectionQueueNo", "connectionQueueNo", null, false, CustomType.ID, null),
                    ResponseField.forCustomType("validFrom", "validFrom", null, true, CustomType.LONG, null),
                    ResponseField.forCustomType("validTo", "validTo", null, true, CustomType.LONG, null),
                    ResponseField.forCustomType("listingNo", "listingNo", null, true, CustomType.LONG, null),
                    ResponseField.forInt("positionInQueue", "positionInQueue", null, true, null),
                    ResponseField.forCustomType("memberTerminalNo", "memberTerminalNo", null, true, CustomType.LONG, null),
                    ResponseField.forInt("memberBonusMinutes", "memberBonusMinutes", null, true, null),
                    ResponseField.forInt("numberOfAttempt", "numberOfAttempt", null, true, null),
                    ResponseField.forString("messageForExpert", "messageForExpert", null, true, null),
                    ResponseField.forList("timeSlots", "timeSlots", null, true, null)
            )

            /**
             * The !! on indices 0 and 1 throws a NullPointerException if the reply lacks
             * __typename or connectionQueueNo. The LONG custom fields are cast to Long? after the
             * adapter decodes them.
             */
            operator fun invoke(reader: ResponseReader): ConnectionQueue {
                return ConnectionQueue(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        connectionQueueNo = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!,
                        validFrom = reader.readCustomType(RESPONSE_FIELDS[2] as CustomTypeField) as Long?,
                        validTo = reader.readCustomType(RESPONSE_FIELDS[3] as CustomTypeField) as Long?,
                        listingNo = reader.readCustomType(RESPONSE_FIELDS[4] as CustomTypeField) as Long?,
                        positionInQueue = reader.readInt(RESPONSE_FIELDS[5]),
                        memberTerminalNo = reader.readCustomType(RESPONSE_FIELDS[6] as CustomTypeField) as Long?,
                        memberBonusMinutes = reader.readInt(RESPONSE_FIELDS[7]),
                        numberOfAttempt = reader.readInt(RESPONSE_FIELDS[8]),
                        messageForExpert = reader.readString(RESPONSE_FIELDS[9]),
                        timeSlots = reader.readList(RESPONSE_FIELDS[10]) { item ->
                            item.readObject<TimeSlot> { itemReader ->
                                TimeSlot.invoke(itemReader)
                            }
                        }
                )
            }

            /**
             * Wraps invoke so the type can be read wherever a ResponseFieldMapper is expected.
             */
            fun Mapper(): ResponseFieldMapper<ConnectionQueue> {
                return ResponseFieldMapper { reader ->
                    with(reader) {
                        ConnectionQueue.invoke(this)
                    }
                }
            }
        }
    }

    /**
     * Mirrors the timeSlots selection in QUERY_DOCUMENT; only __typename is non-null.
     */
    data class TimeSlot(
            val __typename: String,
            val validFrom: Long?,
            val validTo: Long?
    ) {
        /**
         * Field order follows the RESPONSE_FIELDS array below. Indices 1 and 2 are LONG custom
         * scalars and are therefore cast to CustomTypeField.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return com.apollographql.apollo.api.internal.ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, validFrom)
                writer.writeCustom(RESPONSE_FIELDS[2] as CustomTypeField, validTo)
            }
        }

        companion object {
            /**
             * Keeping __typename at index 0 matters, because invoke applies !! to that slot.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("validFrom", "validFrom", null, true, CustomType.LONG, null),
                    ResponseField.forCustomType("validTo", "validTo", null, true, CustomType.LONG, null)
            )

            /**
             * Throws if __typename is missing. validFrom and validTo stay null when the reply
             * omits them.
             */
            operator fun invoke(reader: ResponseReader): TimeSlot{
                return TimeSlot(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        validFrom = reader.readCustomType(RESPONSE_FIELDS[1] as CustomTypeField) as Long?,
                        validTo = reader.readCustomType(RESPONSE_FIELDS[2] as CustomTypeField) as Long?
                )
            }

            /**
             * Like ConnectionQueue.Mapper, this adapts invoke to the ResponseFieldMapper
             * interface.
             */
            fun Mapper(): ResponseFieldMapper<TimeSlot> {
                return ResponseFieldMapper { reader ->
                    with(reader) {
                        TimeSlot.invoke(this)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(); the value is kept as it stands.
         */
        const val OPERATION_ID: String = "99efaa3a80e38ec4b023882bd99dd56606309ded0c9603fb42998023f40a973e"
        /**
         * The ${'$'} sequences emit a literal dollar sign, because a bare $ would start a Kotlin
         * string template. trimMargin strips each line up to the | margin, and minify then
         * compacts the text before it is sent.
         */
        val QUERY_DOCUMENT: String = com.apollographql.apollo.api.internal.QueryDocumentMinifier.minify(
                """
        |query ConnectionQueue(${'$'}mandatorNo: Int!, ${'$'}expertNo: Long!) {
        |  connectionQueue(mandatorNo: ${'$'}mandatorNo, expertNo: ${'$'}expertNo) {
        |    __typename
        |    connectionQueueNo
        |    validFrom
        |    validTo
        |    listingNo
        |    positionInQueue
        |    memberTerminalNo
        |    memberBonusMinutes
        |    numberOfAttempt
        |    messageForExpert
        |    timeSlots {
        |      __typename
        |      validFrom
        |      validTo
        |    }
        |  }
        |}""".trimMargin())

        /**
         * Must match the operation name ConnectionQueue declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name() = "ConnectionQueue"
        }
    }
}
