package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * One chapter row of a series. isLocked is true while the chapter has a price the user has not
 * paid; finalPrice is what buying costs now, points the listed price.
 */
data class ChapterItem(
    @SerializedName("slug") val slug: String,
    @SerializedName("name") val name: String,
    @SerializedName("title") val title: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("thumb") val thumb: String?,
    @SerializedName("is_locked") val isLocked: Boolean,
    @SerializedName("final_price") val finalPrice: Int,
    @SerializedName("points") val points: Int
) {
    /** The price every screen shows: finalPrice when positive, otherwise points. */
    val displayPrice: Int get() = if (finalPrice > 0) finalPrice else points
}
