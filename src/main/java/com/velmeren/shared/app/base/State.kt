package com.velmeren.shared.app.base

/**
 * The state of a load that a view model posts to its view: it is loading, it has its data, or it
 * failed with a throwable.
 */
sealed class State<T>

class Loading<T>(val show: Boolean = true) : State<T>()

data class Success<T>(val data: T) : State<T>()

data class ErrorState<T>(val throwable: Throwable) : State<T>()
