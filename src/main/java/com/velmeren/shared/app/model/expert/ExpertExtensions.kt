/*
 * Converts expert data between models and answers questions about it. GraphQL query data becomes
 * the newer listing models through a Gson round trip, while REST-API Expert and ExpertDetails
 * objects are mapped field by field into ContentItemForList and ContentItemForDetails, with prices
 * built by mapProducts. Availability is read from the status strings on each product item, and the
 * sorting helpers and availabilityStatus build on that. The face-position and expert-number
 * helpers change the items in place and return the same list they were given.
 */
@file:JvmName("ExpertExtensions")

package com.velmeren.shared.app.model.expert

import com.velmeren.shared.app.ExpertListingQuery
import com.velmeren.shared.app.ExpertListingsQuery
import com.velmeren.shared.app.ExpertListingsSuggestionsQuery
import com.velmeren.shared.app.FavoritesListingsQuery
import com.velmeren.shared.app.model.LocalUser
import com.velmeren.shared.app.model.expert.expertNewModels.AvailabilityType
import com.velmeren.shared.app.model.expert.expertNewModels.Price
import com.velmeren.shared.app.model.expert.expertNewModels.ProductItemExtensions
import com.velmeren.shared.app.model.expert.expertNewModels.ProductType
import com.velmeren.shared.app.model.expert.expertNewModels.ProductsItem
import com.velmeren.shared.app.model.expert.expertNewModels.RatingAverage
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ExpertListing
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.ListingDetail
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.listingDetail.MultimediaType
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList
import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ExpertListings
import com.velmeren.shared.app.model.product.Product
import com.velmeren.shared.app.model.promotion.Promotion
import com.velmeren.shared.app.ui.debugMenu.DebugMenu
import com.velmeren.shared.app.ui.helper.ViewHelper
import com.google.gson.Gson
import java.text.DecimalFormat
import java.util.Locale

fun ExpertListingQuery.Data.mapGqlToContentItemForDetails(gson: Gson): ExpertListing {
    // Scales a value by 1000, so a timestamp of 1500 becomes 1500000.
    val convertTimestamp: (Long) -> Long = { timestamp -> timestamp * 1000 }
    // Serializes the generated query data to JSON and parses it back as ExpertListing, so only
    // fields whose JSON names match between the two models are carried over.
    val contentItemForDetails = gson.fromJson(gson.toJson(this), ExpertListing::class.java)
    // Only the personal note's textTimestamp is rescaled, and a null at any step in the chain
    // leaves the result untouched.
    contentItemForDetails.contentForDetails?.listingDetail?.personalNote?.let { personalNote ->
        personalNote.textTimestamp?.let {
            personalNote.textTimestamp = convertTimestamp(it.toLong())
        }
    }
    return contentItemForDetails
}

/**
 * Converts the expertListings field rather than the whole Data object.
 */
fun ExpertListingsQuery.Data.mapGqlToContentItemForList(gson: Gson): ExpertListings = gson.fromJson(gson.toJson(expertListings), ExpertListings::class.java)

fun FavoritesListingsQuery.FavoritesListings.mapGqlToContentItemForList(gson: Gson): ExpertListings = gson.fromJson(gson.toJson(this), ExpertListings::class.java)

fun ExpertListingsSuggestionsQuery.ExpertListingsSuggestion.mapGqlToContentItemForSuggestions(gson: Gson): ContentItemForList = gson.fromJson(gson.toJson(this), ContentItemForList::class.java)

fun List<Expert>.sortByNameOldModel() = sortedWith(compareBy { it.expertName })

fun List<Expert>.sortByAvailability() = sortedWith(compareBy { it.callAvailability })

/**
 * Groups experts as available, then queue, then offline, sorting each group by name, so an expert
 * whose callAvailability is none of these three does not appear in the result.
 */
fun List<Expert>.sortByNameThenAvailabilityOldModel(): List<Expert> {
    val available = filter { it.callAvailability == CallAvailability.AVAILABLE }.sortedWith(compareBy { it.expertName })
    val queue = filter { it.callAvailability == CallAvailability.QUEUE }.sortedWith(compareBy { it.expertName })
    val offline = filter { it.callAvailability == CallAvailability.OFFLINE }.sortedWith(compareBy { it.expertName })
    return available + queue + offline
}

/**
 * For each expert, the first entry whose "url" equals imageURL sets facePosition from its
 * "position" value parsed as a float, and a missing position gives 0f. Experts with no match keep
 * their old value, a non-numeric position throws, and a null list returns null.
 */
fun List<Expert>?.putFacePositionsToExpertListOldModel(facePositions: List<Map<String, Any>>?): List<Expert>? =
        this?.also { experts -> experts.forEach { expert -> facePositions?.filter { it["url"] == expert?.imageURL }?.also { matching -> if (matching.isNotEmpty() && expert != null) expert.facePosition = matching.first()["position"]?.toString()?.toFloat() ?: 0f } } }

fun List<ContentItemForList>.sortByName() = sortedWith(compareBy { it.displayName })

/**
 * availabilityStatus returns only these three values, so every item lands in exactly one group,
 * and each group is sorted by displayName.
 */
fun List<ContentItemForList>.sortByNameThenAvailability(): List<ContentItemForList> {
    val available = filter { it.availabilityStatus() == AvailabilityType.AVAILABLE }.sortedWith(compareBy { it.displayName })
    val busy = filter { it.availabilityStatus() == AvailabilityType.BUSY }.sortedWith(compareBy { it.displayName })
    val notAvailable = filter { it.availabilityStatus() == AvailabilityType.NOT_AVAILABLE }.sortedWith(compareBy { it.displayName })
    return available + busy + notAvailable
}

/**
 * Looks only at the call and chat products and keeps the input order within each group. AVAILABLE
 * on either product wins over BUSY, so a busy call with an available chat counts as available.
 */
fun List<ContentItemForList>.sortByAvailabilities(): List<ContentItemForList> {
    val availableList = mutableListOf<ContentItemForList>()
    val busyList = mutableListOf<ContentItemForList>()
    val notAvailableList = mutableListOf<ContentItemForList>()

    forEach {
        val callAvailability = it.getCallProduct()?.availability
        val chatAvailability = it.getChatProduct()?.availability
        when {
            callAvailability == AvailabilityType.AVAILABLE.status
                    || chatAvailability == AvailabilityType.AVAILABLE.status -> availableList.add(it)
            callAvailability == AvailabilityType.BUSY.status
                    || chatAvailability == AvailabilityType.BUSY.status -> busyList.add(it)
            else -> notAvailableList.add(it)
        }
    }

    return availableList + busyList + notAvailableList
}

fun List<ContentItemForList>?.putFacePositionsToContentItemList(facePositions: List<Map<String, Any>>?): List<ContentItemForList>? =
        this?.also { contentItems -> contentItems.forEach { contentItem -> facePositions?.filter { it["url"] == contentItem?.photo }?.also { matching -> if (matching.isNotEmpty() && contentItem != null) contentItem.facePosition = matching.first()["position"]?.toString()?.toFloat() ?: 0f } } }

/**
 * Copies expertNo from cached items with the same listingNo, and when several cached items match,
 * the last one wins; the listings are changed in place.
 */
fun ExpertListings?.putExpertNumberToContentItemList(cachedExperts: List<ContentItemForList>?) =
        this?.also { expertListings -> expertListings.contentForList?.forEach { contentForList -> cachedExperts?.filter { it?.listingNo == contentForList?.listingNo }?.forEach { contentForList?.expertNo = it?.expertNo } } }

/**
 * Minutes and intro promotions count for every expert, while an expert promotion counts only when
 * its expertNo matches this item. A product whose price is null throws at the non-null assertion.
 */
fun ContentItemForList.hasPromotion(): Boolean {
    val hasMinutesPromotion = LocalUser.getUserPromotions()?.promotionList?.any { it.promotionType == Promotion.Type.FreeMinutes || it.promotionType == Promotion.Type.PromotionMinutes || it.promotionType == Promotion.Type.FixedRateMinutes } == true
    val hasExpertPromotion = LocalUser.getUserPromotions()?.promotionList?.any { it.expertNo == this.expertNo } == true
    val hasIntroPromotion = LocalUser.getUserPromotions()?.promotionList?.any { it.promotionType == Promotion.Type.IntroPromotion } == true
    val hasStrikethroughPrice = products.any { it?.price!!.strikethroughPrice > 0 }
    // The gratis-call flag is ignored whenever DebugMenu.isViversum() returns true.
    val hasGratisCall = if (!DebugMenu.isViversum()) LocalUser.getUserProfile()?.gratisCall ?: false else false
    return hasMinutesPromotion || hasExpertPromotion || hasIntroPromotion || hasStrikethroughPrice || hasGratisCall
}

/**
 * Compares against the string form of the number, so 42 matches a listingNo of "42".
 */
fun List<ContentItemForList>.first(listingNo: Int) = firstOrNull { it.listingNo == listingNo.toString() }

fun List<ContentItemForList>.first(listingNo: String) = firstOrNull { it.listingNo == listingNo }

fun List<ContentItemForList>.isExpertInReaderList(listingNo: String) = any { it.listingNo == listingNo }

/**
 * BUSY takes precedence over AVAILABLE, so products that are available and busy give BUSY. An
 * empty product list, or one with neither status, gives NOT_AVAILABLE.
 */
fun ContentItemForList.availabilityStatus(): AvailabilityType {
    var availabilityType = AvailabilityType.NOT_AVAILABLE
    if (products.any { it?.availability == AvailabilityType.BUSY.status }) availabilityType = AvailabilityType.BUSY
    if (availabilityType != AvailabilityType.BUSY) {
        if (products.any { it?.availability == AvailabilityType.AVAILABLE.status }) availabilityType = AvailabilityType.AVAILABLE
    }
    return availabilityType
}

fun ContentItemForList.isAvailable() = availabilityStatus() == AvailabilityType.AVAILABLE

/**
 * Replaces spaces with underscores, so "Star Reader" becomes "Star_Reader", and a null name gives
 * an empty string.
 */
fun ContentItemForDetails.generateExpertId() = displayName?.replace(" ", "_") ?: ""

fun ContentItemForList.getCallProduct() = ProductItemExtensions.findProduct(products, ProductType.CALL)

fun ContentItemForDetails.getCallProduct() = ProductItemExtensions.findProduct(products, ProductType.CALL)

/**
 * Converts the call product's status string through whatIsAvailability, and with no call product
 * it falls back to NOT_AVAILABLE.
 */
fun ContentItemForDetails.getCallAvailability() = getCallProduct()?.let { it.whatIsAvailability(it.availability) } ?: AvailabilityType.NOT_AVAILABLE

fun ContentItemForList.getChatProduct() = ProductItemExtensions.findProduct(products, ProductType.CHAT)

fun ContentItemForDetails.getChatProduct() = ProductItemExtensions.findProduct(products, ProductType.CHAT)

/**
 * True when any product passes ViewHelper.showBonusIcon, and missing numbers are passed on as 0 or
 * 0.0.
 */
fun ContentItemForDetails.showBonusIcon() = this.products.any {
    ViewHelper.showBonusIcon(
            expertNo ?: 0,
            it?.productTypeParentGroup ?: 0,
            it?.price?.strikethroughPrice ?: 0.0,
            it?.price?.price ?: 0.0
    )
}

fun ContentItemForList.showBonusIcon() = this.products.any {
    ViewHelper.showBonusIcon(
            expertNo ?: 0,
            it?.productTypeParentGroup ?: 0,
            it?.price?.strikethroughPrice ?: 0.0,
            it?.price?.price ?: 0.0
    )
}

/**
 * Compares listing numbers as strings against the user's cached expert list.
 */
fun ContentItemForDetails.isExpertInReaderList() = LocalUser.getInstance().cachedExpertContentItems.any { (it.listingNo.toString() == this.listingNo.toString()) }

fun ContentItemForDetails.findMultimediaProfile(type: MultimediaType) = listingDetail?.multimediaProfile
    ?.firstOrNull { it.multimediaType == type }

internal fun ContentItemForDetails.findProductItem(type: ProductType) = products.firstOrNull {
    it?.type == type.productType
}

internal fun ContentItemForList.findProductItem(type: ProductType) = products.firstOrNull {
    it?.type == type.productType
}

/**
 * Formats the rating with one decimal, so 4.27 becomes "4.3" and a missing rating becomes "0.0",
 * and a comma decimal separator from the locale is turned into a dot.
 */
internal fun ContentItemForDetails.generateRating(): String = DecimalFormat("#0.0").format(ratingAverage?.ratingRounded ?: 0.0).replace(",", ".")

/**
 * Chooses mobile or stationary prices from ViewHelper's current setting at the moment of the call.
 */
private fun mapProducts(productIn: List<Product>): List<ProductsItem> = mapProducts(productIn, ViewHelper.showMobilePriceHintLabel())

private fun mapProducts(productIn: List<Product>, showMobilePrice: Boolean): List<ProductsItem> {
    // Given once, so every product in the list uses the same price set, either mobile or
    // stationary.
    // A null price gives 0.0, and a non-numeric one throws.
    val toPrice: Product.() -> Price = {
        val price = if (showMobilePrice) priceMobile?.toString()?.toDouble() ?: 0.0 else priceStationary?.toString()?.toDouble() ?: 0.0
        val strikethroughPrice = if (showMobilePrice) strikeThroughPriceMobile?.toString()?.toDouble() ?: 0.0 else strikeThroughPriceStationary?.toString()?.toDouble() ?: 0.0
        Price(price, strikethroughPrice)
    }
    // Upper-cases with Locale.ROOT so the result does not depend on the device locale, so
    // "available" becomes "AVAILABLE".
    val mapAvailabilityKey: (String) -> String = { key -> key.toUpperCase(Locale.ROOT) }
    val mapProductTypeKey: (String) -> String = { key -> key.toUpperCase(Locale.ROOT) }
    return productIn.map {
        ProductsItem(
            price = it.toPrice(),
            availability = mapAvailabilityKey(it.availability),
            type = mapProductTypeKey(it.productType),
            productTypeParentGroup = it.productTypeParentGroup,
            packageList = it.packageList
    )}
}

/**
 * Widens both float values to double without any other change.
 */
private fun mapRating(ratingAverage: Float, ratingPercent: Float): RatingAverage = RatingAverage(ratingAverage.toDouble(), ratingPercent.toDouble())

/**
 * The default price mode is evaluated at each call. Underscores in expertId become spaces in
 * displayName, so "Star_Reader" becomes "Star Reader".
 */
fun List<Expert>.mapRestApiToContentItemForList(isMobilePrice: Boolean = ViewHelper.showMobilePriceHintLabel()): List<ContentItemForList> {
    return map {
        ContentItemForList(
            listingNo = it.listingNo.toString(),
            displayName = it.expertId.replace("_", " "),
            photo = it.imageURL,
            products = mapProducts(it.product, isMobilePrice),
            ratingAverage = mapRating(it.ratingAverage, it.ratingPercent),
            expertNo = it.expertNo
    )}
}

/**
 * A null receiver returns null. Languages are split on "|", so "de|en" becomes ["de", "en"], and
 * expertCategories is always left empty.
 */
fun ExpertDetails?.mapRestApiToContentItemForDetails(): ContentItemForDetails? {
    val expDetails = this ?: return null
    // The listing detail carries only the multimedia profiles built from the audio and video
    // availability flags.
    val buildListingDetail: (ExpertDetails) -> ListingDetail = { ListingDetail(multimediaProfile = ExpertDetailsMultimediaProfiles(it)) }
    return ContentItemForDetails(
        listingNo = expDetails.listingNo.toString(),
        numberOfReadings = expDetails.countSuccessfullConnections,
        languages = expDetails.languages.split("|"),
        displayName = expDetails.expertId.replace("_", " "),
        listingId = expDetails.listingId,
        photo = expDetails.imageUrl,
        products = mapProducts(expDetails.product),
        listingDetail = buildListingDetail(expDetails),
        ratingAverage = mapRating(expDetails.ratingAverage, expDetails.ratingPercent),
        expertCategories = emptyList(),
        expertNo = expDetails.expertNo
    )
}
