/*
 * A Glide bitmap transformation that crops each image to a circle of the requested output size
 * using TransformationUtils.circleCrop.
 */
package com.velmeren.shared.app.appwidget

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops a picture to a circle, for the expert photos on the widget.
 */
class CircleTransform(context: Context) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)

    /**
     * The UTF-8 bytes of ID form the disk cache key, so changing ID leaves earlier cached circles
     * unused.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Charsets.UTF_8))
    }

    /**
     * Every instance is equal to every other and shares the hash of ID, which keeps equality in
     * line with the cache key.
     */
    override fun equals(other: Any?): Boolean = other is CircleTransform

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "com.velmeren.shared.app.appwidget.CircleTransform"
    }
}
