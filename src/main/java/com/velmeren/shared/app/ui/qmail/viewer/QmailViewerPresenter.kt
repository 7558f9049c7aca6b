/*
 * Downloads a mail attachment, shows it as a bitmap when the bytes decode as an image, and saves
 * the same bytes to a file under external storage. downloadFile cuts the link down to the key
 * after the attachments/ segment, asks the repository for the body, and on success hands the bytes
 * to onHandleIntent. onHandleIntent writes the file, naming it from mLastAttachmentItem, and
 * records the outcome in mResult and mAbsolutePath. shareFile later passes those two fields to the
 * view. setView must be called first, since every callback uses the lateinit view.
 */
package com.velmeren.shared.app.ui.qmail.viewer

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import com.velmeren.shared.app.model.qmailModels.AttachmentsItem
import com.velmeren.shared.app.networking.VelmerenApiRepo
import com.common.android.utils.logging.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileOutputStream
import okhttp3.ResponseBody

class QmailViewerPresenter(private val mVelmerenApiRepo: VelmerenApiRepo) : QmailViewerContract.Presenter {

    private val TAG: String = QmailViewerPresenter::class.java.simpleName
    private lateinit var mView: QmailViewerContract.View
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Both start as 0 (RESULT_CANCELED) and the initial path, and keep them until a save
     * completes, so calling shareFile before any save reports cancelled.
     */
    private var mResult: Int = 0
    private var mAbsolutePath: String = ""
    private lateinit var mLastAttachmentItem: AttachmentsItem

    override fun setView(view: QmailViewerContract.View) {
        mView = view
    }

    override fun onDestroy() {
        if (!mCompositeDisposable.isDisposed) {
            // clear() disposes the running downloads but leaves the container open, so later
            // downloadFile calls can still add to it.
            mCompositeDisposable.clear()
        }
    }

    override fun downloadFile(attachmentsItem: AttachmentsItem) {

        // Set again when the response arrives, so the saved file is named from the item that
        // was requested for that response.
        mLastAttachmentItem = attachmentsItem
        val link = attachmentsItem.link
        if (link != null) {
            // Adding 12, the length of attachments/, makes the key start right after that segment:
            // for .../attachments/ab/c.pdf the key is ab/c.pdf.
            val keyStart = link.indexOf("attachments/") + 12
            val str = link.substring(keyStart, link.length)

            mCompositeDisposable.add(mVelmerenApiRepo.getLoadFile(str)
                .subscribe(Consumer<ResponseBody> { responseBody ->

                    val imageByteArray = responseBody.bytes()
                    val bitmap =
                        BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)

                    Logger.d(TAG, "bitmap is taken!")
                    if (bitmap != null) {
                        if (bitmap.width != -1 && bitmap.height != -1) {
                            mView.showImage(bitmap)
                        }
                    }

                    mLastAttachmentItem = attachmentsItem
                    onHandleIntent(imageByteArray, bitmap)
                }, Consumer { t ->
                    Logger.d(TAG, "ERROR: " + t.message)
                    mView.onError(t)
                }))
        }
    }

    private fun onHandleIntent(imageByteArray: ByteArray, bitmap: Bitmap?) {
        val url = mLastAttachmentItem.link
        var fileName = mLastAttachmentItem.name
        val directory = Environment.getExternalStorageDirectory()
        if (url != null) {
            if (fileName == null) {
                // Without a name, the last path segment of the link is used, e.g. c.pdf from
                // .../ab/c.pdf.
                val downloadPosition = url.lastIndexOf('/') + 1
                fileName = url.substring(downloadPosition)
            }
            val file = File(directory, fileName)
            // Both paths are resolved canonically, so a name such as ../x that leads out of
            // external storage writes nothing.
            if (!isInsideDirectory(directory, file)) {
                return
            }
            if (file.exists()) {
                file.delete()
            }

            val inputStream = imageByteArray.inputStream()
            try {
                inputStream.use { input ->
                    val outputStream = FileOutputStream(file.path)
                    outputStream.use { output ->
                        input.copyTo(output)
                    }
                }
                // mResult is RESULT_OK only when the copy completes, RESULT_CANCELED otherwise.
                // shareFile hands this value to the view.
                mResult = Activity.RESULT_OK
            } catch (e: Exception) {
                e.printStackTrace()
                mResult = Activity.RESULT_CANCELED
                mView.onError(e)
                return
            }


            mAbsolutePath = file.absolutePath

            // Bytes that did not decode to an image are offered to the view by file path instead.
            if (bitmap == null) {
                mView.showNotimage(mAbsolutePath)
            }
        }
    }

    override fun shareFile() {
        mView.shareFile(mResult, mAbsolutePath)
    }

    private fun isInsideDirectory(directory: File, file: File): Boolean {
        val basePath = directory.canonicalFile.path
        // The added separator keeps a sibling such as /sdcard0 from passing as inside /sdcard, and
        // it makes the directory itself fail too.
        return file.canonicalFile.path.startsWith(basePath + File.separator)
    }
}
