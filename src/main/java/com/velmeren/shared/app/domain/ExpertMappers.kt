package com.velmeren.shared.app.domain

import com.velmeren.shared.app.model.expert.ExpertDetails
import com.velmeren.shared.app.model.expert.expertNewModels.expertDetails.ContentItemForDetails
import com.velmeren.shared.app.model.expert.mapRestApiToContentItemForDetails

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Turns the expert details of the REST "req=listing" answer into the model of the GraphQL
 * details.
 */
val restApiToNewModelMapper: Function<ExpertDetails, ObservableSource<ContentItemForDetails>> =
    Function { expertDetails ->
        Observable.just(expertDetails.mapRestApiToContentItemForDetails() ?: ContentItemForDetails())
    }

/**
 * Sets the face position of the expert photo from the positions of the photos (maps with "url"
 * and "position"); the first position of the same url wins, one without a value gives 0.
 */
val facePositionsCombiner: BiFunction<ContentItemForDetails, List<Map<String, Any>>, ContentItemForDetails> =
    BiFunction { contentItem, facePositions ->
        facePositions.firstOrNull { it["url"] == contentItem.photo }?.let { position ->
            contentItem.facePosition = position["position"]?.toString()?.toFloat() ?: 0f
        }
        contentItem
    }
