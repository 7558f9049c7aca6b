/*
 * Narrows the return type of RequestOptions' chainable setters to GlideOptions, so a chain of
 * option calls keeps this type and can be passed where a GlideOptions is expected. Each override
 * calls the superclass method and casts its result, except lock, which returns this.
 */
package common.android.utils.ui;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
    /**
     * The multiplier scales the load size relative to the target size; Glide accepts values from 0
     * to 1 only.
     */
    @Override public GlideOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @Override public GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions)super.useAnimationPool(flag);
    }

    @Override public GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideOptions)super.diskCacheStrategy(strategy);
    }

    @Override public GlideOptions priority(Priority priority) {
        return (GlideOptions)super.priority(priority);
    }

    @Override public GlideOptions placeholder(int resourceId) {
        return (GlideOptions)super.placeholder(resourceId);
    }

    @Override public GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions)super.skipMemoryCache(skip);
    }

    @Override public GlideOptions override(int width, int height) {
        return (GlideOptions)super.override(width, height);
    }

    @Override public GlideOptions signature(Key signature) {
        return (GlideOptions)super.signature(signature);
    }

    /**
     * The cast holds because clone keeps the runtime class, GlideOptions.
     */
    @Override public GlideOptions clone() {
        return (GlideOptions)super.clone();
    }

    /**
     * The type parameter ties the value's type to the option's type, so a mismatched value does
     * not compile.
     */
    @Override public <Y> GlideOptions set(Option<Y> option, Y value) {
        return (GlideOptions)super.set(option, value);
    }

    @Override public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions)super.decode(resourceClass);
    }

    @Override public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions)super.downsample(strategy);
    }

    @Override public GlideOptions optionalCenterCrop() {
        return (GlideOptions)super.optionalCenterCrop();
    }

    @Override public GlideOptions centerCrop() {
        return (GlideOptions)super.centerCrop();
    }

    @Override public GlideOptions optionalFitCenter() {
        return (GlideOptions)super.optionalFitCenter();
    }

    @Override public GlideOptions fitCenter() {
        return (GlideOptions)super.fitCenter();
    }

    @Override public GlideOptions optionalCenterInside() {
        return (GlideOptions)super.optionalCenterInside();
    }

    @Override public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions)super.transform(transformation);
    }

    /**
     * Merges the values set in another options object into this one.
     */
    @Override public GlideOptions apply(BaseRequestOptions<?> options) {
        return (GlideOptions)super.apply(options);
    }

    /**
     * Returns this object itself rather than the superclass result; once locked, setters can no
     * longer change it in place.
     */
    @Override public GlideOptions lock() {
        super.lock();
        return (GlideOptions)this;
    }

    /**
     * Setters on a locked object then work on a copy, which is still a GlideOptions because clone
     * keeps the runtime class.
     */
    @Override public GlideOptions autoClone() {
        return (GlideOptions)super.autoClone();
    }
}
