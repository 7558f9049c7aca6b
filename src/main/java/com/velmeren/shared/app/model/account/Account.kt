package com.velmeren.shared.app.model.account

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The account of a month: its costs and incomes, their sums and the balance at the end of the
 * month.
 */
@Parcelize
data class Account(
    @JvmField
    @Expose
    @SerializedName("costs")
    var costs: List<Cost> = emptyList(),
    @JvmField
    @Expose
    @SerializedName("incomes")
    var incomes: List<Income> = emptyList(),
    @Expose
    @SerializedName("sumCosts")
    val sumCosts: Float = 0f,
    @Expose
    @SerializedName("sumIncomes")
    val sumIncomes: Float = 0f,
    @Expose
    @SerializedName("balanceUntil")
    val balanceUntil: Float = 0f
) : Parcelable {
    companion object {
        const val TAG = "Account"
    }
}
