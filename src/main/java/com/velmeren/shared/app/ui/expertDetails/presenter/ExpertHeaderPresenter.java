/*
 * Fills the header row of an expert details list from a ContentItemForDetails: the expert photo, a
 * PIN title, an availability label, a favorite icon and an optional notification bell.
 * bindViewHolder sets every view from the item and a remote config flag. It then installs click
 * listeners that forward the item to the adapter's item click listener and animate the tapped icon
 * out. The presenter-wide notificationBtnPressed flag links a bell tap to a later bind, which
 * zooms the bell back in once the item reports its notification action finished.
 */
package com.velmeren.shared.app.ui.expertDetails.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmeren.advisorapp.R;
import com.velmeren.shared.app.model.LocalUser;
import com.velmeren.shared.app.model.expert.ExpertExtensions;
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType;
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem;
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails;
import com.velmeren.shared.app.ui.helper.ViewHelper;
import com.common.android.utils.ContextHelper;
import com.common.android.utils.extensions.ResourceExtensions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import common.android.utils.PermissionUtils;
import common.android.utils.helpers.FirebaseRemoteConfigUtil;
import common.android.utils.ui.FontCache;
import common.android.utils.ui.ImageExtensions;

import java.util.List;
import java.util.Objects;

import net.kibotu.android.recyclerviewpresenter.BaseViewHolder;
import net.kibotu.android.recyclerviewpresenter.Presenter;
import net.kibotu.android.recyclerviewpresenter.PresenterAdapter;

public class ExpertHeaderPresenter extends Presenter<ContentItemForDetails, ExpertHeaderPresenter.ViewHolder> {
    private boolean favoriteBtnPressed = false;
    /**
     * Shared by all rows this presenter binds; a bell tap sets it, and the first later bind whose
     * item has its notification action finished clears it.
     */
    private boolean notificationBtnPressed = false;

    public ExpertHeaderPresenter(PresenterAdapter<ContentItemForDetails> presenterAdapter) {
        super(presenterAdapter);
    }

    @Override
    protected ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false));
    }

    @Override
    public void bindViewHolder(ViewHolder holder, ContentItemForDetails item, int position) {
        // A missing or empty photo leaves expertImage untouched, so a recycled holder keeps
        // whatever image it showed before.
        if((item.getPhoto()!=null)&&(!item.getPhoto().isEmpty()))
            ImageExtensions.loadCircularImage(holder.expertImage, item.getPhoto(), item.getFacePosition());

        int iconIdOfFavorite;
        if(item.isFavorite()) {
            iconIdOfFavorite = R.drawable.favorite_on;
        } else {
            iconIdOfFavorite = R.drawable.favorite_off;
        }

        holder.favoriteIcon.setImageResource(iconIdOfFavorite);

        // The bell depends on the remote config key notification_bell_android; when that is false
        // the whole bell layout stays hidden, whatever the item says.
        boolean bNotificationBellEnable = FirebaseRemoteConfigUtil.getBoolean("notification_bell_android");
        if(bNotificationBellEnable) {
            int iconIdOfNotification;
            if(item.getHasNotification()) {
                iconIdOfNotification = R.drawable.notification_bell_active;
            } else {
                iconIdOfNotification = R.drawable.notification_bell_inactive;
            }

            holder.notificationsIcon.setImageResource(iconIdOfNotification);
            // The warning badge appears only for an item with a notification while push
            // notifications are disabled; with pushes enabled, or with no notification, it is
            // GONE.
            if (item.getHasNotification()) {
                boolean bPushEnable = PermissionUtils.INSTANCE.checkIfPushNotificationsEnabled();
                holder.notificationsIconWarning.setVisibility(bPushEnable? View.GONE:View.VISIBLE);
            } else {
                holder.notificationsIconWarning.setVisibility(View.GONE);
            }

            // The bell is offered only while the call product is not available: no call product,
            // or an availability equal to AVAILABLE's status, hides the layout.
            boolean bShowNotification = false;
            ProductsItem productsItem = ExpertExtensions.getCallProduct(item);
            if(productsItem!=null) {
                bShowNotification = !productsItem.getAvailability().equals(AvailabilityType.AVAILABLE.getStatus());
            }

            holder.notificationsIconLayout.setVisibility(bShowNotification? View.VISIBLE:View.GONE);
        } else {
            holder.notificationsIconLayout.setVisibility(View.GONE);
        }
        // Runs the 700 ms zoom-in from the right on every bind, which also brings the favorite
        // icon back after a tap zoomed it out.
        holder.showIn(holder.favoriteIcon, true);

        // After a bell tap the bell zooms in from the left and the flag is reset; otherwise a 1 ms
        // ZoomIn returns the bell to its normal state with no visible animation.
        if(item.isNotificationActionFinished()) {
            if(notificationBtnPressed) {
                notificationBtnPressed = false;
                holder.showIn(holder.notificationsIcon, false);
            } else {
                holder.resetPosition(holder.notificationsIcon);
            }
        }

        // Taps do nothing unless the adapter has an item click listener; the clicked icon view is
        // passed along so the listener can tell a favorite tap from a bell tap on the same item.
        holder.favoriteIcon.setOnClickListener((View clickedView) -> {
            if (presenterAdapter.getOnItemClickListener() != null) {
                favoriteBtnPressed = true;
                item.setFavoriteActionFinished(false);
                presenterAdapter.getOnItemClickListener().onItemClick(item, holder.favoriteIcon, position);

                // Guest users keep the icon in place; for others it zooms out, and the next bind
                // brings it back.
                if(!LocalUser.isInGuestMode()) {
                    holder.hideOut(clickedView, true);
                }
            }
        });

        holder.notificationsIcon.setOnClickListener((View clickedView) -> {
            if (presenterAdapter.getOnItemClickListener() != null) {
                notificationBtnPressed = true;
                // The bell comes back only when a later bind finds this flag set again, so it is
                // cleared before the listener runs.
                item.setNotificationActionFinished(false);
                presenterAdapter.getOnItemClickListener().onItemClick(item, holder.notificationsIcon, position);
                if (!LocalUser.isInGuestMode()) {
                    holder.hideOut(clickedView, false);
                }
            }
        });

        // requireNonNull throws if no context is available; the expert code, when present, is
        // appended after a space, e.g. code 1234 gives the title string followed by " 1234".
        String fullCodeTitle = Objects.requireNonNull(ContextHelper.getContext()).getString(R.string.expert_detail_header_title_pin);
        if (item.getListingDetail() != null && item.getListingDetail().getExpertCode() != null) {
            fullCodeTitle += " " + item.getListingDetail().getExpertCode();
        }
        holder.codeTitle.setText(fullCodeTitle);
        updateAvailabilityLable(item.getProducts(), holder);
    }

    /**
     * Always shows the label; the general availability is computed from the products twice, once
     * to pick the text and once to pick the color resource.
     */
    private void updateAvailabilityLable(List<ProductsItem> products, ViewHolder holder) {
        holder.availableText.setVisibility(View.VISIBLE);
        holder.availableText.setText(ViewHelper.getDescriptionForGeneralAvailability(ViewHelper.getGeneralAvailability(products)));
        holder.availableText.setTextColor(ResourceExtensions.getResources().getColor(ViewHelper.getColorForGeneralAvailability(ViewHelper.getGeneralAvailability(products))));
    }

    @Override
    public int getLayout() {
        return R.layout.row_expert_header;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.expert_detail_code)
        TextView codeTitle;

        @BindView(R.id.expert_detail_available_text_label)
        TextView availableText;

        @BindView(R.id.expert_favorite_icon)
        ImageView favoriteIcon;

        @BindView(R.id.expert_notifications_icon)
        ImageView notificationsIcon;

        @BindView(R.id.expert_notifications_icon_warning)
        ImageView notificationsIconWarning;

        @BindView(R.id.expert_notifications_icon_layout)
        View notificationsIconLayout;

        @BindView(R.id.expertImage)
        ImageView expertImage;

        @BindView(R.id.main_view)
        View mainView;

        public ViewHolder(View itemView) {
            super(itemView);
            codeTitle.setTypeface(FontCache.AutoSelectedFontLight.getFont());
            availableText.setTypeface(FontCache.AutoSelectedFontMedium.getFont());
        }

        /**
         * Directions pair with showIn: the favorite icon leaves and enters on the right, the bell
         * on the left, both over 700 ms; a null view is ignored.
         */
        private void hideOut(View view, boolean bFavorite) {
            if(view==null) {
                return;
            }

            YoYo.with(bFavorite? Techniques.ZoomOutRight:Techniques.ZoomOutLeft)
                    .duration(700)
                    .playOn(view);
        }

        private void showIn(View view, boolean bFavorite) {
            if(view==null) {
                return;
            }

            YoYo.with(bFavorite? Techniques.ZoomInRight:Techniques.ZoomInLeft)
                    .duration(700)
                    .playOn(view);
        }
        private void resetPosition(View view) {
            if(view==null) {
                return;
            }

            YoYo.with(Techniques.ZoomIn)
                    .duration(1)
                    .playOn(view);
        }
    }
}
