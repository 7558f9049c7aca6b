package com.velmeren.shared.app.base.adapter

/**
 * An entry of a DiffAdapter list. Entries with the same tag are the same entry, so a changed entry
 * is updated in place rather than moved.
 */
interface AdapterItem {
    fun uniqueTag(): String
}
