/*
 * Drives a screen for writing a new qmail or a reply. When the view is created, it fills the
 * header, subject and body from a ContentItem passed in the arguments, offers cached expert ids as
 * recipient suggestions and sets up an attachment list. Toolbar actions arrive as BusEvents over
 * an RxBus subscription that is held only between onResume and onPause. Attach opens the system
 * file picker, and the picked file is turned into an AttachmentsItem through the presenter. Send
 * validates the fields, builds a CreateUpdateMailRequest from the cached experts and hands it to
 * the presenter, which calls back on success. All Rx work except the bus subscription goes into
 * one CompositeDisposable that is created in onCreate and cleared in onDestroy.
 */
package com.velmeren.shared.app.ui.qmail.create

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velmeren.shared.app.CreateNewQmailMutation
import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.base.FontType
import com.velmeren.shared.app.base.ViewExtensions
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.expert.Expert
import com.velmeren.shared.app.model.qmailModels.AttachmentsItem
import com.velmeren.shared.app.model.qmailModels.ContentItem
import com.velmeren.shared.app.model.qmailModels.CreateUpdateMailRequest
import com.velmeren.shared.app.network.error_handling.ErrorCodesType
import com.velmeren.shared.app.sound.GeneralMediaPlayer
import com.velmeren.shared.app.sound.QmailSoundTypes
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.qmail.BaseQmailFragment
import com.velmeren.shared.app.ui.qmail.detailed.AttachmentAdapter
import com.velmeren.shared.app.ui.qmail.list.ColumnType
import com.common.android.utils.extensions.ResourceExtensions
import com.common.android.utils.logging.Logger
import com.facebook.FacebookSdk

import common.android.utils.analytics.AdjustHelper
import common.android.utils.analytics.EventTracker
import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.helpers.QmailHelperInterfaces.SelectCloseButtonHelper
import common.android.utils.helpers.QmailHelperInterfaces.SelectSendButtonHelper
import common.android.utils.localization.Localization
import common.android.utils.ui.DialogFactory
import common.android.utils.ui.NewTextInputLayout

import de.belrozo.app.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Acts as the contract view for its injected presenter and as the click listener for its own
 * attachment adapter.
 */
class QmailCreateFragment : BaseQmailFragment(),
    AttachmentAdapter.OnItemClickListener,
    QmailCreateContract.View,
    SelectSendButtonHelper, SelectCloseButtonHelper {

    /**
     * The caller must set isNewMail before the title is read; the default false yields the reply
     * title.
     */
    override fun getTitle() =
        if (isNewMail) {
            getString(R.string.qmail_create_title)
        } else {
            getString(R.string.qmail_reply_title)
        }

    override fun getLayout() =
        R.layout.fragment_qmail_details

    private val TAG = QmailCreateFragment::class.java.simpleName

    /**
     * Also decides whether the header divider is hidden and which fields are checked before
     * sending.
     */
    var isNewMail = false
    /**
     * Makes the body's focus listener scroll to the top only once per fragment instance.
     */
    private var mFirstClickByBody: Boolean = false
    /**
     * Lazy because requireContext() throws before the fragment is attached; the adapter is first
     * touched in initAttachmentRecycler, after the view exists.
     */
    private val mAdapterAttach by lazy { AttachmentAdapter(requireContext()) }
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mCompositeDisposable: CompositeDisposable

    /**
     * Assigned only when arguments are present, yet prepareSubject and createAndSendMessage read
     * it directly, so the fragment must be started with a ContentItem under ContentItem.TAG.
     */
    private lateinit var mCurrentContentItem: ContentItem

    /**
     * Starts as an already disposed placeholder, so autoUnsubBus can call dispose before any
     * subscription has been made without effect.
     */
    private var mRxBusDisposable: Disposable = Disposables.disposed()

    @Inject
    lateinit var mMediaPlayer: GeneralMediaPlayer

    @Inject
    lateinit var mPresenter: QmailCreateContract.Presenter

    @Inject
    lateinit var mEventBus: RxBus

    // **********************************************
    // #######   LIFECYCLE ##########################

    override fun onResume() {
        super.onResume()
        // Subscribing here and disposing in onPause means only the visible composer reacts to
        // toolbar buttons.
        subscribeBus()
        updateActionBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onViewCreated, which uses mPresenter, and before onResume,
        // which uses mEventBus.
        getComponent(ApplicationComponent::class.java).inject(this)

        // Created here rather than at declaration; onDestroy clears it.
        mCompositeDisposable = CompositeDisposable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The views are prepared before the presenter gets this view, so any callback it makes
        // finds populated fields.
        initViews()

        mPresenter.setViewInPresenter(this)

        setSuggestAdapterToNameField()
    }

    private fun setSuggestAdapterToNameField() {
        if (activity != null) {
            // Experts load on the io scheduler and are observed on the main thread, because the
            // result is attached to a view; each expert becomes its expertId as a string.
            mCompositeDisposable.add(LocalUser.getCachedExperts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { experts -> experts.map { it.expertId.toString() } }
                .subscribe({ suggestedData ->
                    val adapter = ArrayAdapter(context!!, android.R.layout.simple_list_item_1, suggestedData)
                    // A standard ArrayAdapter filters these strings against what is typed into the
                    // recipient field.
                    requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.qmailDetailsNameEditable)
                        .setAdapter(adapter)
                    // Picking a suggestion completes the recipient, so focus moves on to the
                    // subject field.
                    requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.qmailDetailsNameEditable)
                        .setOnItemClickListener { _, _, _, _ ->
                            requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsSubjectEditable)
                                .requestFocus()
                        }
                }, { e -> Logger.e(TAG, "ERROR: e: " + e.message) }))
        }
    }

    override fun onPause() {
        super.onPause()

        autoUnsubBus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes the pending work but leaves the composite usable; the check skips it if
        // something already disposed it.
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.clear()
        }
        // Releases the player used for the sent sound in mailIsSuccessfullyCreatedAndSent.
        mMediaPlayer.releaseMediaPlayer()
    }

    // **********************************************
    // #######   VIEW INIT ##########################

    private fun initViews() {
        setFontsToTextViews()

        requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody).setHint(R.string.qmail_create_texthint)

        run {
            // With adjust-resize, the keyboard shrinks the layout instead of covering the body
            // field.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        if (isNewMail) {
            requireView().findViewById<View>(R.id.qmailDetailsHeaderDivider)?.visibility = View.GONE
        }

        arguments?.let {
            // The cast throws if the bundle lacks a ContentItem under this key.
            mCurrentContentItem = arguments!![ContentItem.TAG] as ContentItem

            val fullName = prepareName(mCurrentContentItem)

            // The To and Subject inputs are shown when no name can be derived or when the screen
            // was opened from the detail page; a reply whose item yields a name gets the read-only
            // header instead.
            val isSubjectAndToEditable = fullName.isNullOrEmpty() || mCurrentContentItem.isCreatedFromDetaledPage
            showToAndSubjectFieldsEditable(isSubjectAndToEditable)

            // From the detail page, the recipient is prefilled in the editable input but disabled,
            // so it cannot be changed; otherwise the name goes to the read-only label.
            if (mCurrentContentItem.isCreatedFromDetaledPage) {
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.qmailDetailsNameEditable)
                    .isEnabled = false

                    requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.qmailDetailsNameEditable)
                        .setText(fullName)
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsName)
                    .text = fullName
            }

            // The read-only subject and date belong to the non-editable header; the date is hidden
            // since the mail has no send time yet.
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsSubject)
                .text = prepareSubject(mCurrentContentItem)
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsDateTime).visibility = View.GONE
            prepareReplyText(
                mCurrentContentItem,
                requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody)
            )
            loadImage(mCurrentContentItem)

            // With no recipient known, the cursor starts in the To field.
            if (fullName.isNullOrEmpty()) {
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.qmailDetailsNameEditable)
                    .requestFocus()
            }
        }

        // Runs whether or not arguments were supplied, so the attachment list always has an
        // adapter.
        initAttachmentRecycler()

        requireView().findViewById<EditText>(R.id.qmailDetailsTextBody)
            .setOnFocusChangeListener(object : View.OnFocusChangeListener {
                // The gained/lost flag is ignored, so the first focus change in either direction
                // triggers the scroll.
                override fun onFocusChange(view: View, b: Boolean) {
                    // need to check because method onFocusChange is called every time the focus changes
                    if (!mFirstClickByBody) {
                        // The flag is set before scrolling, so every later focus change skips the
                        // scroll.
                        mFirstClickByBody = true

                        // Scroll to 0 only first time 'onFocusChange' is called in this fragment
                        requireView().findViewById<NestedScrollView>(R.id.qmailDetailsScrollView)
                            .scrollTo(0, 0)
                    }
                }
            })
    }

    /**
     * The two included headers are mutually exclusive: exactly one is visible.
     */
    private fun showToAndSubjectFieldsEditable(isEditable: Boolean) {
        requireView().findViewById<View>(R.id.qmailDetailsHeaderEditableIncl).visibility =
            if (isEditable) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.qmailDetailsHeaderViewableIncl).visibility =
            if (isEditable) View.GONE else View.VISIBLE
    }

    /**
     * With a null folder the result is an empty string; "INBOX" in any letter case gives "RE:
     * title"; any other folder, e.g. OUTBOX, gives "FW: title". The later branches read
     * mCurrentContentItem, which is the same object that initViews passes in.
     */
    private fun prepareSubject(contentItem: ContentItem): String {
        return when {
            contentItem.folder == null -> ""
            mCurrentContentItem.folder!!.equals(ColumnType.INBOX.name, ignoreCase = true) -> "RE: ${mCurrentContentItem.title}"
            else -> "FW: ${mCurrentContentItem.title}"
        }
    }

    private fun initAttachmentRecycler() {
        // Vertical, non-reversed list; the layout manager is kept in a field but only set on the
        // RecyclerView here.
        mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        requireView().findViewById<RecyclerView>(R.id.qmailDetailsAttachmentList)
            .layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.qmailDetailsAttachmentList)
            .adapter = mAdapterAttach

        // Routes row clicks and delete clicks back to the two callbacks below.
        mAdapterAttach.onItemClickListener = this
    }

    /**
     * Only logs; tapping an attachment in the composer opens nothing.
     */
    override fun onAttachmentItemClick(attachmentsItem: AttachmentsItem) {
        Logger.d(TAG, "Attachment item clicked: " + view)
    }

    override fun onAttachmentDeleteClick(position: Int) {
        Logger.d(TAG, "Attachment delete clicked: " + view)
        // Removes the row at the adapter position reported by the delete click.
        mAdapterAttach.removeElement(position)
    }

    /**
     * Set fonts to views here.
     */
    private fun setFontsToTextViews() {
        // Input fields and read-only labels get one font; the input layouts, whose hints float,
        // and the date label get the special variant.
        ViewExtensions.setFont(
            listOf<View>(
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.qmailDetailsNameEditable),
                requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsSubjectEditable),
                requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody),
                requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsSubject),
                requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsName)
            ), FontType.REGULAR_AUTO.font
        )

        ViewExtensions.setFont(
            listOf<View>(
                requireView().findViewById<NewTextInputLayout>(R.id.qmailDetailsNameEditableLayout),
                requireView().findViewById<NewTextInputLayout>(R.id.qmailDetailsSubjectEditableLayout),
                requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsDateTime)
            ), FontType.REGULAR_AUTO_SPECIAL.font
        )

        // Under this build flag, every text field and label is recolored to the ui color.
        if (DebugMenu.isViversum()) {
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsName)
                .setTextColor(ResourceExtensions.color(R.color.ui))
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsSubject)
                .setTextColor(ResourceExtensions.color(R.color.ui))
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.qmailDetailsNameEditable)
                .setTextColor(ResourceExtensions.color(R.color.ui))
            requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsSubjectEditable)
                .setTextColor(ResourceExtensions.color(R.color.ui))
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsDateTime)
                .setTextColor(ResourceExtensions.color(R.color.ui))
            requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody)
                .setTextColor(ResourceExtensions.color(R.color.ui))
        }
    }

    /**
     * Overwrites the body hint set from resources in initViews and gives both header inputs their
     * hints from Localization.
     */
    override fun localize() {
        requireView().findViewById<NewTextInputLayout>(R.id.qmailDetailsNameEditableLayout)
            .hint = Localization.getString(R.string.qmail_create_to)
        requireView().findViewById<NewTextInputLayout>(R.id.qmailDetailsSubjectEditableLayout)
            .hint = Localization.getString(R.string.qmail_create_subject)
        requireView().findViewById<EditText>(R.id.qmailDetailsTextBody)
            .hint = Localization.getString(R.string.qmail_create_texthint)
    }

    // **********************************************
    // #######   ATTACHMENTS ##########################

    private fun openAttachedFile(urlString: String) {
        // The web view overlays the form; while it is visible, onBackPressed hides it instead of
        // leaving the screen.
        requireView().findViewById<WebView>(R.id.qmailDetailsWebView).visibility = View.VISIBLE

        requireView().findViewById<WebView>(R.id.qmailDetailsWebView)
            .settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.qmailDetailsWebView)
            .settings.useWideViewPort = true

        // The file URL is appended as a query parameter to a hosted document viewer.
        requireView().findViewById<WebView>(R.id.qmailDetailsWebView)
            .loadUrl("http://docs.google.com/gview?embedded=true&mUrl=$urlString")

        // The client only reports the outcome with toasts shown through the application context.
        requireView().findViewById<WebView>(R.id.qmailDetailsWebView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(requireView().findViewById<WebView>(R.id.qmailDetailsWebView), url)
                Toast.makeText(FacebookSdk.getApplicationContext(), "Done!", Toast.LENGTH_SHORT).show()
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Toast.makeText(FacebookSdk.getApplicationContext(), "Incorrect mUrl! $description", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Callback from Presenter
     */
    override fun mailIsSuccessfullyCreatedAndSent(createResponse: CreateNewQmailMutation.Data) {
        // On success, the send is reported to three analytics channels, the sent sound is played,
        // and then the composer closes.
        EventTracker.getInstance().track(
            getString(R.string.gA_Screen_Name_Qmail_Create),
            getString(R.string.gA_Category_OnClick),
            getString(R.string.gA_Event_Button_Touched),
            getString(R.string.gA_Label_Message_Sent)
        )
        AdjustHelper.trackEventWithToken(getString(R.string.Qmail_Sent_mail))
        EventTracker.getInstance().trackFirebaseEvent("sent_QMail", null)
        mMediaPlayer.play(QmailSoundTypes.MAIL_SENT, requireContext())
        // Popping the back stack returns to the screen that opened the composer.
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onBackPressed() {
        // Back first closes an open attachment preview and hides the toolbar filter icon; only
        // when no preview is shown does the base handling run.
        if (requireView().findViewById<WebView>(R.id.qmailDetailsWebView).visibility == View.VISIBLE) {
            requireView().findViewById<WebView>(R.id.qmailDetailsWebView).visibility = View.GONE

            (activity as MainActivity).dummyDrawer.toolbar.filterIcon.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Checks whether the required mail fields are empty
     */
    fun areFieldsEmpty(
            checkName: Boolean = true,
            checkSubject: Boolean = true,
            checkBody: Boolean = true,
            checkAllTogether: Boolean = false): Boolean {

        // Each flag is ANDed in, so an unchecked field always counts as not empty.
        val name = requireView().findViewById<AutoCompleteTextView>(R.id.qmailDetailsNameEditable)
                .text.trim().isEmpty() && checkName

        val subject: Boolean = requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsSubjectEditable)
                .text.toString().trim().isEmpty() && checkSubject

        // The body text is nullable; the comparison to true makes null count as not empty.
        val body: Boolean = requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody)
                .text?.trim()?.isEmpty() == true && checkBody

        // With checkAllTogether, the result is true only if every checked field is empty; by
        // default one empty checked field is enough. For a reply called with checkName and
        // checkSubject false, only the body decides.
        return when(checkAllTogether) {
            true -> name && subject && body
            else -> name || subject || body
        }
    }

    private fun showErrorDialog(
            checkName: Boolean = true,
            checkSubject: Boolean = true,
            checkBody: Boolean = true) {

        // Re-reads the fields instead of reusing areFieldsEmpty, in order to pick which single
        // message to show.
        val name: Boolean = requireView().findViewById<androidx.appcompat.widget.AppCompatAutoCompleteTextView>(R.id.qmailDetailsNameEditable).
                text.isNullOrBlank()

        val subject: Boolean = requireView().findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.qmailDetailsSubjectEditable)
            .text.toString().trim().isEmpty()

        val body: Boolean = requireView().findViewById<androidx.appcompat.widget.AppCompatEditText>(R.id.qmailDetailsTextBody).text.isNullOrBlank()

        // The first match wins in the order recipient, subject, body; e.g. a filled recipient with
        // an empty subject and body reports only the missing subject. If nothing matches, the
        // dialog gets an empty message.
        val errorMessage = when {
            name && checkName -> Localization.getString(R.string.qmail_receiver_missing)
            subject && checkSubject -> Localization.getString(R.string.qmail_subject_missing)
            body && checkBody -> Localization.getString(R.string.qmail_bodytext_missing)
            else -> ""
        }

        DialogFactory.createErrorDialog(errorMessage).show()
    }

    private fun createAndSendMessage() {

        // A new mail requires recipient, subject and body; a reply only requires a body, since
        // recipient and subject come from the ContentItem.
        if (isNewMail && areFieldsEmpty()) {
            showErrorDialog()
            return
        }
        else if (!isNewMail && areFieldsEmpty(checkName = false, checkSubject = false)) {
            showErrorDialog(false, false)
            return
        }

        // The map stage runs after observeOn(mainThread) because it reads text from views.
        mCompositeDisposable.add(LocalUser.getCachedExperts().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(object : io.reactivex.functions.Function<List<Expert>, CreateUpdateMailRequest> {
                override fun apply(experts: List<Expert>): CreateUpdateMailRequest {
                    // check correct recipient
                    var receiverExpertId: String? = mCurrentContentItem.sender?.memberNo
                    var receiverIdSecond: Int? = null

                    if (receiverExpertId.isNullOrEmpty()) {
                        // The first search needs a non-null folder: for OUTBOX it matches the
                        // receiver's memberIdView, otherwise the sender's memberIdView, falling
                        // back to the sender's memberId or an empty string. The second search
                        // matches the id typed into the recipient field.
                        val expert = experts.firstOrNull { expert ->
                            mCurrentContentItem.folder != null
                                && expert.expertId == if (mCurrentContentItem.folder != null && mCurrentContentItem.folder!!.equals(ColumnType.OUTBOX.name, ignoreCase = true)) {
                                mCurrentContentItem.receiver?.memberIdView ?: mCurrentContentItem.sender?.memberId ?: ""
                            } else {
                                mCurrentContentItem.sender?.memberIdView ?: mCurrentContentItem.sender?.memberId ?: ""
                            }
                        } ?: experts.firstOrNull { expert ->
                            expert.expertId == requireView().findViewById<AutoCompleteTextView>(R.id.qmailDetailsNameEditable).text.toString()
                        }
                        // A found expert supplies both ids; with no match, the receiver's
                        // memberNo, then the receiver's memberIdView, then the sender's memberId
                        // is used, and the second id stays null.
                        when(expert) {
                            null -> {
                                receiverExpertId = mCurrentContentItem.receiver?.memberNo ?: mCurrentContentItem.receiver?.memberIdView ?: mCurrentContentItem.sender?.memberId
                                receiverIdSecond = null
                            }

                            else -> {
                                receiverExpertId = expert.expertId.toString()
                                receiverIdSecond = expert.expertNo
                            }
                        }
                    }

                    val createRequest = CreateUpdateMailRequest().apply {
                        // Example: the sender has memberNo "4711" and memberId "A1". The lookup is
                        // skipped and receiverIdSecond stays null, so receiverMemberNo is "A1" and
                        // memberId is "4711".
                        receiverMemberNo = receiverIdSecond?.toString() ?: mCurrentContentItem.sender?.memberId
                        memberId = receiverExpertId
                        // The item's title takes precedence; the typed subject is sent only when
                        // the title is null.
                        subject = mCurrentContentItem.title ?: requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsSubjectEditable).text.toString()
                        // Angle brackets become spaces, so "a<b>" is sent as "a b ".
                        content = requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody).text.toString()
                            .replace("<", " ").replace(">", " ")
                    }
                    return createRequest
                }
            }).subscribe({ createUpdateMailRequest -> mPresenter.createMail(createUpdateMailRequest) }, { it.printStackTrace() }))
    }

    /**
     * Open system file browser
     */
    private fun chooseFileToAttach() {
        // Any MIME type is accepted, and the picker is shown inside a chooser.
        val intent = Intent()
            .setType("*/*")
            .setAction(Intent.ACTION_GET_CONTENT)

        // The request code must match the check in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select a file"), 123)
    }

    /**
     * After choosing the file(from filemanager interface) by the user.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {

            // Assumes that an OK result carries a data Uri; the non-null assertions throw
            // otherwise.
            data!!.data!!.also { addAttachedFileView(it); }
        }
    }

    /**
     * Does nothing when detached. The presenter resolves the Uri into a map whose "path" and
     * "size" entries label the row.
     */
    private fun addAttachedFileView(uri: Uri) =
        context?.let {
            mCompositeDisposable.add(
                mPresenter.getFileResolverObservable(uri, it).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ m ->
                        val item = AttachmentsItem().apply {
                            link = uri.toString()
                            name = m["path"]
                            size = m["size"]
                            // The delete icon lets the user remove the row through
                            // onAttachmentDeleteClick.
                            showDeleteIcon = true
                        }
                        mAdapterAttach.addElement(item)
                        // Refreshes the whole list after adding one element.
                        mAdapterAttach.notifyDataSetChanged()
                    }, { it.printStackTrace() })
            )
        }


    /**
     * Shows a popup for the error or handles it as a logging out error
     */
    override fun handleGraphQlError(
        isPopupMessage: Boolean,
        errorCodeType: ErrorCodesType
    ) {

        // Errors flagged as popups are shown to the user; all others go through the logging-out
        // handling.
        if (isPopupMessage) {
            showPopupMessage(errorCodeType)
        } else {
            loggingOutError(errorCodeType)
        }
    }

    // *****************************************************
    // ### BUS METHODS #######################################

    private fun subscribeBus() =
        mEventBus
            .toObserverable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { this.handlerBus(it) }, Consumer<Throwable> { it.printStackTrace() })
            .apply {
                // Each onResume replaces the stored disposable; since onPause always disposes it
                // first, no earlier subscription stays active.
                mRxBusDisposable = this
            }

    private fun autoUnsubBus() {
        mRxBusDisposable.dispose()
    }

    /**
     * If user clicks on button on action bar than this method handles the action
     */
    private fun handlerBus(busEvent: Any) {
        // Events are compared by identity against the BusEvents constants; any other event is
        // ignored, and the two checks are independent.
        if (busEvent is BusEvents) {
            // attach file
            if (busEvent === BusEvents.QMAIL_TOOLBAR_RIGHT_ATTACH) {
                chooseFileToAttach()
            }
            // send message
            if (busEvent === BusEvents.QMAIL_TOOLBAR_RIGHT_SEND) {
                createAndSendMessage()
            }
        }
    }
}
