/*
 * Renders one PromotionExpert as a list row: the expert's name, photo, star rating, a free-minutes
 * text and call availability. bindViewHolder reads the expert and promotion from the item, picks
 * the text form of the promotion and takes the availability from the expert's call product. A
 * click on a row is forwarded to the adapter's item click listener with the item and its position.
 * ViewHolder applies its typefaces once, when it is created.
 */
package com.velmeren.shared.app.ui.promotion;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem;
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.model.promotion.Promotion;
import com.velmeren.shared.app.ui.debugMenu.DebugMenu;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.common.android.utils.logging.Logger;
import com.common.android.utils.ui.components.StarsView;

import common.android.utils.localization.Localization;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.ImageExtensions;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class PromotionExpertPresenter extends Presenter<PromotionExpert, PromotionExpertPresenter.ViewHolder> {

   /**
    * The adapter is kept by the base class and used in bindViewHolder to reach the item click
    * listener.
    */
   public PromotionExpertPresenter(PresenterAdapter<PromotionExpert> presenterAdapter) { super(presenterAdapter); }

   @Override
   public int getLayout() {
      return R.layout.row_expert_promotions;
   }

   @Override
   protected ViewHolder createViewHolder(@LayoutRes final int layout, final ViewGroup parent) {
      return new ViewHolder(layout, parent);
   }

   /**
    * A row whose expert is null is logged and left as it is, with no texts set and no click
    * listener added.
    */
   @Override
   public void bindViewHolder(final ViewHolder holder, final PromotionExpert item, final int position) {
       ContentItemForList expert = item.expert;
       if(expert == null){
           Logger.w(tag(),"expert null for promotion " + item);
           return;
       }

      Promotion promotion = item.promotion;
      holder.name.setText(expert.getDisplayName());
      ImageExtensions.loadImage(holder.image, expert.getPhoto());
      // Stars show the rounded rating, or none without one; its text form is parsed, so it must read
      // as a float such as "4.5".
      if (expert.getRatingAverage() != null && expert.getRatingAverage().getRatingRounded() != null) {
         holder.stars.setRating(Float.parseFloat(expert.getRatingAverage().getRatingRounded().toString()));
      } else {
         holder.stars.setRating(0f);
      }

      // When DebugMenu.isViversum() is true, the text comes from a minutes template: the plural
      // form for more than one minute, the singular form otherwise, so 0 and 1 both use the
      // singular. Otherwise ViewHelper.formatPromotion builds it from type, minutes and fee.
      if(DebugMenu.isViversum()){
         if(promotion.getPromotionMinutes() > 1) {
             holder.freeMinutes.setText(String.format(Localization.getString(R.string.expert_detail_promotion_free_minutes),String.valueOf(promotion.getPromotionMinutes())));
         }else {
             holder.freeMinutes.setText(String.format(Localization.getString(R.string.expert_detail_promotion_free_minutes_singular),String.valueOf(promotion.getPromotionMinutes())));
         }
      }else{
         holder.freeMinutes.setText(ViewHelper.formatPromotion(promotion.getPromotionType(), promotion.getPromotionMinutes(), promotion.getPromotionFee()));
      }


      ProductsItem product = ExpertExtensions.getCallProduct(expert);
      // Availability icon and text are filled only when the expert has a call product, else cleared.
      if(product != null){
         AvailabilityType type = product.whatIsAvailability(product.getAvailability());
         holder.availabilityIcon.setImageDrawable(ViewHelper.getDrawableForCallAvailability(type));
         holder.availabilityText.setText(ViewHelper.getDescriptionForCallAvailability(type));
      }else{
         holder.availabilityIcon.setImageDrawable(null);
         holder.availabilityText.setText("");
      }

      // With no listener set on the adapter, the row gets no click handler at all.
      if(presenterAdapter.getOnItemClickListener() == null){
         return;
      }

      // The listener is fetched from the adapter again when the tap happens, so it is the one set
      // at that moment; position is the one given at bind time.
      holder.itemView.setOnClickListener(view -> presenterAdapter.getOnItemClickListener()
              .onItemClick(item, view, position));
   }

   /**
    * Holds the row's views, bound by id, and sets their typefaces once per holder, not on every
    * bind.
    */
   public static class ViewHolder extends BaseViewHolder {
      @BindView(R.id.expertImage)  ImageView image;
      @BindView(R.id.expertName)   TextView  name;
      @BindView(R.id.expertRating) StarsView stars;
      @BindView(R.id.expert_free_minutes) TextView  freeMinutes;
      @BindView(R.id.expertAvailability)  ImageView availabilityIcon;
      @BindView(R.id.expert_availableText) TextView  availabilityText;

      /**
       * setFonts runs after the base constructor and dereferences the bound fields, so those
       * fields must already be set by then.
       */
      public ViewHolder(@LayoutRes final int layout, final ViewGroup parent) {
         super(layout, parent);
         setFonts();
      }

      /**
       * Returns the holder so the call can be chained.
       */
      protected ViewHolder setFonts() {
         name.setTypeface(FontCache.AutoSelectedFontBold.getFont());
         freeMinutes.setTypeface(FontCache.AutoSelectedFontLight.getFont());
         availabilityText.setTypeface(FontCache.AutoSelectedFontLight.getFont());
         return this;
      }
   }
}
