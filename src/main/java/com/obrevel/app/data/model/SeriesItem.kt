package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * One series card, as the home, series and favourites lists carry it. genres holds display names.
 */
data class SeriesItem(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("slug") val slug: String?,
    @SerializedName("poster") val poster: String?,
    @SerializedName("genres") val genres: List<String>?,
    @SerializedName("rating") val rating: Float,
    @SerializedName("chapter_count") val chapterCount: Int,
    @SerializedName("latest_chapter") val latestChapter: String?
)
