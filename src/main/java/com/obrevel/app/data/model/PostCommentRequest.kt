/*
 * Carries one new comment as JSON, sending the user's id and token together with the series id,
 * chapter slug and comment text.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class PostCommentRequest(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("token") val token: String,
    @SerializedName("series_id") val seriesId: Int,
    @SerializedName("chapter_slug") val chapterSlug: String,
    @SerializedName("content") val content: String
)
