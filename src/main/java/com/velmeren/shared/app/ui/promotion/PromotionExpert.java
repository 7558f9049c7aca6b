/*
 * Pairs a promotion with the expert it belongs to, as one row item for the promotion list. Setters
 * return the instance so both fields can be set in one chained expression.
 */
package com.velmeren.shared.app.ui.promotion;

import com.velmeren.shared.app.model.expert.expertNewModels.expertList.ContentItemForList;
import com.velmeren.shared.app.model.promotion.Promotion;

public class PromotionExpert {
    public Promotion promotion;
    public ContentItemForList expert;

    public PromotionExpert setPromotion(Promotion promotion) {
        this.promotion = promotion;
        return this;
    }

    public PromotionExpert setExpert(ContentItemForList expert) {
        this.expert = expert;
        return this;
    }

    /**
     * Equal only to an object of exactly this class whose promotion and expert are each equal,
     * with two nulls counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PromotionExpert.class != o.getClass()) return false;

        PromotionExpert that = (PromotionExpert) o;

        if (promotion != null ? !promotion.equals(that.promotion) : that.promotion != null)
            return false;
        return expert != null ? expert.equals(that.expert) : that.expert == null;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the hash is 31 times the promotion's hash plus the expert's
        // hash, with null counting as 0, so two null fields hash to 0.
        int result = promotion != null ? promotion.hashCode() : 0;
        result = 31 * result + (expert != null ? expert.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PromotionExpert{" +
                "promotion=" + promotion +
                ", expert=" + expert +
                '}';
    }
}
