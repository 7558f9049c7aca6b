package com.velmeren.shared.app.ui.chat.models

/**
 * Answer of `POST chat` on the attachment service; nothing reads its content.
 */
class CreateChatResponse
