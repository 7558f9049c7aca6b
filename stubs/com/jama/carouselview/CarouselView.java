// Stand-in for CarouselView (com.jama.carouselview, not served by any registry): a horizontal
// RecyclerView (the private field carouselRecyclerView) of `size` items, each inflated from the
// layout given to setResource and bound by the CarouselViewListener, with an optional "n / size"
// indicator below. With OffsetType.CENTER the current item sits in the middle; snapping and
// scaling the items by their distance from the anchor are optional. Call show() after the
// settings.
package com.jama.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jama.carouselview.enums.OffsetType;

public class CarouselView extends LinearLayout {
    private static final float MIN_SCALE = 0.7f;

    private final RecyclerView carouselRecyclerView;
    private final LinearLayoutManager layoutManager;
    private final TextView indicator;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    private CarouselViewListener carouselViewListener;
    private CarouselScrollListener carouselScrollListener;
    private int size;
    private int resource;
    private int spacing;
    private OffsetType offsetType = OffsetType.START;
    private boolean scaleOnScroll;
    private boolean snapping;
    private boolean snapAttached;
    private int currentItem;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        // The library reads carousel attributes such as size, spacing, resource and carouselOffset
        // from the layout xml. This stub passes attrs only to LinearLayout, so those values come
        // only from the setters.
        super(context, attrs);
        setOrientation(VERTICAL);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        carouselRecyclerView = new RecyclerView(context);
        carouselRecyclerView.setLayoutManager(layoutManager);
        carouselRecyclerView.setClipToPadding(false);
        carouselRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = spacing / 2;
                outRect.right = spacing - spacing / 2;
            }
        });
        carouselRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scaleItems();
                if (carouselScrollListener != null) {
                    carouselScrollListener.onScrolled(recyclerView, dx, dy);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int anchored = anchoredPosition();
                    if (anchored != RecyclerView.NO_POSITION) {
                        currentItem = anchored;
                        showIndicator();
                    }
                }
                if (carouselScrollListener != null) {
                    carouselScrollListener.onScrollStateChanged(recyclerView, newState, currentItem);
                }
            }
        });
        addView(carouselRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        // A plain TextView showing "n / size" takes the place of the library's row of indicator
        // dots, so its look can't be set as the library's can.
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /** The space between neighbouring items, in pixels. */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /** The layout each item is inflated from. */
    public void setResource(int resource) {
        this.resource = resource;
    }

    public void hideIndicator(boolean hide) {
        indicator.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setCarouselOffset(OffsetType offsetType) {
        this.offsetType = offsetType;
        requestLayout();
    }

    public void setScaleOnScroll(boolean scaleOnScroll) {
        this.scaleOnScroll = scaleOnScroll;
    }

    public void enableSnapping(boolean enable) {
        snapping = enable;
    }

    public void setCarouselViewListener(CarouselViewListener listener) {
        carouselViewListener = listener;
    }

    public void setCarouselScrollListener(CarouselScrollListener listener) {
        carouselScrollListener = listener;
    }

    /** Builds the items from the settings made so far. */
    public void show() {
        if (snapping && !snapAttached) {
            snapHelper.attachToRecyclerView(carouselRecyclerView);
            snapAttached = true;
        } else if (!snapping && snapAttached) {
            snapHelper.attachToRecyclerView(null);
            snapAttached = false;
        }
        carouselRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (carouselViewListener != null) {
                    carouselViewListener.onBindView(holder.itemView, position);
                }
            }

            @Override
            public int getItemCount() {
                return size;
            }
        });
        layoutManager.scrollToPositionWithOffset(currentItem, 0);
        showIndicator();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Scrolls smoothly to the item, so the scroll listener hears the scroll settle there; a
     * position outside 0..size-1 is held to that range.
     */
    public void setCurrentItem(int item) {
        currentItem = Math.max(0, Math.min(size - 1, item));
        if (size == 0) {
            currentItem = 0;
            return;
        }
        carouselRecyclerView.smoothScrollToPosition(currentItem);
        carouselRecyclerView.post(this::scaleItems);
        showIndicator();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int padding = 0;
        if (offsetType == OffsetType.CENTER && carouselRecyclerView.getChildCount() > 0) {
            int itemWidth = carouselRecyclerView.getChildAt(0).getWidth() + spacing;
            padding = Math.max(0, (carouselRecyclerView.getWidth() - itemWidth) / 2);
        }
        if (padding != carouselRecyclerView.getPaddingLeft()) {
            carouselRecyclerView.setPadding(padding, 0, padding, 0);
            layoutManager.scrollToPositionWithOffset(currentItem, 0);
        }
        scaleItems();
    }

    /** The position of the item nearest to the anchor, or NO_POSITION when none is shown. */
    private int anchoredPosition() {
        int anchor = anchorX();
        int best = RecyclerView.NO_POSITION;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < carouselRecyclerView.getChildCount(); i++) {
            View child = carouselRecyclerView.getChildAt(i);
            int distance = Math.abs(itemAnchorX(child) - anchor);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = carouselRecyclerView.getChildAdapterPosition(child);
            }
        }
        return best;
    }

    private int anchorX() {
        return offsetType == OffsetType.CENTER
                ? carouselRecyclerView.getWidth() / 2
                : carouselRecyclerView.getPaddingLeft();
    }

    private int itemAnchorX(View child) {
        return offsetType == OffsetType.CENTER ? (child.getLeft() + child.getRight()) / 2 : child.getLeft();
    }

    private void scaleItems() {
        for (int i = 0; i < carouselRecyclerView.getChildCount(); i++) {
            View child = carouselRecyclerView.getChildAt(i);
            float scale = 1f;
            if (scaleOnScroll && child.getWidth() > 0) {
                float distance = Math.min(1f, Math.abs(itemAnchorX(child) - anchorX()) / (float) child.getWidth());
                scale = 1f - (1f - MIN_SCALE) * distance;
            }
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    private void showIndicator() {
        indicator.setText(size == 0 ? "" : (currentItem + 1) + " / " + size);
    }
}
