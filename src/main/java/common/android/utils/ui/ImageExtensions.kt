/*
 * ImageView extension functions. Each builds a new ImageUtils from a context and calls the
 * matching ImageUtils method with the view as target. Most return at once, doing nothing, when the
 * view's context is null or the input is unusable: a null URL, a resource id of 0, or, in two
 * overloads, an empty URL. loadImagePicasso instead shows a placeholder drawable. JvmName exposes
 * these functions to Java as static methods of ImageExtensions that take the view as their first
 * argument.
 */
@file:JvmName("ImageExtensions")

package common.android.utils.ui

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.velmeren.advisorapp.R

/**
 * Uses the context passed in, not the view's, and checks nothing, unlike the two-argument
 * loadCircularImage.
 */
fun ImageView.loadCircularImage(context: Context, imageUrl: String, facePosition: Float) {
    ImageUtils(context).loadCircularImage(imageUrl, this, facePosition)
}

fun ImageView.loadImagePicasso(url: String?) {
    if (context == null || url == null) {
        // A null URL shows expert_image_placeholder instead of leaving the current image in place.
        setImageResource(R.drawable.expert_image_placeholder)
        return
    }
    ImageUtils(context).loadImagePicasso(url, this)
}

fun ImageView.loadImage(url: String?) {
    if (context == null || url == null) {
        return
    }
    ImageUtils(context).loadImage(url, this)
}

fun ImageView.loadImage(resourceId: Int) {
    // Resource id 0 is never a valid Android resource, so it is treated as no image.
    if (context == null || resourceId == 0) {
        return
    }
    ImageUtils(context).loadImage(resourceId, this)
}
fun ImageView.loadImageInList(url: String?) {
    if (context == null || url == null) {
        return
    }
    ImageUtils(context).loadImageInList(url, this)
}
fun ImageView.loadImageWithCenterFit(resourceId: Int) {
    if (context == null || resourceId == 0) {
        return
    }
    ImageUtils(context).loadImageWithCenterFit(resourceId, this)
}
fun ImageView.loadImage(url: String?, placeHolderResourceId: Int?, loadListener:ImageUtils.ImageLoadListener?) {
    // Unlike loadImage(url), this overload also skips an empty URL; a null placeholder id and a
    // null listener pass through unchanged.
    if (context == null || url == null || url.isEmpty()) {
        return
    }
    ImageUtils(context).loadImage(url, placeHolderResourceId, this, loadListener)
}

fun ImageView.clearImage() {
    if (context == null) {
        return
    }
    ImageUtils(context).clearImage(this)
}

fun ImageView.loadCircularImage(url: String?, facePosition: Float) {
    // An empty URL is skipped here but not in loadImageInList or the one-argument loadImage.
    if (context == null || url == null || url.isEmpty()) {
        return
    }
    ImageUtils(context).loadCircularImage(url, this, facePosition)
}

/**
 * Only the context is checked; a null bitmap still reaches ImageUtils.setCircularImage.
 */
fun ImageView.setCircularImage(resourceIn: Bitmap?) {
    if (context == null) {
        return
    }
    ImageUtils(context).setCircularImage(resourceIn, this)
}

fun ImageView.setColorfull() {
    if (context == null) {
        return
    }
    ImageUtils(context).setColorfull(this)
}

fun ImageView.setGrayscale() {
    if (context == null) {
        return
    }
    ImageUtils(context).setGrayscale(this)
}
