package com.velmeren.shared.app.ui.chat.models

/**
 * JSON body of `POST chat` on the attachment service; nothing builds one with content yet.
 */
class CreateChatRequest
