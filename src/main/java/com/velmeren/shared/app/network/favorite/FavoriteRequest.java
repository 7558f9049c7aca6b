package com.velmeren.shared.app.network.favorite;

/**
 * The favourite changes of the "req=favorites" request. The name of an {@link UpdateType} is the
 * request field that carries the expert number, e.g. "addExpertNo=123".
 */
public class FavoriteRequest {

    public enum UpdateType {
        addExpertNo,
        removeExpertNo
    }
}
