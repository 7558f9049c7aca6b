/*
 * Wraps Glide's RequestBuilder so every chainable option returns GlideRequest instead of the base
 * type, letting callers chain options and load calls on one typed request. Most methods call the
 * superclass method and cast its result. addListener and the Object and String load overloads
 * instead call the superclass and return this object. The type parameter is the resource class the
 * request delivers, such as a Bitmap or a Drawable.
 */
package common.android.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /* package */ GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        // Only code in this package creates requests. It passes the Glide instance, the manager
        // that tracks the request, the class of the delivered resource and a context.
        super(glide, requestManager, transcodeClass, context);
    }

    public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>)super.sizeMultiplier(sizeMultiplier);
    }

    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>)super.useAnimationPool(flag);
    }

    public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>)super.diskCacheStrategy(strategy);
    }

    public GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest<TranscodeType>)super.priority(priority);
    }

    public GlideRequest<TranscodeType> placeholder(int resourceId) {
        return (GlideRequest<TranscodeType>)super.placeholder(resourceId);
    }

    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest<TranscodeType>)super.skipMemoryCache(skip);
    }

    /**
     * Loads the resource at this fixed pixel size instead of the size of the target it is loaded
     * into.
     */
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>)super.override(width, height);
    }

    public GlideRequest<TranscodeType> signature(Key signature) {
        return (GlideRequest<TranscodeType>)super.signature(signature);
    }

    /**
     * The value's type must match the option's type, which the shared type parameter enforces at
     * compile time.
     */
    public <Y> GlideRequest<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequest<TranscodeType>)super.set(option, value);
    }

    public GlideRequest<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequest<TranscodeType>)super.decode(resourceClass);
    }

    public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>)super.downsample(strategy);
    }

    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>)super.optionalCenterCrop();
    }

    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>)super.centerCrop();
    }

    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>)super.optionalFitCenter();
    }

    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>)super.fitCenter();
    }

    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>)super.optionalCenterInside();
    }

    /**
     * Applies a bitmap transformation to the decoded image before it is delivered.
     */
    public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>)super.transform(transformation);
    }

    public GlideRequest<TranscodeType> apply(BaseRequestOptions<?> options) {
        return (GlideRequest<TranscodeType>)super.apply(options);
    }

    /**
     * Sets the listener for this request, replacing any listener added earlier; addListener below
     * adds to them instead.
     */
    public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>)super.listener(requestListener);
    }

    public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        // The superclass result is ignored and this builder is returned, so the chain stays on the
        // same object.
        super.addListener(requestListener);
        return (GlideRequest<TranscodeType>)this;
    }

    public GlideRequest<TranscodeType> load(Object model) {
        super.load(model);
        return (GlideRequest<TranscodeType>)this;
    }

    public GlideRequest<TranscodeType> load(String string) {
        super.load(string);
        return (GlideRequest<TranscodeType>)this;
    }

    /**
     * Unlike the two overloads above, this returns the superclass result cast to GlideRequest
     * rather than this.
     */
    public GlideRequest<TranscodeType> load(Integer resourceId) {
        return (GlideRequest<TranscodeType>)super.load(resourceId);
    }

    /**
     * Copies the builder, so one configured request can be reused with different options or
     * models.
     */
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>)super.clone();
    }
}
