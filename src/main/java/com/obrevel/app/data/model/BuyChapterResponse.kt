package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * newPoints is the balance left after the purchase; a refusal carries only status and message.
 */
data class BuyChapterResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String?,
    @SerializedName("new_points") val newPoints: Int
)
