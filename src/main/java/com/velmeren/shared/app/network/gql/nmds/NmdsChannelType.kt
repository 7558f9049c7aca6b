package com.velmeren.shared.app.network.gql.nmds

/**
 * The channel type values of the notification service (NMDS).
 */
enum class NmdsChannelType(val channelType: String) {
    ANDROID("ANDROID")
}
