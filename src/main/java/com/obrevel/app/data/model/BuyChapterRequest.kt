package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of chapter/buy. The server checks the token against userId before spending points.
 */
data class BuyChapterRequest(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("token") val token: String,
    @SerializedName("series_id") val seriesId: Int,
    @SerializedName("chapter_slug") val chapterSlug: String
)
