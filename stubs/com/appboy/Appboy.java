// Stand-in for Braze/Appboy's com.appboy SDK (not served by any registry): one in-memory
// instance per process. Custom events, impressions and push tokens are recorded, the news feed
// holds the cards the run sets (none by default), nothing is sent anywhere.
package com.appboy;

import android.content.Context;

import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.cards.Card;
import com.appboy.models.outgoing.AppboyProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Appboy {
    private static Appboy sInstance;
    private static IAppboyEndpointProvider sEndpointProvider;

    private final AppboyUser mCurrentUser = new AppboyUser();
    private final List<IEventSubscriber<FeedUpdatedEvent>> mFeedSubscribers = new CopyOnWriteArrayList<>();
    private final List<String> mLoggedEvents = Collections.synchronizedList(new ArrayList<>());
    private final List<String> mPendingData = Collections.synchronizedList(new ArrayList<>());
    private List<Card> mFeedCards = new ArrayList<>();

    private Appboy() {
    }

    public static synchronized Appboy getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Appboy();
        }
        return sInstance;
    }

    /** The instance made by getInstance, or null before the first call. */
    static synchronized Appboy peekInstance() {
        return sInstance;
    }

    public static void setAppboyEndpointProvider(IAppboyEndpointProvider endpointProvider) {
        sEndpointProvider = endpointProvider;
    }

    public AppboyUser getCurrentUser() {
        return mCurrentUser;
    }

    public void logCustomEvent(String eventName, AppboyProperties properties) {
        record("customEvent " + eventName + (properties == null ? "" : " " + properties.getProperties()));
    }

    public void logFeedCardImpression(String cardId) {
        record("feedCardImpression " + cardId);
    }

    public void registerAppboyPushMessages(String registrationId) {
        record("pushToken " + registrationId);
    }

    /** Moves the recorded data that waits for sending into the sent log; nothing leaves the process. */
    public void requestImmediateDataFlush() {
        synchronized (mPendingData) {
            mLoggedEvents.addAll(mPendingData);
            mPendingData.clear();
        }
    }

    public void subscribeToFeedUpdates(IEventSubscriber<FeedUpdatedEvent> subscriber) {
        if (subscriber != null && !mFeedSubscribers.contains(subscriber)) {
            mFeedSubscribers.add(subscriber);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> void removeSingleSubscription(IEventSubscriber<T> subscriber, Class<T> eventClass) {
        if (eventClass == FeedUpdatedEvent.class) {
            mFeedSubscribers.remove((IEventSubscriber<FeedUpdatedEvent>) (IEventSubscriber<?>) subscriber);
        }
    }

    /** Hands the current feed cards to every feed subscriber. */
    public void requestFeedRefresh() {
        List<Card> cards;
        synchronized (this) {
            cards = new ArrayList<>(mFeedCards);
        }
        FeedUpdatedEvent event = new FeedUpdatedEvent(cards);
        for (IEventSubscriber<FeedUpdatedEvent> subscriber : mFeedSubscribers) {
            subscriber.trigger(event);
        }
    }

    /** Sets the news-feed cards, for the run that hosts the app; the feed is empty until then. */
    public synchronized void setFeedCards(List<Card> cards) {
        mFeedCards = cards == null ? new ArrayList<>() : new ArrayList<>(cards);
    }

    /** Everything recorded so far, sent or waiting, oldest first. */
    public List<String> getLoggedEvents() {
        List<String> all;
        synchronized (mPendingData) {
            all = new ArrayList<>(mLoggedEvents);
            all.addAll(mPendingData);
        }
        return all;
    }

    void record(String entry) {
        mPendingData.add(entry);
    }
}
