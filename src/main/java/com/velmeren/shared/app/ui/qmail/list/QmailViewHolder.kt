package com.velmeren.shared.app.ui.qmail.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one row of the mail list; the adapter reaches the row's views through itemView.
 */
class QmailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
