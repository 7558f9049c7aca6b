/*
 * Shows a downloaded mail attachment. Images are rendered in an image view that can be dragged and
 * pinch-zoomed; other files are handed to an external app through a chooser. On the first view
 * creation, the presenter's download starts only once storage write permission is granted, either
 * at once or from the permission result; later view creations download directly. The presenter
 * answers with showImage, showNotimage or onError, which hide the progress bar and record whether
 * the attachment is an image, a flag that shareFile reads later. The bus is subscribed only
 * between onResume and onPause, and a share event on it starts the presenter's share flow.
 */
package com.velmeren.shared.app.ui.qmail.viewer

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.qmailModels.AttachmentsItem
import com.velmeren.shared.app.networking.ShareHelper
import com.velmeren.shared.app.ui.baseFragments.BaseFragment
import com.common.android.utils.interfaces.TitleProvider
import com.common.android.utils.logging.Logger
import com.facebook.FacebookSdk
import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.extensions.getDrawerViewHolder
import common.android.utils.helpers.QmailHelperInterfaces
import common.android.utils.localization.Localization
import common.android.utils.ui.DialogFactory
import de.belrozo.app.R.id
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import java.io.File
import kotlin.math.max
import kotlin.math.min

class QmailViewerFragment
   : BaseFragment(),
     QmailHelperInterfaces.ShareButtonHelper,
     TitleProvider,
     QmailViewerContract.View {

   companion object {
      /**
       * Request code matched in onRequestPermissionsResult to recognise the answer to the storage
       * permission request.
       */
      private const val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 101
   }

   // Filled by the injection in onCreate, which runs before setView and before any download call.
   lateinit var mPresenter: QmailViewerContract.Presenter
   @JvmField
   var mAttachmentsItem: AttachmentsItem? = null
   // Chooses the reply title over the attachment-view title in getTitle.
   var mFromReply = false
   private var mEventBus: RxBus? = null
   private lateinit var mScaleGestureDetector: ScaleGestureDetector
   // True only until the first onViewCreated, so only that pass goes through the permission check.
   private var mFirstStart = true
   // Set by showImage and showNotimage; decides whether shareFile sends the image view or the
   // downloaded file.
   private var mAttachmentIsImage = true
   // Cumulative pinch zoom applied to both axes of the image view, kept between 0.1 and 10.
   private var mScaleFactor = 1f
   // Assigned only in openDownloadedFile; shareFile reads it when the attachment is not an image.
   private lateinit var mDownladedFile: File

   fun setRxBus(rxBus: RxBus) {
      mEventBus = rxBus
   }

   override fun onResume() {
      super.onResume()
      subscribeBus()
      updateActionBar()
   }

   override fun onPause() {
      super.onPause()
      autoUnsubBus()
   }

   override fun onDestroy() {
      super.onDestroy()
      mPresenter.onDestroy()
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Injection must come first, because mPresenter is lateinit and unset until then.
      getComponent(ApplicationComponent::class.java).inject(this)
      mPresenter.setView(this)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      mScaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
      setTouchToScaleGestureDetector(view)
      if (mFirstStart) {
         mFirstStart = false
         // When permission is missing, a request has already been issued and the download waits
         // for onRequestPermissionsResult.
         val hasPermission = checkIfWritePermissionsGranted()
         if (hasPermission) {
            mAttachmentsItem?.let { mPresenter.downloadFile(it) }
         }
      } else {
         mAttachmentsItem?.let { mPresenter.downloadFile(it) }
      }
   }

   // Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise every branch
   // requests that same permission and the method returns false.
   private fun checkIfWritePermissionsGranted(): Boolean {
      if (ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
         )
         != PackageManager.PERMISSION_GRANTED
      ) {
         if (ActivityCompat.shouldShowRequestPermissionRationale(
               activity!!,
               Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
         ) {
            // This inner branch also stores false under the READ_CONTACTS key, so once stored it
            // is followed by the else branch.
            if (isFirstTimeAskingPermission(
                  context!!,
                  Manifest.permission.READ_CONTACTS
               )
            ) {
               firstTimeAskingPermission(
                  context!!,
                  Manifest.permission.READ_CONTACTS,
                  false
               )
               requestPermissions(
                  arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                  MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
               )
            } else {
               requestPermissions(
                  arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                  MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
               )
            }
         } else {
            requestPermissions(
               arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
               MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE
            )
         }
         return false
      } else {
         return true
      }
   }

   override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
   ) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults)
      when (requestCode) {
         MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE -> {
            // An empty result array counts as a denial, and the screen is closed through back
            // navigation.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
               mAttachmentsItem?.let { mPresenter.downloadFile(it) }
            } else {
               activity?.onBackPressed()
            }
            return
         }
      }
   }

   // Writes the per-permission flag to the private preferences file named 0.toString().
   // isFirstTimeAskingPermission reads the same file and returns true for a key never written.
   private fun firstTimeAskingPermission(
      context: Context,
      permission: String,
      isFirstTime: Boolean
   ) {
      context.getSharedPreferences(0.toString(), Context.MODE_PRIVATE).edit()
         .putBoolean(permission, isFirstTime).apply()
   }

   private fun isFirstTimeAskingPermission(context: Context, permission: String): Boolean {
      return context.getSharedPreferences(0.toString(), Context.MODE_PRIVATE)
         .getBoolean(permission, true)
   }

   private fun openFileByIntent(fileUrl: String) {
      openDownloadedFile(fileUrl)
   }

   // Wraps the local file in a content URI, grants read access to whichever app handles it, and
   // opens a chooser. If no installed activity can view the URI, an error dialog is shown instead.
   private fun openDownloadedFile(filePath: String) {

      mDownladedFile = File(filePath)
      val intent = Intent(Intent.ACTION_VIEW)
      // The authority is the package name plus .fileprovider; FileProvider throws if no matching
      // provider covers this file.
      intent.data = FileProvider.getUriForFile(
         FacebookSdk.getApplicationContext(),
         FacebookSdk.getApplicationContext().packageName + ".fileprovider",
         mDownladedFile
      )
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

      val receiver: Intent =
         Intent(context, ApplicationSelectorReceiver::class.java)
      // Points at ApplicationSelectorReceiver. With request code 0 and FLAG_UPDATE_CURRENT, an
      // existing matching pending intent is reused with its extras replaced.
      val pendingIntent: PendingIntent =
         PendingIntent.getBroadcast(context, 0, receiver, PendingIntent.FLAG_UPDATE_CURRENT)

      // Flag 0 applies no match filtering; a null context also leads to the error dialog.
      val applicationFilter = context?.packageManager?.queryIntentActivities(intent, 0)
      if (applicationFilter == null || applicationFilter.isEmpty()) {
         val dialog =
            DialogFactory.createErrorDialog(Localization.getString(R.string.attachment_not_supported))
         dialog.show()
      } else {
         val title = "Choose an application to open with:"
         var sender: Intent? = null
         sender =
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                  Intent.createChooser(intent, title, pendingIntent.intentSender)
               } else {
                  Intent.createChooser(intent, title)
               }
         startActivity(sender)
      }
   }

   private fun shareButtonClick() {
      mPresenter.shareFile()
   }

   private fun setTouchToScaleGestureDetector(view: View) {
      view.setOnTouchListener(object : View.OnTouchListener {

         // Offset from the touch point to the image position, taken on ACTION_DOWN. For example,
         // image x 100 and touch x 40 give dX 60, so a move to x 70 puts the image at 130 and
         // keeps the grabbed point under the finger.
         var dX = 0f
         var dY = 0f
         override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
               MotionEvent.ACTION_DOWN -> {
                  dX = this@QmailViewerFragment.requireView()
                     .findViewById<AppCompatImageView>(R.id.qmailViewerImageView).x - event.x
                  dY = this@QmailViewerFragment.requireView()
                     .findViewById<AppCompatImageView>(R.id.qmailViewerImageView).y - event.y
               }
               MotionEvent.ACTION_MOVE -> {

                  // Each move both feeds the pinch detector and repositions the image with a
                  // zero-duration animation, so dragging and zooming act together.
                  mScaleGestureDetector.onTouchEvent(event)
                  requireView().findViewById<AppCompatImageView>(R.id.qmailViewerImageView)
                     .animate()
                     .x(event.x + dX)
                     .y(event.y + dY)
                     .setDuration(0)
                     .start()
               }
               // UP is consumed with no action; any other action, such as a second pointer going
               // down, is reported as unhandled.
               MotionEvent.ACTION_UP -> {
               }
               else -> return false
            }
            return true
         }
      })
   }

   // Starts already disposed, so autoUnsubBus does nothing before the first subscription.
   private var mRxBusDisposable: Disposable = Disposables.disposed()

   private fun subscribeBus() {
      // Disposing first keeps a single live subscription even if subscribeBus runs twice. If
      // setRxBus was never called, nothing subscribes.
      autoUnsubBus()
      mEventBus?.toObserverable()?.observeOn(AndroidSchedulers.mainThread())
         ?.subscribe(Consumer { o -> handlerBus(o) }, Consumer<Throwable> { it.printStackTrace() })?.also {
            mRxBusDisposable = it
         }
   }

   private fun autoUnsubBus() {
      mRxBusDisposable.dispose()
   }

   private fun handlerBus(o: Any?) {
      when (o) {
         is BusEvents -> {
            // Only the toolbar share event is handled; other events and objects that are not
            // BusEvents are ignored.
            if (o == BusEvents.QMAIL_TOOLBAR_RIGHT_SHARE) {
               shareButtonClick()
               return
            }
         }
      }
   }

   override fun updateActionBar() {
      getDrawerViewHolder()?.updateActionBar(this)
   }

   override fun tag(): String {
      return QmailViewerFragment::class.java.simpleName
   }

   override fun getTitle(): String {
      return if (mFromReply) {
         getString(R.string.qmail_reply_title)
      } else {
         getString(R.string.qmail_attachment_view)
      }
   }

   override fun shareFile(resultCode: Int, filePath: String) {
      // Images are shared from the image view's current content; any other attachment is shared as
      // the file recorded by openDownloadedFile.
      if (mAttachmentIsImage) {
         val imageView = requireView().findViewById<AppCompatImageView>(R.id.qmailViewerImageView)
         startActivity(ShareHelper.startShareWithImageView("Share", "\n\n", imageView))
      } else {
         startActivity(ShareHelper.startShareWithFile("Share", "\n\n", mDownladedFile))
      }
   }

   override fun showImage(bitmap: Bitmap) {
      showProgressBar(false)
      // Set before displaying, so a later share sends the image view.
      mAttachmentIsImage = true
      requireView().findViewById<AppCompatImageView>(R.id.qmailViewerImageView)
         .setImageBitmap(bitmap)
   }

   override fun showNotimage(filePath: String) {
      showProgressBar(false)
      mAttachmentIsImage = false
      // The name title appears only when the attachment has a name; the file is opened either way.
      val name = mAttachmentsItem?.name
      name?.let {
         val title = requireView().findViewById<AppCompatTextView>(R.id.qmailViewerFileDownloadedTitle)
         title.text = name
         title.isVisible = true
      }
      openFileByIntent(filePath)
   }

   override fun onError(throwable: Throwable) {
      // Errors are only logged and the spinner hidden; the user sees no message.
      Logger.e(tag(), "ERROR: " + throwable.message)
      showProgressBar(false)
   }

   override fun getLayout(): Int {
      return R.layout.fragment_qmail_viewer
   }

   override fun localize() {
   }

   private fun showProgressBar(isShown: Boolean) {
      val progressBar =
         requireView().findViewById<ContentLoadingProgressBar>(R.id.qmailViewerProgressbar)
      progressBar?.let { it.isVisible = isShown }
   }

   // Multiplies the running scale by each gesture step and applies the result to both axes, so the
   // aspect ratio holds.
   private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

      override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
         mScaleFactor *= scaleGestureDetector.scaleFactor

         // Clamps the scale to 0.1 to 10. For example, 8 × 1.5 = 12 becomes 10, and 0.2 × 0.4 =
         // 0.08 becomes 0.1.
         mScaleFactor = max(0.1f, min(mScaleFactor, 10.0f))

         val imageView = requireView().findViewById<AppCompatImageView>(R.id.qmailViewerImageView)

         imageView.scaleX = mScaleFactor
         imageView.scaleY = mScaleFactor
         return true
      }
   }
}
