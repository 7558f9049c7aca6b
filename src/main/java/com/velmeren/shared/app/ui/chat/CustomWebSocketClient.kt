package com.velmeren.shared.app.ui.chat

import java.net.URI
import org.java_websocket.client.WebSocketClient

/**
 * The websocket of the chat server (Java-WebSocket); a wss address is opened over TLS. Subclasses
 * handle its events.
 */
abstract class CustomWebSocketClient(serverUri: URI) : WebSocketClient(serverUri)
