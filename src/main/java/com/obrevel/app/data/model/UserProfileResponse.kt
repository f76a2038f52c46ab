/*
 * Gson maps each JSON key in a user profile reply onto the matching property, with the text fields
 * allowed to be null.
 */
package com.obrevel.app.data.model

import com.google.gson.annotations.SerializedName

data class UserProfileResponse(
    @SerializedName("status")
    val status: String,

    @SerializedName("user_id")
    val userId: Int,

    @SerializedName("username")
    val username: String?,

    @SerializedName("display_name")
    val displayName: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("avatar")
    val avatar: String?,

    @SerializedName("points")
    val points: Int
)
