/*
 * Converts an object into another type by round-tripping it through Gson JSON.
 */
package com.velmeren.shared.app.model.expert.expertNewModels

import com.google.gson.Gson

inline fun <I, reified O> Gson.mapping(dataToMap: I): O = fromJson(toJson(dataToMap), O::class.java)
inline fun <reified O> Gson.mapping1(dataToMap: Any): O = fromJson(toJson(dataToMap), O::class.java)
