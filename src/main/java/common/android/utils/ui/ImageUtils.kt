/*
 * Loads images into ImageViews through Picasso or Glide, falling back to placeholder drawables
 * when the URL is empty. It also crops bitmaps into circles and switches views between grayscale
 * and full color. Each loader checks that the held context is non-null before using a library. The
 * picasso and glide getters build a fresh request manager from that context on each access. Most
 * Unit? results are null when the target view is missing.
 */
package common.android.utils.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.velmeren.advisorapp.R
import com.velmeren.shared.app.base.color
import com.velmeren.shared.app.base.toCrashlyticsAndLogout
import com.velmeren.shared.app.model.LocalUser
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.FaceDetector
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

class ImageUtils(val context: Context?) {

    interface ImageLoadListener {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Both getters are re-evaluated on each access and are null when context is null, which is why
     * every chained call below uses safe calls.
     */
    val picasso: Picasso? get() = context?.let { Picasso.with(it) }
    val glide: RequestManager? get() = context?.let { Glide.with(it) }
    /**
     * Read on each access; only the stored face positions used by loadCircularImage come from it.
     */
    val localUser get() = LocalUser.getInstance()

    /**
     * Returns the url when it is non-null; otherwise returns the result of setting the
     * placeholder, or null without a context.
     */
    fun loadImagePicasso(url: String?, target: ImageView?) =
        url?.also {
            if (it.isNotEmpty()) {
                // If context is null, this let yields null, so the elvis branch puts the
                // placeholder on the view instead of loading.
                target?.let { view ->
                    if (context != null) picasso?.run { load(it).into(view) } else null
                } ?: target?.setImageResource(R.drawable.expert_image_placeholder)
            } else {
                if (context != null)
                    target?.setImageResource(R.drawable.expert_image_placeholder)
            }
        }?:run {
            if (context!= null)
                target?.setImageResource(R.drawable.expert_image_placeholder)
            else null
        }

    /**
     * Does nothing when the url is empty, the target is missing or there is no context; disk
     * caching is turned off for the bitmap.
     */
    fun loadImage(url: String?, target: ImageView?) =
        url?.let {
            if (it.isNotEmpty() && target != null && context != null) {
                glide?.asBitmap()
                    ?.load(it)
                    ?.diskCacheStrategy(DiskCacheStrategy.NONE)
                    ?.into(target)
            }
        }

    /**
     * A resource id of 0 is treated as "no image" and skipped, but the method still returns Unit;
     * null means only that the target was missing.
     */
    fun loadImage(id: Int, target: ImageView?): Unit? {
        target ?: return null
        if (id != 0 && context != null) {
            glide?.asBitmap()
                ?.load(id)
                ?.diskCacheStrategy(DiskCacheStrategy.NONE)
                ?.into(target)
        }
        return Unit
    }

    /**
     * List variant: shows the placeholder while loading, center-crops, and hands the url itself
     * back to the caller (null for a null url).
     */
    fun loadImageInList(url: String?, target: ImageView?) =
        url?.let {
            if (it.isNotEmpty() && target != null && context != null) {
                glide?.asBitmap()
                    ?.load(it)
                    ?.placeholder(R.drawable.expert_image_placeholder)
                    ?.centerCrop()
                    ?.diskCacheStrategy(DiskCacheStrategy.NONE)
                    ?.into(target)
            }
            it
        }

    /**
     * Same contract as the id-based loadImage, but the bitmap is scaled with fitCenter instead of
     * the view's default scaling.
     */
    fun loadImageWithCenterFit(id: Int, target: ImageView?): Unit? {
        target ?: return null
        if (id != 0 && context != null) {
            glide?.asBitmap()
                ?.load(id)
                ?.fitCenter()
                ?.diskCacheStrategy(DiskCacheStrategy.NONE)
                ?.into(target)
        }
        return Unit
    }

    /**
     * The placeholder is optional, and the listener is attached only when a load actually starts,
     * so a null or empty url or a missing context never triggers onSuccess or onFailure.
     */
    fun loadImage(url: String?, placeholderId: Int?, target: ImageView?, loadListener: ImageLoadListener?): Unit? {
        target ?: return null
        if (!url.isNullOrEmpty() && context != null) {
            glide?.asBitmap()
                ?.load(url)
                ?.let { if (placeholderId != null) it.placeholder(placeholderId) else it }
                ?.diskCacheStrategy(DiskCacheStrategy.NONE)
                ?.listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        loadListener?.onFailure()
                        // Returning false here and in onResourceReady lets Glide still apply the
                        // bitmap or error drawable to the target itself.
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        loadListener?.onSuccess()
                        return false
                    }

                })
                ?.into(target)
        }
        return Unit
    }

    /**
     * Cancels any pending Glide request for the view before clearing its drawable; returns null
     * when either the view or the context is missing.
     */
    fun clearImage(target: ImageView?): Unit? {
        target ?: return null
        if (context != null) {
            glide?.clear(target)
            target.setImageDrawable(null)
            return Unit
        }
        return null
    }

    /**
     * Picasso transformation that cuts a square from the source and paints it as a circle with a
     * one-pixel outline.
     */
    private class CircleTransform(
        private val facePosition: Float,
        private val context: Context?
    ): Transformation {
        override fun transform(source: Bitmap): Bitmap {
            try {
                // For a 400x600 source: size is 400 and x is 0; y is 0 for a negative position,
                // 200 for a positive one, and (600-400)/3 = 66 for zero.
                val size = source.width.coerceAtMost(source.height)
                val x = (source.width - size) / 2
                // negative: crop from the top, positive: from the bottom, zero: upper third
                val y: Int =
                    if (facePosition < 0) 0 else if (facePosition > 0) source.height - size else (source.height - size) / 3

                val out = Bitmap.createBitmap(source, x, y, size, size)

                val output = Bitmap.createBitmap(size, size, source.config)

                val canvas = Canvas(output)
                val bitmapShader = BitmapShader(out, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
                paint.shader = bitmapShader

                val r = size / 2f
                // The radius is reduced by one so the 1px stroke stays inside the bitmap; for size
                // 400 the circle has radius 199 around (200, 200).
                canvas.drawCircle(r, r, r - 1, paint)

                val strokePaint = Paint()
                strokePaint.style = Paint.Style.STROKE
                context?.let { strokePaint.color = it.color(R.color.shade1) }
                strokePaint.isAntiAlias = true
                strokePaint.strokeWidth = 1f
                canvas.drawCircle(r, r, r - 1, strokePaint)

                out.recycle()
                // The source is recycled only when it is a distinct object from the intermediate
                // crop.
                if (out != source)
                    source.recycle()
                return output
            } catch (e: Exception) {
                // On any failure, the error is passed to toCrashlyticsAndLogout and the untouched
                // source is returned.
                e.toCrashlyticsAndLogout()
            }
            return source
        }

        /**
         * facePosition is part of the key, so crops of the same image at different positions are
         * cached separately.
         */
        override fun key() = "circle$facePosition"
    }

    /**
     * Starts already disposed so that dispose calls made before the first subscription are
     * harmless.
     */
    private var loadCircleImgDisp: Disposable = Disposables.disposed()
    /**
     * Picks the vertical crop position on the computation scheduler, then loads and transforms the
     * image on the main thread.
     */
    fun loadCircularImage(url: String?, target: ImageView?, facePosition: Float) {
        if (!url.isNullOrEmpty()) {
            loadCircleImgDisp = Single.just(facePosition)
                .map {
                    if (context == null) {
                        null
                    } else {
                        when {
                            target == null -> {
                                loadCircleImgDisp.dispose()
                                0f
                            }
                            // A zero position is replaced by the stored entry whose "url" matches;
                            // for example, a "position" of "0.5" becomes 0.5f, and no match gives
                            // 0f.
                            facePosition == 0f -> localUser
                                ?.facePositions
                                ?.find {
                                    it["url"] == url
                                }
                                ?.get("position")?.toString()?.toFloat()?:0f
                            else -> facePosition
                        }
                    }
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ position: Float? ->
                    if (context != null) {
                        if (target == null) {
                            loadCircleImgDisp.dispose()
                        } else {
                            // Shows the person placeholder if the download fails; noFade makes the
                            // circle appear without a fade-in animation.
                            picasso
                                ?.load(url)
                                ?.error(R.drawable.ic_person_placeholder)
                                ?.noFade()
                                ?.transform(
                                    CircleTransform(
                                        position ?: 0f,
                                        target.context
                                    )
                                )
                                ?.into(target)
                        }
                    }
                }, { it.printStackTrace() })
        } else if (target != null && target.context != null)
            // With an empty url, the person placeholder is loaded instead, and only when a view is
            // present.
            picasso
                ?.load(R.drawable.ic_person_placeholder)
                ?.noFade()
                ?.into(target)
    }

    /**
     * By default, crops a square centered vertically. If any detected face has its center above
     * 80% of half the height, the crop moves to the top, and the result is shown as a circular
     * drawable.
     */
    fun setCircularImage(resourceIn: Bitmap?, target: ImageView?): Unit? {
        target ?: return null

        var resource = resourceIn

        try {
            // A detector is built on each call and released in the finally block, even when
            // detection throws.
            val detector = FaceDetector.Builder(target.context).apply {
                setTrackingEnabled(false)
                setLandmarkType(FaceDetector.ALL_LANDMARKS)
            }.build()

            try {
                if (resource != null && context != null) {
                    target.visibility = View.VISIBLE

                    val halfH = resource.height / 2
                    // For a 400x800 bitmap: halfH is 400, the default yPos is 400-200 = 200 and
                    // size is 400.
                    var yPos = (halfH - resource.width / 2).coerceAtLeast(0)
                    val size = resource.width.coerceAtMost(resource.height)
                    if (detector.isOperational) {
                        val frame = Frame.Builder()
                            .setBitmap(resource)
                            .build()
                        val faces = detector.detect(frame)

                        // a face in the upper part of the image moves the crop to the top
                        for (i in 0 until faces.size()) {
                            val localFace = faces.valueAt(i)
                            if (localFace != null) {
                                val yy = localFace.position.y + localFace.height / 2
                                // Continuing that example: a face whose center is at y 250 is
                                // below 320 (400 * 0.8), so the crop starts at the top instead.
                                if (yy.toInt() < halfH * 0.8) {
                                    yPos = 0
                                }
                            }
                        }
                    }
                    // The crop always starts at x 0 and is as wide as the shorter side.
                    val tumbnail1 = Bitmap.createBitmap(resource, 0, yPos, size, size)
                    target.setImageBitmap(tumbnail1)
                    val roundedBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(target.context.resources, tumbnail1)
                    roundedBitmapDrawable.isCircular = true
                    target.setImageDrawable(roundedBitmapDrawable)
                } else {
                    val ico =
                        BitmapFactory.decodeResource(target.context.resources, R.drawable.expert_image_placeholder)
                    // resource is reassigned so the catch block below shows the placeholder when
                    // it was decoded.
                    resource = ico ?: resource
                    if (context != null && ico != null) target.setImageBitmap(ico)
                }
            } finally {
                detector.release()
            }
            return Unit
        } catch (e: Exception) {
            e.printStackTrace()
            // After a failure, the bitmap is shown uncropped when a context exists; otherwise null
            // is returned.
            if (context != null) {
                target.setImageBitmap(resource)
                return Unit
            }
        }
        return null
    }

    /**
     * Undoes setGrayscale by removing the filter and restoring full opacity.
     */
    fun setColorfull(v: ImageView) {
        v.run {
            colorFilter = null
            imageAlpha = 255
        }
    }

    fun setGrayscale(v: ImageView) {
        v.run {
            val matrix = ColorMatrix()
            // Saturation 0 maps every pixel to gray; imageAlpha 128 out of 255 then makes the
            // image half transparent.
            matrix.setSaturation(0f)
            val cf = ColorMatrixColorFilter(matrix)
            colorFilter = cf
            imageAlpha = 128 // 128 = 0.5f
        }
    }
}
