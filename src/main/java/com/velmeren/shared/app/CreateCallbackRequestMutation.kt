/*
 * Defines the GraphQL mutation CreateCallbackRequest, which sends mandatorNo and a
 * CreateCallbackCommand and reads back one connection-queue object with its time slots. On the way
 * out, variables() supplies the two values, and composeRequestBody passes this operation to
 * OperationRequestBodyComposer together with QUERY_DOCUMENT. On the way in, every parse overload
 * ends in SimpleOperationResponseParser. That parser uses responseFieldMapper() to build Data, and
 * Data's reader in turn builds CreateCallbackRequest and each TimeSlot. Each nested type keeps a
 * RESPONSE_FIELDS array whose indices are shared by its reader and its marshaller, so the two must
 * change together.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.CreateCallbackCommand
import com.velmeren.shared.app.type.CustomType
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

/**
 * Only mandatorNo and command take part in the data-class equals, hashCode and copy; the variables
 * property below is derived from them and is built anew for each instance.
 */
data class CreateCallbackRequestMutation(
        val mandatorNo: Int,
        val command: CreateCallbackCommand
) : Mutation<CreateCallbackRequestMutation.Data, CreateCallbackRequestMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call. For example, mandatorNo = 7 gives {mandatorNo=7,
        // command=command}, with the command object put in as is rather than marshalled.
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            put("mandatorNo", mandatorNo)
            put("command", command)
        }

        // Writes the variables into the request body
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeInt("mandatorNo", mandatorNo)
            // The command is written through its own marshaller, so it comes out as a nested input
            // object; both keys must match the $mandatorNo and $command variables declared in
            // QUERY_DOCUMENT.
            writer.writeObject("command", command.marshaller())
        }
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Builds Data straight from the reader, which is equivalent to Data.Mapper();
     * SimpleOperationResponseParser uses this mapper to read the data part of the response.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in an okio Buffer so they can be read as a BufferedSource and passed to the
     * overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT, so the ID and LONG custom scalars are decoded by
     * the default adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Chains through parse(ByteString, DEFAULT) and then the Buffer wrapper to reach
     * SimpleOperationResponseParser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Uses the given adapters, with automatic persisted queries off and the query document
     * included in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(
                    operation = this,
                    autoPersistQueries = false,
                    withQueryDocument = true,
                    scalarTypeAdapters = scalarTypeAdapters
            )

    /**
     * Same as the overload above, but with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(
                    operation = this,
                    autoPersistQueries = false,
                    withQueryDocument = true,
                    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
            )

    /**
     * Only this overload lets the caller set autoPersistQueries and withQueryDocument; the other
     * two fix them to false and true.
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
     * Response data and operation data are the same type here, so the parsed Data is returned
     * unchanged, including when it is null.
     */
    override fun wrapData(data: Data?): Data? = data

    companion object {
        /**
         * Returned by operationId(). Because it is a constant, editing QUERY_DOCUMENT leaves it
         * unchanged.
         */
        const val OPERATION_ID: String = "75546b4111695b5233f6bd8e21f70880190f963ce0d182d24e4fcdbdb78c94e8"
        /**
         * Minified once when the companion is initialised. The selection names every field that
         * the nested readers ask for, including __typename at both levels, so it and the
         * RESPONSE_FIELDS arrays should be changed together.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                "mutation CreateCallbackRequest(\$mandatorNo: Int!, \$command: CreateCallbackCommand!) {\n" +
                        "  createCallbackRequest(mandatorNo: \$mandatorNo, command: \$command) {\n" +
                        "    __typename\n" +
                        "    connectionQueueNo\n" +
                        "    validFrom\n" +
                        "    validTo\n" +
                        "    listingNo\n" +
                        "    positionInQueue\n" +
                        "    memberTerminalNo\n" +
                        "    memberBonusMinutes\n" +
                        "    numberOfAttempt\n" +
                        "    messageForExpert\n" +
                        "    timeSlots {\n" +
                        "      __typename\n" +
                        "      validFrom\n" +
                        "      validTo\n" +
                        "    }\n" +
                        "  }\n" +
                        "}"
        )
        /**
         * Wraps the fixed name CreateCallbackRequest, which name() returns for this operation.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "CreateCallbackRequest"
        }
    }

    /**
     * Holds the top-level result; createCallbackRequest is null when the response carries null for
     * that field.
     */
    data class Data(val createCallbackRequest: CreateCallbackRequest?) : Operation.Data {
        /**
         * Writes the child under RESPONSE_FIELDS[0] and passes a null child straight through to
         * the writer.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], createCallbackRequest?.marshaller())
        }

        companion object {
            /**
             * The arguments map records that both arguments come from the variables of the same
             * name rather than from literal values; the true flag marks the field as nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject(
                            "createCallbackRequest",
                            "createCallbackRequest",
                            mapOf(
                                    "mandatorNo" to mapOf("kind" to "Variable", "variableName" to "mandatorNo"),
                                    "command" to mapOf("kind" to "Variable", "variableName" to "command")
                            ),
                            true,
                            null
                    )
            )

            /**
             * Reads the single object field and leaves its contents to CreateCallbackRequest's
             * reader.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        createCallbackRequest = reader.readObject<CreateCallbackRequest>(
                                RESPONSE_FIELDS[0]
                        ) { CreateCallbackRequest(it) }
                )
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data.invoke(reader = it) }
        }
    }

    /**
     * The __typename default applies only when the class is built by hand; the reader always
     * passes the value it read.
     */
    data class CreateCallbackRequest(
            val __typename: String = "ConnectionQueue",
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
         * The indices follow RESPONSE_FIELDS: 0 is __typename, 1 to 4 and 6 are custom scalars, 5,
         * 7 and 8 are ints, 9 is a string and 10 is the list. Each cast to CustomTypeField holds
         * only because those entries are made with forCustomType.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, connectionQueueNo)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, validFrom)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, validTo)
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, listingNo)
            writer.writeInt(RESPONSE_FIELDS[5], positionInQueue)
            writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, memberTerminalNo)
            writer.writeInt(RESPONSE_FIELDS[7], memberBonusMinutes)
            writer.writeInt(RESPONSE_FIELDS[8], numberOfAttempt)
            writer.writeString(RESPONSE_FIELDS[9], messageForExpert)
            // A null list writes no items, and a null item inside the list is passed to
            // writeObject as null.
            writer.writeList(RESPONSE_FIELDS[10], timeSlots) { values, listItemWriter ->
                values?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
            }
        }

        companion object {
            /**
             * Apart from __typename, connectionQueueNo is the only non-null field; it uses the ID
             * scalar, read as String. The other custom fields use the LONG scalar and map to Long?
             * properties.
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
                    ResponseField.forList(
                            "timeSlots",
                            "timeSlots",
                            null,
                            true,
                            null
                    )
            )

            /**
             * The !! on __typename and connectionQueueNo means that a null value for either throws
             * a NullPointerException during parsing, while every other field may come back null.
             * readCustomType infers its result type from the target property, so validFrom is read
             * as Long?.
             */
            operator fun invoke(reader: ResponseReader): CreateCallbackRequest {
                return CreateCallbackRequest(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        connectionQueueNo = reader.readCustomType<String>(
                                RESPONSE_FIELDS[1] as ResponseField.CustomTypeField
                        )!!,
                        validFrom = reader.readCustomType(
                                RESPONSE_FIELDS[2] as ResponseField.CustomTypeField
                        ),
                        validTo = reader.readCustomType(
                                RESPONSE_FIELDS[3] as ResponseField.CustomTypeField
                        ),
                        listingNo = reader.readCustomType(
                                RESPONSE_FIELDS[4] as ResponseField.CustomTypeField
                        ),
                        positionInQueue = reader.readInt(RESPONSE_FIELDS[5]),
                        memberTerminalNo = reader.readCustomType(
                                RESPONSE_FIELDS[6] as ResponseField.CustomTypeField
                        ),
                        memberBonusMinutes = reader.readInt(RESPONSE_FIELDS[7]),
                        numberOfAttempt = reader.readInt(RESPONSE_FIELDS[8]),
                        messageForExpert = reader.readString(RESPONSE_FIELDS[9]),
                        timeSlots = reader.readList<TimeSlot>(RESPONSE_FIELDS[10]) { listItemReader ->
                            listItemReader.readObject<TimeSlot> { TimeSlot(it) }
                        }
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper for callers that need a mapper object.
             */
            fun Mapper(): ResponseFieldMapper<CreateCallbackRequest> =
                    ResponseFieldMapper.invoke { CreateCallbackRequest.invoke(it) }
        }
    }

    /**
     * Holds one time window of the callback; both bounds are nullable LONG scalars.
     */
    data class TimeSlot(
            val __typename: String = "TimeSlot",
            val validFrom: Long?,
            val validTo: Long?
    ) {
        /**
         * Writes the three fields in RESPONSE_FIELDS order; entries 1 and 2 are custom-type
         * fields, which is what makes the casts hold.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, validFrom)
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, validTo)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("validFrom", "validFrom", null, true, CustomType.LONG, null),
                    ResponseField.forCustomType("validTo", "validTo", null, true, CustomType.LONG, null)
            )

            /**
             * __typename must be present and non-null or the !! throws, while validFrom and
             * validTo may be null.
             */
            operator fun invoke(reader: ResponseReader): TimeSlot {
                return TimeSlot(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        validFrom = reader.readCustomType(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
                        validTo = reader.readCustomType(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                )
            }

            /**
             * Wraps invoke as a ResponseFieldMapper, in the same way as the Mapper functions of
             * the other two types.
             */
            fun Mapper(): ResponseFieldMapper<TimeSlot> = ResponseFieldMapper.invoke { TimeSlot.invoke(it) }
        }
    }
}
