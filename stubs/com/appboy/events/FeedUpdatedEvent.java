// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): the news-feed cards
// handed to feed subscribers.
package com.appboy.events;

import com.appboy.models.cards.Card;

import java.util.Collections;
import java.util.List;

public class FeedUpdatedEvent {
    private final List<Card> mFeedCards;

    public FeedUpdatedEvent(List<Card> feedCards) {
        mFeedCards = Collections.unmodifiableList(feedCards);
    }

    public List<Card> getFeedCards() {
        return mFeedCards;
    }

    public int getUnreadCardCount() {
        int unread = 0;
        for (Card card : mFeedCards) {
            if (!card.getViewed()) {
                unread++;
            }
        }
        return unread;
    }
}
