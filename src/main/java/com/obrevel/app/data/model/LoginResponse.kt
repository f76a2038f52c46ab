/*
 * Holds a login reply parsed by Gson from the JSON keys named in SerializedName; status, userId
 * and points are non-null, while message, username, displayName, email, avatar and token may be
 * null.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String?,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("username") val username: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("points") val points: Int,
    @SerializedName("token") val token: String?
)
