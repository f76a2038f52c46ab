package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * isNotified is the alert state the server now holds for the series.
 */
data class ToggleNotificationResponse(
    @SerializedName("status") val status: String,
    @SerializedName("is_notified") val isNotified: Boolean
)
