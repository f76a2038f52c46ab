/*
 * Carries one reaction for a chapter as JSON; if the caller omits userId, it is sent as 0.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class PostReactionRequest(
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("series_id") val seriesId: Int,
    @SerializedName("chapter_slug") val chapterSlug: String,
    @SerializedName("reaction_id") val reactionId: Int
)
