/*
 * Exposes a Context as IContextProvider, and both string methods resolve through
 * context.localizationStr.
 */
package com.velmeren.shared.app.base

import android.content.Context

class ContextProviderImpl(override val context: Context): IContextProvider {
    override fun localizeStr(res: Int) = context.localizationStr(res)
    override fun getString(res: Int) = context.localizationStr(res)
}
