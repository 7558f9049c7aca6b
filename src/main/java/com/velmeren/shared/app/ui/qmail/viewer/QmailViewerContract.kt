package com.velmeren.shared.app.ui.qmail.viewer

import android.graphics.Bitmap

import com.velmeren.shared.app.model.qmailModels.AttachmentsItem

/**
 * The attachment viewer: its presenter downloads an attachment, its screen shows it as an image
 * or hands the stored file on.
 */
interface QmailViewerContract {

    interface View {

        /**
         * Shares the downloaded attachment; resultCode is the result of storing it.
         */
        fun shareFile(resultCode: Int, filePath: String)

        fun showImage(bitmap: Bitmap)

        /**
         * The attachment is no image; it is stored at filePath.
         */
        fun showNotimage(filePath: String)

        fun onError(throwable: Throwable)
    }

    interface Presenter {

        fun setView(view: View)

        fun onDestroy()

        fun downloadFile(attachmentsItem: AttachmentsItem)

        fun shareFile()
    }
}
