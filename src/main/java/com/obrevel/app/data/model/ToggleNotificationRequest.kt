package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of notifications/toggle. A logged-out device sends userId 0 and is known by its FCM token.
 */
data class ToggleNotificationRequest(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("token") val token: String?,
    @SerializedName("series_id") val seriesId: Int,
    @SerializedName("fcm_token") val fcmToken: String?
)
