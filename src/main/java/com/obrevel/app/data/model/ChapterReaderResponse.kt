/*
 * Models the JSON reply for opening one chapter, with Gson binding each property to the key in its
 * @SerializedName. Page content may arrive as the images list or as novelContent text, and both
 * are nullable.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without this constructor, so a missing points, is_locked or user_points key
 * reads as 0 or false.
 */
data class ChapterReaderResponse(
    @SerializedName("status") val status: String,
    @SerializedName("series_id") val seriesId: Int,
    @SerializedName("series_title") val seriesTitle: String,
    @SerializedName("chapter_slug") val chapterSlug: String,
    @SerializedName("chapter_name") val chapterName: String,
    @SerializedName("chapter_title") val chapterTitle: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("points") val points: Int = 0,
    @SerializedName("is_locked") val isLocked: Boolean = false,
    @SerializedName("user_points") val userPoints: Int = 0,
    @SerializedName("message") val message: String?,

    @SerializedName("images") val images: List<String>?,
    @SerializedName("novel_content") val novelContent: String?,
    @SerializedName("prev_chapter") val prevChapter: String?,
    @SerializedName("next_chapter") val nextChapter: String?
)
