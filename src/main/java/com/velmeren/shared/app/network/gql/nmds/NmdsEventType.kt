package com.velmeren.shared.app.network.gql.nmds

/**
 * The event type values of the notification service (NMDS).
 */
enum class NmdsEventType(val eventType: String) {
    READER_ONLINE("READER_ONLINE")
}
