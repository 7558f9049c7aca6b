/*
 * Shows a RecyclerView list in which each ContentItemForList is drawn either as a rotating promo
 * banner or as an expert row with name, photo, rating, bonus and availability icons, and phone and
 * chat prices. onCreateViewHolder always inflates row_expert, whose holder contains both layouts.
 * onBindViewHolder then shows one of them depending on whether the item carries promo banner
 * models. All banner rows share one pager adapter and one auto-advance timer, so only the most
 * recently bound banner pager keeps rotating. The owner must call onDestroy to stop that timer.
 */
package com.velmeren.shared.app.ui.expertsList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.VelmerenApplication;
import com.velmeren.shared.app.base.Extensions;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.PriceExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductItemExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ActionTypes;
import com.velmeren.shared.app.ui.expertDetails.presenter.actions.ExpertDetailsActionsViewHelper;
import com.velmeren.shared.app.ui.expertsList.promoBaner.PromoBanerVpAdapter;
import com.common.android.utils.extensions.ViewExtensions;
import com.common.android.utils.logging.Logger;
import com.common.android.utils.ui.components.StarsView;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import common.android.utils.events.RxBus;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.ImageExtensions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Adapter class for expert list view
 */
public class ExpertListViewAdapter extends ExpertListAdapter<ExpertListViewAdapter.ViewHolder> implements SwipeAdapterInterface, SwipeItemMangerInterface{

	private static final String TAG = ExpertListViewAdapter.class.getSimpleName();

	RxBus mEventBus;

	/**
	 * Receives every expert row that has a click listener, through bindView in showExpert.
	 */
	SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);

	/**
	 * Starts in the disposed state so that onDestroy can call dispose without a null check.
	 */
	private Disposable closeSwipeDisp = Disposables.disposed();

	/**
	 * Holds the single running banner timer. It starts disposed so that the first check in
	 * startPromoBannerSwitcherTimer has nothing to cancel.
	 */
	private Disposable promoBannerDisposable = Disposables.disposed();

	/**
	 * Built lazily from the first banner item that is bound. It is then reused for every later
	 * banner row, even when a later item carries different banner models.
	 */
	private PromoBanerVpAdapter promoBanerVpAdapter;

	/**
	 * In seconds. Observable.interval uses it both as the first delay and as the period.
	 */
	private final int PROMOBANNER_INTERVAL = 5;


	public ExpertListViewAdapter() {
		super();

		// The application component must be ready before any adapter is built, because injection
		// runs in the constructor.
		VelmerenApplication.getApplicationComponent().inject(this);
	}

	// Create new views (invoked by the layout manager)
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The view type is only logged; every type inflates the same row layout.
		Logger.d(TAG, "onCreateViewHolder-->" + viewType);
		// create a new view
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// attachToRoot is false because the RecyclerView attaches the row itself.
		View v = inflater.inflate(R.layout.row_expert, parent, false);

		ViewHolder vh = new ViewHolder(v);
		return vh;

	}

	/**
	 * Rows are recycled, so both branches set the visibility of both layouts explicitly; otherwise
	 * a row that held a banner could keep it after being reused for an expert.
	 */
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {

		// if this has promo banner - show promo banner as well
		if (!get(position).getPromoBanerModels().isEmpty()) {
			holder.expertLayout.setVisibility(View.GONE);
			holder.promoBannerLayout.setVisibility(View.VISIBLE);
			showPromotionBaner(holder,get(position), position);
		} else {
			holder.expertLayout.setVisibility(View.VISIBLE);
			holder.promoBannerLayout.setVisibility(View.GONE);
			showExpert(holder, position);
		}



	}

	private void showPromotionBaner(ViewHolder holder, ContentItemForList contentItemForList, int position) {
		// The null check means the banner models are read only from the first banner item bound.
		if(promoBanerVpAdapter == null) {
			// A page click forwards the whole content item, the clicked view and the page index to
			// the list's item listener.
			promoBanerVpAdapter = new PromoBanerVpAdapter(contentItemForList.getPromoBanerModels(), (view, o, integer) -> {
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(contentItemForList, view, integer);
				}
				return Boolean.TRUE;
			});
		}
		// The indicator is attached after the adapter is set, so it is linked to a pager that
		// already has its pages.
		holder.promoBanerViewPager.setAdapter(promoBanerVpAdapter);
		holder.promoBanerItemIndicator.setViewPager2(holder.promoBanerViewPager);

		// Each bind restarts the timer on this holder's pager and cancels the timer for any
		// earlier banner row.
		startPromoBannerSwitcherTimer(holder.promoBanerViewPager);

	}

	private void showExpert(ViewHolder holder, int position) {

		final ContentItemForList model = get(position);
		// The listing number is stored as the row's tag.
		holder.itemView.setTag(model.getListingNo());

		// Replace the contents of the view with that element
		
		holder.expertName.setText(model.getDisplayName());

		// The phone price block is shown only when the expert has a call product; otherwise it is
		// hidden and the availability icon below is not loaded.
		ProductsItem callProduct = ExpertExtensions.getCallProduct(model);
		if(callProduct != null) {

			ViewExtensions.showViews(holder.expertPhoneInfoLayout);
			// The price text fields can be null when the row layout lacks them, as the ViewHolder
			// constructor allows.
			PriceExtensions.setTextInSeparatedFields(callProduct.getPrice(),
					holder.pricePhone, holder.priceStrikedPhone, true, true);

			holder.expertPhoneInfoLayout.setVisibility(View.VISIBLE);
		} else {
			holder.expertPhoneInfoLayout.setVisibility(View.GONE);
		}

		ProductsItem chatProduct = ExpertExtensions.getChatProduct(model);
		// The chat block needs both a chat product and approval from the helper for the
		// "chat_android" CHAT action.
		if(chatProduct != null && ExpertDetailsActionsViewHelper.INSTANCE.checkIfNeedShowingButton(holder.expertChatInfoLayout,
				"chat_android", ActionTypes.CHAT)) {
			// The icon is looked up inside the chat container and set only when the layout
			// contains it.
			ImageView expertProductIcon = holder.expertChatInfoLayout.findViewById(R.id.expertProductIcon);
			if (expertProductIcon != null) {
				expertProductIcon.setImageResource(R.drawable.ic_chat_bubble_green_calendar_vector);
			}

			ViewExtensions.showViews(holder.expertChatInfoLayout);
			PriceExtensions.setTextInSeparatedFields(chatProduct.getPrice(),
					holder.priceChat, holder.priceStrikedChat, true, true);

			holder.expertChatInfoLayout.setVisibility(View.VISIBLE);
		} else {
			holder.expertChatInfoLayout.setVisibility(View.GONE);
		}

		// The rating is shown only when both the average and its rounded value are present;
		// otherwise it is reset to zero.
		if (model.getRatingAverage() != null && model.getRatingAverage().getRatingRounded() != null)
			holder.starsView.setRating(model.getRatingAverage().getRatingRounded().floatValue());
		else
			holder.starsView.setRating(0f);

		// The flag is negated because it is passed as a hide condition: the icon is hidden
		// whenever showBonusIcon returns false.
		ViewExtensions.hideViewsCompletely(!ExpertExtensions.showBonusIcon(model), holder.bonusIcon);

		// With no call product the icon is left untouched here; onViewRecycled clears it when the
		// row is recycled.
		if(callProduct != null)
			ImageExtensions.loadImage(holder.availabilityIcon, ProductItemExtensions.availabilityIcon(callProduct));

		ImageExtensions.loadCircularImage(holder.expertImage, model.getPhoto(), model.getFacePosition());

		// Without a listener the method returns here, so no click handlers are set, swiping is not
		// disabled and the item manager never sees the row.
		if (onItemClickListener == null)
			return;

		// Each handler keeps the position from bind time, not the holder's current position.
		holder.itemView.setOnClickListener(view -> {
			onItemClickListener.onItemClick(model, view, position);
		});

		// Swiping is switched off for every expert row that reaches this point.
		holder.swipeLayout.setSwipeEnabled(false);
		holder.mainView.setOnClickListener(view -> onItemClickListener.onItemClick(model, view, position));

		holder.expertImage.setOnClickListener(v -> onItemClickListener.onItemClick(model, v, position));

		mItemManger.bindView(holder.itemView, position);

	}

	/**
	 * Clears both images before reuse, so a recycled row does not briefly show the previous
	 * expert's photo or availability icon.
	 */
	@Override
	public void onViewRecycled(ViewHolder holder) {

		if(holder.expertImage.getContext() != null) {
			ImageExtensions.clearImage(holder.expertImage);
			ImageExtensions.clearImage(holder.availabilityIcon);
		}
		super.onViewRecycled(holder);
	}


	/**
	 * These swipe-manager callbacks keep no open or closed state: getOpenLayouts, getOpenItems and
	 * getMode return null, and isOpen always returns false.
	 */
	@Override
	public void removeShownLayouts(SwipeLayout layout) {

	}

	@Override
	public List<SwipeLayout> getOpenLayouts() {
		return null;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// The id is the same for every position, because all rows share one layout.
		return R.id.swipeLayout;
	}

	@Override
	public void closeAllItems() {

	}

	@Override
	public void closeItem(int position) {

	}

	@Override
	public void closeAllExcept(SwipeLayout layout) {

	}

	@Override
	public List<Integer> getOpenItems() {
		return null;
	}

	@Override
	public void setMode(Attributes.Mode mode) {

	}

	@Override
	public Attributes.Mode getMode() {
		return null;
	}

	@Override
	public void openItem(int position) {

	}

	@Override
	public boolean isOpen(int position) {
		return false;
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.expertName)
		TextView expertName;

		@BindView(R.id.expertImage)
		ImageView expertImage;

		@BindView(R.id.expertListRowProductPricePhone)
		View expertPhoneInfoLayout;

		@BindView(R.id.expertListRowProductPriceChat)
		View expertChatInfoLayout;

		@BindView(R.id.expertRating)
		StarsView starsView;

		@BindView(R.id.expertAvailability)
		ImageView availabilityIcon;

		@BindView(R.id.expertBonus)
		ImageView bonusIcon;

		@BindView(R.id.callButton)
		ImageButton callActionBtn;

		@BindView(R.id.chatLayout)
		RelativeLayout chatViewLayout;

		@BindView(R.id.favoriteButton)
		ImageButton favoriteActionBtn;


		@BindView(R.id.main_view)
		View mainView;

		@BindView(R.id.favoriteLayout)
		View favoriteView;

		@BindView(R.id.callLayout)
		View callView;

		@BindView(R.id.swipeLayout)
		SwipeLayout swipeLayout;

		@BindView(R.id.panel)
		FrameLayout panel;

		@BindView(R.id.promoBannerLayout)
		View promoBannerLayout;

		@BindView(R.id.expertLayout)
		View expertLayout;

		@BindView(R.id.promoBanerViewPager)
		ViewPager2 promoBanerViewPager;

		@BindView(R.id.promoBanerItemIndicator)
		DotsIndicator promoBanerItemIndicator;


		@BindView(R.id.favoriteViewProgress)
		RelativeLayout favoriteViewProgress;

		TextView pricePhone;

		TextView priceStrikedPhone;

		TextView priceChat;

		TextView priceStrikedChat;

		public ViewHolder(View itemView) {
			super(itemView);

			// The binding must run first, because every line below uses the bound fields.
			ButterKnife.bind(this, itemView);

			expertName.setTypeface(FontCache.AutoSelectedFontMedium.getFont());

			// The expertPrice id is looked up in two different containers, which gives separate
			// phone and chat views.
			pricePhone = expertPhoneInfoLayout.findViewById(R.id.expertPrice);
			// The font depends on DebugMenu.isViversum(): OpenSans Regular when it returns true,
			// otherwise the auto-selected regular font.
			if (pricePhone != null)
				pricePhone.setTypeface(DebugMenu.isViversum() ? FontCache.OpenSansRegular.getFont() : FontCache.AutoSelectedFontRegular.getFont());

			priceStrikedPhone = expertPhoneInfoLayout.findViewById(R.id.expertPriceStrike);
			if (priceStrikedPhone != null)
				priceStrikedPhone.setTypeface(DebugMenu.isViversum() ? FontCache.OpenSansRegular.getFont() : FontCache.AutoSelectedFontRegular.getFont());

			priceChat = expertChatInfoLayout.findViewById(R.id.expertPrice);
			if (priceChat != null)
				priceChat.setTypeface(DebugMenu.isViversum() ? FontCache.OpenSansRegular.getFont() : FontCache.AutoSelectedFontRegular.getFont());

			priceStrikedChat = expertChatInfoLayout.findViewById(R.id.expertPriceStrike);
			if (priceStrikedChat != null)
				priceStrikedChat.setTypeface(DebugMenu.isViversum() ? FontCache.OpenSansRegular.getFont() : FontCache.AutoSelectedFontRegular.getFont());

		}

	}

	/**
	 * Ticks on the computation scheduler and moves the page on the main thread, since ViewPager2
	 * must be changed on the UI thread.
	 */
	private void startPromoBannerSwitcherTimer(ViewPager2 vp) {
		if (!promoBannerDisposable.isDisposed()) {
			promoBannerDisposable.dispose();
		}

		promoBannerDisposable = Observable.interval(PROMOBANNER_INTERVAL, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(aLong -> {
					Logger.d(TAG, "Time to change page of VP on the Promo banner");
					// Moves to the next page and wraps to the first. With 3 pages, current page 2
					// gives 3 > 2, so the next page is 0; current page 0 gives 1.
					int pageNum = (vp.getCurrentItem() + 1) > (promoBanerVpAdapter.getItemCount() - 1) ? 0 : (vp.getCurrentItem() + 1);
					vp.setCurrentItem(pageNum);

				}, Extensions::toCrashlyticsAndLogout);

	}


	/**
	 * The banner timer is disposed here. closeSwipeDisp can be disposed without a check, because
	 * disposing an already disposed Disposable does nothing.
	 */
	public void onDestroy() {
		if (!promoBannerDisposable.isDisposed()) {
			promoBannerDisposable.dispose();
		}
		closeSwipeDisp.dispose();
	}
}
