package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The home screen's notice. link and button are optional; without a link no action is shown.
 */
data class AppAnnouncement(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("button") val button: String?
)
