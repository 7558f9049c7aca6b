/*
 * Shows a single message that arrives in the fragment arguments and fills in its body from the
 * server. initViews reads the ContentItem and its folder and fills the header views. onViewCreated
 * then binds the view to the presenter and asks it to fetch the message by id. The presenter
 * answers through showServerDetailsData, handleGraphQlError, showExpertDetails or
 * mailMarkedAsRead. While resumed, the fragment listens on the shared RxBus for the toolbar reply
 * and delete events. Attachments open in a viewer fragment, while openFileInWebView shows an
 * in-place WebView that onBackPressed hides before normal back handling.
 */
package com.velmeren.shared.app.ui.qmail.detailed

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velmeren.shared.app.MainActivity
import com.velmeren.shared.app.base.GeneralBaseActivity
import com.velmeren.shared.app.di.components.ApplicationComponent
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.model.qmailModels.AttachmentsItem
import com.velmeren.shared.app.model.qmailModels.ContentItem
import com.velmeren.shared.app.network.error_handling.ErrorCodesType
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.provider.FragmentProvider
import com.velmeren.shared.app.ui.qmail.BaseQmailFragment
import com.common.android.utils.logging.Logger
import com.facebook.FacebookSdk
import common.android.utils.analytics.AdjustHelper
import common.android.utils.analytics.EventTracker
import common.android.utils.events.BusEvents
import common.android.utils.events.RxBus
import common.android.utils.helpers.QmailHelperInterfaces.SelectDeleteButtonHelper
import common.android.utils.helpers.QmailHelperInterfaces.SelectReplyButtonHelper
import common.android.utils.ui.FontCache
import common.android.utils.ui.TimeDateUtils
import de.belrozo.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import javax.inject.Inject
import net.kibotu.android.recyclerviewpresenter.OnItemClickListener

/**
 * Acts as the presenter's view, as the attachment list's click listener and as the reply and
 * delete helper for the same current message.
 */
class QmailDetailsFragment : BaseQmailFragment(), QmailDetailsContract.QmailDetailsView,
    AttachmentAdapter.OnItemClickListener, SelectDeleteButtonHelper,
    SelectReplyButtonHelper {
    /**
     * Shared event bus: this fragment both sends list-refresh events on it and reacts to toolbar
     * events received from it.
     */
    @Inject
    lateinit var mEventBus : RxBus

    @Inject
    lateinit var mPresenter: QmailDetailsContract.QmailDetailsPresenter
    /**
     * Set only in initViews from the arguments; content is later overwritten with the server copy
     * so reply and delete use the loaded text.
     */
    private lateinit var mCurrentContentItem: ContentItem
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val mAdapterAttach by lazy { AttachmentAdapter(requireContext()) }
    private lateinit var mLayoutManager: LinearLayoutManager
    private val TAG = QmailDetailsFragment::class.java.simpleName
    /**
     * Uppercased folder name handed to the presenter; stays empty when the message carries no
     * folder.
     */
    private var mCurrentFolder: String = ""
    /**
     * Starts as an already-disposed handle so autoUnsubBus is a no-op if onPause runs before any
     * subscription.
     */
    private var mRxBusDisposable: Disposable = Disposables.disposed()

    override fun getLayout(): Int = com.velmeren.advisorapp.R.layout.fragment_qmail_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before onViewCreated touches mPresenter or mEventBus.
        getComponent(ApplicationComponent::class.java).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the presenter calls below, because it sets mCurrentFolder and
        // mCurrentContentItem; if the arguments hold no ContentItem, reading mCurrentContentItem
        // throws.
        initViews()
        initClickListeners()
        mPresenter.setViewInPresenter(this, mCurrentFolder)
        // A message without an id is shown from its argument data alone and no server fetch is
        // made.
        mCurrentContentItem.id?.let { mPresenter.fetchMessageByIdFromServer(it) }

        // The body's original key listener is parked in the view's tag so it can be restored; with
        // the listener null the body accepts no typing.
        requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody).tag =
            requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody).keyListener
        requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody).keyListener = null

        requireView().findViewById<AppCompatImageView>(R.id.qmailDetailsSenderImage)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    Logger.d(TAG, "On photo Click: $view")
                    // A listing number on the sender is used directly; otherwise the expert is
                    // looked up by name in the locally cached list.
                    if (mCurrentContentItem.sender?.expert?.listing?.listingNo != null) {
                        mPresenter.getExpert(mCurrentContentItem.sender?.expert?.listing?.listingNo!!.toLong())
                    } else { // fall back to the cached expert list, matched by display name
                        // The cached list must be non-null here. The match replaces underscores
                        // with spaces and ignores case, so a member id such as "Star_Reader"
                        // matches the display name "star reader".
                        val item = LocalUser.getInstance()
                            ?.cachedExpertContentItems!!.find { item: ContentItemForList ->
                                item.displayName.equals(
                                    mCurrentContentItem.sender?.memberIdView?.replace("_", " "),
                                    true
                                )
                            }

                        // With no match, or with a match lacking a listing number, the tap does
                        // nothing.
                        if (item?.listingNo != null) {
                            mPresenter.getExpert(item.listingNo!!.toLong())
                        }
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        subscribeBus()
        // Any document left open in the WebView is hidden whenever the fragment returns to the
        // foreground.
        requireView().findViewById<WebView>(R.id.qmailDetailsWebView).visibility = View.GONE
        updateActionBar()
    }

    override fun onPause() {
        super.onPause()
        autoUnsubBus()
    }

    /**
     * Wraps list clicks as an OnItemClickListener and routes them through doClickAction.
     */
    private fun createOnItemClickListener(): OnItemClickListener<ContentItem> {
        return object : OnItemClickListener<ContentItem> {
            override fun onItemClick(messageModel: ContentItem, view: View, position: Int) {
                doClickAction(messageModel, view, position)
            }
        }
    }

    /**
     * Only a click on the row root opens a message; clicks on any other child view id fall through
     * and are ignored.
     */
    private fun doClickAction(contentItem: ContentItem, view: View, position: Int) {
        Logger.d(TAG, "Click: view: $view, on position: $position")
        when (view.id) {
            com.velmeren.advisorapp.R.id.qmailMessageItemRoot -> {
                onItemClicked(contentItem)
                return
            }
        }
    }

    /**
     * Opens another details screen for the given message; the activity is cast with as?, so a
     * different activity type passes null.
     */
    private fun onItemClicked(messageModel: ContentItem) {
        FragmentProvider
            .showQmailDetailsFragment(activity as? GeneralBaseActivity, messageModel)
    }

    /**
     * Opens the pager with just this expert. A missing listing number becomes 0 for both the start
     * position and the single-entry list, and the trailing vararg passes one null View.
     */
    override fun showExpertDetails(expertDetails: ContentItemForDetails) {
        FragmentProvider.showExpertDetailsPagerFragment(
            activity as GeneralBaseActivity,
            expertDetails.listingNo?.toInt() ?: 0,
            arrayListOf(
                expertDetails.listingNo?.toInt() ?: 0
            ),
            expertDetails.displayName,
            arrayListOf(expertDetails.displayName),
            *arrayOf<View?>(null)
        )
    }

    private fun initViews() {
        setFontsToTextViews()
        (arguments?.get(ContentItem.TAG) as? ContentItem)?.let { contentItem ->
            mCurrentContentItem = contentItem
            // For example, folder "inbox" becomes "INBOX", and a null folder becomes "".
            mCurrentFolder = contentItem.folder?.toUpperCase() ?: ""
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsName).text = prepareName(contentItem)
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsSubject).text = contentItem.title
            // The date line is only set when a timestamp is present; otherwise the layout's text
            // stays.
            contentItem.timestamp?.toLong()?.let {
                requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsDateTime).text = TimeDateUtils.generateDateTimeQmail(it)
            }
            loadImage(contentItem)
        }
        // Runs even when the arguments held no message, so the list always has its adapter.
        initAttachmentRecycler()
    }

    /**
     * Vertical, non-reversed list, with this fragment receiving attachment taps through
     * mAdapterAttach.onItemClickListener.
     */
    private fun initAttachmentRecycler() {
        mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.qmailDetailsAttachmentList).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.qmailDetailsAttachmentList).adapter = mAdapterAttach
        mAdapterAttach.onItemClickListener = this
    }

    /**
     * Received attachments have no delete action here, so the callback is left empty.
     */
    override fun onAttachmentDeleteClick(position:Int) {
    }

    /**
     * Opens the attachment in the viewer fragment, passing false and the shared event bus along.
     */
    override fun onAttachmentItemClick(attachmentsItem: AttachmentsItem) {
        Logger.d(TAG, "Clicked: $view")
        FragmentProvider.showViewerFragment(
            activity as? GeneralBaseActivity,
            attachmentsItem,
            false,
            mEventBus
        )
    }

    /**
     * When DebugMenu.isViversum() is true, each header and body view gets a fixed Merriweather or
     * Open Sans face and the ui colour. Otherwise only the auto-selected fonts are applied, and
     * the text colours come from the layout.
     */
    private fun setFontsToTextViews() {
        if (DebugMenu.isViversum()) {
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsName).typeface = FontCache.MerriWeatherRegular.getFont()
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsName).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsName).context,com.velmeren.advisorapp.R.color.ui))
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsSubject).typeface = FontCache.MerriWeatherLight.getFont()
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsSubject).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsSubject).context,com.velmeren.advisorapp.R.color.ui))
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.qmailDetailsNameEditable).typeface = FontCache.MerriWeatherLight.getFont()
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.qmailDetailsNameEditable).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.qmailDetailsNameEditable).context,com.velmeren.advisorapp.R.color.ui))
            requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsSubjectEditable).typeface = FontCache.MerriWeatherLight.getFont()
            requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsSubjectEditable).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsSubjectEditable).context,com.velmeren.advisorapp.R.color.ui))
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsDateTime).typeface = FontCache.OpenSansRegular.getFont()
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsDateTime).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsDateTime).context,com.velmeren.advisorapp.R.color.ui))
            requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody).typeface = FontCache.OpenSansRegular.getFont()
            requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody).setTextColor(ContextCompat.getColor(requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody).context,com.velmeren.advisorapp.R.color.ui))
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsName).typeface = FontCache.AutoSelectedFontMedium.getFont()
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsSubject).typeface =
                    FontCache.AutoSelectedFontRegular.getFont()
            requireView().findViewById<AppCompatTextView>(R.id.qmailDetailsDateTime).typeface =
                    FontCache.AutoSelectedFontRegular.getFont()
            requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.qmailDetailsNameEditable).typeface =
                    FontCache.AutoSelectedFontRegular.getFont()
            requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsSubjectEditable).typeface =
                    FontCache.AutoSelectedFontRegular.getFont()
            requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody).typeface = FontCache.AutoSelectedFontRegular.getFont()
        }
    }

    override fun getTitle(): String = getString(com.velmeren.advisorapp.R.string.qmail_read_title)

    private fun initClickListeners() {
    }

    /**
     * A null attachment list returns early and leaves whatever the adapter already holds.
     */
    fun showAttachments(contentItem: ContentItem) {
        if (contentItem.attachments == null) return
        mAdapterAttach.setData(contentItem.attachments!!)
        mAdapterAttach.notifyDataSetChanged()
    }

    /**
     * Attachments are taken from the argument copy in mCurrentContentItem, while the body text
     * comes from the server copy; two trailing newlines are appended to the shown text.
     */
    override fun showServerDetailsData(contentItem : ContentItem) {
        showAttachments(mCurrentContentItem)
        requireView().findViewById<AppCompatEditText>(R.id.qmailDetailsTextBody).setText("${contentItem.content}\n\n")
        mCurrentContentItem.content = contentItem.content
        // A null price object or null price counts as free, as does exactly 0.0f. A price of 2.5f,
        // for example, is tracked as a paid mail.
        trackMailOpened(contentItem.price?.price?.let { it == 0.0f } ?: true)
    }

    /**
     * Tells the message list, through the bus, to reload now that this mail is read.
     */
    override fun mailMarkedAsRead() {
        mEventBus.send(BusEvents.QMAIL_UPDATE_MAIL_LIST)
    }

    /**
     * The WebView is made visible first, then JavaScript and a wide viewport are enabled before
     * the encoded file URL is loaded through the Google Docs viewer. The client, set after
     * loadUrl, shows a short toast on finish or on error.
     */
    override fun openFileInWebView(urlString:String)
    {
        requireView().findViewById<WebView>(R.id.qmailDetailsWebView).visibility = View.VISIBLE
        requireView().findViewById<WebView>(R.id.qmailDetailsWebView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.qmailDetailsWebView).settings.useWideViewPort = true
        requireView().findViewById<WebView>(R.id.qmailDetailsWebView).loadUrl("https://docs.google.com/gview?embedded=true&mUrl=${Uri.encode(urlString)}")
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

    override fun onBackPressed() {
        // A visible WebView consumes the first back press: the document and the toolbar filter
        // icon are hidden and the fragment stays. Only a back press with the WebView hidden
        // reaches the default handling.
        if (requireView().findViewById<WebView>(R.id.qmailDetailsWebView).visibility == View.VISIBLE) {
            requireView().findViewById<WebView>(R.id.qmailDetailsWebView).visibility = View.GONE
            (activity as MainActivity).getDummyDrawer().toolbar.filterIcon.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun localize() {

    }

    /**
     * A free mail records a message-opened event on the details screen and also sends the Adjust
     * token event. A paid mail records only a paid-mail click on the list screen.
     */
    private fun trackMailOpened(forFree : Boolean) {
        if (forFree) {
            EventTracker.getInstance().track(
                getString(com.velmeren.advisorapp.R.string.gA_Screen_Name_Qmail_Details),
                getString(com.velmeren.advisorapp.R.string.gA_Category_OnClick),
                getString(com.velmeren.advisorapp.R.string.gA_Event_Success),
                getString(com.velmeren.advisorapp.R.string.gA_Label_Message_Opened)
            )
            AdjustHelper.trackEventWithToken(getString(com.velmeren.advisorapp.R.string.Qmail_Open_an_unique_message))
        }
        else {
            EventTracker.getInstance().track(
                getString(com.velmeren.advisorapp.R.string.gA_Screen_Name_Qmail_List),
                getString(com.velmeren.advisorapp.R.string.gA_Category_OnClick),
                getString(com.velmeren.advisorapp.R.string.gA_Event_List_Element_Touched),
                getString(com.velmeren.advisorapp.R.string.gA_Label_Message_Paid_Mail_Clicked)
            )
        }
    }

    /**
     * Errors that are not popups go to loggingOutError; popup errors are shown as a message
     * instead.
     */
    override fun handleGraphQlError(isPopupMessage: Boolean, errorCodeType : ErrorCodesType) {
        if (!isPopupMessage) {
            loggingOutError(errorCodeType)
        } else {
            showPopupMessage(errorCodeType)
        }
    }

    /**
     * Subscribes on every resume and delivers events on the main thread. An error is logged, and
     * under RxJava rules it also ends the subscription until the next onResume.
     */
    private fun subscribeBus() {
        mRxBusDisposable = mEventBus
                .toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Any> { this.handlerBus(it) }, Consumer<Throwable> { throwable ->
                    Logger.e(
                        TAG,
                        "ERROR: subscribeBus() in QmailDetailsFragment. Throwable message: " + throwable.message
                    )
                })
    }

    /**
     * Called from onPause, so bus events are only handled while the fragment is resumed.
     */
    private fun autoUnsubBus() {
        if (!mRxBusDisposable.isDisposed) {
            mRxBusDisposable.dispose()
        }
    }

    /**
     * BusEvents constants are compared by identity. Any other BusEvents value is ignored silently,
     * and non-BusEvents objects are only logged.
     */
    private fun handlerBus(obj: Any) {
        if (obj is BusEvents) {
            if (obj === BusEvents.QMAIL_TOOLBAR_RIGHT_REPLY){
                // Opens the compose screen prefilled from the current message, with its content
                // already replaced by the server text once loaded.
                FragmentProvider.showCreateDetailsFragment(
                    activity as GeneralBaseActivity?,
                    mCurrentContentItem,
                    false
                )
            }
            if (obj === BusEvents.QMAIL_TOOLBAR_RIGHT_DELETE){
                // Deletes through the shared base handler, wrapping the current message as a
                // one-item list.
                onDeleteMessagesClicked(listOf(mCurrentContentItem))
            }
        } else Logger.d(TAG, "QmailDetailsFragment.handlerBus(). Object is not BusEvents: $obj")
    }
}
