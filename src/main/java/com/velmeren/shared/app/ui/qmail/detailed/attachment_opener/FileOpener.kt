package com.velmeren.shared.app.ui.qmail.detailed.attachment_opener

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap

import java.util.Locale

import javax.inject.Inject

/**
 * Opens a mail attachment with an app that shows its type. When no app can, the caller shows the
 * attachment online instead.
 */
class FileOpener @Inject constructor() {

    /**
     * The type comes from the link's file extension; an unknown extension opens as any type.
     * Returns false when no app took the link.
     */
    fun open(context: Context, link: String): Boolean {
        val uri = Uri.parse(link)
        val extension = MimeTypeMap.getFileExtensionFromUrl(link).toLowerCase(Locale.getDefault())
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, mimeType)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
