/*
 * Abstracts a Context plus lookups of string resources by resource id.
 */
package com.velmeren.shared.app.base

import android.content.Context

interface IContextProvider {
    fun getString(res: Int): String
    fun localizeStr(res: Int): String

    val context: Context
}
