package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * chapters is newest first and holds at most chapters_limit entries, while chapterCount is the
 * series total.
 */
data class SeriesDetailResponse(
    @SerializedName("status") val status: String,
    @SerializedName("title") val title: String?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("poster") val poster: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("artist") val artist: String?,
    @SerializedName("genres") val genres: List<String>?,
    @SerializedName("summary") val summary: String?,
    @SerializedName("rating") val rating: Float?,
    @SerializedName("chapter_count") val chapterCount: Int,
    @SerializedName("chapters") val chapters: List<ChapterItem>?,
    @SerializedName("is_notified") val isNotified: Boolean
)
