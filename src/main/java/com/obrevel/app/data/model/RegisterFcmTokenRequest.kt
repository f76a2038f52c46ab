/*
 * Carries fcmToken as JSON; it is the only required argument, since userId defaults to 0 and token
 * and deviceName default to null.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class RegisterFcmTokenRequest(
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("token") val token: String? = null,
    @SerializedName("fcm_token") val fcmToken: String,
    @SerializedName("device_name") val deviceName: String? = null
)
