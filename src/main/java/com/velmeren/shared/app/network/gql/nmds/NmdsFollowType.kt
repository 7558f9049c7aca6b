package com.velmeren.shared.app.network.gql.nmds

/**
 * The follow type values of the notification service (NMDS).
 */
enum class NmdsFollowType(val followType: String) {
    SINGLE("SINGLE")
}
