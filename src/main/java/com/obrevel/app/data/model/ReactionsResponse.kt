/*
 * Holds a chapter's reaction counts, with total, per-key counts in stats (which may be null) and
 * userReaction as an Int.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class ReactionsResponse(
    @SerializedName("status") val status: String,
    @SerializedName("total") val total: Int,
    @SerializedName("stats") val stats: Map<String, Int>?,
    @SerializedName("user_reaction") val userReaction: Int
)
