/*
 * Wraps one GraphQL mutation for the Apollo client: the three constructor values become request
 * variables, and the server's reply is parsed into nested immutable Data, EditCallbackRequest and
 * TimeSlot objects. A request leaves through variables() and composeRequestBody, which pair the
 * minified QUERY_DOCUMENT with the variable marshaller. A reply comes back through parse or
 * responseFieldMapper, which hand a ResponseReader to each nested class's invoke. Each nested
 * class keeps one RESPONSE_FIELDS array that its marshaller and its reader index by the same
 * positions, so the array, both methods and the document's selection set must stay in step.
 */
package com.velmeren.shared.app

import com.velmeren.shared.app.type.CustomType
import com.velmeren.shared.app.type.EditCallbackCommand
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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * The three constructor properties are the mutation's only inputs and, as data class properties,
 * they alone decide equals and hashCode. The marshaller below needs command to supply its own
 * marshaller so it can be nested as an input object.
 */
data class EditCallbackRequestMutation(
    val mandatorNo: Int,
    val connectionQueueNo: Long,
    val command: EditCallbackCommand
) : Mutation<EditCallbackRequestMutation.Data, EditCallbackRequestMutation.Data,
        Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // LinkedHashMap keeps insertion order, so keys come out as mandatorNo, connectionQueueNo,
        // command. Each key must equal a $ variable name in QUERY_DOCUMENT and a "variableName"
        // entry in Data.RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
            put("mandatorNo", this@EditCallbackRequestMutation.mandatorNo)

            put("connectionQueueNo", this@EditCallbackRequestMutation.connectionQueueNo)

            put("command", this@EditCallbackRequestMutation.command)

        }

        // mandatorNo is written as a plain Int, and connectionQueueNo goes through
        // CustomType.LONG, so the adapter supplied for LONG decides its JSON form. command is
        // written as a nested object through its own marshaller.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("mandatorNo", this@EditCallbackRequestMutation.mandatorNo)
            writer.writeCustom("connectionQueueNo", CustomType.LONG,
                    this@EditCallbackRequestMutation.connectionQueueNo)
            writer.writeObject("command", this@EditCallbackRequestMutation.command.marshaller())
        }
    }

    /**
     * Returns the fixed OPERATION_ID constant; nothing here derives it from QUERY_DOCUMENT at
     * runtime.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    override fun variables(): Operation.Variables = variables

    /**
     * Data serves as both the parsed and the wrapped type, so it is handed back unchanged, null
     * included.
     */
    override fun wrapData(data: Data?) = data

    /**
     * Builds the top-level Data from a reader placed at the response's data object, the same work
     * Data.Mapper() does.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
    }

    /**
     * Reads a full JSON response, data and errors, using this operation's field mapper and the
     * given adapters for the LONG and ID fields.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh okio Buffer so this overload reuses the BufferedSource path.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
            parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Both short forms pass autoPersistQueries = false and withQueryDocument = true, so the body
     * carries the whole minified document with the variables. Only the three-argument overload
     * lets a caller change those flags.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
            OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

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
     * editCallbackRequest is nullable because its field is declared optional (true) in
     * RESPONSE_FIELDS, so a null result parses instead of failing.
     */
    data class Data(
        val editCallbackRequest: EditCallbackRequest?
    ) : Operation.Data {
        // The safe call writes a null object when editCallbackRequest is null.
        override fun marshaller(): ResponseFieldMarshaller {
            val fieldMarshaller: ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
                writer.writeObject(RESPONSE_FIELDS[0], editCallbackRequest?.marshaller())
            })
            return fieldMarshaller
        }

        companion object {
            /**
             * The arguments map refers to each of the field's arguments through a "Variable" entry
             * naming the variable of the same name, not through a literal value.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("editCallbackRequest", "editCallbackRequest", mapOf<String, Any>(
                        "mandatorNo" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "mandatorNo"
                        ),
                        "connectionQueueNo" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "connectionQueueNo"
                        ),
                        "command" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "command"
                        )
                ), true, null)
            )

            /**
             * The nested object is read through EditCallbackRequest.invoke with a reader scoped to
             * that object.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run {
                val editCallbackRequest = readObject<EditCallbackRequest>(RESPONSE_FIELDS[0]) {
                    reader -> EditCallbackRequest.invoke(reader) }
                Data(editCallbackRequest)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * __typename defaults to "ConnectionQueue" only for instances built by hand; parsed instances
     * take the server's value. connectionQueueNo here is an ID custom type held as String, unlike
     * the Long input variable of the same name.
     */
    data class EditCallbackRequest(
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
         * Fields are written in RESPONSE_FIELDS order. Indexes 1, 2, 3, 4 and 6 are cast to
         * CustomTypeField because forCustomType built them, so reordering the array breaks these
         * casts with ClassCastException.
         */
        fun marshaller(): ResponseFieldMarshaller {
            val fieldMarshaller: ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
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
                // A null list writes null for the whole field. Inside the list each TimeSlot
                // writes through its own marshaller, and a null item becomes a null entry.
                writer.writeList(RESPONSE_FIELDS[10], timeSlots) { value, listItemWriter ->
                    value?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            })
            return fieldMarshaller
        }

        companion object {
            /**
             * Index order is 0 __typename, 1 connectionQueueNo, 2 to 4 validFrom, validTo and
             * listingNo, 5 positionInQueue, 6 memberTerminalNo, 7 and 8 memberBonusMinutes and
             * numberOfAttempt, 9 messageForExpert, 10 timeSlots. Only indexes 0 and 1 are marked
             * non-optional (false).
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("connectionQueueNo", "connectionQueueNo", null, false, CustomType.ID,
                        null),
                ResponseField.forCustomType("validFrom", "validFrom", null, true, CustomType.LONG, null),
                ResponseField.forCustomType("validTo", "validTo", null, true, CustomType.LONG, null),
                ResponseField.forCustomType("listingNo", "listingNo", null, true, CustomType.LONG, null),
                ResponseField.forInt("positionInQueue", "positionInQueue", null, true, null),
                ResponseField.forCustomType("memberTerminalNo", "memberTerminalNo", null, true, CustomType.LONG,
                        null),
                ResponseField.forInt("memberBonusMinutes", "memberBonusMinutes", null, true, null),
                ResponseField.forInt("numberOfAttempt", "numberOfAttempt", null, true, null),
                ResponseField.forString("messageForExpert", "messageForExpert", null, true, null),
                ResponseField.forList("timeSlots", "timeSlots", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): EditCallbackRequest = reader.run {
                // The !! here and on the next line match those non-optional flags: a null
                // __typename or connectionQueueNo throws NullPointerException instead of giving a
                // partial object.
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val connectionQueueNo = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
                val validFrom = readCustomType<Long>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                val validTo = readCustomType<Long>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
                val listingNo = readCustomType<Long>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
                val positionInQueue = readInt(RESPONSE_FIELDS[5])
                val memberTerminalNo = readCustomType<Long>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)
                val memberBonusMinutes = readInt(RESPONSE_FIELDS[7])
                val numberOfAttempt = readInt(RESPONSE_FIELDS[8])
                val messageForExpert = readString(RESPONSE_FIELDS[9])
                // Each element is read as an object through TimeSlot.invoke. The element type
                // TimeSlot? lets null entries pass through, so a list such as [slot, null] keeps
                // both positions.
                val timeSlots = readList<TimeSlot>(RESPONSE_FIELDS[10]) { reader ->
                    reader.readObject<TimeSlot> { reader ->
                        TimeSlot.invoke(reader)
                    }
                }
                EditCallbackRequest(__typename, connectionQueueNo, validFrom, validTo, listingNo, positionInQueue,
                        memberTerminalNo, memberBonusMinutes, numberOfAttempt, messageForExpert, timeSlots)
            }

            fun Mapper(): ResponseFieldMapper<EditCallbackRequest> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    /**
     * A nested entry of timeSlots. __typename defaults to "TimeSlot" for hand-built instances, and
     * both bounds are nullable LONG custom scalars.
     */
    data class TimeSlot(
        val __typename: String = "TimeSlot",
        val validFrom: Long?,
        val validTo: Long?
    ) {
        /**
         * Writes the three fields in the order of RESPONSE_FIELDS; indexes 1 and 2 need the
         * CustomTypeField cast because forCustomType built them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            val fieldMarshaller: ResponseFieldMarshaller = ResponseFieldMarshaller.invoke({ writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, validFrom)
                writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, validTo)
            })
            return fieldMarshaller
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("validFrom", "validFrom", null, true, CustomType.LONG, null),
                ResponseField.forCustomType("validTo", "validTo", null, true, CustomType.LONG, null)
            )

            /**
             * Only __typename is forced non-null; missing validFrom or validTo stay null.
             */
            operator fun invoke(reader: ResponseReader): TimeSlot = reader.run {
                val __typename = readString(RESPONSE_FIELDS[0])!!
                val validFrom = readCustomType<Long>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                val validTo = readCustomType<Long>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
                TimeSlot(__typename, validFrom, validTo)
            }

            fun Mapper(): ResponseFieldMapper<TimeSlot> = ResponseFieldMapper.invoke { invoke(it) }
        }
    }

    companion object {
        /**
         * The value returned by operationId().
         */
        const val OPERATION_ID: String = "46427a7fefebc942d807a81a74f9f80b7d088c139fbcfe39e41b742ff3ce2dd9"

        /**
         * In the raw string ${'$'} yields a literal $ before each variable name, trimMargin strips
         * everything up to each '|', and the minifier then compacts the whitespace. The selection
         * set lists the same fields, in the same order, as the RESPONSE_FIELDS arrays.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation EditCallbackRequest(${'$'}mandatorNo: Int!, ${'$'}connectionQueueNo: Long!, ${'$'}command: EditCallbackCommand!) {
          |  editCallbackRequest(mandatorNo: ${'$'}mandatorNo, connectionQueueNo: ${'$'}connectionQueueNo, command: ${'$'}command) {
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
          |}
          """.trimMargin()
        )

        /**
         * The name returned here matches the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "EditCallbackRequest"
        }
    }
}
